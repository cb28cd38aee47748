package adview

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import timber.log.Timber

/** Stands for an ad unit and its request on an ad screen: logs that they are on screen once it is shown. */
@SuppressLint("ViewConstructor")
class AdUnitView(context: Context, val unitId: String, val reqId: String) : View(context) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Timber.d("ad unit %s (request %s) on screen", unitId, reqId)
    }
}
