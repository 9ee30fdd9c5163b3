/*
 * Runs a screen that registers a device from a scanned QR code against an environment URL passed
 * in the launching intent. onCreate injects dependencies, binds the layout to the view model and
 * theme colors, sets the scanner fragment to hand scanned codes to the view model, and asks for
 * camera permission last. The view model's scan state drives handleState. A bad code shows an
 * error and restarts scanning after a pause, a good code starts registration, a network error
 * waits for the retry button, and completion returns RESULT_OK to the caller. If the camera
 * permission is denied, the scanner is hidden and the result is set to RESULT_CANCELED.
 */
package com.zennetec.adaptive_auth.ui

import android.Manifest.permission
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.zennetec.barcode.QrScannerFragment
import com.zennetec.nowviews.baseactivity.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.di.QrScanListener
import app.feedback.Severity
import app.feedback.SnackbarBuilder
import app.model.ThemeColors
import app.model.ThemedActivityHelper
import com.zennetec.adaptive_auth.res.AdaptiveAuthLayouts
import com.zennetec.adaptive_auth.res.DrawableIds
import com.zennetec.adaptive_auth.res.StringIds
import com.zennetec.adaptive_auth.res.ViewIds
import bindings.ScanQrBinding
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest
import injection.InjectorProvider
import app.permission.PermissionController

class ScanQrActivity: BaseActivity(),
        EasyPermissions.PermissionCallbacks
{
    // == Injected Fields ==
    @javax.inject.Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @javax.inject.Inject lateinit var themeColors: LiveData<ThemeColors>
    @javax.inject.Inject lateinit var navigator: ThemedActivityHelper
    @javax.inject.Inject lateinit var permissionHelper: PermissionController


    // == Properties ==
    private val environmentUrl: String by lazy { readEnvironmentUrl(this) }
    private lateinit var binding: ScanQrBinding
    lateinit var viewModel: ScanQrViewModel
    private lateinit var scannerFragment: QrScannerFragment


    // == Class Functions ==
    companion object
    {
        // Starts this screen for a result, so the caller gets RESULT_OK in onActivityResult under
        // requestCode once registration completes. The URL is stored under the same
        // "environmentUrl" key that readEnvironmentUrl reads.
        fun launch(activity: AppCompatActivity, environmentUrl: String, requestCode: Int)
        {
            val intent = Intent(activity, ScanQrActivity::class.java)
            intent.putExtra("environmentUrl", environmentUrl)
            activity.startActivityForResult(intent, requestCode)
        }


        // Throws if the intent has no "environmentUrl" extra. Because environmentUrl is lazy, the
        // exception comes on the first registration attempt, not when the activity is created.
        private fun readEnvironmentUrl(activity: ScanQrActivity): String
        {
            return activity.intent.getStringExtra("environmentUrl")
                    ?: throw Exception("Null environment")
        }



        // Runs on every themeColors emission, so the back arrow's tint follows theme changes. If
        // the drawable is missing, the indicator is set to null.
        private fun applyThemeColors(activity: ScanQrActivity, themeColors: ThemeColors)
        {
            val drawable = ContextCompat.getDrawable(activity, DrawableIds.backArrow)
            drawable?.setTint(themeColors.screenHeaderTextColor)
            activity.supportActionBar?.setHomeAsUpIndicator(drawable)
        }



        private fun onRetryClicked(activity: ScanQrActivity, view: View)
        {
            activity.registerDevice()
        }



        private fun onNetworkErrorDismissed(snackbar: Snackbar)
        {
        }



        private fun onFormatErrorDismissed(snackbar: Snackbar)
        {
        }



        // Every ScanState from the view model's LiveData comes here. Null and any state not listed
        // fall into the empty else branch and are ignored.
        private fun handleState(activity: ScanQrActivity, state: ScanState?)
        {
            when (state)
            {
                ScanState.QR_FORMAT_ERROR ->
                {
                    SnackbarBuilder.createWithTheme(StringIds.qrFormatError, Snackbar.LENGTH_LONG,
                                                    Severity.ERROR, activity.themeColors.value)
                            .setAction(StringIds.dismiss
                                    ) { onFormatErrorDismissed(it) }.show(activity.binding.root)
                    // Resets the view model state and the fragment's last result before scanning
                    // restarts, so the next code is handled as a fresh scan.
                    activity.viewModel.resetScanState()
                    activity.scannerFragment.clearResult()
                    // Scanning restarts 1500 ms later, giving the error snackbar time to show
                    // before the camera is active again.
                    activity.resetCameraAfterDelay()
                }
                ScanState.QR_FORMAT_GOOD ->
                {
                    activity.binding.submitButton.announceForAccessibility(
                            activity.getString(StringIds.qrCodeAccepted))
                    activity.registerDevice()
                }
                ScanState.NETWORK_ERROR ->
                {
                    SnackbarBuilder.createWithTheme(StringIds.networkError, Snackbar.LENGTH_LONG,
                                                    Severity.ERROR, activity.themeColors.value)
                            .setAction(StringIds.dismiss
                                    ) { onNetworkErrorDismissed(it) }.show(activity.binding.root)
                    // The camera is not restarted after a network error. The submit button's click
                    // handler, onRetryClicked, calls registerDevice again.
                    activity.viewModel.resetScanState()
                }
                ScanState.COMPLETE ->
                {
                    timber.log.Timber.d("Device registration complete")
                    // Sends RESULT_OK back to the activity that used launch, then closes this
                    // screen.
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
                else ->
                {
                }
            }
        }
    }


    // == Overridden Functions ==
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before super.onCreate, because the lateinit fields are read later in
        // this method and by observers set up here.
        InjectorProvider.getComponent().androidInjector().get().inject(this)
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this, viewModelFactory).get(ScanQrViewModel::class.java)

        // Data binding
        binding = DataBindingUtil.setContentView(this, AdaptiveAuthLayouts.activityScanQr)
        // A lifecycle owner lets the LiveData values bound into the layout update the views.
        binding.setLifecycleOwner(this)
        binding.setThemeColors(themeColors)
        binding.setLifecycleOwner(this)
        binding.setViewModel(viewModel)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        themeColors.observe(this, { applyThemeColors(this, it) })

        scannerFragment = supportFragmentManager.findFragmentById(ViewIds.scannerFragment)
                as QrScannerFragment

        // Configures the fragment for single scans. handleState restarts scanning explicitly after
        // a format error.
        scannerFragment.setScanType(QrScannerFragment.ScanType.SINGLE)
        scannerFragment.setToggleVisible(false)
        scannerFragment.setListener(object : QrScanListener
        {
            override fun onQrCodeScanned(qrCode: String)
            {
                viewModel.onQrCodeScanned(qrCode)
            }
        })


        // Observing with this activity as owner means handleState only runs while the activity is
        // started.
        viewModel.scanState()
                .observe(this, { handleState(this, it) })

        binding.submitButton.setOnClickListener { onRetryClicked(this, it) }

        // Format the trust key into space-separated groups of six characters
        Base32Input.Base32TextWatcher().attachTo(binding.trustKeyValueEditText)

        // Requested last, after scannerFragment is assigned, because onPermissionsGranted calls
        // restartScanning on it.
        requestCameraPermission()
    }



    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        if (item.itemId == android.R.id.home)
        {
            onBackPressedDispatcher.onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }



    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result so the controller can call back into onPermissionsGranted or onPermissionsDenied on this activity.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults,
                                                    this)
    }



    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>)
    {
        // Scanning starts only once the camera permission is granted.
        scannerFragment.restartScanning(true)
    }



    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>)
    {
        // Hides the camera area and sets RESULT_CANCELED. The screen stays open, so the caller
        // only sees this result if the user leaves without registering.
        setResult(Activity.RESULT_CANCELED)
        binding.scannerContainer.visibility = View.GONE
    }


    // == Member Functions ==
    private fun requestCameraPermission()
    {
        // 207 is the request code passed back to onPermissionsGranted and onPermissionsDenied with the permission outcome.
        val request = PermissionRequest.Builder(this, 207,
                              permission.CAMERA).build()
        permissionHelper.request(request)
    }



    private fun registerDevice()
    {
        viewModel.registerDevice(environmentUrl)
    }


    private fun resetCameraAfterDelay()
    {
        // lifecycleScope cancels this coroutine when the activity is destroyed, so the delayed
        // restart never reaches a finished activity.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(1500)
            scannerFragment.restartScanning()
        }
    }
}
