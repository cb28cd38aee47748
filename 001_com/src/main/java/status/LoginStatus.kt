package status

/** How a login attempt stands: open, left without logging in, or logged in. */
enum class LoginStatus { PENDING, CANCELLED, LOGGED_IN }
