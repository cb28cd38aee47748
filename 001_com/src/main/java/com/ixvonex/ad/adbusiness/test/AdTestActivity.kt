/*
 * Test screen that wires buttons in its layout to shared listeners for default exit interstitial,
 * banner and default interstitial ads.
 */
package com.ixvonex.ad.adbusiness.test

import androidx.appcompat.app.AppCompatActivity
import android.os.Bundle
import android.widget.Button
import com.ixvonex.ad.ad_sdk.ui.NativeAdLayout

class AdTestActivity: AppCompatActivity(R.layout.ad_test_activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout given to the constructor is inflated in super.onCreate, so the views below
        // exist only after this call.
        super.onCreate(savedInstanceState)
        //exit interstitial
        findViewById<Button>(R.id.test_exit_interstitial_default).setOnClickListener(AdTestButtonListeners.exitInterstitial)
        //native
        findViewById<NativeAdLayout>(R.id.native_custom_ad_layout)
        findViewById<Button>(R.id.ad_test_banner).setOnClickListener(AdTestButtonListeners.banner)
        findViewById<Button>(R.id.test_interstitial_default).setOnClickListener(AdTestButtonListeners.interstitial)
    }
}
