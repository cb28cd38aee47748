package config

import androidx.room.RoomDatabase

/** DAO of config_section_table. */
interface ConfigDao

class ConfigDao_Impl(db: RoomDatabase) : ConfigDao
