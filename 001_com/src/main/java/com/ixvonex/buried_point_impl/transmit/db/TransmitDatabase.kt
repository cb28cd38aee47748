/*
 * Room database that exposes the transmit DAO; clearing it runs one DELETE on
 * buried_point_transmit_table.
 */
package com.ixvonex.buried_point_impl.transmit.db

import androidx.room.RoomDatabase
import transmit.TransmitDao

/** The transmit database; Room builds its [TransmitDatabase_Impl]. */
abstract class TransmitDatabase : RoomDatabase() {
  abstract fun getTransmitDao(): TransmitDao

  override fun clearAllTables() {
    openHelper.writableDatabase.execSQL("DELETE FROM `buried_point_transmit_table`")
  }
}
