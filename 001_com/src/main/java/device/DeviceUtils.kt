package device

import android.content.Context
import android.content.res.Configuration
import android.os.Build

object DeviceUtils {
    /** Whether the device runs Android 12 (S) or later. */
    @JvmStatic
    fun isAndroidS_32OrUp(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    /** The kind of device the app runs on, by its UI mode: "Normal" (phone or tablet), "TV", "Car", "Watch", "Desk" or "VR". */
    @JvmStatic
    fun getCurrentModeStr(context: Context): String = when (context.resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) {
        Configuration.UI_MODE_TYPE_TELEVISION -> "TV"
        Configuration.UI_MODE_TYPE_CAR -> "Car"
        Configuration.UI_MODE_TYPE_WATCH -> "Watch"
        Configuration.UI_MODE_TYPE_DESK -> "Desk"
        Configuration.UI_MODE_TYPE_VR_HEADSET -> "VR"
        else -> "Normal"
    }

    /** The width of the screen in pixels. */
    @JvmStatic
    fun getScreenWidth(context: Context): String = context.resources.displayMetrics.widthPixels.toString()

    @JvmStatic
    fun getBrand(): DeviceTypes.Brand =
        if (Build.BRAND.equals("google", ignoreCase = true)) DeviceTypes.Brand.Google else DeviceTypes.Brand.Other
}

object DeviceTypes {
    /** The maker of the device. */
    enum class Brand { Google, Other }
}
