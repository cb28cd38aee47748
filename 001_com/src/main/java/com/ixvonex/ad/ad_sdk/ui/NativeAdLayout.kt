package com.ixvonex.ad.ad_sdk.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The container a native ad is laid out in. */
class NativeAdLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
