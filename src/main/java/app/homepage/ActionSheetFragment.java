/*
 * Shows a bottom sheet dialog listing the visible action buttons and reports the chosen one to its
 * host. newInstance filters out hidden buttons and stores them, wrapped with Parceler, together
 * with the offline flag in the fragment arguments. onAttach injects the theme, the offline
 * LiveData and the icon styler, and resolves the listener. onCreateDialog then reads the arguments
 * back and builds the adapter, and a selection is forwarded to the listener before the sheet is
 * dismissed.
 */
package app.homepage;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;

import app.res.ResourceIdsMain;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.parceler.Parcels;

import app.databinding.ActionSheetBinding;

import app.model.ThemeColors;

import chat.ChatLauncherIconStyler;

import javax.inject.Inject;

import app.dialog.BaseBottomSheetDialogFragment;

public class ActionSheetFragment extends BaseBottomSheetDialogFragment {

    public static final String TAG = "v1";

    /**
     * Hidden buttons are removed before storing, so the adapter never sees them. Example: three
     * models with the middle one hidden store a two-element list.
     */
    public static ActionSheetFragment newInstance(List<ActionButtonModel> buttonModels, boolean offline) {
        List<ActionButtonModel> visibleButtons = buttonModels.stream()
                .filter(button -> isVisible(button))
                .collect(Collectors.toList());
        ActionSheetFragment fragment = new ActionSheetFragment();
        Bundle args = new Bundle();
        // The keys "buttons" and "offline" must match the reads in getButtons and isOffline.
        args.putParcelable("buttons", Parcels.wrap(visibleButtons));
        args.putBoolean("offline", offline);
        fragment.setSafeArguments(args);
        return fragment;
    }

    public interface ActionClickListener {
        void onActionSelected(ActionButtonModel actionButtonModel);
    }

    public interface ButtonsCallback {
        void onActionButtons(List<ActionButtonModel> buttons);
    }

    private ActionClickListener listener;

    @Inject
    ChatLauncherIconStyler iconResolver;

    @Inject
    ThemeColors theme;

    @Inject
    LiveData<Boolean> offlineState;

    private List<ActionButtonModel> getButtons() {
        // A null unwrap result becomes an empty list, so the adapter always gets a non-null list
        // to size.
        List<ActionButtonModel> buttons = Parcels.unwrap(getSafeArguments().getParcelable("buttons"));
        if (buttons == null) {
            buttons = new ArrayList<>();
        }

        return buttons;
    }

    private boolean isOffline() {
        return getSafeArguments().getBoolean("offline");
    }

    private static boolean isVisible(ActionButtonModel model) { return !model.isHidden(); }

    /**
     * The listener is called before the sheet is dismissed; with no listener the sheet still
     * closes.
     */
    private void onButtonSelected(ActionButtonModel model) {
        if (listener != null) {
            listener.onActionSelected(model);
        }
        dismiss();
    }

    private RecyclerView.Adapter createAdapter() {
        Context context = requireContext();
        ActionButtonAdapter adapter = new ActionButtonAdapter(getButtons(), isOffline(), context, theme, offlineState, iconResolver);
        adapter.setListener(this::onButtonSelected);
        return adapter;
    }

    /**
     * This runs before onCreateDialog in the fragment lifecycle, so the injected theme,
     * offlineState and iconResolver are ready when the dialog is built. The cast assumes the
     * application object is the app's own application class.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((SkyNowApp) context.getApplicationContext()).getAppComponent().inject(this);

        // A parent fragment that implements the listener takes precedence over the host context.
        // With neither, attaching fails with a RuntimeException that names the interface.
        Fragment parent = getParentFragment();
        if (parent instanceof ActionClickListener) {
            listener = (ActionClickListener) parent;
        } else if (context instanceof ActionClickListener) {
            listener = (ActionClickListener) context;
        } else {
            throw new RuntimeException(ActionClickListener.class.getSimpleName() + " not found!");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(context);
        // The background is chosen from the offline LiveData's current value, read once here;
        // LiveData returns null if no value has been set yet.
        applyBackgroundColor(dialog, theme, offlineState.getValue());
        // The content is inflated without a parent, because the dialog becomes its container
        // through setContentView.
        ActionSheetBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), ResourceIdsMain.fragment_action_sheet, null, false);
        binding.recyclerView.setAdapter(createAdapter());
        dialog.setContentView(binding.getRoot());
        setupShowListener(dialog);
        return dialog;
    }
}
