package viewmodel

import android.widget.Toast
import androidx.annotation.StringRes
import app.BaseApp
import toast.ToastUtils

/** Tells that an action was saved: a short toast of the text [id]. */
fun randomShowActionSaveToast(@StringRes id: Int) = ToastUtils.show(BaseApp.app.getText(id), Toast.LENGTH_SHORT, BaseApp.app)
