package remoteconfig

import functionconfig.IFunctionConfig

/**
 * Stand-in for the settings functions of the remote config, whose server is not in this version: it holds no
 * values, so each function has its default.
 */
object SettingsFunctions {
    val config: Any = object : IFunctionConfig, IFunctionConfig.Values {
        override fun getFunction() = this

        override fun getInt(key: String, default: Int) = default
    }
}
