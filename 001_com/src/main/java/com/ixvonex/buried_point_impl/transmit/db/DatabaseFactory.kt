package com.ixvonex.buried_point_impl.transmit.db

import appcontext.AppContext
import g1.d

object DatabaseFactory : () -> TransmitDatabase {
  override fun invoke(): TransmitDatabase {
    // AppContext.application must be set before invoke, or the !! throws.
    val builder = d.v(
      AppContext.application!!,
      TransmitDatabase::class.java,
      "BuriedPointTransmit.db"
    )
    builder.h = true
    return builder.b()
  }
}
