/*
 * Hosts the single barcode scan screen. It creates its own view model and, from the parent
 * fragment's store, a shared ParameterViewModel, then hands callbacks for both to ScanViewBinder.
 * View models are created in onAttach so that onCreateView can bind them, and onViewCreated
 * dispatches Init before binding the scanner child fragment. Camera permission goes through
 * PermissionFacade with request code 207: a grant is reported to the view model, and a denial may
 * open a rationale dialog.
 */
package app.barcode.singlescan

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.zennetec.barcode.QrScannerFragment
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.mobilesky.utils.DocumentKey
import dagger.android.support.DaggerFragment
import app.databinding.BannerLayoutBinding
import app.model.ThemeColors
import app.common.DialogBuilder
import app.permission.PermissionFacade
import app.res.StringResources
import dialogs.showDialog
import pub.devrel.easypermissions.EasyPermissions

class BarcodeScannerFragment : DaggerFragment(), EasyPermissions.PermissionCallbacks {

    @javax.inject.Inject
    lateinit var themeColorsLiveData: LiveData<ThemeColors>

    @javax.inject.Inject
    lateinit var isDark: LiveData<Boolean>

    @javax.inject.Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Suppress("UnusedPrivateMember", "MemberVisibilityCanPrivate")
    @javax.inject.Inject
    lateinit var barcodeSingleScanHelper: ScanViewBinder

    @javax.inject.Inject
    lateinit var parameterDialogHelper: DialogBuilder

    @javax.inject.Inject
    lateinit var permissionFacade: PermissionFacade

    lateinit var binding: BannerLayoutBinding

    lateinit var viewModel: BarcodeSingleScanViewModel

    lateinit var parameterViewModel: ParameterViewModel

    /**
     * Reads from parameterViewModel, so initViewModel must have set it. The value and showDivider
     * fields keep their defaults of null and false.
     */
    private fun sendInitAction() {

        val barcodeInput =
            parameterViewModel
                .getCurrentInput()
        val documentKey: DocumentKey =
            parameterViewModel
                .documentKey

        viewModel.dispatch(
            viewAction =
            BarcodeScannerAction.Init(
                input = barcodeInput,
                documentKey = documentKey
            )
        )
    }

    /**
     * Passed to the binder as the permission callback. If the camera is already granted, it
     * returns without requesting or dispatching anything, so only a new grant reaches
     * onPermissionsGranted.
     */
    @Suppress("MemberVisibilityCanPrivate")
    private fun requestCameraPermissionForBarcode() {
        if (permissionFacade.hasPermissions(arrayOf(Manifest.permission.CAMERA))) {
            return
        }
        // Request code 207 is matched in onPermissionsGranted and onPermissionsDenied; change all three together.
        permissionFacade.requestFragmentPermissions(
            fragment = this,
            permissions = arrayOf(Manifest.permission.CAMERA),
            requestCode = 207
        )
    }

    private fun setInputValue(inputString: String?) {
        parameterViewModel.setCurrentInputValue(inputString)
    }

    /**
     * The parameter model comes from the parent fragment's store, so it is shared with the parent.
     * Without a parent fragment, parameterViewModel stays uninitialised and any later access
     * throws UninitializedPropertyAccessException.
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(this, viewModelFactory).get(BarcodeSingleScanViewModel::class.java)
        parentFragment?.viewModelStore?.let {
            parameterViewModel = ViewModelProvider(it, viewModelFactory).get(ParameterViewModel::class.java)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onCreateView, which passes viewModel to setViewModel.
        initViewModel()
    }

    // Called when the requested permissions are granted
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (requestCode == 207) {
            viewModel.dispatch(BarcodeScannerAction.OnCameraPermissionGranted)
        }
    }

    /**
     * The safe cast makes this a no-op when the scanner container holds no QrScannerFragment. Call
     * it only after onCreateView has set binding.
     */
    fun resumeScanning() {
        (childFragmentManager.findFragmentById(binding.barcodeScannerLayout.id) as? QrScannerFragment)?.resetScanner(true)
    }

    // Called when the requested permissions are denied
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (requestCode == 207) {
            // The dialog appears only when a rationale is due and the fragment still has a
            // context. Otherwise a denial has no visible effect here.
            if (permissionFacade.shouldShowRationale(
                    this, Manifest.permission.CAMERA
                )
            ) {
                context?.also { c ->
                    parameterDialogHelper.run {
                        createPermissionDialog(
                            this@BarcodeScannerFragment,
                            c,
                            c.getString(StringResources.barcode_permission_required_message)
                        ).showDialog()
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BannerLayoutBinding.inflate(inflater, container, false)
            .apply {
                setStatus(themeColorsLiveData)
                setViewModel(this@BarcodeScannerFragment.viewModel)
                setDark(isDark)
                // Binding to the view lifecycle lets the LiveData update the layout only while the
                // view exists.
                lifecycleOwner = viewLifecycleOwner
            }
        bindClickListeners()
        return binding.root
    }

    private fun bindClickListeners() {
        binding.barcodeScannerHeader.closeButton.setOnClickListener { parameterViewModel.handleBackNavigation() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sendInitAction()

        // The nullable cast gives null for an empty container but throws ClassCastException if the
        // container holds another fragment type.
        val qrScannerFragment =
            childFragmentManager.findFragmentById(binding.barcodeScannerLayout.id) as QrScannerFragment?
        barcodeSingleScanHelper.bindFragment(
            viewLifecycleOwner,
            viewModel,
            binding,
            qrScannerFragment,
            { setInputValue(it) },
            ::requestCameraPermissionForBarcode,
            { parameterViewModel.showErrorMessage(getString(it)) }
        )
        // Paired with hideLoading in onDestroy.
        parameterViewModel.showLoading()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Forwarded to the facade so it can call onPermissionsGranted or onPermissionsDenied with the request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionFacade.onRequestPermissionsResult(
            requestCode, permissions, grantResults, this
        )
    }

    override fun onDestroy() {
        parameterViewModel.hideLoading()
        super.onDestroy()
    }

    companion object {

        fun newInstance() =
            BarcodeScannerFragment()
    }
}
