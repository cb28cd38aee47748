package functionconfig

/** The functions of the remote config: [getFunction] gives their values. */
interface IFunctionConfig {
    fun getFunction(): Values

    /** The values by key; [default] for a key that the config does not hold. */
    interface Values {
        fun getInt(key: String, default: Int): Int
    }
}
