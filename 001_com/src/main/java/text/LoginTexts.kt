package text

import app.BaseApp
import com.ixvonex.extractor.host.nongp.R

/** The texts of the login page's action for each mode, read when first needed. */
class LoginTexts {
    val normalTitle = lazy { BaseApp.app.getString(R.string.account_sign_in) }
    val switchTitle = lazy { BaseApp.app.getString(R.string.account_switch) }
}
