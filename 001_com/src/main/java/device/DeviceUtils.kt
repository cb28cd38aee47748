package device

import android.os.Build

object DeviceUtils {
    /** Whether the device runs Android 12 (S) or later. */
    @JvmStatic
    fun isAndroidS_32OrUp(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    @JvmStatic
    fun getBrand(): DeviceTypes.Brand =
        if (Build.BRAND.equals("google", ignoreCase = true)) DeviceTypes.Brand.Google else DeviceTypes.Brand.Other
}

object DeviceTypes {
    /** The maker of the device. */
    enum class Brand { Google, Other }
}
