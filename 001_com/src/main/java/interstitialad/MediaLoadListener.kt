/*
 * Logs how the cover image of an interstitial loaded through Glide, tagging each line with the
 * controller's current impression id.
 */
package interstitialad

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import timber.log.Timber

/** Reports the load of an interstitial's cover media, under the ad's impression id; Glide then shows the result. */
class MediaLoadListener(private val controller: InterstitialAdController) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        Timber.i("media of ad %s failed to load: %s", controller.impId, e?.message)
        // Returning false lets Glide carry on with its own failure handling, such as an error
        // drawable on the target.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource,
                                 isFirstResource: Boolean): Boolean {
        Timber.d("media of ad %s loaded from %s", controller.impId, dataSource)
        // False leaves Glide to set the drawable on the target; true would skip that.
        return false
    }
}
