/*
 * Runs a multi-scan barcode screen. It hosts a nested QrScannerFragment and a banner layout, and
 * links the scanner, the two list adapters and the bottom sheet to its own
 * BarcodeMultiScanViewModel through injected helpers. It also shares a ParameterViewModel with its
 * parent fragment. The order of calls matters: onAttach creates both view models before
 * onCreateView and onViewCreated use them, and the scanner is bound only after its child
 * transaction commits. onViewCreated ends by sending the parent's inputs to the view model. Camera
 * permission uses request code 207 both when asking and when reading the answers.
 */
package app.barcode.multiscan

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.add
import androidx.fragment.app.commit
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.common.DialogBuilder
import app.databinding.ActivityBannerBinding
import app.model.ThemeColors
import app.permission.PermissionFacade
import app.res.IdResources
import app.res.ResourceIds2
import com.zennetec.barcode.QrScannerFragment
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.mobilesky.utils.CustomSnackbar
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import logging.Logger
import app.factory.InputValue
import app.feedback.DrawableIds
import app.feedback.Severity
import app.ui4.ColorUtils2
import dialogs.DialogHelper
import pub.devrel.easypermissions.EasyPermissions

internal class MultiScanFragment : DaggerFragment(), EasyPermissions.PermissionCallbacks,
    MenuProvider {

    @Inject
    lateinit var themeColorsLiveData: LiveData<ThemeColors>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var parameterDialogHelper: DialogBuilder

    @Inject
    lateinit var barcodeMultiScanHelper: BarcodeInputViewBinder

    @Inject
    lateinit var permissionFacade: PermissionFacade

    @Inject
    lateinit var barcodeBottomSheetManager: BottomSheetController

    @Inject
    lateinit var scanAdapter: InputAdapter

    @Inject
    lateinit var reviewAdapter: InputGroupAdapter

    lateinit var binding: ActivityBannerBinding

    lateinit var viewModel: BarcodeMultiScanViewModel

    lateinit var parameterViewModel: ParameterViewModel

    /**
     * Adds the scanner under a fixed tag. allowStateLoss lets the commit go through even after
     * state has been saved.
     */
    private fun addQrScannerFragment() {
        val fragmentManager = childFragmentManager
        fragmentManager.commit(allowStateLoss = true) {
            setReorderingAllowed(true)
            add<QrScannerFragment>(
                IdResources.qrScannerContainer,
                "QrScannerFragmentTag"
            )
            // runOnCommit waits until the transaction has run, so the tag lookup in
            // bindQrScannerFragment can find the new fragment.
            runOnCommit {
                bindQrScannerFragment(
                    fragmentManager,
                    this@MultiScanFragment
                )
            }
        }
    }

    private fun bindQrScannerFragment(
        fragmentManager: FragmentManager,
        scanFragment: MultiScanFragment
    ) {
        // Because of the safe cast, a missing fragment or one of another type reaches bindScanner
        // as null.
        val fragment =
            fragmentManager.findFragmentByTag("QrScannerFragmentTag") as? QrScannerFragment
        scanFragment.barcodeMultiScanHelper.bindScanner(
            fragment,
            scanFragment.viewModel,
            scanFragment.viewLifecycleOwner,
            scanFragment.parameterViewModel
        )
    }

    /**
     * Nothing is sent when the parent has no inputs. A null pending flag is sent as false.
     */
    private fun sendInputsToViewModel() {

        parameterViewModel.getInputs()?.let {

            viewModel.onEvent(
                ScanEvent.Init(
                    it,
                    parameterViewModel.documentKey,
                    parameterViewModel.getPendingFlag() ?: false,
                    parameterViewModel.getMultiScanMaxEntries(),
                    parameterViewModel.getMultiScanToolbarTitle()
                )
            )
        }
    }

    /**
     * Makes the layout's toolbar the support action bar and turns on the up button.
     */
    private fun applyThemeToToolbar(themeColors: ThemeColors?) {
        (activity as AppCompatActivity?)?.apply {
            setSupportActionBar(binding.toolbarLayout.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)

            // With theme colors, the up icon is tinted with the header text color. Without them,
            // the untinted drawable id is set.
            themeColors?.let {
                val drawable = ColorUtils2.tintedDrawableFromResource(
                    context,
                    DrawableIds.drawableIconSuccess,
                    themeColors.screenHeaderTextColor
                )

                supportActionBar?.setHomeAsUpIndicator(drawable)

            } ?: supportActionBar?.setHomeAsUpIndicator(DrawableIds.drawableIconSuccess)

        }

    }

    /**
     * Stores the saved scans into the shared parameter values, keyed by input name, where a null
     * name becomes "". The last row is the current, unsaved entry and is left out: with three
     * rows, only rows 0 and 1 are read.
     */
    private fun savePendingValue(barcodeList: List<List<InputValue<Input>>>) {
        parameterViewModel.getInputs()?.forEach { input ->
            val name = input.name ?: ""
            val list = barcodeMultiScanHelper.getValuesByInputName(
                name,
                barcodeList.subList(0, barcodeList.size - 1)
            )
            Logger.debug("savePendingValue $list")
            parameterViewModel.getParameterValues()[name] = list
        }
    }

    /**
     * Anchored to the activity's snackbarAnchor view and coloured from the latest theme value. The
     * dismiss action has an empty handler.
     */
    private fun showErrorSnackBar(message: String) {
        val snackBar = CustomSnackbar.makeFromText(
            message,
            Severity.ERROR,
            themeColorsLiveData.value
        ).setAction(ResourceIds2.dismiss) { }
        snackBar.show(activity?.findViewById(IdResources.snackbarAnchor))
    }

    private fun initViewModel() {
        // Scoped to this fragment, so this screen's scan state lives only as long as the fragment.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(BarcodeMultiScanViewModel::class.java)

        // Reads from the parent fragment's store, so this fragment and its parent share one
        // ParameterViewModel. Without a parent, the method returns before setting it.
        parameterViewModel = ViewModelProvider(parentFragment?.viewModelStore ?: return,
            viewModelFactory).get(ParameterViewModel::class.java)
    }

    /**
     * Asks only when the camera is not yet granted. When it is already granted, this method does
     * nothing.
     */
    private fun requestCameraPermissionForBarcode() {
        if (permissionFacade.hasPermissions(arrayOf(Manifest.permission.CAMERA)).not())
            permissionFacade.requestFragmentPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                207
            )
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // Scanning starts only for the camera request made with code 207.
        if (requestCode == 207) {
            viewModel.onEvent(ScanEvent.OnScanStarted)
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // The rationale dialog appears only when the facade says a rationale should be shown.
        // Otherwise a denial is silent.
        if (requestCode == 207 &&
            permissionFacade.shouldShowRationale(
                this,
                Manifest.permission.CAMERA
            )
        ) {
            context?.let {
                DialogHelper.show(
                    parameterDialogHelper.createPermissionDialog(
                        this,
                        it,
                        it.getString(ResourceIds2.cameraPermissionRationale)
                    )
                )
            }
        }
    }

    companion object {
        fun create() = MultiScanFragment()
    }

    /**
     * Both view models must exist before any view work, because onCreateView binds to them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initViewModel()
        parameterViewModel.showLoading()

        // Observed with the fragment as owner, so the menu provider is registered again for each
        // new view lifecycle and is tied to that view's lifetime.
        viewLifecycleOwnerLiveData.observe(this) {
            if (it != null && context is ComponentActivity)
                (context as ComponentActivity).addMenuProvider(
                    this@MultiScanFragment,
                    it
                )
        }
    }

    /**
     * Adds no items. The provider only exists so the up button reaches onMenuItemSelected.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The banner reads theme colors as LiveData. Setting the view lifecycle owner lets bound
        // LiveData update the layout.
        binding = ActivityBannerBinding.inflate(inflater, container, false).apply {
            bannerInfo = themeColorsLiveData
            setBanner(viewModel)
            lifecycleOwner = viewLifecycleOwner
        }

        // Both adapters report user actions straight to the scan view model.
        with(scanAdapter) {
            setListener(viewModel)
        }
        with(reviewAdapter) {
            setListener(viewModel)
        }

        applyThemeToToolbar(themeColorsLiveData.value)
        addQrScannerFragment()
        // Loading is shown here as well as in onAttach. onDestroy hides it.
        parameterViewModel.showLoading()

        return binding.root
    }

    override fun onDestroy() {
        parameterViewModel.hideProgress()
        super.onDestroy()
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {

        // The up button is routed to the parent's back handling. Other items return false, so
        // other providers can handle them.
        if (menuItem.itemId == android.R.id.home) {
            parameterViewModel.handleBackNavigation()
            return true
        }
        return false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the facade with this fragment as the callbacks object.
        permissionFacade.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bottom sheet state changes are passed to the view model as Int values.
        barcodeBottomSheetManager.setUp(binding, null, scanAdapter, reviewAdapter,
            bottomSheetStateCallback = { viewModel.onEvent(ScanEvent.BottomSheetStateChanged(it as Int)) })

        // The helper gets this fragment's actions as callbacks: save pending values, ask for the
        // camera, show a snackbar, and show a parent error from a string resource.
        barcodeMultiScanHelper.bindViewModel(this,
            viewModel,
            binding,
            ::savePendingValue,
            ::requestCameraPermissionForBarcode,
            ::showErrorSnackBar,
            { res -> parameterViewModel.showErrorMessage(getString(res)) })

        themeColorsLiveData.observe(viewLifecycleOwner, Observer { themeColor ->
            applyThemeToToolbar(themeColor)
        })

        // Sent last, after the observers and callbacks are in place.
        sendInputsToViewModel()
    }
}
