/*
 * Builds the SQLite open helper for a Room database with two tables: a consumer table keyed by
 * log_id with content, time and send count, and a producer table keyed by log_id with content
 * only. The delegate handed to RoomOpenHelper creates both tables and the room_master_table
 * identity row, drops the data tables when they are recreated, and on open stores the database and
 * passes it to each registered callback. Its validation step compares the live schema of each
 * table with the expected columns and stops at the first mismatch. Each DAO getter creates its
 * instance once per database object, locking on this.
 */
package com.ixvonex.buried_point_impl.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import consumer.ConsumerDao;
import consumer.ConsumerDao_Impl;
import producer.ProducerDao;
import producer.ProducerDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class BuriedPointDatabase_Impl extends BuriedPointDatabase {
  /**
   * Volatile so that the unlocked null check in getProducerDao sees an instance that was fully
   * constructed under the lock.
   */
  public volatile ProducerDao producerDao;

  public volatile ConsumerDao consumerDao;

  @Override
  public SupportSQLiteOpenHelper e(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void a(SupportSQLiteDatabase _db) {
        final FrameworkSQLiteDatabase _db_1 = (FrameworkSQLiteDatabase) _db;
        // IF NOT EXISTS keeps creation harmless when a table is already present; both tables key
        // on the TEXT column log_id, so a second row with the same log_id violates the primary
        // key.
        _db_1.a.execSQL("CREATE TABLE IF NOT EXISTS `buried_point_consumer_table` (`log_id` TEXT NOT NULL, `log_content` TEXT NOT NULL, `log_time` INTEGER NOT NULL, `send_count` INTEGER NOT NULL, PRIMARY KEY(`log_id`))");
        _db_1.a.execSQL("CREATE TABLE IF NOT EXISTS `buried_point_producer_table` (`log_id` TEXT NOT NULL, `log_content` TEXT NOT NULL, PRIMARY KEY(`log_id`))");
        _db_1.a.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps exactly one identity row, overwriting any
        // earlier hash instead of adding a row; it is the same string passed to RoomOpenHelper
        // below.
        _db_1.a.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8d8c085217322cb54f339f17b5e57a83')");
      }

      @Override
      public void b(SupportSQLiteDatabase _db) {
        final FrameworkSQLiteDatabase _db_1 = (FrameworkSQLiteDatabase) _db;
        // Only the two data tables are dropped, and room_master_table stays. Each registered
        // callback is then checked only for null, and a null entry throws NullPointerException.
        _db_1.a.execSQL("DROP TABLE IF EXISTS `buried_point_consumer_table`");
        _db_1.a.execSQL("DROP TABLE IF EXISTS `buried_point_producer_table`");
        final List<RoomDatabase.Callback> _callbacks = BuriedPointDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(BuriedPointDatabase_Impl.this.h.get(_i));
          }
        }
      }

      @Override
      public void c(SupportSQLiteDatabase _db) {
        final List<RoomDatabase.Callback> _callbacks = BuriedPointDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(BuriedPointDatabase_Impl.this.h.get(_i));
          }
        }
      }

      @Override
      public void d(SupportSQLiteDatabase _db) {
        // The database is stored on this object and passed to e.c before the callbacks run, and
        // the callbacks then receive it through a in list order.
        BuriedPointDatabase_Impl.this.a_3 = _db;
        BuriedPointDatabase_Impl.this.e.c(_db);
        final List<RoomDatabase.Callback> _callbacks = BuriedPointDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            BuriedPointDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void e(SupportSQLiteDatabase _db) {
      }

      @Override
      public void f(SupportSQLiteDatabase _db) {
        DBUtil.a(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult g(SupportSQLiteDatabase _db) {
        // Expected consumer schema: every column is NOT NULL, log_id has primary-key position 1
        // and the others 0, and there are no foreign keys or indices. TableInfo.equals against the
        // schema read from the open database decides whether the table passes.
        final HashMap<String, TableInfo.Column> _columnsBuriedPoint = new HashMap<String, TableInfo.Column>(4);
        _columnsBuriedPoint.put("log_id", new TableInfo.Column("log_id", "TEXT", true, 1, null, 1));
        _columnsBuriedPoint.put("log_content", new TableInfo.Column("log_content", "TEXT", true, 0, null, 1));
        _columnsBuriedPoint.put("log_time", new TableInfo.Column("log_time", "INTEGER", true, 0, null, 1));
        _columnsBuriedPoint.put("send_count", new TableInfo.Column("send_count", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysBuriedPoint = new HashSet(0);
        final HashSet _indicesBuriedPoint = new HashSet(0);
        final TableInfo _infoBuriedPoint = new TableInfo("buried_point_consumer_table", _columnsBuriedPoint, _foreignKeysBuriedPoint, _indicesBuriedPoint);
        final TableInfo _existingBuriedPoint = TableInfo.a(_db, "buried_point_consumer_table");
        // On a mismatch the result is false and carries both the expected and the found
        // description, so the message shows exactly which column differs.
        if (!_infoBuriedPoint.equals(_existingBuriedPoint)) {
          return new RoomOpenHelper.ValidationResult(false, "buried_point_consumer_table(com.ixvonex.buried_point_impl.db.consumer.ConsumerEntity).\n"
                  + " Expected:\n" + _infoBuriedPoint + "\n"
                  + " Found:\n" + _existingBuriedPoint);
        }
        // The producer table is checked only after the consumer table matched, so at most one
        // failing table is reported.
        final HashMap<String, TableInfo.Column> _columnsBuriedPoint_1 = new HashMap<String, TableInfo.Column>(2);
        _columnsBuriedPoint_1.put("log_id", new TableInfo.Column("log_id", "TEXT", true, 1, null, 1));
        _columnsBuriedPoint_1.put("log_content", new TableInfo.Column("log_content", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysBuriedPoint_1 = new HashSet(0);
        final HashSet _indicesBuriedPoint_1 = new HashSet(0);
        final TableInfo _infoBuriedPoint_1 = new TableInfo("buried_point_producer_table", _columnsBuriedPoint_1, _foreignKeysBuriedPoint_1, _indicesBuriedPoint_1);
        final TableInfo _existingBuriedPoint_1 = TableInfo.a(_db, "buried_point_producer_table");
        if (!_infoBuriedPoint_1.equals(_existingBuriedPoint_1)) {
          return new RoomOpenHelper.ValidationResult(false, "buried_point_producer_table(com.ixvonex.buried_point_impl.db.producer.ProducerEntity).\n"
                  + " Expected:\n" + _infoBuriedPoint_1 + "\n"
                  + " Found:\n" + _existingBuriedPoint_1);
        }
        // Reached only when both tables match their expected schema.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8d8c085217322cb54f339f17b5e57a83", "f012116be14035be506a3229b4ffbfe2");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // The context is checked after the RoomOpenHelper is built but before the final call on
    // configuration.a, so a null context throws IllegalArgumentException and no helper is
    // returned.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _helperConfiguration = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false);
    return configuration.a.a(_helperConfiguration);
  }

  @Override
  public InvalidationTracker d() {
    // Both the shadow-table and view maps are empty, so the tracker watches only the two tables
    // named in the call.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "buried_point_consumer_table","buried_point_producer_table");
  }

  @Override
  public ProducerDao getProducerDao() {
    // Double-checked locking: the fast path reads the volatile field without the lock, and the
    // second check under the lock makes two racing threads receive the same instance.
    if (producerDao != null) {
      return producerDao;
    } else {
      synchronized(this) {
        if(producerDao == null) {
          producerDao = new ProducerDao_Impl(this);
        }
        return producerDao;
      }
    }
  }

  @Override
  public ConsumerDao getConsumerDao() {
    // Same pattern as getProducerDao, and both getters share the lock on this, so one getter can
    // wait briefly while the other creates its DAO.
    if (consumerDao != null) {
      return consumerDao;
    } else {
      synchronized(this) {
        if(consumerDao == null) {
          consumerDao = new ConsumerDao_Impl(this);
        }
        return consumerDao;
      }
    }
  }
}
