package adview

import android.content.Context
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes

/** The ad badge drawn in an ad's text. */
class AdImageSpan(context: Context, @DrawableRes resId: Int) : ImageSpan(context, resId)
