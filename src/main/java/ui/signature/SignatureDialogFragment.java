/*
 * Shows a bottom sheet where the signer either chooses to draw a signature or types a name, then
 * replaces itself with SignatureCaptureFragment. The Signature model arrives through the arguments
 * and is passed on unchanged. The sign button opens capture without a name; the keyboard's done
 * action opens it with the entered text. Each path presents the next sheet first and then
 * dismisses this one.
 */
package ui.signature;

import android.app.Dialog;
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
import androidx.fragment.app.FragmentManager;

import app.databinding.SignatureNameBinding;
import app.res.ResourceIdsF;
import app.res.ResourceIdsMain;
import app.ui.components.ExpandedBottomSheetFragment;

import com.zennetec.mobilesky.ui.params.ParamListener;
import com.zennetec.sdk.rest.models.general.signature.Signature;

import org.parceler.Parcels;

public class SignatureDialogFragment extends ExpandedBottomSheetFragment {

    private static final String ARG_SIGNATURE = "Signature";

    private SignatureNameBinding binding;

    /**
     * onAttach assigns this and throws when neither the parent fragment nor the context implements
     * ParamListener.
     */
    private ParamListener listener;

    private void onSignClicked(@NonNull final View v) {
        openSignatureCapture();
    }

    private void openSignatureCapture() {
        SignatureCaptureFragment.present(getFragmentManager(), getSignature());
        dismiss();
    }

    private boolean onNameEditorAction(final TextView v, final int actionId,
                                       final KeyEvent event) {
        switch (actionId) {
            // Only the done action is handled. Returning false for any other action leaves it to
            // the text view's default handling.
            case EditorInfo.IME_ACTION_DONE:
                openSignatureCaptureWithName(binding.nameInput.getText().toString());
                return true;
            default:
                //Nothing to do.
                return false;
        }
    }

    private void openSignatureCaptureWithName(@NonNull final String name) {

        // Whitespace-only input becomes null, so the capture sheet opens as if no name had been
        // typed. Any other text is passed on untrimmed.
        final String typedName = name.trim().isEmpty() ? null : name;
        SignatureCaptureFragment.presentWithName(getFragmentManager(), getSignature(), typedName);
        dismiss();
    }

    public static Bundle createArguments(Signature signature) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_SIGNATURE, Parcels.wrap(signature));
        return args;
    }

    /**
     * Returns null when there are no arguments or the key is absent; the null is then passed on to
     * SignatureCaptureFragment as is.
     */
    private Signature getSignature() {
        Bundle arguments = getSafeArguments();
        if (arguments != null) {
            if (arguments.containsKey(ARG_SIGNATURE)) {
                return Parcels.unwrap(arguments.getParcelable(ARG_SIGNATURE));
            }
        }

        return null;
    }

    /**
     * Create and display a new instance of the signature name dialog fragment.
     *
     */
    public static void present(final FragmentManager fragmentManager, Signature signature) {
        SignatureDialogFragment fragment = new SignatureDialogFragment();
        fragment.setSafeArguments(SignatureDialogFragment.createArguments(signature));
        fragment.show(fragmentManager, SignatureDialogFragment.class.getSimpleName());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        final Fragment parent = getParentFragment();
        if (parent instanceof ParamListener) {
            this.listener = (ParamListener)parent;
        } else if (context instanceof ParamListener) {
            this.listener = (ParamListener)context;
        } else {
            // Attaching without a host ParamListener fails immediately.
            throw new RuntimeException("SingleParamListener not found!");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Sets the no-title style and dialog_theme before super.onCreateDialog creates the dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, ResourceIdsF.dialog_theme);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // attachToParent is false because the fragment returns the root view itself.
        this.binding = DataBindingUtil.inflate(inflater, ResourceIdsMain.signature_name, container, false);

        this.binding.backButton.setVisibility(View.GONE);

        this.binding.signButton.setOnClickListener(this::onSignClicked);
        this.binding.nameInput.setOnEditorActionListener(this::onNameEditorAction);

        return this.binding.getRoot();
    }
}
