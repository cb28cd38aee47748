package action

/** What the login page does for its mode, by [name] ("login", "switch_account"). */
class LoginAction(val name: String)
