/*
 * Asks the user for one text parameter in an expanded bottom sheet and hands the entered value
 * back as a StringParamValue. newInstance stores the field id, title, hint, default text and the
 * mandatory and single-line flags in safe arguments. onCreateView binds these to the action_edit
 * layout through ParamFormState. onAttach must find a ParamListener on the parent fragment or the
 * activity. The editor action handler sends the trimmed text to that listener, keeping the sheet
 * open with an error when a mandatory field is left empty.
 */
package app.report.list;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.zennetec.mobilesky.ui.params.ParamListener;
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue;

import app.ui.components.ExpandedBottomSheetFragment;

import com.zennetec.mobilesky.R;

import app.databinding.ActionEditBinding;

public class StringParamDialogFragment extends ExpandedBottomSheetFragment {
    private static final String FIELD_ID = "param_field_id";
    private static final String TITLE = "title";
    private static final String HINT = "hint";
    private static final String DEFAULT_VALUE = "default_value";
    private static final String IS_MANDATORY = "is_mandatory";
    private static final String IS_SINGLE_LINE = "is_single_line";

    /**
     * Receiver of the entered value; it is set in onAttach, which fails when none is found.
     */
    private ParamListener context;

    /**
     * Immutable values bound to the layout, built once per view from the arguments.
     */
    public static class ParamFormState {
        public final String title;
        public final String hint;
        public final String defaultValue;
        public final boolean singleLine;

        ParamFormState(String title, String hint, String defaultValue, boolean singleLine) {
            this.title = title;
            this.hint = hint;
            this.defaultValue = defaultValue;
            this.singleLine = singleLine;
        }
    }

    public static StringParamDialogFragment newInstance(String fieldId, String title,
                                                        String hint, String defaultValue,
                                                        boolean isMandatory, boolean isSingleLine) {

        final StringParamDialogFragment dialogFragment = new StringParamDialogFragment();

        final Bundle arguments = new Bundle();
        arguments.putString(FIELD_ID, fieldId);
        arguments.putString(TITLE, title);
        arguments.putString(HINT, hint);
        arguments.putString(DEFAULT_VALUE, defaultValue);
        arguments.putBoolean(IS_MANDATORY, isMandatory);
        arguments.putBoolean(IS_SINGLE_LINE, isSingleLine);

        dialogFragment.setSafeArguments(arguments);

        return dialogFragment;
    }

    private Bundle getArgs() {
        return getSafeArguments();
    }

    private String getTitle() {
        return getArgs().getString(TITLE);
    }

    private String getDefaultValueArg() {
        return getArgs().getString(DEFAULT_VALUE);
    }

    private String getHintArg() {
        return getArgs().getString(HINT);
    }

    private boolean isMandatoryArg() {
        return getArgs().getBoolean(IS_MANDATORY);
    }

    private boolean isSingleLineArg() {
        return getArgs().getBoolean(IS_SINGLE_LINE);
    }

    private String getParamFieldIdArg() {
        return getArgs().getString(FIELD_ID);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        final Fragment parent = getParentFragment();

        // get callback
        if (parent instanceof ParamListener) {
            this.context = (ParamListener) parent;
        } else if (context instanceof ParamListener) {
            this.context = (ParamListener) context;
        } else {
            // Failing at attach time means the sheet never opens without a place to send the
            // value.
            throw new RuntimeException(
                    ParamListener.class.getSimpleName() + " not found!"
            );
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle only takes effect before the dialog is created, which is why it runs in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.sdk_EditDialogTheme);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ActionEditBinding binding = DataBindingUtil.inflate(inflater, R.layout.action_edit, container,
                false);

        final ParamFormState model = new ParamFormState(
                getTitle(),
                getHintArg(),
                getDefaultValueArg(),
                isSingleLineArg()
        );
        binding.setModel(model);
        // The mandatory flag and the error text are read once here and captured by the listener
        // below.
        final boolean isMandatory = isMandatoryArg();
        final String emptyError = getString(R.string.sdk_field_is_mandatory_message);
        binding.searchInput.setOnEditorActionListener((view, actionId, event) -> onEditorAction(
                isMandatory,
                binding,
                emptyError,
                view,
                actionId,
                event
        ));
        // Pending bindings run first so the default text is already in the field; the cursor then
        // moves to its end, so "abc" puts it at 3.
        if (model.defaultValue != null) {
            binding.executePendingBindings();
            binding.searchInput.setSelection(model.defaultValue.length());
        }
        return binding.getRoot();
    }

    private boolean onEditorAction(boolean isMandatory, ActionEditBinding binding, String emptyError,
                                   TextView view, int actionId, KeyEvent event) {
        // Any action id with bits inside IME_MASK_ACTION counts, such as Done or Go.
        // IME_ACTION_UNSPECIFIED and IME_NULL are 0, so they return false and the key is handled
        // normally.
        if ((actionId & EditorInfo.IME_MASK_ACTION) != 0) {
            // Trimming turns "  a b " into "a b", and input made only of spaces into an empty
            // string.
            final String result = view.getText().toString().trim();
            // An empty mandatory value shows the error and keeps the sheet open; an empty optional
            // value is still sent.
            if (result.isEmpty() && isMandatory) {
                binding.searchInput.setError(emptyError);
                return true;
            } else {
                if (context != null) {
                    context.onParamChanged(new StringParamValue(getParamFieldIdArg(), result));
                }
            }
            dismiss();
            return true;
        }
        return false;
    }
}
