package logging

import g00.a

/** The app's logger under the name the extractor uses: [tag] gives a logger that hands on to the tree of [a]. */
object Logger {
    @JvmStatic
    fun tag(tag: String) = Tagged(a.b(tag))

    class Tagged(private val tree: a.Tree) {
        fun log(format: String, vararg args: Any?) = tree.h(format, *args)

        fun error(t: Throwable, format: String, vararg args: Any?) = tree.f(t, format, *args)
    }
}
