package dr

import functionconfig.IFunctionConfig
import remoteconfig.SettingsFunctions

/** Whether the remote config keeps the quick-search bar to itself ([value]; the settings then offer no switch for it). */
class SearchConfig private constructor() {
    val value: Any get() = (SettingsFunctions.config as IFunctionConfig).getFunction().getInt("quick_search_fixed", 0) == 1

    companion object {
        private val instance = SearchConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
