/*
 * Abstract database type exposing a SilentDao; its companion lazily builds one shared instance
 * named Silent.db and registers SilentMigration(1, 2).
 */
package com.ixvonex.silent_impl.db

import appcontext.ContextHolder
import g1.d
import silentdb.SilentDao
import silentdb.SilentMigration
import z3.g

abstract class SilentDatabase : g() {

  abstract fun getDao(): SilentDao

  companion object {

    private class DatabaseFactory private constructor() : () -> SilentDatabase {

      companion object {
        val instance: () -> SilentDatabase
          get() = DatabaseFactory()
      }

      /**
       * The !! throws if ContextHolder.appContext is still null, so the first getInstance call
       * must come after it is set.
       */
      override fun invoke(): SilentDatabase = d.v(ContextHolder.appContext!!,
          SilentDatabase::class.java, "Silent.db").apply {
        h = true
        a(SilentMigration(1, 2))
      }.b() as SilentDatabase
    }

    // Built once, on first access.
    private val instanceHolder by lazy(DatabaseFactory.instance)

    fun getInstance() = instanceHolder
  }
}
