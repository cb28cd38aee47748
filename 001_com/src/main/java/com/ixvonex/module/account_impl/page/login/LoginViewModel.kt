package com.ixvonex.module.account_impl.page.login

import action.LoginAction
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import buriedpoint.BuriedPointSender
import com.ixvonex.buried_point_interface.transmit.IBuriedPointTransmit
import com.ixvonex.module.account_impl.R
import signin.SignIn
import status.LoginStatus
import vv.BindsViews
import wv.ViewModel

/**
 * The login page: its title ([titleRes]) and its action, labelled [loginTitle], for its mode; how the attempt
 * stands; the sender of its analytics events. The action logs in once the sign-in service reports an account.
 */
class LoginViewModel : ViewModel(), BindsViews {

    val loginStatusHolder = LoginStatusHolder()

    /** Whether Back ends the page through [close] instead of going on to the activity: here it goes on. */
    val closeOnBack = false

    var loginTitle = ""
    var titleRes = 0
    var loginAction = LoginAction("login")
    lateinit var buriedPointTransmit: IBuriedPointTransmit
    val buriedPointSender = BuriedPointSender

    /** Ends the page without the activity; not asked for, since Back goes on to the activity ([closeOnBack]). */
    fun close() = Unit

    /** The page's action: asks the sign-in service who is signed in; the attempt is logged in once it reports an account. */
    fun login() {
        if (SignIn.accounts.isNotEmpty()) loginStatusHolder.status.value = LoginStatus.LOGGED_IN
    }

    override fun bindViews(root: View) {
        root.findViewById<TextView>(R.id.title).setText(titleRes)
        root.findViewById<Button>(R.id.login_action).run {
            text = loginTitle
            setOnClickListener { login() }
        }
    }

    /** The state of the attempt. */
    class LoginStatusHolder {
        val status = MutableLiveData<LoginStatus>()
    }
}

/** Sends [action] with the parameters of [transmit]. */
fun BuriedPointSender.send(action: String, transmit: IBuriedPointTransmit) =
    sendAction(action, *transmit.params.toList().toTypedArray())
