package page

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import vv.LayoutConfig
import wv.ViewModel

/**
 * The base of the ad screens: makes the view model of [getViewModel], inflates the layout of [getLayoutConfig]
 * and binds the view model and the config's variables into it, then calls [showAdAfterDelay].
 */
abstract class BaseActivity<VM : ViewModel> : AppCompatActivity() {

    abstract fun getViewModel(): VM

    abstract fun getLayoutConfig(): LayoutConfig

    /** Called once the screen is created and bound. */
    abstract fun showAdAfterDelay()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val vm = getViewModel()
        setContentView(getLayoutConfig().inflate(layoutInflater, null, vm).root)
        showAdAfterDelay()
    }
}
