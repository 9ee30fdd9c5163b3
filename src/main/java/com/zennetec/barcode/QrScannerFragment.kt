package com.zennetec.barcode

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.di.QrScanListener
import app.di.StringIds
import app.model.ThemeColors
import app.permission.PermissionController
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * The camera view that reads QR codes and barcodes for the screens that host it. Each code read
 * goes to the listener once; the host clears the result or restarts scanning to take the next.
 */
class QrScannerFragment : Fragment() {

    /** SINGLE stops after one code; UNLIMITED keeps reading, one code about every 750 ms. */
    enum class ScanType {
        SINGLE,
        UNLIMITED
    }

    @Inject
    lateinit var barcodeDetector: BarcodeDetector

    @Inject
    lateinit var permissionHelper: PermissionController

    @Inject
    lateinit var themeColorsLiveData: LiveData<ThemeColors>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: QrScannerViewModel
    private var listener: QrScanListener? = null
    private var scanType = ScanType.UNLIMITED
    private var toggleVisible = true

    /** The code last handed to the listener; the same code is not handed on twice in a row. */
    private var lastResult: String? = null

    private var previewContainer: FrameLayout? = null
    private var torchToggle: ImageButton? = null
    private var messageView: TextView? = null

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)[QrScannerViewModel::class.java]
        viewModel.setScanMode(scanType)
        barcodeDetector.setCallback(viewModel.getListener())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context)
        val preview = FrameLayout(context)
        root.addView(preview, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val torch = ImageButton(context).apply {
            setImageResource(android.R.drawable.ic_menu_view)
            contentDescription = getString(StringIds.LABEL_FLASH)
            visibility = if (toggleVisible) View.VISIBLE else View.GONE
            setOnClickListener { viewModel.toggleTorch() }
        }
        root.addView(torch, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        val message = TextView(context).apply {
            gravity = Gravity.CENTER
            visibility = View.GONE
        }
        root.addView(message, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        previewContainer = preview
        torchToggle = torch
        messageView = message
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        themeColorsLiveData.observe(viewLifecycleOwner) { colors ->
            messageView?.setTextColor(colors.textColor)
        }
        viewModel.getBarcodeValue().observe(viewLifecycleOwner) { value -> deliver(value) }
        viewModel.getTorchEnabled().observe(viewLifecycleOwner) { enabled -> barcodeDetector.setTorch(enabled == true) }
        viewModel.getMessageLive().observe(viewLifecycleOwner) { scanMessage ->
            val messageRes = scanMessage.messageStringRes
            messageView?.visibility = if (messageRes == null) View.GONE else View.VISIBLE
            messageRes?.let { messageView?.setText(it) }
        }
        viewModel.getState().observe(viewLifecycleOwner) { state ->
            when (state) {
                is QrScannerViewModel.ScanState.Error -> {
                    messageView?.visibility = View.VISIBLE
                    messageView?.text = state.message
                }
                QrScannerViewModel.ScanState.Ready -> barcodeDetector.start()
                QrScannerViewModel.ScanState.Paused, QrScannerViewModel.ScanState.Disabled -> barcodeDetector.stop()
                else -> Unit
            }
        }
        previewContainer?.let { barcodeDetector.attachPreview(it) }
    }

    override fun onResume() {
        super.onResume()
        // Without the camera permission nothing is read; the host asks for it again on the next
        // resume.
        if (permissionHelper.hasPermissions(arrayOf(Manifest.permission.CAMERA))) {
            viewModel.setCameraReady(true)
            viewModel.ready(true)
        } else {
            permissionHelper.requestFragmentPermissions(
                this,
                getString(StringIds.LABEL_SCAN),
                arrayOf(Manifest.permission.CAMERA),
                CAMERA_PERMISSION_REQUEST
            )
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.resetTorch()
        barcodeDetector.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        previewContainer = null
        torchToggle = null
        messageView = null
    }

    override fun onDestroy() {
        super.onDestroy()
        barcodeDetector.release()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    private fun deliver(value: String?) {
        if (value == null || value == lastResult) return
        lastResult = value
        listener?.onQrCodeScanned(value)
        // A single scan stops once its code is handed on.
        if (scanType == ScanType.SINGLE) {
            viewModel.pause()
        }
    }

    fun setListener(listener: QrScanListener) {
        this.listener = listener
    }

    fun setScanType(type: ScanType) {
        scanType = type
        if (::viewModel.isInitialized) viewModel.setScanMode(type)
    }

    fun setToggleVisible(visible: Boolean) {
        toggleVisible = visible
        torchToggle?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Forgets the last code, so reading the same code again is handed on. */
    fun clearResult() {
        lastResult = null
    }

    /** Stops reading until resumed; the preview stays. */
    fun pauseScanner() {
        viewModel.pause()
    }

    /** Reads again after a pause; force also resumes from any other state. */
    fun resumeScanner(force: Boolean) {
        viewModel.resume(force)
    }

    /**
     * Reads the next code: the last one is forgotten and the scanner made ready. Unless forced,
     * a camera still being set up is left to finish first.
     */
    fun restartScanning(force: Boolean = false) {
        clearResult()
        viewModel.ready(force)
    }

    /** Shows [message] over the scanner (None clears it). */
    fun setScanState(message: QrScannerViewModel.ScanMessage) {
        viewModel.setMessage(message)
    }

    /** Like [restartScanning], and also turns the torch off and clears the message. */
    fun resetScanner(force: Boolean) {
        viewModel.resetTorch()
        viewModel.setMessage(QrScannerViewModel.ScanMessage.None)
        restartScanning(force)
    }

    /** Stops reading for good on this screen. */
    fun cancelScan() {
        viewModel.disable()
    }

    private companion object {
        const val CAMERA_PERMISSION_REQUEST = 4711
    }
}
