package membership

/**
 * Stand-in for the membership (billing) check, which is not rebuilt: it answers unpaid; only a test's own call sets
 * [premium].
 */
class PremiumHelper private constructor() {
    val isPremium: Boolean get() = premium

    companion object {
        @JvmStatic
        var premium = false

        @JvmStatic
        fun newInstance(): PremiumHelper? = PremiumHelper()
    }
}
