/*
 * Supplies a ConfigDialogDatabase as a no-argument function. It passes the app context, the class
 * and the file name "ConfigDialog.db" to d.v.
 */
package com.ixvonex.module.config_dialog_impl.dao

import appcontext.AppContext

import g1.d

class ConfigDialogDatabaseFactory : () -> ConfigDialogDatabase {

    override fun invoke(): ConfigDialogDatabase {
        val builder = d.v(AppContext.get(), ConfigDialogDatabase::class.java, "ConfigDialog.db")
        builder.h = true
        // Each invoke builds a new database object. A result of any other type throws
        // ClassCastException.
        return builder.b() as ConfigDialogDatabase
    }

    companion object {
        @JvmStatic
        val instance = ConfigDialogDatabaseFactory()
    }
}
