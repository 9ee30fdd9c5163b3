/*
 * Hosts a signature pad that edits an image parameter held by the activity-scoped
 * ReportParamsViewModel. The SignatureView is bound to a SignatureViewModel, and on first creation
 * it is preloaded from the stored file of the selected or current Param. The done button submits
 * the value. An empty pad submits an ImageParamValue with no images; otherwise the drawing is
 * saved to a PNG file, and a value referencing that file is submitted from the save callback. The
 * view's empty-state changes feed the view model and toggle the clear menu item. The injected
 * theme LiveData tints the strokes, icons and box border.
 */
package com.zennetec.mobilesky.ui.params.input.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.ui.params.Param;
import com.zennetec.mobilesky.ui.params.ParamsHostActivity;
import com.zennetec.mobilesky.ui.params.ReportParamsViewModel;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ImageParamValue;
import com.zennetec.storage.SecureStorage;

import dagger.android.support.DaggerFragment;

import app.res.IdResources;
import app.res.LayoutResources;
import app.res.MenuResources;
import app.res.StringResources;

import java.util.ArrayList;

import app.databinding.BaseSignatureFormBinding;

import signature.SignatureViewModel;

import app.feedback.DrawableIds;

import app.model.ThemeColors;

import javax.inject.Inject;
import com.zennetec.mobilesky.ui.params.ParamsViewModelFactory;

import app.ui4.ColorUtils2;
import wq.TextSizeUtils;

public class SignatureFragment extends DaggerFragment implements MenuProvider {
    public static final String TAG = "c";

    /**
     * Used for both the activity-scoped ReportParamsViewModel and the fragment-scoped
     * SignatureViewModel.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Read with getValue() in onCreateView, setupToolbar and onCreateMenu, so it must already hold
     * a ThemeColors by the time the view is created.
     */
    @Inject
    LiveData<ThemeColors> themeLiveData;

    @Inject
    ParamsViewModelFactory paramsFactory;

    /**
     * Handed to the signature view, which reads stored signatures from it and writes saved ones to
     * it.
     */
    @Inject
    SecureStorage fileVault;

    private ReportParamsViewModel paramViewModel;
    private SignatureViewModel viewModel;
    private BaseSignatureFormBinding binding;
    /**
     * Stays null until onCreateMenu runs, which is why setSignatureFinished checks it before
     * touching visibility.
     */
    private MenuItem doneMenuItem;

    public static SignatureFragment newInstance() {
        return new SignatureFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registration waits until a view lifecycle owner exists, and the provider is tied to that
        // owner so it is removed when the view is destroyed; the null owner emitted on view
        // destruction is ignored in registerMenuProvider.
        getViewLifecycleOwnerLiveData().observe(this, viewLifecycleOwner -> {
            registerMenuProvider(context, viewLifecycleOwner);
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, LayoutResources.baseSignatureForm, container, false);
        binding.setTheme(themeLiveData);
        // Scoped to the activity so the parameter being edited, and the value saved here, are
        // shared with the other parameter screens of the same activity.
        paramViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(ReportParamsViewModel.class);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(SignatureViewModel.class);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);
        binding.setTheme(themeLiveData);

        // The stroke and the icon take the title text color; the line throws if the theme LiveData
        // has no value yet.
        binding.signatureView.setSignatureColor(themeLiveData.getValue().getTitleTextColor());
        binding.signatureIcon.setColorFilter(themeLiveData.getValue().getTitleTextColor());
        binding.signatureView.setFileVault(fileVault);
        setupToolbar();
        // Every empty/non-empty transition of the pad goes to setSignatureFinished, keeping the
        // view model flag and the clear item's visibility in step with the drawing.
        binding.signatureView.setSignatureViewListener(isEmpty -> {
            setSignatureFinished(isEmpty);
        });

        // Only on a fresh creation: after recreation the view restores its own pixels from saved
        // state, and loading the stored file again would draw over them.
        if (savedInstanceState == null) {
            ImageParamValue imageParamValue = getImageParamValue();
            // Only the first image's file key is loaded, and only into a pad that is still empty.
            if (imageParamValue != null && !imageParamValue.isEmpty() && binding.signatureView.isEmpty()) {
                binding.signatureView.setSignature(imageParamValue.getImageData().get(0).getFileKey());
            }
        }

        // The done button goes through onClearClicked, which only forwards to onSaveClicked.
        binding.doneButton.setOnClickListener(this::onClearClicked);

        // LiveData delivers its current value when the observer becomes active, so the theme is
        // applied once straight away and again on every later change.
        themeLiveData.observe(getViewLifecycleOwner(), this::applyTheme);
        return binding.getRoot();
    }

    /**
     * Receives the pad's empty flag; the clear item is shown only while there is something to
     * clear.
     */
    private void setSignatureFinished(boolean empty) {
        viewModel.setSignatureEmpty(empty);
        if (doneMenuItem != null) {
            doneMenuItem.setVisible(!empty);
        }
    }

    private void onClearClicked(View view) {
        onSaveClicked();
    }

    /**
     * A selected param takes priority over the current one; the result is null when neither is
     * set.
     */
    private Param getParam() {
        Param param = paramViewModel.getSelectedParam();
        if (param != null) return param;
        return paramViewModel.getCurrentParam();
    }

    private ParamFieldModel getParamField(){
        return getParam() != null ? getParam().getParamField() : null;
    }

    /**
     * Returns null when there is no param or when its value is not an ImageParamValue, so the
     * caller skips the preload in both cases.
     */
    private ImageParamValue getImageParamValue(){
        Param param = getParam();
        ImageParamValue imageParamValue = null;
        if(param != null && (param.getParamValue() instanceof ImageParamValue)){
            imageParamValue = (ImageParamValue)param.getParamValue();
        }
        return imageParamValue;
    }

    private void applyTheme(ThemeColors theme) {
        if (getActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeAsUpIndicator(ColorUtils2.tintedDrawableFromResource(getContext(), DrawableIds.drawableIconSuccess, theme.getScreenHeaderTextColor()));
            }
        }
        // Rebuilds the menu, so onCreateMenu runs again and re-tints the clear item with the new
        // header color.
        getActivity().invalidateOptionsMenu();

        Drawable background = binding.signatureBox.getBackground();
        if (background instanceof GradientDrawable) {
            // mutate() keeps the stroke change from reaching other views that share this
            // drawable's state.
            GradientDrawable shapeDrawable = (GradientDrawable) background.mutate();
            float cornerRadiusInPx = TextSizeUtils.dpToPx(12, getContext());
            // The four-argument setStroke takes a dash width and a dash gap, so the border is
            // drawn 1dp wide as dashes 12dp long separated by 12dp gaps.
            shapeDrawable.setStroke(Math.round(TextSizeUtils.dpToPx(1, getContext())), theme.getBorderColor(), cornerRadiusInPx, cornerRadiusInPx);
        }
    }

    private void setupToolbar() {
        FragmentActivity activity = getActivity();
        if (activity instanceof AppCompatActivity) {
            AppCompatActivity activityAppCompat = (AppCompatActivity) activity;
            binding.toolbarLayout.titleView.setText(getString(StringResources.signatureTitle));
            // The layout's toolbar becomes the activity's action bar, so taps on its up button
            // reach onMenuItemSelected as android.R.id.home.
            activityAppCompat.setSupportActionBar(binding.toolbarLayout.toolbar);
            ActionBar actionBar = activityAppCompat.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeAsUpIndicator(ColorUtils2.tintedDrawableFromResource(getContext(), DrawableIds.drawableIconSuccess, themeLiveData.getValue().getScreenHeaderTextColor()));
            }
        }
    }

    @Override
    public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
        menuInflater.inflate(MenuResources.signatureMenu, menu);

        doneMenuItem = menu.findItem(IdResources.clearSignature);
        // Visibility comes from the pad's current state, because the menu can be built after a
        // signature has already been drawn or loaded.
        doneMenuItem.setVisible(!binding.signatureView.isEmpty());
        doneMenuItem.setIconTintList(ColorStateList.valueOf(themeLiveData.getValue().getScreenHeaderTextColor()));
    }

    @Override
    public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            // The up button, drawn with the success icon, leaves without saving anything.
            paramViewModel.navigateBack();
            return true;
        }
        if (itemId == IdResources.clearSignature) {
            // clear() marks the pad empty, and through the empty listener that hides this item
            // again.
            binding.signatureView.clear();
            return true;
        }
        return false;
    }

    /**
     * Runs on the main thread, because the save is observed on the main scheduler.
     */
    private void onSignatureSaved(String fileName) {
        submitValue(buildImageParamValue(fileName));
    }

    private ImageParamValue buildImageParamValue(String fileName) {
        ImageParamValue imageParamValue = createImageParamValue();
        ArrayList<ImageParamValue.ImageData> imagesData = new ArrayList<>();
        // One entry with the image/png type, matching the PNG file that SignatureView writes.
        imagesData.add(new ImageParamValue.ImageData(fileName, "image/png"));
        imageParamValue.setImagesData(imagesData);
        return imageParamValue;
    }

    private ImageParamValue createImageParamValue() {
        ParamFieldModel paramFieldModel = getParamField();
        // The value carries a null id when no param field is available.
        String paramId = paramFieldModel != null ? paramFieldModel.getId() : null;
        return new ImageParamValue(paramId);
    }

    @SuppressLint("CheckResult")
    private void onSaveClicked() {
        // If the signature is empty, save an empty ImageParamValue, which removes the signature
        // from the parameters.
        if (viewModel.isSignatureEmpty()) {
            // An empty image list is what removes the signature from the parameters.
            ImageParamValue imageParamValue = createImageParamValue();
            imageParamValue.setImagesData(new ArrayList<>());
            submitValue(imageParamValue);
        } else {
            // Otherwise, save the signature to a file, and set the image param value in the callback.
            binding.signatureView.save(this::onSignatureSaved);
        }
    }

    private void submitValue(ImageParamValue imageParamValue) {
        // The value is stored first, and only then does the flow decide between finishing the
        // parameters and going back.
        paramViewModel.saveValue(imageParamValue);
        if(paramViewModel.isSignatureParam()){
            FragmentActivity activity = getActivity();
            // For any other host activity, saveValue is the only effect.
            if(activity instanceof ParamsHostActivity){
                ((ParamsHostActivity) activity).onParamsSubmitted();
            }
        } else {
            paramViewModel.navigateBack();
        }
    }

    private void registerMenuProvider(Context context, @Nullable LifecycleOwner viewLifecycleOwner) {
        // A null owner is the one LiveData emits when the view is destroyed, and nothing is
        // registered for it.
        if (viewLifecycleOwner != null && (context instanceof ComponentActivity)) {
            ((ComponentActivity) context).addMenuProvider(this, viewLifecycleOwner);
        }
    }

}
