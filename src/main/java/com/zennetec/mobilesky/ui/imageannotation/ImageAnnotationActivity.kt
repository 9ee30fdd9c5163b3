/*
 * Displays one image from a path or URI string in the launching intent, titled with the intent's
 * title extra, and offers a single Done action in the app bar. Done returns RESULT_OK with the
 * image URI as data, or RESULT_CANCELED when no path was passed; system back leaves the default
 * canceled result. Callers launch it through start, so the result reaches the fragment's
 * onActivityResult with the given request code.
 */
package com.zennetec.mobilesky.ui.imageannotation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.imageannotation.ImageAnnotationFactoryProvider
import app.model.ThemeColors
import com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivity
import com.zennetec.mobilesky.utils.IntentFactory
import com.zennetec.sdk.SecurityPolicy
import com.zennetec.storage.SecureStorage
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

/**
 * Shows the captured image at the path the caller passes, under the caller's title. Done returns
 * the image's URI as the result data (the callers save the returned URI as the attachment);
 * back cancels.
 */
class ImageAnnotationActivity : DaggerAppCompatActivity() {

    @Inject
    lateinit var imageAnnotationViewModelAssistedFactory: SecureStorage
    /** Gives the annotation view-model factory for an image (the editor's view model). */
    @Inject
    lateinit var viewModelAssistedFactory: ImageAnnotationFactoryProvider
    @Inject
    lateinit var intentFactory: IntentFactory
    @Inject
    lateinit var securityPolicy: SecurityPolicy
    @Inject
    lateinit var themeColorsLiveData: LiveData<ThemeColors>

    /**
     * Read from the intent on each access rather than cached, so onCreate and the Done handler
     * both see the same extra.
     */
    private val path: String?
        get() = intent.getStringExtra(EXTRA_PATH)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied before setContentView so the window flags are in place before the image is first
        // shown.
        securityPolicy.applyToWindow(window)
        title = intent.getStringExtra(EXTRA_TITLE)
        val imageView = ImageView(this)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        // With no path the image view stays empty, but the screen still opens.
        path?.let { imageView.setImageURI(toUri(it)) }
        setContentView(imageView)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The item gets the id MENU_DONE so onOptionsItemSelected can recognise it;
        // SHOW_AS_ACTION_ALWAYS keeps it on the bar rather than in the overflow menu.
        menu.add(Menu.NONE, MENU_DONE, Menu.NONE, android.R.string.ok)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == MENU_DONE) {
            val imagePath = path
            if (imagePath == null) {
                setResult(Activity.RESULT_CANCELED)
            } else {
                // The URI is built the same way as for display, so the caller receives exactly the
                // image that was shown.
                setResult(Activity.RESULT_OK, Intent().setData(toUri(imagePath)))
            }
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * An absolute path such as "/data/img.jpg" becomes a file URI; anything else, such as a string
     * that already has a "content:" scheme, is parsed as a URI unchanged.
     */
    private fun toUri(path: String): Uri =
        if (path.startsWith("/")) Uri.fromFile(java.io.File(path)) else Uri.parse(path)

    companion object {
        private const val EXTRA_PATH = "extra_image_annotation_path"
        private const val EXTRA_TITLE = "extra_image_annotation_title"
        private const val EXTRA_MEDIA = "extra_image_annotation_media"
        private const val MENU_DONE = 1

        /** Opens [path] for [fragment], whose onActivityResult gets [requestCode]. */
        @JvmStatic
        fun start(
            fragment: Fragment,
            context: Context,
            path: String?,
            mediaType: PreviewMediaActivity.PreviewMedia,
            requestCode: Int,
            title: String?,
        ) {
            val intent = Intent(context, ImageAnnotationActivity::class.java)
                .putExtra(EXTRA_PATH, path)
                .putExtra(EXTRA_MEDIA, mediaType)
                .putExtra(EXTRA_TITLE, title)
            // Starting the activity from the fragment rather than the activity routes the result
            // back to that fragment.
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
