/*
 * Drives the settings screen: it inflates a data-bound layout, wires each row to a handler, and
 * keeps row text, visibility and accessibility descriptions in step with LiveData and Rx streams
 * from an activity-scoped SettingsViewModel and injected repositories. Most row clicks record a
 * section state in the view model, then push a destination onto the host's fragment stack or start
 * an activity; when the view is rebuilt, that state is read back to highlight the matching row and
 * is then reset. Device registration runs as a loop: pre-auth yields a screen state, which may
 * start a registration activity whose OK result under request code 200 restarts pre-auth. onCreate
 * must run before onCreateView, because the view model it builds is read by both observeViewModel
 * and bindViews.
 */
package app.favorites;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.zennetec.adaptive_auth.ui.DeviceRegistrationActivity;
import com.zennetec.mobilesky.repository.SessionRepository;
import com.zennetec.mobilesky.ui.debug.DebugDrawerHistoryActivity;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentStackManager;
import com.zennetec.mobilesky.ui.environments.EnvironmentManagementActivity;
import com.zennetec.mobilesky.ui.location.GeolocationSettingsActivity;
import com.zennetec.mobilesky.ui.offline.OfflineSettingsFragment;
import com.zennetec.mobilesky.utils.CustomSnackbar;
import com.zennetec.mobilesky.utils.ViewColorAnimKt;
import com.zennetec.mobilesky.utils.TitledDialogFragment;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.analytics.AnalyticsSettingsProvider;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.ApiVersion;
import app.ui.components.AppConfig;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.rest.models.general.UserModel;
import com.zennetec.sdk.utils.AccessibilityUtils;

import dialogs.ConfirmationDialog;

import app.logging.RemoteLogSender;

import app.res.OfflineModeManager;
import app.res.DrawableIds2;
import app.res.IdResources;
import app.res.IntegerResources;
import app.res.ResourceIdsMain;
import app.res.ResourceIdsE;
import app.res.ResourceIds2;

import app.databinding.DetailPanelBinding2;

import app.feedback.DrawableIds;
import app.feedback.Severity;

import app.diagnostics.DiagnosticsFragment;
import app.diagnostics.LogSettingFragment;

import app.filter2.PinLockManager;

import app.model.ThemeColors;

import javax.inject.Provider;

import app.settings.ScreenState;
import app.settings.ErrorReporter;
import app.settings.SettingsDeviceRegistrationFragment;

import app.di.factory.ImpersonationDialog;

import impersonation.ImpersonationViewModel;

import app.environment.EnvironmentLauncherHost;

import app.auth.networktoken.DeviceRegistrationManager;

import host.DynamicMenuHost;

import app.ui.components.FragmentStackLocatorKt;

import reactive.LifecycleBinding;

import config.AppConfigManager;

import app.refresh.ClientRefreshManager;

/**
 * DaggerFragment injects the annotated fields when the fragment attaches, so they are set before
 * onCreate and all later lifecycle code can use them.
 */
public class SettingsFragment extends dagger.android.support.DaggerFragment {
  @javax.inject.Inject AppConfig appConfig;
  @javax.inject.Inject OfflineModeManager tabsFeature;
  @javax.inject.Inject PinLockManager featureFlags;
  @javax.inject.Inject Provider<AnalyticsSettingsProvider> analyticsEvents;
  @javax.inject.Inject Provider<ApiVersion> sdkSettings;
  /**
   * Theme colors, not a status: the value feeds the row highlight animations and the status
   * snackbar, and the whole LiveData is bound to the layout as its detail state.
   */
  @javax.inject.Inject LiveData<ThemeColors> geolocationStatus;
  @javax.inject.Inject LiveData<Boolean> isLoading;
  @javax.inject.Inject ViewModelProvider.Factory viewModelFactory;
  @javax.inject.Inject EnvironmentManager authManager;
  @javax.inject.Inject Provider<AppseeAnalyticsTracker> analyticsTracker;
  @javax.inject.Inject com.zennetec.mobilesky.utils.AppFeedbackManager locationHelper;
  @javax.inject.Inject Provider<ImpersonationDialog> actionsSheet;
  @javax.inject.Inject ImpersonationViewModel userPreferences;
  @javax.inject.Inject Provider<ImpersonationViewModel> userPreferencesProvider;
  @javax.inject.Inject RemoteLogSender logger;
  @javax.inject.Inject DeviceRegistrationManager webViewConfig;
  @javax.inject.Inject ErrorReporter errorDialogHelper;
  @javax.inject.Inject ClientRefreshManager requestHelper;
  @javax.inject.Inject UrlLinkHandler networkStatus;
  /**
   * Supplies the flag that decides whether the switch-instance row takes clicks; it is also bound
   * to the layout as the secondary flag, and a null LiveData simply skips the observer.
   */
  @javax.inject.Inject Provider<LiveData<Boolean>> isLocationEnabled;
  @javax.inject.Inject EnvironmentLauncherHost environmentLauncher;
  @javax.inject.Inject SessionRepository instanceRepository;
  @javax.inject.Inject com.zennetec.mobilesky.parameter.clientscript.ClientScriptLogger clientScriptParams;
  @javax.inject.Inject AppConfigManager featureAvailability;
  /**
   * Taken from the activity's ViewModelProvider, so the selected-section state survives this
   * fragment's view being destroyed and rebuilt while the activity lives.
   */
  private SettingsViewModel viewModel;
  @javax.inject.Inject Provider<ServerPropertiesStore> propertiesProvider;
  /**
   * Set in onCreateView; every view helper below reads it, so none may run before inflation.
   */
  private DetailPanelBinding2 binding;

  /**
   * All subscriptions use the view lifecycle owner, so they stop when the view is destroyed and
   * are made again on the next onCreateView without stacking duplicates.
   */
  @SuppressLint({ "CheckResult", "RxJavaSubscribeWithoutOnErrorIssue" }) private void observeViewModel() {
        // The Rx stream is tied to the view lifecycle by LifecycleBinding; each emitted Boolean
        // shows the on or off snackbar.
        LifecycleBinding.bind(getViewLifecycleOwner(), viewModel.getTrackingChanges())
                .subscribe((Boolean status) -> {
                    showStatusSnackbar(status);
                });

    // The offline-mode flag drives both the last-sync line and the offline row's accessibility
    // summary.
    viewModel.getOfflineMode()
            .observe(getViewLifecycleOwner(), (Boolean state) -> {
                onLocationEnabledChanged(state);
            });

    // A changed count only rebuilds the summary; the summary reads the current values itself, so
    // the argument is not needed.
    viewModel.getNotificationCount()
            .observe(getViewLifecycleOwner(), (Integer count) -> {
                onSummaryChanged(count);
            });

    viewModel.getTrackingSummary()
            .observe(getViewLifecycleOwner(), (String status) -> {
                updateGeolocationStatus(status);
            });

    // Registration results from startPreAuth arrive here and are routed by
    // handleRegistrationState.
    viewModel.getPreAuthResult()
            .observe(getViewLifecycleOwner(), (ScreenState state) -> {
                handleRegistrationState(state);
            });

    viewModel.getUserLiveData().observe(getViewLifecycleOwner(), this::updateUserDescription);
  }

  private void requestLocation() {
    locationHelper.promptFeedback(getActivity());
  }

  /**
   * Gives each row button a spoken role plus a label, mostly copied from the visible title so
   * speech matches the screen; the logout button gets only a role.
   */
  private void setButtonDescriptions() {
    AccessibilityUtils.setDescriptions(
        binding.deviceButton,
        Button.class.getSimpleName(),
        getString(ResourceIds2.deviceButtonDescription)
    );

    AccessibilityUtils.setDescriptions(
        binding.geolocationButton,
        Button.class.getSimpleName(),
        binding.geolocationTitle.getText().toString()
    );

    AccessibilityUtils.setDescriptions(
        binding.offlineButton,
        Button.class.getSimpleName(),
        binding.offlineTitle.getText().toString()
    );

    AccessibilityUtils.setDescriptions(
        binding.generalButton,
        Button.class.getSimpleName(),
        binding.generalTitle.getText().toString()
    );

    AccessibilityUtils.setDescriptions(
        binding.legalButton,
        Button.class.getSimpleName(),
        binding.legalTitle.getText().toString()
    );

    AccessibilityUtils.setDescriptions(
        binding.feedbackButton,
        Button.class.getSimpleName(),
        binding.feedbackButton.getText().toString()
    );

    AccessibilityUtils.setRoleDescription(
        binding.logoutButton,
        Button.class.getSimpleName()
    );
  }

  /**
   * Returns quietly when detached, because the dialog needs a Context to load its text.
   */
  private void showImpersonatingDialog(final int message) {
    Context context = getContext();
    if (context == null) {
      return;
    }

    TitledDialogFragment.fromResource(context, message).show(getParentFragmentManager(), "ImpersonatingTag");
  }

  /**
   * While impersonating, the offline settings screen is blocked and an explanation dialog is shown
   * instead; otherwise ModeZeta is stored so the offline row is highlighted on return.
   */
  private void openEnvironmentChooser() {
    if (viewModel.isImpersonating()) {
      showImpersonatingDialog(ResourceIds2.offlineLabel);
    } else {
      viewModel.setCurrentState(Option2.Mode.ModeZeta.INSTANCE);
      navigateTo(OfflineSettingsFragment.destination());
    }
  }

  /**
   * Shown in place of an immediate logout when offline mode is on; the result of the dialog is
   * handled by ConfirmationDialog, not here.
   */
  private void showOfflineWarning() {
    ConfirmationDialog.newInstance(
        getString(ResourceIds2.offlineWarningTitle),
        getString(ResourceIds2.offlineWarningMessage),
        getString(ResourceIds2.offlineWarningPositive),
        getString(ResourceIds2.offlineWarningNegative)
        ).show(getFragmentManager(), "OfflineWarningTag");
  }

  /**
   * Called once per view creation with the stored state; each handled mode flashes its row in the
   * theme colors and resets the state to None, so the highlight does not repeat on the next
   * rebuild. States not listed here, such as ModeBeta or ModeEpsilon, fall through with no
   * highlight and stay as they are.
   */
  private void handleSelectedSection(Option2 section) {
    if (Option2.Mode.ModeZeta.INSTANCE.equals(section)) {
      viewModel.setCurrentState(Option2.None.INSTANCE);
      ViewColorAnimKt.animateBackgroundTheme(binding.offlineRow, geolocationStatus.getValue());
    } else if (Option2.Mode.ModeDelta.INSTANCE.equals(section)) {
      viewModel.setCurrentState(Option2.None.INSTANCE);
      ViewColorAnimKt.animateBackgroundTheme(binding.geolocationButton, geolocationStatus.getValue());
    } else if (Option2.Mode.ModeEta.INSTANCE.equals(section)) {
      viewModel.setCurrentState(Option2.None.INSTANCE);
      ViewColorAnimKt.animateBackgroundTheme(binding.generalButton, geolocationStatus.getValue());
    } else if (Option2.Mode.ModeGamma.INSTANCE.equals(section)) {
      viewModel.setCurrentState(Option2.None.INSTANCE);
      ViewColorAnimKt.animateBackgroundTheme(binding.legalButton, geolocationStatus.getValue());
    } else if (Option2.Mode.ModeAlpha.INSTANCE.equals(section)) {
      viewModel.setCurrentState(Option2.None.INSTANCE);
      ViewColorAnimKt.animateBackgroundTheme(binding.deviceButton, geolocationStatus.getValue());
    }
  }

  /**
   * The tracker provider may yield null, in which case nothing is sent; the environment status is
   * the value recorded with the settings screen.
   */
  private void sendSettingsAnalytics() {
    AppseeAnalyticsTracker analytics = analyticsTracker.get();
    if (analytics != null) {
      analytics.trackScreenValue(AppseeAnalyticsTracker.ScreenName.SETTINGS,
          viewModel.getEnvironmentStatus());
    }
  }

  /**
   * Both a tracker and a current badge count are needed; if the badge LiveData has no value yet,
   * the event is dropped.
   */
  private void sendLauncherAnalytics() {
    AppseeAnalyticsTracker analytics = analyticsTracker.get();
    Integer instance = instanceRepository.getBadgeCount().getValue();
    if (analytics != null && instance != null) {
      analytics.trackScreenValue(AppseeAnalyticsTracker.ScreenName.LAUNCHER_SCREEN, instance);
    }
  }

  /**
   * The sync text is formatted on every update, even when hidden, so it is current as soon as the
   * row becomes visible.
   */
  private void updateLocationRow(boolean locationEnabled) {
    binding.lastSyncText.setVisibility(locationEnabled ? View.VISIBLE : View.GONE);
    binding.lastSyncText.setText(viewModel.formatLastSync(getResources()));
  }

  /**
   * A null summary hides the status text; the button's spoken label is the title, the separator
   * string and the summary joined in that order.
   */
  private void updateGeolocationStatus(String summary) {
    timber.log.Timber.d("geolocation reacting to new status: %s", summary);
    binding.geolocationStatusText.setVisibility(summary != null ? View.VISIBLE : View.GONE);
    binding.geolocationStatusText.setText(summary);
    AccessibilityUtils.setDescriptions(
        binding.geolocationButton,
        Button.class.getSimpleName(),
        binding.geolocationTitle.getText() + getString(ResourceIds2.descriptionSeparator) + summary
    );
  }

  /**
   * Builds the offline row's spoken label from up to three parts joined by ", ": the label, the
   * last-sync text when offline mode is true, and a plural notification count when above zero.
   * Example: mode true and 3 notifications gives label, sync text and the quantity string for 3;
   * mode false and 0 notifications gives the label alone.
   */
  private void updateSummary() {
    // Values are read from the LiveData directly rather than from the observer argument, so either
    // observer produces the same full description.
    Integer notifications = viewModel.getNotificationCount().getValue();
    String correlationId = getResources().getString(ResourceIds2.offlineLabel);

    StringBuilder description = new StringBuilder();
    description.append(correlationId);

    Boolean locationEnabled = viewModel.getOfflineMode().getValue();

    if (locationEnabled != null && locationEnabled) {
      String sync = viewModel.formatLastSync(getResources());
      description.append(", ").append(sync);
    }

    if (notifications != null && notifications > 0) {
      description.append(", ")
          .append(getResources().getQuantityString(ResourceIdsE.notificationCount, notifications, notifications));
    }

    AccessibilityUtils.setDescriptions(
        binding.offlineButton,
        Button.class.getSimpleName(),
        description.toString()
    );
  }

  /**
   * The user row's spoken label is the display name and the tracking-stop label separated by a
   * comma.
   */
  private void updateUserDescription(UserModel user) {
    String description = String.format("%s, %s", user.getDisplayName(), viewModel.getTrackingStopLabel());
    binding.userRow.setContentDescription(description);
  }

  /**
   * Sets static row content, click listeners and conditional visibility, then adds observers for
   * impersonation state, instance badge count and the location flag before setting button
   * descriptions.
   */
  private void bindViews() {
    TextView versionNumber = binding.contentLayout.findViewById(IdResources.versionText);
    String appVersion = getAppVersion();
    versionNumber.setText(appVersion);
    String versionString = String.format(getString(ResourceIds2.versionDescriptionFormat),
        getString(ResourceIds2.versionLabel), appVersion);
    binding.versionRow.setContentDescription(versionString);
    binding.userDetailText.setText(viewModel.getTrackingStopLabel());
    authManager.getEnvironmentName();

    binding.generalButton.setOnClickListener(this::onGeneralClicked);
    // The advanced row appears only when a server properties store exists and it enables client
    // script debugging.
    binding.advancedButton.setVisibility(propertiesProvider.get() != null && propertiesProvider.get().isClientScriptDebuggingEnabled() ?
            View.VISIBLE : View.GONE);
    binding.advancedButton.setOnClickListener(this::onAdvancedClicked);
    AccessibilityUtils.setDescriptions(
        binding.infoButton,
        Button.class.getSimpleName(),
        binding.infoButton.getText().toString()
    );

    binding.deviceButton.setOnClickListener(this::onDeviceClicked);
    binding.legalButton.setOnClickListener(this::onPrivacyClicked);
    binding.offlineRow.setOnClickListener(this::onEnvironmentClicked);
    binding.geolocationButton.setOnClickListener(this::onGeolocationClicked);
    binding.debugDrawerButton.setOnClickListener(this::onDebugDrawerClicked);
    binding.logoutButton.setOnClickListener(this::onLogoutClicked);
    // The about row is shown and clickable only when the config manager reports it available;
    // otherwise it stays hidden with no listener.
    if (featureAvailability.isAvailable()) {
      binding.aboutButton.setVisibility(View.VISIBLE);
      binding.aboutButton.setOnClickListener(this::onAboutClicked);
    } else {
      binding.aboutButton.setVisibility(View.GONE);
    }
    // The feedback row follows the same pattern, gated on isRequestorApp.
    if(locationHelper.isRequestorApp()) {
      binding.feedbackButton.setVisibility(View.VISIBLE);
      binding.feedbackButton.setOnClickListener(this::onLocationClicked);
    } else {
      binding.feedbackButton.setVisibility(View.GONE);
    }

    binding.hiddenSection.setVisibility(View.GONE);

    // Each impersonation value re-binds the user row click, capturing that value, so a click opens
    // the actions sheet only if the latest value was true.
    viewModel.getImpersonationState()
      .observe(getViewLifecycleOwner(), this::bindActionsClick);

    binding.toolbar.navigationButton.setOnClickListener(this::onBackClicked);

    // Badge count changes recompute which icon, if any, the toolbar navigation button shows.
    instanceRepository.getBadgeCount().observe(getViewLifecycleOwner(), this::onInstanceBadgeChanged);

    observeLocationEnabled();
    setButtonDescriptions();
  }

  private void observeLocationEnabled() {
    LiveData<Boolean> liveData = isLocationEnabled.get();
    if (liveData != null) {
      liveData.observe(getViewLifecycleOwner(), this::updateUserSwitchVisibility);
    }
  }

  /**
   * Three cases in priority order: when a back icon should show, it wins; otherwise a restricted
   * repository with more than one instance shows the switch-instance icon; otherwise the button is
   * hidden. Example: restricted with count 2 shows the switch icon, count 1 hides it.
   */
  private void updateInstanceBadge(int badgeCount) {
    if (FragmentStackLocatorKt.shouldShowNavigationIcon(this)) {
      binding.toolbar.navigationButton.setVisibility(View.VISIBLE);
      String badgeDescription = getResources().getString(ResourceIds2.backButtonDescriptionFormat,
          getResources().getString(ResourceIds2.backButtonTarget));
      binding.toolbar.navigationButton.setContentDescription(badgeDescription);
      binding.toolbar.navigationButton.setImageResource(DrawableIds.drawableIconSuccess);
    } else if (instanceRepository.isRestricted() && badgeCount > 1) {
      binding.toolbar.navigationButton.setVisibility(View.VISIBLE);
      binding.toolbar.navigationButton.setImageResource(DrawableIds2.switchInstanceIcon);
      binding.toolbar.navigationButton.setContentDescription(getResources().getString(ResourceIds2.switchInstanceDescription));
    } else {
      binding.toolbar.navigationButton.setVisibility(View.GONE);
    }
  }

  /**
   * Destination used by the dynamic menu to open this screen; it carries the SETTINGS type and no
   * argument.
   */
  public static DestinationScreen settingsDestination() {
    return DestinationFactory.create(DestinationScreen.StaticDestinationScreen.Type.SETTINGS, null);
  }

  /**
   * Scoped to the activity through the injected factory; resetState is called on every fragment
   * creation, before any view is built.
   */
  private void initViewModel() {
    viewModel = new ViewModelProvider(requireActivity(), viewModelFactory)
        .get(SettingsViewModel.class);
    viewModel.resetState();
  }

  /**
   * Sends a log line and an accessibility announcement first, then asks the environment manager to
   * log out the active session.
   */
  private void logout() {
    logger.sendLogoutLog("Logout Button Clicked");
    AccessibilityUtils.sendAnnouncement(
        (AccessibilityManager)requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE),
        getString(ResourceIds2.logoutAnnouncement),
        requireContext().getPackageName()
    );

    authManager.logoutActive();
  }

  /**
   * Reads the integer version code resource and strips an offset above 2,000,000,000. Example:
   * 2000000123 becomes 123, giving "20.0.2 (123)"; a code of 456 stays 456.
   */
  private String getAppVersion() {
    int versionNumber = requireContext().getResources().getInteger(IntegerResources.versionCode);

    if (versionNumber > 2_000_000_000) {
      versionNumber -= 2_000_000_000;
    }

    return "20.0.2 (" + versionNumber + ")";
  }

  /**
   * A stack manager exists only when the host activity is a DynamicMenuHost; any other host gives
   * null, which navigateTo handles.
   */
  private FragmentStackManager getFragmentStackManager() {
    if (getActivity() instanceof DynamicMenuHost) {
      return ((DynamicMenuHost)getActivity()).getStackManagerProvider().get();
    } else {
      return null;
    }
  }

  /**
   * LoadingState pushes the registration screen onto the stack, HiddenState starts the
   * registration activity for the current environment, and an Error shows its throwable; any other
   * state does nothing.
   */
  private void handleRegistrationState(ScreenState screenState) {
    if (screenState == ScreenState.LoadingState.INSTANCE) {
      navigateTo(SettingsDeviceRegistrationFragment.getDestination());
    } else if (screenState == ScreenState.HiddenState.INSTANCE) {
      // Result is delivered to onActivityResult with this request code
      int requestCode = 200;
      String environmentId = authManager.getEnvironmentId();
      DeviceRegistrationActivity.startFromFragment(this, environmentId, false, requestCode);
    } else if (screenState instanceof ScreenState.Error) {
      Throwable throwable = ((ScreenState.Error)screenState).getThr();
      errorDialogHelper.showThrowable(throwable, binding.contentLayout, getParentFragmentManager());
    }
  }

  private void onAboutClicked(View view) {
    openAboutScreen();
  }

  private void onLocationClicked(View view) {
    requestLocation();
  }

  /**
   * Ignores clicks unless the captured impersonation flag is true.
   */
  private void onActionsClicked(Boolean isImpersonating, View v) {
    if (isImpersonating) {
      showActionsSheet();
    }
  }

  private void bindActionsClick(Boolean isImpersonating) {
    binding.userRow.setOnClickListener(v -> onActionsClicked(isImpersonating, v));
  }

  /**
   * Follows the same order as updateInstanceBadge: a back icon performs a normal back press;
   * otherwise, in offline mode under a TabsActivity, the offline dialog is shown; otherwise the
   * environment management list opens and launcher analytics are sent.
   */
  private void onBackClicked(View view) {
    if (FragmentStackLocatorKt.shouldShowNavigationIcon(this)) {
      requireActivity().getOnBackPressedDispatcher().onBackPressed();
    } else if (tabsFeature.isOffline() && getActivity() instanceof TabsActivity) {
      ((TabsActivity)getActivity()).showOfflineSettingsDialog();
    } else {
      environmentLauncher.getEnvironmentManagementLauncher()
          .launch(new EnvironmentManagementActivity
              .EnvironmentManagementType.StandardInstanceList(true));
      sendLauncherAnalytics();
    }
  }

  private void onInstanceBadgeChanged(Integer instances) {
    updateInstanceBadge(instances);
  }

  private void onGeneralClicked(View view) {
    openGeneralSettings();
  }

  private void onAdvancedClicked(View view) {
    openAdvancedSettings();
  }

  private void onDeviceClicked(View view) {
    refreshRegistration();
  }

  private void onPrivacyClicked(View view) {
    openPrivacySettings();
  }

  private void onEnvironmentClicked(View view) {
    openEnvironmentChooser();
  }

  /**
   * Opens an activity rather than a stacked fragment, but still stores ModeDelta so the
   * geolocation button is highlighted when this view is rebuilt.
   */
  private void onGeolocationClicked(View view) {
    Context ctx = getContext();
    if (ctx == null) {
      timber.log.Timber.e("No context, cannot start geolocation screen");
      return;
    }

    viewModel.setCurrentState(Option2.Mode.ModeDelta.INSTANCE);
    ctx.startActivity(new Intent(ctx, GeolocationSettingsActivity.class));
  }

  private void onDebugDrawerClicked(View view) {
    DebugDrawerHistoryActivity.start(requireContext());
  }

  /**
   * In offline mode, logging out goes through the warning dialog instead of logging out at once.
   */
  private void onLogoutClicked(View view) {
    if (tabsFeature.isOffline()) {
      showOfflineWarning();
    } else {
      logout();
    }
  }

  private void onUserSwitchClicked(View view) {
    switchEnvironment();
  }

  /**
   * The click listener follows the flag, then a second check may clear it again; that check runs
   * last so it overrides a true flag.
   */
  private void updateUserSwitchVisibility(Boolean isLocationEnabled) {
    // Set up the onClick behavior based on the flag
    if (isLocationEnabled) {
      binding.switchInstanceRow.setOnClickListener(this::onUserSwitchClicked);
    } else {
      binding.switchInstanceRow.setOnClickListener(null); // Clear the click listener
    }

    // Environments in status 1 with stored data stay non-clickable unless the server property allows switching
    if (viewModel.getEnvironmentStatus() == 1 &&
        authManager.getEnvironmentId() != null && authManager.preloginManager.getConfig(authManager.getEnvironmentId()) != null &&
        (propertiesProvider.get() == null || !propertiesProvider.get().isInstanceManagementSettingForSingleInstanceEnabled())) {
      // Applies when the environment status is 1, an environment id exists with a stored prelogin
      // config, and the server properties store is missing or does not allow single-instance
      // switching.
      binding.switchInstanceRow.setOnClickListener(null); // Clear the click listener
    }
  }

  /**
   * Runs updateLocationRow before updateSummary, and both use the same offline-mode value.
   */
  private void onLocationEnabledChanged(Boolean locationEnabled) {
    updateLocationRow(locationEnabled);
    updateSummary();
  }

  private void onSummaryChanged(Integer count) {
    updateSummary();
  }

  private void showActionsSheet() {
    actionsSheet.get().show(getChildFragmentManager(), "actions");
  }

  /**
   * Stores ModeAlpha so the device row is highlighted on return, then starts pre-auth, whose
   * result reaches handleRegistrationState.
   */
  private void refreshRegistration() {
    viewModel.setCurrentState(Option2.Mode.ModeAlpha.INSTANCE);
    viewModel.startPreAuth();
  }

  private void openAboutScreen() {
    viewModel.setCurrentState(Option2.Mode.ModeBeta.INSTANCE);
    navigateTo(DiagnosticsFragment.createDiagnosticsScreen());
  }

  /**
   * Same branching as the non-back part of onBackClicked, but records settings analytics with the
   * environment status instead of the badge count.
   */
  private void switchEnvironment() {
    if (tabsFeature.isOffline() && getActivity() instanceof TabsActivity) {
      ((TabsActivity)getActivity()).showOfflineSettingsDialog();
    } else {
      environmentLauncher.getEnvironmentManagementLauncher()
          .launch(new EnvironmentManagementActivity
              .EnvironmentManagementType.StandardInstanceList(true));
      sendSettingsAnalytics();
    }
  }

  private void openPrivacySettings() {
    viewModel.setCurrentState(Option2.Mode.ModeGamma.INSTANCE);
    navigateTo(LegalFragment.legalDestination());
  }

  private void openGeneralSettings() {
    viewModel.setCurrentState(Option2.Mode.ModeEta.INSTANCE);
    navigateTo(SettingsPreferencesFragment.getSettingsDestination());
  }

  /**
   * If the host cannot supply a stack manager, the screen is not opened and only an error is
   * logged.
   */
  private void navigateTo(DestinationScreen destination) {
    FragmentStackManager stackManager = getFragmentStackManager();

    if (stackManager != null) {
      stackManager.pushScreen(destination);
    } else {
      timber.log.Timber.e("fragment stack manager not available when opening screen: %s", destination);
    }
  }

  private void openAdvancedSettings() {
    viewModel.setCurrentState(Option2.Mode.ModeEpsilon.INSTANCE);
    navigateTo(LogSettingFragment.createScreen());
  }

  public static SettingsFragment newInstance() {
    return new SettingsFragment();
  }

  /**
   * True selects the on message and false the off message, shown as an info snackbar in the
   * current theme colors.
   */
  public void showStatusSnackbar(Boolean status) {
    int message = status ? ResourceIds2.statusOnMessage : ResourceIds2.statusOffMessage;
    CustomSnackbar snackbar =
        CustomSnackbar.makeFromRes(message, Severity.INFO, this.geolocationStatus.getValue());
    snackbar.makeSnackbarFor(this.getView());
  }

  @Override public void onActivityResult(
      int requestCode, int resultCode, Intent data) {
    // Request code 200 matches the one used in handleRegistrationState; an OK result restarts
    // registration, while every other result, including a cancelled registration, goes to the
    // superclass.
    if (requestCode == 200
        && resultCode == Activity.RESULT_OK) {
      refreshRegistration();
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initViewModel();
  }

  @Nullable @Override public View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // The binding is inflated before the observers and listeners are set, since those read its
    // views.
    binding = DataBindingUtil.inflate(inflater, ResourceIdsMain.settingsLayout,
        container, false);
    binding.setLifecycleOwner(getViewLifecycleOwner());
    binding.setDetailParameter(viewModel);
    binding.setDetailState(geolocationStatus);
    binding.setPrimaryFlag(isLoading);
    binding.setLifecycleOwner(getViewLifecycleOwner());
    binding.setSecondaryFlag(isLocationEnabled.get());

    // Observers come first so LiveData values can fill the rows; bindViews then sets listeners and
    // the remaining observers.
    observeViewModel();
    bindViews();
    AppseeAnalyticsTracker analytics = analyticsTracker.get();

    if (analytics != null) {
      analytics.trackScreen(AppseeAnalyticsTracker.ScreenName.SETTINGS.getTrackingName());
    }
    // Highlight the row of the section the user returns from, then clear the selection.
    handleSelectedSection(viewModel.getCurrentState());


    return binding.getRoot();
  }
}
