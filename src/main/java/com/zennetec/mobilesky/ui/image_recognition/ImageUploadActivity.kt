/*
 * Captures a camera photo, asks GoogleVisionService for labels, and returns the label the user
 * picks to the caller. onCreate checks or requests camera permission and starts the capture.
 * dispatchTakePictureIntent writes the photo to a cache file and keeps its path in
 * currentPhotoPath, and onActivityResult decodes that file, shows it, halves it and passes the
 * half-size copy to detectLabels. While detection runs, the view model's searching flag shows the
 * progress overlay, and a successful result fills the LabelSelectionFragment and displays it. That
 * fragment's callbacks either finish with a label, finish with the IMAGE_SELECTED code, or restart
 * the capture.
 */
package com.zennetec.mobilesky.ui.image_recognition

import dagger.android.AndroidInjection
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zennetec.mobilesky.utils.BitmapUtils
import com.zennetec.mobilesky.utils.CustomSnackbar
import com.zennetec.mobilesky.utils.NetworkHelper
import com.zennetec.sdk.utils.Result2
import com.zennetec.nowviews.baseactivity.BaseActivity
import common.LabelSelectionFragment
import app.databinding.ProgressBinding3
import app.feedback.Severity
import kotlinx.coroutines.launch
import logging.Logger
import app.model.ThemeColors
import app.permission.PermissionController
import app.permission.PermissionGroups
import app.res.IdResources
import app.res.ResourceIds2
import app.res.ResourceIdsMain
import app.res.ThemeAttrs
import app.vision.GoogleVisionService
import app.vision.ImageSearchViewModel
import java.io.File
import java.io.IOException
import java.util.Date
import javax.inject.Inject

class ImageUploadActivity : BaseActivity(), LabelSelectionFragment.Listener {

    @Inject
    lateinit var googleVisionService: GoogleVisionService

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var permissionHelper: PermissionController

    @Inject
    lateinit var networkHelper: NetworkHelper

    /**
     * One fragment instance is created with the activity and reused after every retake. It reports
     * back through the Listener overrides below.
     */
    private val fragment: LabelSelectionFragment = LabelSelectionFragment.newInstance(this)
    private lateinit var viewModel: ImageSearchViewModel

    /**
     * This is set in dispatchTakePictureIntent and read in onActivityResult, so it has no value
     * until a capture has started.
     */
    private lateinit var currentPhotoPath: String

    @Inject
    lateinit var themeColorsLiveData: LiveData<ThemeColors>

    private lateinit var binding: ProgressBinding3

    companion object {
        /**
         * This is used as a result code in onFinished, not as a request code.
         */
        private const val IMAGE_SELECTED = 123
        private const val CAMERA_PERMISSION_REQUEST = 654
    }


    private fun replaceFragment() {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(ThemeAttrs.enterAnimation, ThemeAttrs.exitAnimation)
            .replace(IdResources.fragmentContainer, fragment)
            .commit()
    }

    private fun takePicture() {
        if (hasCamera()) {
            // Any exception from starting the capture, such as no app being able to handle the
            // camera intent, is logged and shown as a toast.
            try {
                dispatchTakePictureIntent()
            } catch (e: Exception) {
                Logger.logException(e)
                Toast.makeText(applicationContext, "Error taking picture", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(applicationContext, "No camera available", Toast.LENGTH_SHORT).show()
        }
    }

    private fun toggleProcessingImage(value: Boolean) {
        binding.progressContainer.visibility = if (value) View.VISIBLE else View.GONE
    }

    private fun createImageFile(): File? {
        return try {
            val suffix = ".jpg"
            // The timestamp prefix plus the random part that createTempFile inserts gives each
            // capture its own file under cacheDir.
            val prefix = "image_" + Date().time
            File.createTempFile(prefix, suffix, cacheDir)
        } catch (e: IOException) {
            Toast.makeText(this, "Can't create image file", Toast.LENGTH_SHORT).show()
            null
        }
    }

    private fun detectLabels(bitmap: Bitmap) {
        // The coroutine runs in lifecycleScope, so detection is cancelled if the activity is
        // destroyed. Both branches clear the searching flag so the progress overlay hides.
        lifecycleScope.launch {
            when (val result = googleVisionService.detectObjects(bitmap)) {
                is Result2.Success -> {
                    // The labels are set before the fragment is attached, so it has data when it
                    // appears.
                    fragment.setLabels(result.value)
                    replaceFragment()
                    viewModel.setSearching(false)
                }
                is Result2.Failure -> {
                    Logger.logError(result.error, "Error processing image")
                    viewModel.setSearching(false)
                    showError()
                }
            }
        }
    }

    private fun dispatchTakePictureIntent() {
        // If no file can be created the capture is skipped; createImageFile has already shown a
        // toast.
        val photoFile = createImageFile() ?: return
        currentPhotoPath = photoFile.absolutePath

        // The authority must match a FileProvider declared for this package, or getUriForFile
        // throws, which takePicture catches.
        val photoURI = FileProvider.getUriForFile(this, "$packageName.fileprovider", photoFile)

        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            // Request code 0 is the one that onActivityResult checks for.
            startActivityForResult(takePictureIntent, 0)
        }
    }

    private fun scaleBitmap(bitmap: Bitmap): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        val matrix = Matrix()
        // This halves both sides: a 4000×3000 photo becomes 2000×1500, a quarter of the pixels,
        // with filtering off.
        matrix.postScale(0.5f, 0.5f)
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false)
    }

    private fun initViewModel() {
        val viewModelProvider = ViewModelProvider(this, viewModelFactory)
        viewModel  = viewModelProvider.get(ImageSearchViewModel::class.java)
    }

    private fun hasCamera(): Boolean = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)

    private fun observeViewModel(){
        viewModel.getSearching().observe(this) {
            toggleProcessingImage(it)
        }
    }

    private fun requestCameraPermission() {
        val rationale = getString(ResourceIds2.cameraPermissionRationale)
        permissionHelper.requestPermissions(this, rationale, PermissionGroups.cameraPermissions(), CAMERA_PERMISSION_REQUEST)
    }

    override fun onFinished() {
        val intent = Intent()
        setResult(IMAGE_SELECTED, intent)
        finish()
    }

    override fun onRetake() {
        // The fragment is removed first, so the next successful detection attaches it again
        // through replaceFragment.
        supportFragmentManager.beginTransaction().remove(fragment).commit()
        takePicture()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and before permissionHelper is used just below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // The capture can start before the layout is set, because the photo result arrives later,
        // once binding exists.
        if (permissionHelper.hasPermissions(PermissionGroups.cameraPermissions())) {
            takePicture()
        } else if (savedInstanceState == null) {
            // Make sure this logic is executed on the first onCreate() call and not re-runs when the screen rotates.
            requestCameraPermission()
        }

        binding  = DataBindingUtil.setContentView(this, ResourceIdsMain.imageUploadLayout)

        // The close button and spinner tints are reapplied on every theme emission.
        themeColorsLiveData.observe(this){
            binding.setTheme(it)
            binding.closeButton.drawable.setTint(it.primaryColor)
            binding.spinner.indeterminateDrawable.setTint(it.primaryColor)
        }

        initViewModel()
        observeViewModel()
    }

    override fun showError() {
        val baseMessage = resources.getString(ResourceIds2.imageProcessingError)
        // When the device is offline, the no-connection text replaces the generic processing
        // error.
        val message = if (!networkHelper.isConnected(applicationContext))
            resources.getString(ResourceIds2.noConnection)
        else
            baseMessage

        CustomSnackbar.makeFromText(
            message,
            Severity.ERROR,
            themeColorsLiveData.value
        ).withActionText(resources.getString(ResourceIds2.dismiss)) {
        }.makeSnackbarFor(binding.coordinator)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any non-OK result, including a capture the user cancels, reports RESULT_CANCELED and
        // closes the activity.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                // The full-size, orientation-corrected bitmap is shown, while the half-size copy
                // from scaleBitmap is sent for detection.
                val file = BitmapUtils.decodeOriented(currentPhotoPath)!!
                val scaledBitmap = scaleBitmap(file)
                binding.icon.setImageBitmap(file)
                binding.closeButton.setOnClickListener { finish() }
                viewModel.setSearching(true)
                detectLabels(scaledBitmap)
            }
        } else {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The capture starts only if this request code comes back and all camera permissions are
        // now held. Otherwise the activity stays open without a capture.
        if (requestCode == CAMERA_PERMISSION_REQUEST &&
            permissionHelper.hasPermissions(PermissionGroups.cameraPermissions())
        ) {
            takePicture()
        }
    }

    override fun onLabelSelected(text: String) {
        val intent = Intent()
        // The caller reads the chosen text from the "label" extra, together with RESULT_OK.
        intent.putExtra("label", text)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
