package com.ixvonex.ad.ad_sdk.ui

import wv.ViewModel

/** The view model of the splash ad screen; the screen holds no state of its own. */
class AdSplashViewModel : ViewModel()
