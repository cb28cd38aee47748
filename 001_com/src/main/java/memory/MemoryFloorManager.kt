package memory

import store.SettingsEntry

/** The memory floor (in MB) below which the app frees memory; kept in the settings. */
class MemoryFloorManager {
    private val floor = SettingsEntry("memory_floor", 51200)

    fun getFloor(): Int = floor.get()

    fun setFloor(value: Int) = floor.set(value)

    companion object {
        val instance = MemoryFloorManager()
    }
}
