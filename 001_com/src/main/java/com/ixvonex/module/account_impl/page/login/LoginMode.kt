package com.ixvonex.module.account_impl.page.login

/** What the login page is opened for: a first login, or switching to another account. */
enum class LoginMode { NORMAL, SWITCH }
