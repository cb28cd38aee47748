/*
 * Function object that builds a new Room database for the transmit store, in
 * BuriedPointTransmit.db, each time it is invoked.
 */
package com.ixvonex.buried_point_impl.transmit.db

import appcontext.AppContext
import androidx.room.Room

object DatabaseFactory : () -> TransmitDatabase {
  override fun invoke(): TransmitDatabase {
    // Throws if AppContext.application is still null.
    val builder = Room.databaseBuilder(
      AppContext.application!!,
      TransmitDatabase::class.java,
      "BuriedPointTransmit.db"
    )
    // Lets queries run on the main thread without Room throwing.
    builder.allowMainThreadQueries()
    return builder.build()
  }
}
