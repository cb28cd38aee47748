package com.ixvonex.module.settings_impl

import androidx.appcompat.app.AppCompatActivity

/**
 * The settings host and launcher: its NavHostFragment runs the settings graph (res/xml/settings_nav_graph.xml),
 * which starts at the main settings page.
 */
class SettingsActivity : AppCompatActivity(R.layout.settings_activity)
