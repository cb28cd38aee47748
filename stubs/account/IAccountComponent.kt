package account

/** Stand-in for the sign-in service, which is not rebuilt: signed out unless a test signs in ([signedIn]). */
interface IAccountComponent {
    fun isLoggedIn(): Boolean
}

object AccountComponent : IAccountComponent {
    @JvmStatic
    var signedIn = false

    override fun isLoggedIn() = signedIn
}
