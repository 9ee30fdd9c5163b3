/*
 * Screen for typing or scanning an instance address and confirming it. Input and validation go
 * through the fragment-scoped EnvironmentViewModel. Its view events become progress, dismiss or
 * login actions on the activity-scoped EnvironmentManagementViewModel, and its error state becomes
 * field errors, snackbars or dialogs. Advanced settings come back through a fragment-result
 * listener registered in onCreate, and the screen is held in portrait from onResume until onPause.
 */
package com.zennetec.mobilesky.ui.environments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.snackbar.Snackbar;
import com.zennetec.barcode.BarcodeActivity;
import com.zennetec.mobilesky.utils.TextChangeWatcher;
import com.zennetec.mobilesky.utils.CustomSnackbar;
import com.zennetec.mobilesky.utils.UrlUtils2;
import com.zennetec.nowchat.utilities.KeyboardUtils;
import com.zennetec.sdk.auth.environments.EnvironmentModel;
import com.zennetec.sdk.utils.NetworkUtils;

import org.parceler.Parcels;

import app.res.DrawableIds;
import app.res.ResourceIdsMain;
import app.res.ResourceIds2;

import app.trace.Trace2;
import app.trace.TraceMetadataBundle;
import app.trace.TraceMetadataFactory;

import app.databinding.EnvironmentBinding3;

import app.feedback.Severity;


import app.debugdrawer.PerformanceTraceReporter;

import app.environments.LoginErrorPresenter;

import safeargs.SafeArgsDaggerSupportFragment;

import app.model.ThemeColors;

import javax.inject.Inject;
import javax.inject.Provider;
public class EnvironmentFragment extends SafeArgsDaggerSupportFragment {

    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    PerformanceTraceReporter sessionTracker;
    @Inject
    LoginErrorPresenter loginErrorPresenter;
    @Inject
    Provider<ThemeColors> settingsProvider;
    @Inject
    LiveData<ThemeColors> settingsLiveData;
    /**
     * Injected flag that decides whether the toolbar settings button is visible.
     */
    @Inject
    boolean showScanButton;
    private EnvironmentBinding3 binding;
    /**
     * Scoped to this fragment, while managementViewModel is scoped to the activity and shared with
     * anything else using that scope.
     */
    private EnvironmentViewModel environmentBridge;
    private EnvironmentManagementViewModel managementViewModel;
    /**
     * Registered in onCreateView and launched from launchBarcodeScanner.
     */
    private ActivityResultLauncher<android.content.Intent> barcodeLauncher;

    public static EnvironmentFragment newInstance() {
        return new EnvironmentFragment();
    }

    /**
     * The model is wrapped with Parceler under the "environment" key that getEnvironmentArgument
     * reads back; its presence turns on save mode in onCreate.
     */
    public static EnvironmentFragment newInstanceWithEnvironment(EnvironmentModel environmentModel) {
        EnvironmentFragment environmentFragment = new EnvironmentFragment();
        Bundle args = new Bundle();
        args.putParcelable("environment", Parcels.wrap(environmentModel));
        environmentFragment.setSafeArguments(args);
        return environmentFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Trace metadata goes out only on first creation, not when the fragment is recreated from
        // saved state.
        if (savedInstanceState == null) {
            TraceMetadataBundle metadataBundle = TraceMetadataFactory.INSTANCE.bundleForDefaultTrace();
            sessionTracker.sendTraceMetadata(metadataBundle);
        }
        environmentBridge = new ViewModelProvider(this, viewModelFactory).get(EnvironmentViewModel.class);
        managementViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(EnvironmentManagementViewModel.class);
        // Prefill applies only on first creation, so input restored with the fragment is not
        // overwritten.
        if (savedInstanceState == null) {
            EnvironmentManagementViewModel.PrefillData prefillData = managementViewModel.getPrefillData();
            if (prefillData != null) {
                environmentBridge.setCredentials(prefillData.getInstanceUrl(), prefillData.getForceLocalLogin(), prefillData.getForceSsoId());
            }
        }
        // Observed with the fragment's own lifecycle; handleUiState only posts actions, so it
        // needs no view.
        environmentBridge.getViewEvents().observe(this, this::handleUiState);
        EnvironmentModel arg = getEnvironmentArgument();
        if (arg != null) {
            environmentBridge.loadEnvironment(arg);
        }
        // With an argument, isSaveEnabled is true and a successful validation dismisses instead of
        // starting a login.
        environmentBridge.isSaveEnabled.set(arg != null);
        // Registered with this fragment as lifecycle owner, so a result is delivered once the
        // fragment is at least started.
        registerAdvancedSettingsListener();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, ResourceIdsMain.environment, container, false);
        // Observed with the view lifecycle, because handleViewEvent writes to the binding, which
        // onDestroyView clears.
        environmentBridge.getErrorState().observe(getViewLifecycleOwner(), this::handleViewEvent);
        binding.setThemeColors(settingsLiveData);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(environmentBridge);
        binding.nextButton.setOnClickListener(v -> {
            onNextClicked(v);
        });
        // The same suffix goes to the view model and to the input field; updateHint later reads it
        // back from the view model.
        String suffix = getString(ResourceIds2.instanceUrlSuffix);
        environmentBridge.setUrlSuffix(suffix);
        binding.urlInput.setSuffix(suffix);
        Context context = requireContext();
        int color = ContextCompat.getColor(context, DrawableIds.drawableSearch);
        binding.urlInput.setSuffixColor(color);
        binding.urlInput.setStrategy(url -> {
            return isValidUrl(url);
        });
        barcodeLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    handleBarcodeResult(result);
                });
        binding.scanButton.setOnClickListener(v -> {
            launchBarcodeScanner(v);
        });

        binding.urlInput.addTextChangedListener(new TextChangeWatcher(url -> {
            updateHint(url);
        }));

        binding.toolbar.backButton.setOnClickListener(v -> {
            onBackClicked(v);
        });
        // Visibility follows showScanButton, and a click opens the advanced settings sheet.
        binding.toolbar.settingsButton.setVisibility(showScanButton ? View.VISIBLE : View.GONE);
        binding.toolbar.settingsButton.setOnClickListener(v -> {
            onSettingsClicked(v);
        });
        return binding.getRoot();
    }

    /**
     * Accepts any non-empty text without a dot: "demo" passes, "demo.example" does not.
     */
    private boolean isValidUrl(String url) {
        return url.length() > 0 && !url.contains(".");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void handleBarcodeResult(ActivityResult result) {
        // Only RESULT_OK with an intent updates the address, using the "barcode" string extra; a
        // cancelled scan leaves the field unchanged.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data == null) {
                return;
            }

            environmentBridge.updateUrl(data.getStringExtra("barcode"));
        }
    }

    private void launchBarcodeScanner(View view) {
        // Status bar and positive button colours come from the current ThemeColors.
        BarcodeActivity.ColorConfig params = new BarcodeActivity.ColorConfig(
                settingsProvider.get().getStatusBarColor(),
                requireActivity().getColor(DrawableIds.settings),
                settingsProvider.get().getPositiveButtonColor(),
                requireActivity().getColor(DrawableIds.settings));

        FragmentActivity hostingActivity = getActivity();
        if (hostingActivity == null) {
            return;
        }

        barcodeLauncher.launch(
                BarcodeActivity.createIntent(hostingActivity, "barcode", params, false, false));
    }

    /**
     * Example: an empty field shows the default hint; "demo" shows the bare address built from
     * "demo" and the stored suffix; "demo.example" shows no hint.
     */
    private void updateHint(String url) {
        String urlHint;
        if (url.isEmpty()) {
            urlHint = getContext().getString(ResourceIds2.instanceUrlHint);
        } else {
            urlHint = UrlUtils2.toBareUrl(url, environmentBridge.getUrlSuffix());
        }
        // a host that already contains a dot gets no hint
        if (!urlHint.isEmpty() && url.contains(".")) {
            urlHint = "";
        }
        binding.urlInput.setHint(urlHint);
    }

    private void onBackClicked(View view) {
        // close the soft keyboard before navigating back
        KeyboardUtils.Companion.hideKeyboard(view);
        // Routed through the dispatcher so registered back callbacks still run.
        requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    private void onSettingsClicked(View view) {
        openNextStep();
    }

    private void onAdvancedSettingsResult(String requestKey, Bundle result) {
        EnvironmentAdvancedSettings settings =
                Parcels.unwrap(result.getParcelable("resultKeyEnvironmentAdvancedSettings"));
        if (settings == null) {
            return;
        }
        environmentBridge.setAdvancedSettings(settings);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sent each time the fragment is destroyed, including destruction caused by recreation.
        sessionTracker.sendPerformanceTrace(Trace2.AddEnvironmentFragmentVisibleTrace.INSTANCE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            binding.unbind();
            // Dropped so the fragment does not keep the destroyed view hierarchy.
            binding = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // release the orientation lock
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    @Override
    public void onResume() {
        super.onResume();
        // keep this screen in portrait while it is shown
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void onNextClicked(View view) {
        onKeyboardConfirm(view.getContext());
    }

    /**
     * Opens settings first, then dismisses the indefinite warning that offered them.
     */
    private void onSnackbarAction(final Snackbar snackbar) {
        openWirelessSettings();
        snackbar.dismiss();
    }

    /**
     * Falls back to an error snackbar when no activity on the device handles the wireless settings
     * intent.
     */
    private void openWirelessSettings() {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
            startActivity(intent);
        } else {
            showConnectionError();
        }
    }

    /**
     * Without a network connection validation is not started, and an indefinite warning offers the
     * settings shortcut. With one, the keyboard closes before validateUrl runs.
     */
    private void onKeyboardConfirm(Context context) {
        if (NetworkUtils.isConnected(context)) {
            KeyboardUtils.Companion.hideKeyboard(binding.urlInput);
            environmentBridge.validateUrl();
        } else {
            showWarningSnackbar(getView());
        }
    }

    private void registerAdvancedSettingsListener() {
        getParentFragmentManager()
                .setFragmentResultListener(
                        "environment_advanced_settings_request_key",
                        this,
                        this::onAdvancedSettingsResult);
    }

    private void openNextStep() {
        EnvironmentAdvancedSettingsBottomSheetFragment.Companion.show(getParentFragmentManager(), environmentBridge.getAdvancedSettings());
    }

    /**
     * Loading turns the shared progress on and Idle turns it off. On Success the default-screen
     * trace is sent first. In save mode progress is then turned off and Dismiss is posted.
     * Otherwise a Login action carries the environment and pre-auth response and leaves progress
     * as it was.
     */
    private void handleUiState(final ViewEvent uiState) {
        if (uiState == null) {
            return;
        }
        if (uiState == ViewEvent.Loading.INSTANCE) {
            enableManagement();
        } else if (uiState instanceof ViewEvent.Success) {
            final ViewEvent.Success selected = (ViewEvent.Success) uiState;
            trackEnvironmentSelected();
            if (environmentBridge.isSaveEnabled.get()) {
                disableManagement();
                managementViewModel.postAction(EnvironmentManagementViewModel.Action.Dismiss.INSTANCE);
            } else {
                managementViewModel.postAction(
                        new EnvironmentManagementViewModel.Action.Login(
                                selected.getEnvironmentModel(),
                                selected.getPreAuthResponse(),
                                true,
                                null));
            }
        } else if (uiState == ViewEvent.Idle.INSTANCE) {
            disableManagement();
        }
    }

    /**
     * Error snackbar with a dismiss action; nothing is shown when the view is already gone.
     */
    private void showErrorMessage(View view, final int errorMsgId) {
        if (view == null) {
            return;
        }
        CustomSnackbar.makeFromRes(errorMsgId, Severity.ERROR, settingsProvider.get())
                .withActionText(
                        getString(ResourceIds2.dismissAction),
                        Snackbar::dismiss
                )
                .makeSnackbarFor(view);
    }

    private void showWarningSnackbar(View view) {
        if (view == null) {
            return;
        }
        CustomSnackbar.makeIndefiniteFromRes(ResourceIds2.noNetworkConnection, Severity.WARNING, settingsProvider.get())
                .setAction(ResourceIds2.settingsAction, this::onSnackbarAction)
                .makeSnackbarFor(view);
    }

    /**
     * Attached to the binding root, so it needs the view to exist.
     */
    private void showConnectionError() {
        CustomSnackbar.makeFromRes(ResourceIds2.settingsUnavailable, Severity.ERROR, settingsProvider.get())
                .makeSnackbarFor(binding.getRoot());
    }

    /**
     * Order matters: both instanceof checks reject null, so a null event reaches the third branch
     * and clears the field error, as does an event without a message id. An event carrying an
     * error goes to the presenter with the error container, and any other shows its message on the
     * field and focuses it.
     */
    private void handleViewEvent(final EnvironmentError viewEvent) {
        if (viewEvent instanceof EnvironmentError.Redirect) {
            loginErrorPresenter.showRedirectDialog(
                    getParentFragmentManager(),
                    ((EnvironmentError.Redirect) viewEvent).getRedirect());
        } else if (viewEvent instanceof EnvironmentError.Error) {
            showErrorMessage(getView(), viewEvent.getMessageId());
        } else if (viewEvent == null || viewEvent.getMessageId() == null) {
            binding.urlInput.setError(null);
        } else if (viewEvent.getError() != null) {
            loginErrorPresenter.handleError(
                    viewEvent.getError(), binding.errorContainer, getParentFragmentManager());
        } else {
            String errorMessage = getString(viewEvent.getMessageId());
            binding.urlInput.setError(errorMessage);
            binding.urlInput.requestFocus();
        }
    }

    private void disableManagement() {
        // Posts ShowProgress(false) to the activity-scoped model; enableManagement posts the true
        // counterpart.
        managementViewModel.postAction(new EnvironmentManagementViewModel.Action.ShowProgress(false));
    }

    private void enableManagement() {
        managementViewModel.postAction(new EnvironmentManagementViewModel.Action.ShowProgress(true));
    }

    private void trackEnvironmentSelected() {
        TraceMetadataBundle metadataBundle = TraceMetadataFactory.INSTANCE.bundleForDefaultScreen();
        sessionTracker.sendTraceMetadata(metadataBundle);
    }

    /**
     * Returns null when no arguments were set, as for newInstance.
     */
    private EnvironmentModel getEnvironmentArgument() {
        if (getSafeArguments() == null) {
            return null;
        }
        return Parcels.unwrap(getSafeArguments().getParcelable("environment"));
    }
}
