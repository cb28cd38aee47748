/*
 * Implements the Room database for config_section_table, whose rows are keyed by a text sectionKey
 * and carry text content plus an integer update_time. createOpenHelper builds the open helper, and
 * its delegate creates, validates and opens that table. getConfigDao hands out one lazily created
 * ConfigDao_Impl tied to this database. The schema is version 1, and the hash written into
 * room_master_table is the one given to RoomOpenHelper.
 */
package com.ixvonex.config_impl.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import config.ConfigDao;
import config.ConfigDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class ConfigDatabase_Impl extends ConfigDatabase {
    public static final int INITIAL_INDEX;
    /**
     * Read without a lock in getConfigDao; volatile ensures that a DAO published by another thread
     * is seen fully constructed.
     */
    public volatile ConfigDao configDao;

    static {
        INITIAL_INDEX = 0;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Invalidation is tracked for config_section_table alone; the empty maps declare no shadow
        // tables and no views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "config_section_table");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Schema version 1; a stored database with another version goes through onPreMigrate,
        // migration and onPostMigrate instead of createAllTables.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase database) {
                // update_time is INTEGER NOT NULL, so every inserted row must supply it;
                // sectionKey is the only primary key column.
                database.execSQL("CREATE TABLE IF NOT EXISTS `config_section_table` (`sectionKey` TEXT NOT NULL, `section_content` TEXT NOT NULL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`sectionKey`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9f809e2187f7b9263e85b7dae9ccc031')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase database) {
                database.execSQL("DROP TABLE IF EXISTS `config_section_table`");
                // Registered callbacks are only checked for null here and in onCreate, so a null
                // entry throws NullPointerException and nothing else happens.
                List<? extends RoomDatabase.Callback> list = ConfigDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(ConfigDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase database) {
                List<? extends RoomDatabase.Callback> list = ConfigDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(ConfigDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase database) {
                // The database is stored and its invalidation tracker initialised before callbacks
                // are notified, so the callbacks observe an already tracked database.
                ConfigDatabase_Impl.this.mDatabase = database;
                ConfigDatabase_Impl.this.internalInitInvalidationTracker(database);
                List<? extends RoomDatabase.Callback> list = ConfigDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ConfigDatabase_Impl.this.mCallbacks.get(i).onOpen(database);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase database) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase database) {
                // Clears full-text sync triggers before a migration; no full-text table is
                // declared in this schema.
                DBUtil.dropFtsSyncTriggers(database);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                // Three expected columns: sectionKey at primary key position 1, and
                // section_content and update_time at 0, meaning they are not part of the key; all
                // are not-null with no default.
                HashMap hashMap = new HashMap(3);
                hashMap.put("sectionKey", new TableInfo.Column("sectionKey", "TEXT", true, 1, null, 1));
                hashMap.put("section_content", new TableInfo.Column("section_content", "TEXT", true, 0, null, 1));
                hashMap.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo = new TableInfo("config_section_table", hashMap, new HashSet(0), new HashSet(0));
                TableInfo existing = TableInfo.read(database, "config_section_table");
                // A mismatch, for example update_time stored as TEXT or missing, returns a failed
                // result whose message lists the expected and found table shapes.
                if (tableInfo.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "config_section_table(com.ixvonex.config_impl.db.SectionEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + existing);
            }
        }, "9f809e2187f7b9263e85b7dae9ccc031", "16d475d0cde19b2fad591c9e40fe1ae0");
        Context context = databaseConfiguration.context;
        String name = databaseConfiguration.name;
        // The context is required to build the helper configuration; without it an
        // IllegalArgumentException is thrown and no helper is made.
        if (context != null) {
            return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(roomOpenHelper).build());
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public ConfigDao getConfigDao() {
        ConfigDao result;
        // The first check avoids locking after creation; the second, under the lock, guarantees
        // that only one ConfigDao_Impl is created even when threads race.
        if (this.configDao != null) {
            return this.configDao;
        }
        synchronized (this) {
            if (this.configDao == null) {
                this.configDao = new ConfigDao_Impl(this);
            }
            result = this.configDao;
        }
        return result;
    }
}
