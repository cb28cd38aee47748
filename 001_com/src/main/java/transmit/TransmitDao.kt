/*
 * An empty Room DAO interface, and an implementation built from the database.
 */
package transmit

import androidx.room.RoomDatabase

/** DAO of buried_point_transmit_table. */
interface TransmitDao

class TransmitDao_Impl(db: RoomDatabase) : TransmitDao
