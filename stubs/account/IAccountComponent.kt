package account

import signin.SignIn

/** Stand-in for the sign-in service as the settings pages ask it (not rebuilt): signed in when [SignIn] holds an account. */
interface IAccountComponent {
    fun isLoggedIn(): Boolean
}

object AccountComponent : IAccountComponent {
    override fun isLoggedIn() = SignIn.accounts.isNotEmpty()
}
