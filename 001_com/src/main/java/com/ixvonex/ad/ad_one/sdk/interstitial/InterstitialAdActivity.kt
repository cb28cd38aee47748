/*
 * Shows a full-screen ad whose data is looked up in AdRegistry by the impression id passed in the
 * intent. Fills the media, icon, title, body and CTA views, and stores the activity, views, ad and
 * countdown length on InterstitialAdController. Tapping the background, media or CTA launches the
 * click-through and closes the activity. A positive countdown starts an AdCountdownTimer, hides
 * the skip button and makes back presses be ignored. onDestroy cancels the timer and removes the
 * ad from the registry.
 */
package com.ixvonex.ad.ad_one.sdk.interstitial

import adview.AdImageSpan
import adview.AdUnitView

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.load.engine.DiskCacheStrategy

import interstitialad.AdCountdownTimer
import interstitialad.AdRegistry
import interstitialad.InterstitialAdController
import interstitialad.MediaLoadListener

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide

/**
 * Interstitial 全屏广告展示页
 */
class InterstitialAdActivity : AppCompatActivity(R.layout.activity_in_ad) {
    /**
     * Published as a plain Java field with no getter.
     */
    @JvmField
    val controller = InterstitialAdController()

    //当前处于倒计时状态则不能返回
    override fun onBackPressed() {
        // Back presses are ignored while this flag is true, which is set when a countdown starts.
        if (!controller.countdownActive) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val showPortrait = intent?.getBooleanExtra("show_portrait", false)
        if (showPortrait == true) {
            // This must run before the findViewById calls below, or they would search the default
            // layout.
            setContentView(R.layout.activity_in_ad_pro)
        }

        // Without an impression id there is no ad to look up, so the activity closes and onCreate
        // returns early.
        val impId = intent?.getStringExtra("extra_ad_imp_id") ?: run {
            finish(); return
        }
        val unitId = intent?.getStringExtra("extra_ad_unit_id") ?: ""
        val reqId = intent?.getStringExtra("extra_ad_req_id") ?: ""
        // When the extra is absent this defaults to 3, which gives a 3000 ms timer below.
        val countdownSec = intent?.getIntExtra("ad_fullscreen_task_countdown", 3) ?: 3

        // The ad must already be registered under impId; otherwise the activity closes.
        val ad = AdRegistry.ads[impId] ?: run {
            finish(); return
        }

        /* 初始化view */
        val views = InterstitialAdController.AdViews().apply {
            rootLayout = findViewById(R.id.iv_bg)
            skipButton = findViewById(R.id.ad_skip_iv)
            mediaImage = findViewById(R.id.ad_coverimage_img)
            iconImage = findViewById(R.id.ad_icon_img)
            titleText = findViewById(R.id.ad_title_tv)
            countdownText = findViewById(R.id.ic_shikong)
            bodyText = findViewById(R.id.ad_description_tv)
            ctaButton = findViewById(R.id.ad_btn)
            closeIcon = findViewById(R.id.ad_close_iv)
        }

        val mediaview = findViewById<RelativeLayout>(R.id.ad_coverimage_container)
        mediaview.addView(AdUnitView(this, unitId, reqId))

        val portrait = showPortrait ?: false


        //初始化数据
        controller.also {
            // The listeners and countdown code below read these values, so they must be set first.
            it.activity = this
            it.views = views
            it.countdownSeconds = countdownSec
            it.ad = ad
            it.impId = impId
            it.portrait = portrait
        }

        /* 点击跳转 */
        views.rootLayout.setOnClickListener {
            controller.launchClickThrough()
            finish()
        }
        /* CTA button */
        views.ctaButton.text = controller.ad!!.ctaText()
        views.ctaButton.setOnClickListener {

            controller.launchClickThrough()
            finish()
        }

        views.mediaImage.setOnClickListener {

            controller.launchClickThrough()
            finish()
        }

        val adData = controller.ad

        if (adData != null) {
            val mediaUrl = controller.ad?.mediaUrl()
            if (mediaUrl.isNullOrEmpty()) {
            } else {
                // A null or empty URL skips loading. The listener is given the controller so it
                // can act on the load result.
                Glide.with(views.mediaImage).load(mediaUrl).diskCacheStrategy(DiskCacheStrategy.ALL).listener(MediaLoadListener(controller)).into(views.mediaImage)
                System.currentTimeMillis()
            }
            val iconUrl = controller.ad?.iconUrl()
            if (iconUrl.isNullOrEmpty()) {
            } else {
                Glide.with(views.iconImage).load(iconUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(views.iconImage)
            }

            views.bodyText.text = controller.ad?.description()
            // This is null if any link in the chain is null.
            val title = controller.ad?.installAppDTO?.appInfo?.appName()
            views.titleText.text = title
            views.ctaButton.text = controller.ad!!.ctaText()

        }

        /* 倒计时处理 */
        if (controller.countdownSeconds <= 0) {
            controller.countdownActive = false
            views.countdownText.visibility = View.GONE
            views.skipButton.visibility = View.VISIBLE
        } else {
            if (controller.countdownTimer == null) {
                // A timer is created only if none exists. For example, 5 seconds gives 5000 ms
                // with 1000 ms ticks.
                controller.countdownTimer = AdCountdownTimer(controller, (controller.countdownSeconds * 1000).toLong(), 1000L)
            }
           views.countdownText?.run {
               text = controller.countdownSeconds.toString() + "s"
               visibility = View.VISIBLE

           }

            views.skipButton?.visibility = View.GONE
            controller.countdownTimer?.start()
            // The flag is set after start(), so back stays blocked from here on.
            controller.countdownActive = true
        }

        // 记录曝光
        AdRegistry.record(impId, 0, null)

        //描述文本适当左缩进,前加入图片内容
        val text: String = "  " + ad.description()
        val spannableString = SpannableString(text)

        //获取图片
        val imageSpan = AdImageSpan(this, R.drawable.ad_ad_brand)
        // Range 0..1 replaces the first space with the brand drawable.
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        //设置
        val textView = findViewById<TextView>(R.id.ad_description_tv)
        // This is the same view as bodyText, so the plain description set earlier is overwritten.
        textView?.let { view ->
            view.text = spannableString
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the timer ticking after the activity is gone, and removing the entry
        // drops the ad for this impId.
        controller.countdownTimer?.cancel()
        controller.countdownActive = false
        AdRegistry.ads.remove(controller.impId)
    }
}
