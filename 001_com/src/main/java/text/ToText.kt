package text

import app.BaseApp

/** The text of this string resource. */
fun Int.toText(): CharSequence = BaseApp.app.getText(this)
