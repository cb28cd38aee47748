package configupdate

/** The remote config's updater (a module service): asks the config server for the config of this install. */
interface IConfigUpdater {
    fun update()
}

/**
 * Stand-in for the remote config's updater, whose server is not in this version: it counts the updates asked
 * for and fetches nothing.
 */
class ConfigUpdater : IConfigUpdater {
    var updates = 0
        private set

    override fun update() {
        updates++
    }
}
