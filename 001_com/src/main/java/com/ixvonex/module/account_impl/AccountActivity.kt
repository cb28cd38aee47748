package com.ixvonex.module.account_impl

import androidx.appcompat.app.AppCompatActivity

/**
 * The account host: its NavHostFragment runs the account graph (res/xml/account_nav_graph.xml), which starts at
 * the account manager and holds the login page.
 */
class AccountActivity : AppCompatActivity(R.layout.account_activity)
