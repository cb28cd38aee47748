package appcontext

import android.app.Application
import android.content.Context
import app.BaseApp

/** The running application under the name the database factories read; it hands on to [BaseApp.app]. */
object AppContext {
    @JvmStatic
    val application: Application?
        get() = BaseApp.app

    @JvmStatic
    fun get(): Context = BaseApp.app
}
