/*
 * Shows a bottom sheet with one text field and hands its text to a TextInputListener when the
 * keyboard's done action fires. Empty text shows an error instead of submitting, and any edit
 * clears that error. After a submission the sheet shows a progress indicator and stays open. The
 * public hideProgress and showError methods let a caller update it afterwards. onAttach injects
 * the theme LiveData and finds the listener, checking the parent fragment before the context.
 */
package ui.signature;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import androidx.lifecycle.LiveData;

import app.databinding.TextInputBinding;
import app.model.ThemeColors;
import app.res.ResourceIds2;
import app.res.ResourceIdsF;
import app.res.ResourceIdsMain;
import app.ui.components.ExpandedBottomSheetFragment;

import com.zennetec.mobilesky.SkyNowApp;

import javax.inject.Inject;

public class TextInputDialogFragment extends ExpandedBottomSheetFragment {
    private TextInputBinding binding;
    /**
     * TextInputDialogMembersInjector sets this in onAttach, and onCreateView passes it to the
     * binding as is.
     */
    @Inject
    LiveData<ThemeColors> viewState;

    private TextInputListener listener;

    /**
     * Interface to implement by either the Activity or the Fragment to receive text submission
     * events.
     */
    public interface TextInputListener {
        /**
         * Is called when the text is submitted from the keyboard's done action.
         * @param text Text that was entered by the user.
         */
        void onTextSubmitted(@NonNull String text);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        ((SkyNowApp)context.getApplicationContext()).getAppComponent().injectTextInputDialogFragment(this);

        final Fragment parent = getParentFragment();
        if (parent instanceof TextInputListener) {
            this.listener = (TextInputListener) parent;
        } else if (context instanceof TextInputListener) {
            this.listener = (TextInputListener) context;
        } else {
            // Throwing here makes a host without the interface fail as soon as the sheet attaches.
            throw new RuntimeException(TextInputListener.class.getSimpleName() + " not found!");
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so it is in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, ResourceIdsF.dialog_theme);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, ResourceIdsMain.text_input, container, false);
        // Passes the LiveData itself to the binding rather than a resolved ThemeColors value.
        this.binding.setState(viewState);

        this.binding.inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                //Do nothing.
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // Clearing on every change removes the empty-text error as soon as the user edits
                // the field.
                clearError();
            }

            @Override
            public void afterTextChanged(final Editable s) {
                //Do nothing.
            }
        });

        // Submission is triggered only by the editor action; there is no submit button.
        this.binding.inputEditText.setOnEditorActionListener((v, actionId, event) -> onSubmitAction(v, actionId, event));

        return binding.getRoot();
    }

    private boolean onSubmitAction(final TextView v, final int actionId, final KeyEvent event) {
        switch(actionId) {
            case EditorInfo.IME_ACTION_DONE:
                submit();
                return true;
            default:
                //Nop
                return false;
        }
    }

    private void submit() {
        // A null getText() counts as empty. The check does not trim, so text made only of spaces
        // is submitted.
        String value = binding.inputEditText.getText() != null ? binding.inputEditText.getText().toString() : "";

        if (value.isEmpty()) {
            showError(getString(ResourceIds2.empty_message));
            return;
        }

        // Progress is shown only after the listener has been notified, and the sheet is not
        // dismissed here.
        if (listener != null) {
            listener.onTextSubmitted(value);
            showProgress();
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the indicator's space in the layout.
     */
    public void hideProgress() {
        this.binding.inputProgress.setVisibility(View.INVISIBLE);
    }

    public void showError(@NonNull final String error) {
        this.binding.inputLayout.setError(error);
    }

    private void clearError() {
        this.binding.inputLayout.setError(null);
    }

    public void showProgress() {
        this.binding.inputProgress.setVisibility(View.VISIBLE);
    }

}
