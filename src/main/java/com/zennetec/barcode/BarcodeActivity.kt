/*
 * Shows the camera scanner full screen, with a centred frame and a cancel button drawn over it,
 * and returns one code to the caller. createIntent and start put the result key, colours, torch
 * flag and single-scan flag into extras. onCreate reads them, builds the views in code and adds
 * the configured QrScannerFragment to the container. The fragment calls onQrCodeScanned with each
 * new code. The first code becomes the result and ends the activity, so UNLIMITED still returns
 * only one code here.
 */
package com.zennetec.barcode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.di.QrScanListener
import app.model.ThemeColors
import app.permission.PermissionController
import java.io.Serializable

/**
 * Full-screen scanner: hosts [QrScannerFragment] and returns the first code it reads under the
 * result key the caller chose (RESULT_OK), or RESULT_CANCELED when the user leaves.
 */
class BarcodeActivity : AppCompatActivity(), QrScanListener {

    /**
     * The scanner screen's colours: the status bar, the scan frame, and the cancel button's text
     * and background.
     */
    class ColorConfig(
        val statusBarColor: Int,
        val frameColor: Int,
        val buttonTextColor: Int,
        val buttonBackgroundColor: Int,
    ) : Serializable

    @JvmField
    var permissionController: PermissionController? = null

    @JvmField
    var themeColorsLiveData: LiveData<ThemeColors>? = null

    /**
     * Read from the intent on each access. An intent without the extra, such as one not built by
     * createIntent, gets the code back under "barcode".
     */
    private val resultKey: String
        get() = intent.getStringExtra(EXTRA_RESULT_KEY) ?: DEFAULT_RESULT_KEY

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the extra is missing or is not a ColorConfig. Each use below then keeps its
        // default: a white frame, the platform button look and an unchanged status bar.
        @Suppress("DEPRECATION")
        val colors = intent.getSerializableExtra(EXTRA_COLORS) as? ColorConfig

        val root = FrameLayout(this).apply { setBackgroundColor(Color.BLACK) }
        // A generated id is needed because the fragment transaction finds its container by id.
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        root.addView(container, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val density = resources.displayMetrics.density
        // Sizes are in density-independent pixels. At density 2.0 the frame is 480 px square with
        // a 6 px stroke.
        val frameSize = (240 * density).toInt()
        val frame = View(this).apply {
            background = GradientDrawable().apply {
                setStroke((3 * density).toInt(), colors?.frameColor ?: Color.WHITE)
            }
        }
        // The frame and then the cancel button are added after the container, so the FrameLayout
        // draws them over the camera preview.
        root.addView(frame, FrameLayout.LayoutParams(frameSize, frameSize, Gravity.CENTER))
        val cancel = Button(this).apply {
            setText(android.R.string.cancel)
            colors?.let {
                setTextColor(it.buttonTextColor)
                backgroundTintList = ColorStateList.valueOf(it.buttonBackgroundColor)
            }
            // Finishing without setResult leaves the default RESULT_CANCELED for the caller.
            setOnClickListener { finish() }
        }
        root.addView(cancel, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        setContentView(root)
        colors?.let { window.statusBarColor = it.statusBarColor }

        val scanner = QrScannerFragment()
        // The fragment stores both settings before it has a view or view model, and applies them
        // when it creates those.
        scanner.setToggleVisible(intent.getBooleanExtra(EXTRA_SHOW_TORCH, false))
        scanner.setScanType(
            if (intent.getBooleanExtra(EXTRA_SINGLE_SCAN, false)) QrScannerFragment.ScanType.SINGLE
            else QrScannerFragment.ScanType.UNLIMITED
        )
        scanner.setListener(this)
        // Runs on every onCreate, including recreation, so the new scanner, with this activity as
        // its listener, replaces any fragment restored in the container.
        supportFragmentManager.beginTransaction()
            .replace(container.id, scanner)
            .commit()
    }

    override fun onQrCodeScanned(qrCode: String) {
        // For example, with result key "ticket" the caller finds the scanned text under "ticket"
        // in the returned intent's extras.
        setResult(Activity.RESULT_OK, Intent().putExtra(resultKey, qrCode))
        finish()
    }

    companion object {
        private const val EXTRA_RESULT_KEY = "barcode_result_key"
        private const val EXTRA_COLORS = "barcode_colors"
        private const val EXTRA_SHOW_TORCH = "barcode_show_torch"
        private const val EXTRA_SINGLE_SCAN = "barcode_single_scan"
        private const val DEFAULT_RESULT_KEY = "barcode"

        /** The scanner intent; the code comes back in the result under [resultKey]. */
        @JvmStatic
        fun createIntent(
            context: Context,
            resultKey: String,
            colors: ColorConfig,
            showTorchToggle: Boolean,
            singleScan: Boolean,
        ): Intent = Intent(context, BarcodeActivity::class.java)
            .putExtra(EXTRA_RESULT_KEY, resultKey)
            .putExtra(EXTRA_COLORS, colors)
            .putExtra(EXTRA_SHOW_TORCH, showTorchToggle)
            .putExtra(EXTRA_SINGLE_SCAN, singleScan)

        /** Starts the scanner for [fragment]'s onActivityResult under [requestCode]. */
        @JvmStatic
        fun start(
            fragment: Fragment,
            requestCode: Int,
            resultKey: String,
            colors: ColorConfig,
            showTorchToggle: Boolean,
            singleScan: Boolean,
        ) {
            @Suppress("DEPRECATION")
            fragment.startActivityForResult(
                createIntent(fragment.requireContext(), resultKey, colors, showTorchToggle, singleScan),
                requestCode
            )
        }
    }
}
