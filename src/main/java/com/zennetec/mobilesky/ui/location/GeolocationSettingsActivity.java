/*
 * Screen that lets the user switch location tracking on or off and choose between action-based and
 * manual tracking. onCreate gets a GeolocationViewModel from the injected factory and binds the
 * layout to it and to injected LiveData. setupListeners then seeds the switch and radio buttons
 * from the view model before wiring their listeners, so only later changes reach the view model.
 * Custom accessibility delegates rebuild each row's spoken text, role and actions from the current
 * view state, and taps on whole rows are routed to the matching control with spoken announcements.
 * Permission and activity results make the view model reread permission state.
 */
package com.zennetec.mobilesky.ui.location;

import app.ui3.ServiceNowActivity;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.LocationSettingsBinding;
import app.injection3.HourPickerDialogFragment;
import app.model.ThemeColors;
import app.model.ThemedActivityHelper;
import app.res.ResourceIds2;
import app.res.ResourceIdsMain;

import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.properties.ServerProperties;
import com.zennetec.sdk.utils.AccessibilityUtils;

public class GeolocationSettingsActivity extends ServiceNowActivity
    implements TimePickerDialog.OnTimeSetListener {

    /**
     * Created in onCreate; every listener and delegate reads views through it, so none may run
     * before onCreate sets it.
     */
    protected LocationSettingsBinding binding;

    /**
     * Injected fields must be filled before onCreate, which uses this helper, the factory and both
     * LiveData values.
     */
    @javax.inject.Inject SecurityPolicy edgeToEdgeHelper;
    @javax.inject.Inject ViewModelProvider.Factory viewModelFactory;
    private GeolocationViewModel viewModel;
    @javax.inject.Inject ThemedActivityHelper settingsProvider;
    @javax.inject.Inject LiveData<ThemeColors> trackingStatus;
    @javax.inject.Inject LiveData<Boolean> isBusy;

    private void setupToolbar() {
        setSupportActionBar(binding.contentPanel.toolbar);
        binding.contentPanel.title.setText(ResourceIds2.geolocationTitle);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setupListeners() {
        // Each new tracking-time label replaces the delegate on hintText, so its spoken text stays
        // current.
        viewModel.getTrackingTimeText().observe(this, this::applyLocationLabel);

        // Makes the details row announce itself as a button with the switch's on or off state and
        // the title plus current value, and gives its click action a custom spoken label.
        ViewCompat.setAccessibilityDelegate(binding.detailsPanel, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setRoleDescription(Button.class.getSimpleName());
                info.setStateDescription(binding.toggle.isChecked() ? getString(ResourceIds2.switchOn) : getString(ResourceIds2.switchOff));
                info.setText(String.format("%s, %s", getString(ResourceIds2.geolocationTitle), binding.valueText.getText()));
                info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                    AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK.getId(),
                    getString(ResourceIds2.toggleAction)));
            }
        });
        binding.detailsPanel.setOnClickListener(this::onLocationToggleClick);

        // The root row stands for action-based tracking and the action panel for manual tracking;
        // the boolean selects which radio button and texts each delegate reads.
        applyRowAccessibility(binding.root, false);
        binding.root.setOnClickListener(this::onActionBasedClick);

        applyRowAccessibility(binding.actionPanel, true);
        binding.actionPanel.setOnClickListener(this::onManualClick);
        binding.hintText.setOnClickListener(this::onHelpClick);

        ServerProperties.TrackingType trackingType = viewModel.getTrackingType();

        // Initial checked states are set before the listeners are attached, so seeding the screen
        // does not call setTrackingType.
        binding.radioOn.setChecked(trackingType == ServerProperties.TrackingType.ActionBased);
        binding.radioOff.setChecked(trackingType == ServerProperties.TrackingType.Manual);

        binding.radioOn.setOnCheckedChangeListener(this::onActionBasedChecked);
        binding.radioOff.setOnCheckedChangeListener(this::onManualChecked);

        // Same ordering for the switch: seeding it does not call setTrackingEnabled.
        binding.toggle.setChecked(viewModel.getPermissionGranted().get());
        binding.toggle.setOnCheckedChangeListener(this::onLocationSwitchChecked);
    }

    private void applyLocationLabel(@NonNull String label) {
        ViewCompat.setAccessibilityDelegate(binding.hintText, new LabelAccessibilityDelegate(this, label));
    }

    private void onLocationToggleClick(@NonNull View view) {
        // Flipping the switch fires onLocationSwitchChecked, which forwards the new state to the
        // view model; the announcement then speaks the resulting state.
        binding.toggle.setChecked(!binding.toggle.isChecked());
        String message = binding.toggle.isChecked()
            ? getString(ResourceIds2.switchOn) : getString(ResourceIds2.switchOff);
        AccessibilityManager accessibilityManager =
            (AccessibilityManager) binding
                .getRoot()
                .getContext()
                .getSystemService(Context.ACCESSIBILITY_SERVICE);

        AccessibilityUtils.sendAnnouncement(accessibilityManager, message,
            binding.getRoot().getContext().getPackageName());
    }

    private void onActionBasedClick(@NonNull View view) {
        // Acts only when action-based is not already selected, so tapping the selected row does
        // nothing. Checking the button fires onActionBasedChecked, which updates the tracking
        // type.
        if (!binding.radioOn.isChecked()) {
            binding.radioOn.setChecked(!binding.radioOn.isChecked());

            // Announces only when background tracking is supported, matching the delegate that
            // leaves the row non-clickable otherwise.
            if (viewModel.isBackgroundTrackingSupported()) {
                String message =  binding.radioOn.isChecked()
                    ? getString(ResourceIds2.rowSelected) : getString(ResourceIds2.rowNotSelected);
                AccessibilityManager accessibilityManager = (AccessibilityManager) binding
                    .getRoot()
                    .getContext()
                    .getSystemService(Context.ACCESSIBILITY_SERVICE);
                AccessibilityUtils.sendAnnouncement(
                    accessibilityManager,
                    message,
                    binding.getRoot().getContext().getPackageName()
                );
            }
        }
    }

    private void onManualClick(@NonNull View view) {
        // Mirror of onActionBasedClick for the manual row; checking radioOff fires
        // onManualChecked.
        if (!binding.radioOff.isChecked()) {
            binding.radioOff.setChecked(!binding.radioOff.isChecked());

            if (viewModel.isBackgroundTrackingSupported()) {
                String message = binding.radioOff.isChecked()
                                 ? getString(ResourceIds2.rowSelected) : getString(ResourceIds2.rowNotSelected);
                AccessibilityManager accessibilityManager = (AccessibilityManager) binding
                    .getRoot()
                    .getContext()
                    .getSystemService(Context.ACCESSIBILITY_SERVICE);
                AccessibilityUtils.sendAnnouncement(
                    accessibilityManager,
                    message,
                    binding.getRoot().getContext().getPackageName()
                );
            }
        }
    }

    private void onHelpClick(@NonNull View view) {
        // Skips opening the hour picker while the manual row has accessibility focus.
        if (!binding.actionPanel.isAccessibilityFocused()) {
            new HourPickerDialogFragment()
                .show(getSupportFragmentManager(), HourPickerDialogFragment.class.getSimpleName());
        }
    }

    private void onActionBasedChecked(
            @NonNull CompoundButton compoundButton, boolean isChecked) {
        timber.log.Timber.d("Geolocation onActionBasedTrackingRadioButtonToggled: %s", isChecked);

        // Only the checked transition sets a type; the unchecked callback only logs.
        if (isChecked) {
            viewModel.setTrackingType(ServerProperties.TrackingType.ActionBased);
        }
    }

    private void onLocationSwitchChecked(@NonNull CompoundButton compoundButton, boolean isChecked) {
        timber.log.Timber.d("Geolocation onLocationTrackingSwitchToggled: %s", isChecked);
        viewModel.setTrackingEnabled(this, isChecked);
    }

    private void onManualChecked(@NonNull CompoundButton compoundButton, boolean isChecked) {
        timber.log.Timber.d("Geolocation onManualTrackingSwitchToggled: %s", isChecked);

        if (isChecked) {
            viewModel.setTrackingType(ServerProperties.TrackingType.Manual);
        }
    }

    private void applyRowAccessibility(@NonNull View root, boolean isManual) {
        ViewCompat.setAccessibilityDelegate(root, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);

                CharSequence text;

                // When supported, the unselected row offers a click action and the selected one
                // removes it and is marked not clickable. When unsupported, both rows lose the
                // click and their text leads with the unsupported message.
                if (viewModel.isBackgroundTrackingSupported()) {
                    info.setRoleDescription(Button.class.getSimpleName());

                    String state;

                    boolean isRowSelected = isManual ?
                                            binding.radioOff.isChecked() : binding.radioOn.isChecked();

                    if (isRowSelected) {
                        state = getString(ResourceIds2.rowSelected);
                        info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                        info.setClickable(false);
                    } else {
                        state = getString(ResourceIds2.rowNotSelected);
                        info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                    }

                    info.setStateDescription(state);

                    text = isManual ?
                           String.format("%s, %s, %s", getString(ResourceIds2.manualTracking), binding.hintText.getText(), getString(ResourceIds2.manualTrackingHint)) :
                           String.format("%s, %s, %s", getString(ResourceIds2.actionBasedTracking), binding.subtitleText.getText(), getString(ResourceIds2.actionBasedTrackingHint));
                } else {
                    text = isManual ?
                           String.format("%s, %s, %s", getString(ResourceIds2.backgroundTrackingUnsupported), binding.hintText.getText(), getString(ResourceIds2.manualTrackingHint)) :
                           String.format("%s, %s, %s", getString(ResourceIds2.backgroundTrackingUnsupported), binding.subtitleText.getText(), getString(ResourceIds2.actionBasedTrackingHint));

                    info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                    info.setClickable(false);
                }

                info.setText(text);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only this request code triggers a permission refresh; other results are left to the
        // superclass.
        if (requestCode == 5925) {
            viewModel.refreshPermissionState(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model must exist before the binding receives it and before setupListeners reads
        // it.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(GeolocationViewModel.class);
        edgeToEdgeHelper.applyToWindow(getWindow());
        binding = DataBindingUtil.setContentView(this, ResourceIdsMain.activityGeolocationSettings);
        binding.setScreenState(trackingStatus);
        binding.setEnabledState(isBusy);
        // Setting the lifecycle owner lets the bound LiveData values update the layout.
        binding.setLifecycleOwner(this);
        binding.setLocationState(viewModel);
        setupToolbar();
        // Runs last because it reads both the binding's views and the view model.
        setupListeners();
    }

    @Override public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override public void onRequestPermissionsResult(
        int requestCode,
        @NonNull String[] permissions,
        @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Refreshes for every request code, unlike onActivityResult.
        viewModel.refreshPermissionState(this);
    }

    @Override public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // Only the hour reaches the view model; a pick of 3:45 sets a duration of 3 and drops the
        // minutes.
        viewModel.setTrackingDuration(hourOfDay);
    }
}
