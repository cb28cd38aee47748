/*
 * Implements the Room database for a single table, buried_point_transmit_table, which holds text
 * rows keyed by a text transmit_id. Room calls createOpenHelper to get the SQLite open helper. Its
 * delegate creates the table on first open, checks the live schema against the expected columns,
 * and sets up invalidation tracking and callbacks on every open. getTransmitDao lazily builds one
 * TransmitDao_Impl bound to this database.
 */
package com.ixvonex.buried_point_impl.transmit.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import transmit.TransmitDao;
import transmit.TransmitDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class TransmitDatabase_Impl extends TransmitDatabase {
    public static final int INITIAL_INDEX;
    /**
     * Volatile so that the unsynchronized first read in getTransmitDao sees a fully built DAO
     * published by another thread.
     */
    public volatile TransmitDao transmitDao;

    static {
        INITIAL_INDEX = 0;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Only this table is observed; the two empty maps mean there are no shadow tables and no
        // views to track.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "buried_point_transmit_table");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Version 1 is the schema version this delegate describes; RoomOpenHelper compares it with
        // the stored version and runs the migration hooks below when they differ.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase database) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `buried_point_transmit_table` (`transmit_id` TEXT NOT NULL, `transmit_content` TEXT NOT NULL, PRIMARY KEY(`transmit_id`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the schema identity hash, which RoomOpenHelper checks on later opens
                // against the first hash passed to its constructor.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd1ea638032aeca0b703ffdf88575739c')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase database) {
                database.execSQL("DROP TABLE IF EXISTS `buried_point_transmit_table`");
                // Each registered callback is only checked for null here and in onCreate; a null
                // entry throws NullPointerException, and no callback method is invoked.
                List<? extends RoomDatabase.Callback> list = TransmitDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(TransmitDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase database) {
                List<? extends RoomDatabase.Callback> list = TransmitDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(TransmitDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase database) {
                // The handle is stored and the invalidation tracker initialised before callbacks
                // run, so each callback's onOpen sees a database whose change tracking is already
                // in place.
                TransmitDatabase_Impl.this.mDatabase = database;
                TransmitDatabase_Impl.this.internalInitInvalidationTracker(database);
                List<? extends RoomDatabase.Callback> list = TransmitDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        TransmitDatabase_Impl.this.mCallbacks.get(i).onOpen(database);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase database) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase database) {
                // Runs before any migration and removes the triggers Room uses to keep full-text
                // tables in sync; this schema declares no such tables.
                DBUtil.dropFtsSyncTriggers(database);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                HashMap hashMap = new HashMap(2);
                // The Column arguments are name, type, not-null, primary key position (1 for the
                // key, 0 for other columns), default value and creation source; the expected table
                // has no foreign keys and no indices.
                hashMap.put("transmit_id", new TableInfo.Column("transmit_id", "TEXT", true, 1, null, 1));
                hashMap.put("transmit_content", new TableInfo.Column("transmit_content", "TEXT", true, 0, null, 1));
                TableInfo tableInfo = new TableInfo("buried_point_transmit_table", hashMap, new HashSet(0), new HashSet(0));
                TableInfo existing = TableInfo.read(database, "buried_point_transmit_table");
                // Any difference in columns, types, nullability or key position fails validation,
                // and the message shows both the expected and the found table.
                if (tableInfo.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "buried_point_transmit_table(com.ixvonex.buried_point_impl.transmit.db.TransmitEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + existing);
            }
        }, "d1ea638032aeca0b703ffdf88575739c", "7b531ede6757332ea0cd76ca75cb2362");
        Context context = databaseConfiguration.context;
        String name = databaseConfiguration.name;
        // A null name is passed straight to the builder, but a null context is rejected before any
        // helper is created.
        if (context != null) {
            return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(roomOpenHelper).build());
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public TransmitDao getTransmitDao() {
        TransmitDao result;
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // check inside the lock stops two racing threads from each creating an instance.
        if (this.transmitDao != null) {
            return this.transmitDao;
        }
        synchronized (this) {
            if (this.transmitDao == null) {
                this.transmitDao = new TransmitDao_Impl(this);
            }
            result = this.transmitDao;
        }
        return result;
    }
}
