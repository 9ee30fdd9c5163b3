/*
 * Shows a confirm/cancel alert for a write-back action and reports the user's choice to a host.
 * newInstance packs the action into the fragment's arguments and shows the fragment, and onAttach
 * finds the Listener. onCreateDialog reads the action back, builds the alert from its Redirection
 * texts through the injected AlertDialogFactory, and wires up both buttons. A confirm click
 * reports the action's metadata id, its name and the shortened label, then the action itself,
 * before dismissing. The injected ThemeColors LiveData colours the buttons when the dialog is
 * shown and when it starts.
 */
package viewmodel;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import app.res.AlertDialogFactory;

import com.zennetec.mobilesky.utils.ActionManager;
import com.zennetec.mobilesky.utils.PickerThemer;
import com.zennetec.sdk.rest.models.actions.ActionMetadataModel;
import com.zennetec.sdk.rest.models.general.Redirection;

import org.parceler.Parcels;

import safeargs.SafeArgsDaggerFragment;

import javax.inject.Inject;

public class ActionConfirmDialogFragment extends SafeArgsDaggerFragment {
    /**
     * Tag under which newInstance adds the dialog to the FragmentManager.
     */
    public static final String TAG = "g";
    @Inject
    LiveData<ThemeColors> actionState;
    @Inject
    AlertDialogFactory presenter;
    /**
     * Set in onAttach. The parent fragment takes precedence over the host context.
     */
    private Listener listener;

    public ActionConfirmDialogFragment() {
    }

    /**
     * Returns nothing, so a caller that needs the fragment must look it up by TAG. The action is
     * stored under the key writeBackAction, which getWriteBackAction reads back.
     */
    public static void newInstance(FragmentManager fragmentManager, ActionManager.WriteBackAction writeBackAction) {
        ActionConfirmDialogFragment fragment = new ActionConfirmDialogFragment();
        Bundle b = new Bundle();
        b.putParcelable("writeBackAction", Parcels.wrap(writeBackAction));
        fragment.setSafeArguments(b);
        fragment.show(fragmentManager, TAG);
    }

    /**
     * Caps a label at 12 characters plus an ellipsis. A 15-character label keeps its first 12
     * characters and gains the ellipsis, 13 characters in all. A null label, or one of 12
     * characters or fewer, is returned unchanged.
     */
    private String truncateLabel(String text) {
        if (text != null && text.length() > 12) {
            return text.substring(0, 12) + "\u2026";
        } else {
            return text;
        }
    }

    /**
     * Returns null when no arguments are set; onCreateDialog treats that the same as a missing
     * redirection.
     */
    private ActionManager.WriteBackAction getWriteBackAction() {
        Bundle bundle = getSafeArguments();
        if (bundle == null) {
            return null;
        }
        return Parcels.unwrap(bundle.getParcelable("writeBackAction"));
    }

    private static void onNegativeClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The host implements this. onPositiveClicked calls onConfirmed before onWriteBack, and it is
     * the only caller of either method.
     */
    public interface Listener {
        void onWriteBack(ActionManager.WriteBackAction writeBackAction);

        void onConfirmed(String alpId, String componentId, @NonNull String label);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The parent fragment is checked first, so a nested dialog reports to the fragment that
        // opened it rather than the activity. If neither the parent nor the context implements
        // Listener, attaching throws.
        Fragment parent = getParentFragment();
        if (parent instanceof ActionConfirmDialogFragment.Listener) {
            listener = (ActionConfirmDialogFragment.Listener) parent;
        } else if (context instanceof ActionConfirmDialogFragment.Listener) {
            listener = (ActionConfirmDialogFragment.Listener) context;
        } else {
            throw new RuntimeException("Listener not found!");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();

        final ActionManager.WriteBackAction mWriteBackAction = getWriteBackAction();
        final Redirection mRedirection = mWriteBackAction != null ? mWriteBackAction.getRedirection() : null;
        // Throws when either the action or its redirection is missing, because the message and
        // both button labels come from the redirection.
        if (mRedirection == null) {
            throw new RuntimeException("Redirection not found");
        }

        // The confirm label is shortened here for the button text and again, from the same source,
        // for onConfirmed, so both show the same text.
        Dialog dialog = presenter.newBuilder(context, null)
                .setMessage(mRedirection.getConformationText())
                .setPositiveButton(truncateLabel(mRedirection.getConfirmLabel()), (dialog1, which) -> onPositiveClicked(mWriteBackAction, mRedirection, dialog1, which))
                .setNegativeButton(truncateLabel(mRedirection.getCancelLabel()), (dialog2, which) -> onNegativeClicked(dialog2, which))
                .create();

        Window window = dialog.getWindow();
        if (window != null) {
            // Lays out the dialog text in the locale's direction, so right-to-left locales mirror
            // it.
            window.getDecorView().setTextDirection(View.TEXT_DIRECTION_LOCALE);
        }

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Button ripples are applied once the dialog is shown, when AlertDialog's buttons
                // exist. The step is skipped if no theme value has been posted yet.
                if (actionState.getValue() != null) {
                        AlertDialog alertDialog = (AlertDialog) dialog;
                            PickerThemer.RippleHelper.applyBackgroundRipple(alertDialog.getButton(DialogInterface.BUTTON_POSITIVE), actionState.getValue());
                            PickerThemer.RippleHelper.applyBackgroundRipple(alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE), actionState.getValue());
                        }
                }
        });

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after the dialog is shown, so both buttons exist here. Both buttons are
        // given the positive button colour.
        if (getDialog() instanceof AlertDialog) {
            AlertDialog dialog = (AlertDialog) getDialog();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(actionState.getValue().getPositiveButtonColor());
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(actionState.getValue().getPositiveButtonColor());
        }
    }

    private void onPositiveClicked(final ActionManager.WriteBackAction writeBackAction, Redirection redirection,
                                   DialogInterface dialog, int which) {
        // compId and compName stay empty when the action carries no metadata.
        String compId = "";
        String compName = "";
        if (listener != null) {
            ActionMetadataModel action = writeBackAction.getActionMetadata();
            if (action != null) {
                compId = action.getId();
                compName = action.getName();
            }

            listener.onConfirmed(compId, compName, truncateLabel(redirection.getConfirmLabel()));
            listener.onWriteBack(writeBackAction);
        }
        // Runs whether or not a listener is set, so a confirm click always closes the dialog.
        dialog.dismiss();
    }
}
