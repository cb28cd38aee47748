/*
 * Tests two Room databases, one opened through DatabaseFactory and one through
 * Room.databaseBuilder, against exact table SQL and identity hashes. It also checks that a table
 * created in advance with the wrong columns is refused with Room's schema validation message.
 */
package com.ixvonex.buried_point_impl.transmit.db

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.room.RoomDatabase
import com.ixvonex.config_impl.db.ConfigDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RoomDatabasesTest {
  private val app = RuntimeEnvironment.getApplication()

  /**
   * Runs a query with one argument and returns the first column of the first row. The cursor is
   * closed by use.
   */
  private fun text(db: RoomDatabase, sql: String, arg: String) =
    db.openHelper.writableDatabase.query(sql, arrayOf(arg)).use { it.moveToFirst(); it.getString(0) }

  /** Room creates [table] and the identity row; with the row gone, a reopen validates the schema and writes it again. */
  private fun checkCreatedAndRevalidated(open: () -> RoomDatabase, table: String, create: String, hash: String) {
    var db = open()
    assertEquals(create, text(db, "SELECT sql FROM sqlite_master WHERE name = ?", table))
    // Room keeps its single identity row under id 42.
    assertEquals(hash, text(db, "SELECT identity_hash FROM room_master_table WHERE id = ?", "42"))
    db.openHelper.writableDatabase.execSQL("DROP TABLE room_master_table")
    db.close()
    db = open()
    assertEquals(hash, text(db, "SELECT identity_hash FROM room_master_table WHERE id = ?", "42"))
    db.close()
  }

  @Test
  fun factoryOpensTransmitDatabase() {
    checkCreatedAndRevalidated(DatabaseFactory, "buried_point_transmit_table",
      "CREATE TABLE `buried_point_transmit_table` (`transmit_id` TEXT NOT NULL, `transmit_content` TEXT NOT NULL, PRIMARY KEY(`transmit_id`))",
      "d1ea638032aeca0b703ffdf88575739c")
  }

  @Test
  fun roomBuildsConfigDatabase() {
    // allowMainThreadQueries is needed because the test queries on its own thread, which Room
    // otherwise rejects.
    checkCreatedAndRevalidated({ Room.databaseBuilder(app, ConfigDatabase::class.java, "config.db").allowMainThreadQueries().build() },
      "config_section_table",
      "CREATE TABLE `config_section_table` (`sectionKey` TEXT NOT NULL, `section_content` TEXT NOT NULL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`sectionKey`))",
      "9f809e2187f7b9263e85b7dae9ccc031")
  }

  @Test
  fun wrongSchemaIsRefused() {
    // Plain SQLite creates the file first, with only a nullable transmit_id column and no
    // room_master_table. Room must therefore validate the existing table and find that it does not
    // match the entity.
    val file = app.getDatabasePath("BuriedPointTransmit.db").apply { parentFile!!.mkdirs() }
    SQLiteDatabase.openOrCreateDatabase(file, null).use { it.execSQL("CREATE TABLE buried_point_transmit_table (transmit_id TEXT)") }
    val e = assertThrows(IllegalStateException::class.java) { DatabaseFactory().openHelper.writableDatabase }
    // The message must name the table and the entity class, followed by the expected schema.
    assertTrue(e.message, e.message!!.contains("buried_point_transmit_table(com.ixvonex.buried_point_impl.transmit.db.TransmitEntity).\n Expected:\n"))
  }
}
