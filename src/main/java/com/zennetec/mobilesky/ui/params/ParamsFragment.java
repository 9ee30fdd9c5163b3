/*
 * Shows a report's parameters in a list and lets the user fill them with pickers, QR scanning, a
 * text editor, a signature pad, and camera or gallery images, then hands submission to the host
 * activity. The activity-scoped ReportParamsViewModel and its router hold the params, the selected
 * position, the date value being edited and the pending attachment path; the fragment observes its
 * LiveData and writes each finished edit back through saveValue. Camera access goes through
 * PermissionController, and the EasyPermissions callbacks enable input when granted or fall back
 * to QR entry or attachment selection when denied. Activity results from the camera, the gallery
 * and full-screen questions are turned into param values, and toolbar colours follow the injected
 * theme LiveData.
 */
package com.zennetec.mobilesky.ui.params;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuProvider;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.zennetec.barcode.QrScannerFragment;
import com.zennetec.mobilesky.attachment.AttachmentSelectionProperties;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.AttachmentOptionsFragment;
import com.zennetec.mobilesky.utils.ActionManager;
import com.zennetec.mobilesky.utils.AttachmentUtils;
import com.zennetec.mobilesky.utils.BitmapUtils;
import com.zennetec.mobilesky.utils.CustomSnackbar;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.DateParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ImageParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.storage.SecureStorage;

import app.res.OfflineModeManager;
import com.zennetec.mobilesky.R;

import com.zennetec.mobilesky.ui.params.ParamsBinding;

import app.di.QrScanListener;

import app.feedback.DrawableIds;
import app.feedback.Severity;

import app.model.ThemeColors;

import viewmodel.ActionConfirmDialogFragment;
import viewmodel.AttachmentController;

import obrelia.CardsProvider;

import app.common.CalendarProvider;

import app.permission.PermissionController;
import app.permission.PermissionGroups;

import app.appsee.consent.LabeledItem;

import safeargs.SafeArgsDaggerSupportFragment;

import uiutils.DrawableUtils;
import app.util.DimensionUtils;
import app.ui4.SecureFileCheckerKt;

import pickers.DatePickerFragment;
import pickers.DateTimePickerFragment;

import app.logging.Logs;

import org.parceler.Parcels;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

public class ParamsFragment extends SafeArgsDaggerSupportFragment
        implements ParamItemListener,
        ParamSelectionListener,
        ParamActionListener,
        pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks,
        DateTimePickerFragment.OnDateTimeSetListener,
        AttachmentOptionsFragment.AttachmentOptionsListener,
        ImageParamAdapter.ImageListener,
        ActionConfirmDialogFragment.Listener,
        DatePickerDialog.OnDateSetListener,
        QrScanListener,
        AttachmentController.FileChosenHandler,
        LabeledItem, MenuProvider {

    public static final String TAG = "m1";

    /**
     * Used when permission is asked from a focused QR field; onPermissionsDenied checks this code
     * so that a refused request from there does not open QR entry.
     */
    private static final int REQUEST_CAMERA_FROM_REFRESH = 208;
    private static final int REQUEST_EDIT_QR = 207;
    private static final int REQUEST_ADD_QR = 206;
    /**
     * Serves both as the camera activity result code that triggers handlePhoto and as the fallback
     * selection code when camera permission is refused.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 102;
    /**
     * A gallery result may carry several images in ClipData or a single one in getData;
     * onActivityResult handles both.
     */
    private static final int REQUEST_IMAGE_GALLERY = 104;
    /**
     * Its result carries a Parceler-wrapped ParamValue under the "result" extra.
     */
    private static final int REQUEST_FULL_SCREEN_QUESTION = 201;

    @javax.inject.Inject
    ViewModelProvider.Factory viewModelFactory;

    @javax.inject.Inject
    PermissionController permissionManager;

    @javax.inject.Inject
    AttachmentController attachmentNavigator;

    @javax.inject.Inject
    LiveData<ThemeColors> themeLiveData;

    @javax.inject.Inject
    SecureStorage fileStorage;

    @javax.inject.Inject
    javax.inject.Provider<AppseeAnalyticsTracker> analyticsTracker;

    @javax.inject.Inject
    OfflineModeManager sessionProvider;

    @javax.inject.Inject
    CardsProvider deviceInfo;

    @javax.inject.Inject
    CalendarProvider calendarProvider;

    @javax.inject.Inject
    LiveData<Boolean> pickerEnabled;

    /**
     * Passed unchanged into the adapter in setupRecycler.
     */
    @javax.inject.Inject
    ParamAccessibilityDelegate inputListener;

    private ParamsBinding binding;
    private ReportParamsViewModel viewModel;
    private ParamsAdapter adapter;
    private ParamsHostActivity hostListener;
    private QrScannerFragment qrScannerFragment;
    /**
     * Window soft input mode read in onCreate; onDetach writes it back onto the activity window.
     */
    private int savedSoftInputMode;

    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of fragment ParamsFragment.
     */
    public static ParamsFragment newInstance() {
        return new ParamsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedSoftInputMode =
                getActivity()
                .getWindow()
                .getAttributes()
                .softInputMode;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        initViewModel();
        bindViews(inflater, container);
        observeViewModel();
        setupRecycler();
        setupToolbar();
        setupQrScanner();
        // The QR prompt opens only on first creation, so a restore after rotation does not ask for
        // the camera again.
        if (viewModel.shouldShowQrPrompt() && savedInstanceState == null) {
            launchCamera();
        }
        resetState();
        binding.submitButton.setOnClickListener(this::onSubmitClicked);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        themeLiveData.observe(getViewLifecycleOwner(), this::onHeaderChanged);
        scrollToSelected();
    }

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (context instanceof ParamsHostActivity) {
            hostListener = (ParamsHostActivity) context;
        }
        attachmentNavigator.setFileChosenHandler(this);
        getViewLifecycleOwnerLiveData().observe(this, owner -> registerMenuProvider(context, owner));
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        if (childFragment instanceof QrScannerFragment) {
            qrScannerFragment = (QrScannerFragment) childFragment;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.getRouter().setListener(null);
        ViewDataBinding currentBinding = binding;
        if (currentBinding != null) {
            currentBinding.unbind();
            binding = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getActivity().getWindow().setSoftInputMode(savedSoftInputMode);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to the permission callbacks
        pub.devrel.easypermissions.EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onParamClearClicked(Param param, int location) {
        DimensionUtils.hideKeyboard(requireActivity());
        viewModel.clearAndEditParamValue(param, location);
        viewModel.setCameraIconShown(false);
    }

    @Override
    public void onQrEditTextFocused(Param param, int position) {
        timber.log.Timber.d("onQrEditTextFocused at position $position");
        if (viewModel.getProgressVisible().getValue() != null
                && viewModel.getProgressVisible().getValue()) {
            requestPermission(REQUEST_CAMERA_FROM_REFRESH);
            viewModel.focusParamAt(param, position);
        }
    }

    @Override
    public void onQrCameraIconClicked(Param param, int position) {
        timber.log.Timber.d("onQrCameraIconClicked at position $position");
        DimensionUtils.hideKeyboard(requireActivity());
        requestPermission(REQUEST_EDIT_QR);
        viewModel.chooseParamForEdit(param, position);
        viewModel.setCameraIconShown(false);
    }

    @Override
    public void onParamViewClicked(Param param, int position, View eventView) {
        timber.log.Timber.d("onQrEditTextClicked at position $position");
        DimensionUtils.showKeyboard(getContext(), eventView);
        viewModel.focusParam(param, position);
        viewModel.postProgressVisible(false);
        adapter.setQrModeEnabled(false);
        refreshEmptyItems();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_IMAGE_CAPTURE:
                if (resultCode == Activity.RESULT_OK) {
                    handlePhoto();
                }
                break;
            case REQUEST_FULL_SCREEN_QUESTION:
                if (resultCode == Activity.RESULT_OK
                    && data != null
                    && data.hasExtra("result")) {
                    Parcelable parcelableResult =
                            data.getParcelableExtra("result");
                    ParamValue value = Parcels.unwrap(parcelableResult);
                    // The unwrapped value replaces the param's value through the view model.
                    viewModel.saveValue(value);
                }
                break;
            case REQUEST_IMAGE_GALLERY:
                if (resultCode == Activity.RESULT_OK
                        && data != null) {
                    // With multiple selection each ClipData item is copied and added in turn;
                    // otherwise the single data URI is used.
                    if (data.getClipData() != null) {
                        for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                            Uri uri = data.getClipData().getItemAt(i).getUri();
                            handleImageUri(uri);
                        }
                    } else {
                        handleImageUri(data.getData());
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        DateParamValue dateParamValue = viewModel.getDateValue();
        if (viewModel != null && dateParamValue != null) {
            Calendar mCalendar = Calendar.getInstance();

            // Dates are stored at 11:00:00.000 of the selected day
            mCalendar.set(year, month, day, 11, 0, 0);
            mCalendar.set(Calendar.MILLISECOND, 0);
            dateParamValue.setTime(mCalendar.getTimeInMillis());

            viewModel.saveValue(dateParamValue);
        }
    }

    @Override
    public void onQrCodeScanned(String result) {
        viewModel.handleScanResult(result);
    }

    @Override
    public void onTextEntered(String textInput) {
        viewModel.saveTextAndReset(textInput);
    }

    @Override
    public void onTimeSet(int year, int month, int day, int hour, int minute) {
        DateParamValue value = viewModel.getDateValue();
        if (viewModel != null && value != null) {
            Calendar mCalendar = calendarProvider.createCalendar();
            mCalendar.set(year, month, day, hour, minute, 0);
            value.setTime(mCalendar.getTimeInMillis());
            viewModel.saveValue(value);
        }
    }

    @Override
    public void onPermissionsGranted(
            int requestCode, List<String> permissions) {
        viewModel.setInputEnabled(true);
        viewModel.setCameraIconShown(true);
    }

    @Override
    public void onPermissionsDenied(int requestCode,
            List<String> permissions) {
        viewModel.setInputEnabled(false);
        if (viewModel.hasQrParam() && viewModel.isQrParamSelected()
                && requestCode != REQUEST_CAMERA_FROM_REFRESH) {
            viewModel.openQrIfNeeded();
            viewModel.setCameraIconShown(false);
        } else if (viewModel.hasImagePickerParam()) {
            attachmentNavigator.selectFor(
                    REQUEST_IMAGE_CAPTURE, AttachmentSelectionProperties.DEFAULT);
        }
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(String perm) {
        return false;
    }

    @Override
    public void onFailure(Integer errorMessage) {
        showError(getView(), getString(errorMessage));
    }

    @Override
    public WeakReference<Fragment> getFragmentRef() {
        return new WeakReference<>(this);
    }

    /** The file the capture will write; handlePhoto reads it back when the camera returns. */
    @Override
    public void onFileChosen(String path) {
        viewModel.setAttachmentPath(path);
    }

    @SuppressLint("CheckResult")
    private void handlePhoto() {
        String attachmentPath = viewModel.getAttachmentPath();
        if (attachmentPath != null) {
            File attachment = new File(attachmentPath);
            io.reactivex.rxjava3.core.Completable.fromAction(() -> prepareFile(attachment))
                    .andThen(fileStorage.importFile(attachment, true))
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(() -> handlePhotoFile(attachment), timber.log.Timber::e);
        } else {
            Logs.log("AttachmentPath is null on ParamsFragment.handlePhoto()");
        }
    }

    private static void prepareFile(File attachment) throws Throwable {
        BitmapUtils.rewriteJpeg(attachment);
    }

    private void handlePhotoFile(
            File attachment) throws Throwable {
        addImageToValue(
                attachment.getName(),
                "image/jpeg");
    }

    @Override
    public void onWriteBack(ActionManager.WriteBackAction action) {
        if (hostListener != null) {
            hostListener.onParamsSubmitted();
        }
    }

    @Override
    public void onImageRemoved(ImageParamValue.ImageData image) {
        ImageParamValue imageParamValue =
                viewModel.getRouter().getImageValue();
        if (imageParamValue != null) {
            imageParamValue.getImageData().remove(image);
            viewModel.saveValue(imageParamValue);
        }
    }

    @Override
    public void onAddAttachmentClicked() {
        // The options dialog needs this fragment attached, so the call is ignored otherwise.
        if (!isAdded()) {
            return;
        }
        // The options offered are camera capture and gallery, in that order.
        List<Integer> requestCodes = new ArrayList<>();
        requestCodes.add(REQUEST_IMAGE_CAPTURE);
        requestCodes.add(REQUEST_IMAGE_GALLERY);
        AttachmentSelectionProperties props =
                new AttachmentSelectionProperties(
                        null,
                        true,
                        requestCodes,
                        true,
                        null);
        attachmentNavigator.showAttachmentOptions(this, props);
    }

    @Override
    public void onOptionSelected(int requestCode,
            AttachmentSelectionProperties props) {
        attachmentNavigator.selectFor(requestCode, props);
    }

    @Override
    public void onConfirmed(String source, String display, String value) {
        AppseeAnalyticsTracker tracker =
                analyticsTracker.get();
        if (tracker != null) {
            tracker.trackConfirmation(
                    source,
                    display,
                    value,
                    sessionProvider.isOffline(),
                    AppseeAnalyticsTracker.ScreenType.INPUT_FROM);
        }
    }

    @Override
    public String getLabel() {
        return AppseeAnalyticsTracker.ScreenType.INPUT_FROM.getValue();
    }

    @Override
    public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            return false;
        }
        if (getActivity() != null) {
            getActivity().getOnBackPressedDispatcher().onBackPressed();
        }
        return true;
    }

    @Override
    public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
        // No menu items; the toolbar is set up in setupToolbar().
    }

    @Override
    public void onParamChanged(Param param, int position, boolean isChanged) {
        ParamHolder holder = viewModel.getParamHolder();
        if (holder != null) {
            holder.updateValue(param.paramValue);
        }
    }

    @Override
    public void onParamSelected(Param param) {
        binding.qrScannerContainer.setVisibility(View.GONE);
        resetObservers();
        unlockOrientation();
    }

    @Override
    public void onParamClicked(final Param param) {
        final ParamFieldModel field = param.getParamField();
        final ParamValue value = param.getParamValue();
        // The input type picks the editor; types not listed here open nothing, and a multi-entry
        // field also opens multi-entry after any type-specific editor.
        switch (field.getInput().getInputType()) {
            case SEARCH_LIST_PICKER:
                viewModel.openSearchList(param);
                break;
            case LIST_PICKER:
                viewModel.openListPicker(param);
                break;
            case INLINE_DATE_PICKER:
                showDatePicker(field, value);
                break;
            case INLINE_DATE_TIME_PICKER:
                showDateTimePicker(field, value);
                break;
            case SIGNATURE_PICKER:
                viewModel.openSignaturePad(param);
                break;
            case TEXT_BOX:
                viewModel.openTextEditor(param);
                break;
        }
        if (param.getParamField().isMultiEntry()) {
            viewModel.openMultiEntry(param);
        }
    }

    /**
     * The value is cloned before editing, so the shown param is unchanged until onTimeSet saves; a
     * non-null value must be a DateParamValue or the cast throws. With no stored time the picker
     * starts at now. When cards are enabled the fields are read in UTC: in a zone three hours
     * ahead of UTC, a local 02:00 shows as 23:00 of the day before.
     */
    private void showDateTimePicker(ParamFieldModel field, ParamValue value) {
        Calendar calendar = Calendar.getInstance();
        long time;
        if (value == null) {
            viewModel.setDateValue(new DateParamValue(field));
        } else {
            DateParamValue dateValue = (DateParamValue) value.clone();
            viewModel.setDateValue(dateValue);
            if (dateValue.getTime() != null) {
                time = dateValue.getTime();
                calendar.setTimeInMillis(time);
            }
        }
        if (deviceInfo.getIsCardsEnabled()) {
            calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        DateTimePickerFragment.newInstance(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                DateFormat.is24HourFormat(getContext()))
                .show(getChildFragmentManager(), DateTimePickerFragment.TAG);
    }

    /**
     * As in showDateTimePicker the value is cloned first, but UTC is applied only when a time is
     * stored. Fields are then read in UTC, so a stored 11:00 in a zone two hours ahead of UTC
     * reads as 09:00 UTC on the same day.
     */
    private void showDatePicker(ParamFieldModel field, ParamValue value) {
        Calendar calendar = Calendar.getInstance();
        long time;
        if (value == null) {
            viewModel.setDateValue(new DateParamValue(field));
        } else {
            DateParamValue dateValue = (DateParamValue) value.clone();
            viewModel.setDateValue(dateValue);
            if (dateValue.getTime() != null) {
                time = dateValue.getTime();
                calendar.setTimeInMillis(time);
                calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
        }
        DatePickerFragment.newInstance(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE)
        ).show(getChildFragmentManager(), DatePickerFragment.TAG);
    }

    private void scrollToSelected() {
        // NO_POSITION means nothing is selected; otherwise the adapter focuses that row once it is
        // bound.
        int selectedPosition = viewModel.getSelectedPosition();
        if (selectedPosition != RecyclerView.NO_POSITION) {
            adapter.setPendingFocusPosition(selectedPosition);
        }
    }

    @Override
    public void onItemRemoved(int position) {
        viewModel.setSelectedPosition(position);
    }

    /**
     * The colours argument is not used; setupToolbar reads the current theme value itself.
     */
    private void onHeaderChanged(ThemeColors colors) {
        setupToolbar();
    }

    private void registerMenuProvider(
            @NonNull Context context,
            @Nullable LifecycleOwner fragmentViewLifecycleOwner) {
        // A null owner arrives when the view is destroyed, and then nothing is registered.
        if (fragmentViewLifecycleOwner != null) {
            if (context instanceof ComponentActivity) {
                ComponentActivity activity = (ComponentActivity) context;
                activity.addMenuProvider(this, fragmentViewLifecycleOwner);
            }
        }
    }

    private void onSubmitClicked(View view) {
        if (hostListener != null) {
            hostListener.onParamsSubmitted();
        }
    }

    private void onParamsChanged(List<Param> params) {
        // The first param becomes the selected one, so an empty list throws
        // IndexOutOfBoundsException here.
        viewModel.setSelectedParamId(params.get(0).getId());
        adapter.setParams(params);
    }

    /**
     * A refresh signal is handed to the host as a submission.
     */
    private void onFormRefresh(kotlin.Unit signal) {
        hostListener.onParamsSubmitted();
    }

    private void unlockOrientation() {
        // The requested orientation changes only when the system auto-rotate setting is on.
        if (isAutoRotateEnabled(getContext())) {
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    private boolean isAutoRotateEnabled(Context context) {
        // Auto-rotate counts as on only when ACCELEROMETER_ROTATION equals 1; a missing setting is
        // logged and treated as off.
        try {
            return Settings.System.getInt(
                    context.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION) ==
                            1;
        } catch (Settings.SettingNotFoundException e) {
            timber.log.Timber.d(e);
        }
        return false;
    }

    private void setupRecycler() {
        // The adapter shares the router, storage and theme with this fragment; edited values go
        // straight to the param holder, while actions, edits and clicks come back here.
        adapter =
                new ParamsAdapter(
                        sessionProvider,
                        themeLiveData,
                        viewModel.getRouter(),
                        fileStorage,
                        deviceInfo,
                        pickerEnabled,
                        inputListener);
        adapter.setDisplayMode(ParamType.SINGLE);
        adapter.setActionListener(this);
        adapter.setValueListener(viewModel.getParamHolder());
        adapter.setEditListener(this);
        adapter.setClickListener(this);

        binding.paramsList.setAdapter(adapter);
        binding.paramsList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void setupQrScanner() {
        // Nothing is configured when no scanner child has been attached yet.
        if (qrScannerFragment == null) {
            return;
        }

        // Single scan type; each result reaches onQrCodeScanned.
        qrScannerFragment.setScanType(QrScannerFragment.ScanType.SINGLE);
        qrScannerFragment.setListener(this);
    }

    private void launchCamera() {
        requestPermission(REQUEST_ADD_QR);
    }

    private void observeViewModel() {
        // Four streams: the param list, the refresh signal, the QR mode flag and the selected
        // index.
        viewModel.getParamsLive().observe(getViewLifecycleOwner(), this::onParamsChanged);

        viewModel.getRefreshSignal().observe(getViewLifecycleOwner(), this::onFormRefresh);

        viewModel.getProgressVisible().observe(getViewLifecycleOwner(), this::updateQrMode);

        viewModel.getSelectedIndex().observe(getViewLifecycleOwner(), this::refreshItem);
    }

    private void refreshItem(int index) {
        // The keyboard state is set to hidden while the focused row changes, then set back to
        // visible.
        Activity activity = requireActivity();
        // Keyboard is hidden while the item is focused, then shown again
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        );
        adapter.setFocusedPosition(index);
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        );
    }

    private void bindViews(LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflated without attaching to the container, since the fragment manager adds the
        // returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.app_params_activity, container, false);
        binding.setViewModel(viewModel);
        binding.setTheme(themeLiveData);
    }

    private void setupToolbar() {
        ((AppCompatActivity) requireActivity()).setSupportActionBar(binding.toolbarLayout.toolbar);

        int textColor = themeLiveData.getValue().getScreenHeaderTextColor();
        binding.toolbarLayout.title.setText(viewModel.getQueryContext());
        binding.toolbarLayout.title.setTextColor(textColor);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeActionContentDescription(
                    getContext().getResources().getString(
                            R.string.navigation_drawer_open_text_field, viewModel.getQueryContext()));
            Drawable colorDrawable = DrawableUtils.getTintedDrawable(
                    getContext(),
                    DrawableIds.drawableIconSuccess,
                    textColor);
            actionBar.setHomeAsUpIndicator(colorDrawable);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void resetState() {
        viewModel.openQrIfNeeded();
    }

    private void resetObservers() {
        // Removing and re-adding the observer after the reset makes LiveData deliver the reset
        // value to updateQrMode again.
        viewModel.getProgressVisible().removeObservers(getViewLifecycleOwner());
        viewModel.resetProgressVisible();
        viewModel.getProgressVisible().observe(getViewLifecycleOwner(), this::updateQrMode);
    }

    private void updateQrMode(boolean isQrMode) {
        // Without camera permission the scanner and its container are left as they are. Otherwise
        // scanning restarts first, then QR mode locks portrait and shows the scanner, while any
        // other mode hides it and pauses scanning.
        if (!permissionManager.hasPermissions(PermissionGroups.cameraPermissions())) {
            return;
        }
        if (qrScannerFragment != null) {
            qrScannerFragment.restartScanning(true);
        }
        if (isQrMode) {
            lockPortrait();
            binding.qrScannerContainer.setVisibility(View.VISIBLE);
        } else {
            binding.qrScannerContainer.setVisibility(View.GONE);
            if (qrScannerFragment != null) {
                qrScannerFragment.pauseScanner();
            }
        }
    }

    private void lockPortrait() {
        if (isAutoRotateEnabled(requireContext())) {
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void requestPermission(int requestCode) {
        // Only the camera permission is asked for; the request code comes back in
        // onPermissionsGranted or onPermissionsDenied.
        permissionManager.request(
                new pub.devrel.easypermissions.PermissionRequest.Builder
                (
                        this,
                        requestCode,
                        Manifest.permission.CAMERA
                ).build());
    }

    private void refreshEmptyItems() {
        // The counter assumes adapter positions follow the order of getParams; only empty params
        // are rebound.
        int i = 0;
        for (Param param : adapter.getParams()) {
            if (param.isEmpty()) {
                adapter.notifyItemChanged(i);
            }
            i++;
        }
    }

    private void initViewModel() {
        // Scoped to the activity, so the same view model is shared with other screens of that
        // activity; when consumeImagePickFlag returns true, the router restores its pending state.
        viewModel =
                new ViewModelProvider(requireActivity(), viewModelFactory)
                        .get(ReportParamsViewModel.class);
        viewModel.getRouter().setListener(this);
        if (viewModel.consumeImagePickFlag()) {
            viewModel.getRouter().restorePendingState();
        }
    }

    private void copyUriToFile(
            Context context,
            Uri sourceUri,
            String destinationFile) {
        try {
            // URIs owned by this app's package are refused with an error, and a failed check also
            // shows the error; the bytes are then copied into secure storage under the given name.
            if (SecureFileCheckerKt.isUriOwnedByPackage(context, sourceUri)) {
                showError(getView(), context.getResources().getString(R.string.attachment_error));
                return;
            }
        } catch (IOException e) {
            timber.log.Timber.e(e);
            showError(getView(), context.getResources().getString(R.string.attachment_error));
            return;
        }
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(sourceUri);
            OutputStream outputStream = fileStorage.openOutputStream(destinationFile);
            Objects.requireNonNull(inputStream);
            com.google.common.io.ByteStreams.copy(inputStream, outputStream);
            outputStream.close();
        } catch (IOException | SecurityException e) {
            showError(getView(), context.getResources().getString(R.string.attachment_error));
        }
    }

    private void handleImageUri(Uri uri) {
        AttachmentUtils.FileInfo attachmentParams = AttachmentUtils.getFileInfo(getContext(), uri);
        String filename =
                attachmentParams != null
                        && attachmentParams.displayName != null
                        ? attachmentParams.displayName
                        : uri.getLastPathSegment();
        String mimeType =
                attachmentParams != null
                        && attachmentParams.mimeType != null
                        ? attachmentParams.mimeType
                        : "image/*";
        if (filename != null) {
            // Only the last name part is kept, so "a/b/c.jpg" becomes "c.jpg" as the storage name.
            filename = new File(filename).getName();
        }
        copyUriToFile(getContext(), uri, filename);
        addImageToValue(filename, mimeType);
    }

    private void addImageToValue(
            String destinationFile,
            String mimeType) {
        ImageParamValue imageParamValue =
                viewModel.getRouter().getImageValue();
        // Nothing is added unless the router currently holds an image value; the saved value then
        // carries the new image data.
        if (imageParamValue != null) {
            imageParamValue.addImageData(
                    new ImageParamValue.ImageData(
                            destinationFile,
                            mimeType));
            viewModel.saveValue(imageParamValue);
        }
    }

    private void showError(View view, String errorMessage) {
        // With no view there is nowhere to anchor the snackbar, so no error is shown; its retry
        // action only dismisses it.
        if (view == null) {
            return;
        }

        CustomSnackbar.makeFromText(errorMessage,
                Severity.ERROR,
                themeLiveData.getValue())
                .setAction(R.string.retry, BaseTransientBottomBar::dismiss)
                .show(view);
    }
}
