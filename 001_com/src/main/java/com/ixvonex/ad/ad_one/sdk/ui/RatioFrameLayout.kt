/*
 * FrameLayout whose height is forced to its width times a ratio read from XML, defaulting to 0.55
 * when the attribute is absent.
 */
package com.ixvonex.ad.ad_one.sdk.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class RatioFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
  : FrameLayout(context, attrs, 0) {
  @JvmField
  val ratio: Float

  init {
    val array = context.obtainStyledAttributes(attrs, R.styleable.RatioFrameLayout)
    ratio = array.getFloat(R.styleable.RatioFrameLayout_ratio, 0.55f)
    array.recycle()
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val width: Int = MeasureSpec.getSize(widthMeasureSpec)
    var targetHeightMeasureSpec: Int = heightMeasureSpec
    // A zero or negative ratio keeps the parent's height spec; e.g. width 400 and ratio 0.55 give
    // an EXACTLY height of 220, with toInt truncating any fraction.
    if (ratio > 0) {
      val height: Float = width * ratio
      targetHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height.toInt(), MeasureSpec.EXACTLY)
    }
    super.onMeasure(widthMeasureSpec, targetHeightMeasureSpec)
  }
}
