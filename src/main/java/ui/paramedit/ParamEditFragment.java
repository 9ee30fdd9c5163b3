/*
 * Fragment that edits one report parameter in a text field. It reads the current parameter from a
 * ReportParamsViewModel shared at activity scope, sets the input type from the parameter type,
 * prefills a string value and disables submit while a mandatory field is empty. Submitting saves a
 * StringParamValue and then either tells a ParamsHostActivity or navigates back. All three
 * injected fields must be set before onCreateView, which uses each of them.
 */
package ui.paramedit;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.ParamEditBinding;
import app.injection.ui.DebugPreferences;
import app.model.ThemeColors;
import app.res.ResourceIdsMain;
import app.ui.components.ToolbarUtils;

import com.zennetec.mobilesky.ui.params.Param;
import com.zennetec.mobilesky.ui.params.ParamsHostActivity;
import com.zennetec.mobilesky.ui.params.ReportParamsViewModel;
import com.zennetec.mobilesky.utils.TextChangeWatcher;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue;

import dagger.android.support.DaggerFragment;

import com.zennetec.nowchat.viewmodel.ViewModelFactory;

import javax.inject.Inject;

import app.util.DimensionUtils;

public class ParamEditFragment extends DaggerFragment implements MenuProvider {
    public static final String TAG = "d";
    private ParamEditBinding binding;

    @Inject
    protected LiveData<ThemeColors> paramLiveData;

    @Inject
    protected DebugPreferences appSettings;

    @Inject
    protected ViewModelFactory viewModelFactory;

    private ReportParamsViewModel paramViewModel;

    /**
     * Registers the menu only for a non-null view lifecycle owner and a ComponentActivity; tying
     * it to that owner removes it once the view is destroyed.
     */
    private void addMenuProviderIfNeeded(Context context, LifecycleOwner viewLifecycleOwner) {
        if (viewLifecycleOwner != null && context instanceof ComponentActivity) {
            ((ComponentActivity) context).addMenuProvider(this, viewLifecycleOwner);
        }
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // Home hides the keyboard before navigating back; other item ids return false so other
            // providers can handle them.
            case android.R.id.home:
                DimensionUtils.hideKeyboard(binding.paramInput);
                paramViewModel.navigateBack();
                return true;
        }
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The view lifecycle owner LiveData emits null once the view is gone, which
        // addMenuProviderIfNeeded skips.
        getViewLifecycleOwnerLiveData().observe(this, viewLifecycleOwner -> addMenuProviderIfNeeded(context, viewLifecycleOwner));
    }

    private void setupToolbar() {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof AppCompatActivity)) {
            return;
        }
        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
        appCompatActivity.setSupportActionBar(binding.toolbarBinding.toolbar);
        ParamFieldModel paramField4 = getParamField4();
        // The title is the current parameter's name, or null when there is no parameter.
        binding.toolbarBinding.titleView.setText(paramField4 != null ? paramField4.getName() : null);
        ActionBar supportActionBar = appCompatActivity.getSupportActionBar();
        if (supportActionBar != null) {
            // The home button's description reuses the title text shown in the toolbar.
            ToolbarUtils.setHomeActionDescription(getContext(), supportActionBar, binding.toolbarBinding.titleView.getText().toString());
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, ResourceIdsMain.paramEditLayout, container, false);
        binding.setParamLiveData(paramLiveData);
        // Keyed on the activity, so this view model instance is shared with other fragments of the
        // same activity.
        paramViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(ReportParamsViewModel.class);
        configureSoftInput();
        setupToolbar();
        final ParamFieldModel paramField = getParamField4();
        // With no parameter field the type falls back to UNSUPPORTED, which takes the default
        // multi-line text branch.
        ParamFieldModel.ParamType paramType = paramField != null ? paramField.getParamType() : ParamFieldModel.ParamType.UNSUPPORTED;
        if (appSettings.isAccessibilityLabelsEnabled()) {
            String paramFieldName = paramField != null ? paramField.getName() : "Parameter with no name";
            binding.paramInput.setContentDescription(paramFieldName);
        }
        // NUMERIC allows digits only and DECIMAL adds the decimal flag; every other type gets a
        // multi-line text input.
        switch (paramType) {
            case NUMERIC:
                binding.paramInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case DECIMAL:
                binding.paramInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            default:
                binding.paramInput.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                binding.paramInput.setSingleLine(false);
        }
        final ParamValue paramValue = getStringParamValue();
        if (paramValue != null) {
            binding.paramInput.setText(paramValue.toString());
            // Only a StringParamValue is prefilled, and the cursor goes to the end of that text.
            binding.paramInput.setSelection(binding.paramInput.length());
        }
        binding.submitButton.setOnClickListener(this::onSubmitClicked);
        // Added after the prefill, so setText above does not trigger onInputChanged and the button
        // keeps its initial state until the first edit.
        binding.paramInput.addTextChangedListener(new TextChangeWatcher(this::onInputChanged));
        return binding.getRoot();
    }

    private void onSubmitClicked(View view) {
        submitValue();
    }

    private void onInputChanged(String newValue) {
        // Example: for a mandatory field, clearing the text disables submit and typing one
        // character enables it again; for an optional field this listener always enables it.
        if (TextUtils.isEmpty(newValue) && getParamField4().isMandatory()) {
            binding.submitButton.disable();
        } else {
            binding.submitButton.enable();
        }
    }

    public static ParamEditFragment newInstance() {
        return new ParamEditFragment();
    }

    private void configureSoftInput() {
        // ADJUST_RESIZE makes the window resize when the keyboard opens.
        if (getActivity().getWindow() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    private void submitValue() {
        DimensionUtils.hideKeyboard(binding.paramInput);
        String userInput = binding.paramInput.getText().toString();
        ParamFieldModel paramField = getParamField4();
        // An empty mandatory value is not saved; the screen just navigates back.
        if (TextUtils.isEmpty(userInput) && paramField != null && paramField.isMandatory()) {
            paramViewModel.navigateBack();
            return;
        }
        // With no parameter field nothing is saved and the screen stays open.
        if (paramField != null) {
            StringParamValue value = new StringParamValue(paramField, userInput);
            paramViewModel.saveValue(value);

            // Text-box parameters finish by notifying the host activity instead of navigating
            // back; with any other host nothing more happens.
            if (paramViewModel.isTextBoxParam()) {
                FragmentActivity act = getActivity();
                if (act instanceof ParamsHostActivity) {
                    ((ParamsHostActivity) act).onParamsSubmitted();
                }
            } else {
                paramViewModel.navigateBack();
            }
        }
    }

    private Param getCurrentParam() {
        Param param4 = paramViewModel.getSelectedParam();
        // Falls back to the first parameter when none is selected, and returns null if both are
        // null.
        return param4 != null ? param4 : paramViewModel.getFirstParam();
    }

    private ParamFieldModel getParamField4() {
        return getCurrentParam() != null ? getCurrentParam().getParamField() : null;
    }

    private StringParamValue getStringParamValue() {
        Param currentParam = getCurrentParam();
        // Non-string values return null, so they are not prefilled.
        return currentParam != null && currentParam.getParamValue() instanceof StringParamValue
                ? (StringParamValue) currentParam.getParamValue() : null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The keyboard is requested as soon as the view exists, before super.onViewCreated runs.
        DimensionUtils.showKeyboard(requireActivity(), binding.paramInput);
        super.onViewCreated(view, savedInstanceState);
    }
}
