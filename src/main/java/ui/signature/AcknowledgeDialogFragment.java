/*
 * Shows a bottom sheet with an acknowledgement message, an accept button and a cancel button, and
 * reports acceptance to its host. present() copies the Acknowledgement's text and button label
 * into the fragment arguments. onAttach injects the theme provider and finds the listener,
 * checking the parent fragment before the hosting context. onCreateView then reads the arguments
 * back into the inflated layout. Accept notifies the listener and dismisses; cancel only
 * dismisses, so the host is told nothing.
 */
package ui.signature;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.databinding.ScrollFormBinding;
import app.model.ThemeColors;
import app.res.ResourceIdsMain;
import app.ui.components.ExpandedBottomSheetFragment;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.sdk.rest.models.general.signature.Acknowledgement;

import javax.inject.Inject;
import javax.inject.Provider;

public class AcknowledgeDialogFragment extends ExpandedBottomSheetFragment {
    /**
     * These keys are shared by createArguments and the two getters, so renaming one side alone
     * would make the getters return null.
     */
    private static final String ARG_ACKNOWLEDGE_BUTTON_TEXT = "ARG_ACKNOWLEDGE_BUTTON_TEXT";
    private static final String ARG_ACKNOWLEDGE_TEXT = "ARG_ACKNOWLEDGE_TEXT";

    private ScrollFormBinding binding;
    /**
     * AcknowledgeDialogMembersInjector sets this during onAttach, and onCreateView resolves it
     * once per view to bind the theme colors.
     */
    @Inject
    Provider<ThemeColors> provider;
    /**
     * onAttach throws when no listener is found, so this field is set before any view exists;
     * acknowledge() still checks for null.
     */
    private AcknowledgeListener listener;

    /**
     * Interface to implement by either the Activity or the Fragment to receive acknowledge events.
     */
    public interface AcknowledgeListener {
        /**
         * Is called when the acknowledgement item is accepted.
         */
        void onAcknowledged();
    }

    /**
     * Copies only the text and the button label, so the fragment keeps no reference to the
     * Acknowledgement itself.
     */
    public static Bundle createArguments(Acknowledgement item) {
        Bundle args = new Bundle();
        args.putString(ARG_ACKNOWLEDGE_TEXT, item.getText());
        args.putString(ARG_ACKNOWLEDGE_BUTTON_TEXT, item.getButtonLabel());
        return args;
    }

    /**
     * Returns null when no arguments were set; TextView.setText(null) then shows an empty label.
     */
    private String getButtonText() {
        Bundle arguments = getSafeArguments();
        if (arguments != null) {
            return arguments.getString(ARG_ACKNOWLEDGE_BUTTON_TEXT);
        } else {
            return null;
        }
    }

    private String getMessageText() {
        Bundle arguments = getSafeArguments();
        if (arguments != null) {
            return arguments.getString(ARG_ACKNOWLEDGE_TEXT);
        } else {
            return null;
        }
    }

    /**
     * Create and display a new instance of the acknowledgement dialog fragment.
     */
    public static void present(final FragmentManager fragmentManager,
            final Acknowledgement item) {
        AcknowledgeDialogFragment fragment = new AcknowledgeDialogFragment();
        fragment.setSafeArguments(AcknowledgeDialogFragment.createArguments(item));
        fragment.show(fragmentManager, AcknowledgeDialogFragment.class.getSimpleName());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((SkyNowApp)context.getApplicationContext()).getAppComponent().injectAcknowledgeDialogFragment(this);

        final Fragment parent = getParentFragment();
        // Because the parent fragment is checked first, a nested host gets the callback even when
        // its activity also implements the interface.
        if (parent instanceof AcknowledgeListener) {
            this.listener = (AcknowledgeListener)parent;
        } else if (context instanceof AcknowledgeListener) {
            this.listener = (AcknowledgeListener)context;
        } else {
            // Throwing here makes a host without the interface fail as soon as the sheet attaches,
            // instead of on accept.
            throw new RuntimeException("AcknowledgementListener not found!");
        }
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // attachToParent is false because the fragment returns the root view and the framework
        // attaches it.
        binding = DataBindingUtil.inflate(inflater, ResourceIdsMain.scroll_form, container, false);
        binding.setState(this.provider.get());
        binding.messageText.setText(getMessageText());
        binding.acceptButton.setText(getButtonText());

        binding.acceptButton.setOnClickListener(this::onAcceptClicked);
        binding.cancelButton.setOnClickListener(this::onCancelClicked);

        return binding.getRoot();
    }

    private void onCancelClicked(@NonNull final View v) {
        dismiss();
    }

    private void onAcceptClicked(@NonNull final View v) {
        acknowledge();
    }

    /**
     * The listener runs before dismiss() is called.
     */
    private void acknowledge() {
        if (this.listener != null) {
            this.listener.onAcknowledged();
        }

        dismiss();
    }
}
