package backgroundplay

/** How the player plays: only on screen, on in the background, or in a popup window. */
enum class PlayMode { NORMAL, BACKGROUND, POPUP }

/** The background player's state (a module service). */
interface IBackgroundPlayInfo {
    fun getPlayMode(): PlayMode
}

/** Stand-in for the background player, which is not in this version: with no player running, it plays normally. */
class BackgroundPlayInfo : IBackgroundPlayInfo {
    override fun getPlayMode() = PlayMode.NORMAL
}
