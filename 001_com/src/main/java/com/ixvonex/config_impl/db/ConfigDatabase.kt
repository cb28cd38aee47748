package com.ixvonex.config_impl.db

import androidx.room.RoomDatabase
import config.ConfigDao

/** The config database; Room builds its [ConfigDatabase_Impl]. */
abstract class ConfigDatabase : RoomDatabase() {
  abstract fun getConfigDao(): ConfigDao

  override fun clearAllTables() {
    openHelper.writableDatabase.execSQL("DELETE FROM `config_section_table`")
  }
}
