package app.feedback;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Objects;

import app.databinding.ProgressDialogBinding;

import app.model.ThemeColors;

import app.model.ThemeColorsLiveData;

import safeargs.SafeArgsDialogFragment;


import com.zennetec.sdk.utils.ColorUtils2;

/**
 * Dialog fragment showing a progress indicator, a message and an optional cancel button
 */
public class ProgressDialogFragment extends SafeArgsDialogFragment {
    /**
     * Tag under which this dialog is registered, so it can be looked up again.
     */
    public static final String TAG = "e0";

    private ProgressDialogBinding binding;
    /**
     * Its LiveData fields are not read anywhere in this class; the view state comes from the
     * arguments.
     */
    private State2 state = new State2();

    /**
     * Optional. Called from the cancel button and from dialog cancel events.
     */
    private CancelListener cancelListener;
    private ThemeColorsLiveData themeColorsLiveData;

    /**
     * Simple state object to hold view state
     */
    public static class State2 {
        private MutableLiveData<String> messageData = new MutableLiveData<>();
        private MutableLiveData<Boolean> cancellableData = new MutableLiveData<>();
    }

    /**
     * Interface for cancellation callbacks
     */
    public interface CancelListener {
        void onCancel();
    }

    /**
     * Initialize views and click listeners
     */
    private void setupViews(ProgressDialogBinding binding) {
        binding.cancelButton.setOnClickListener(this::onCancelClicked);
        // Always starts empty; progress then comes through setProgress or observeProgress.
        binding.progressBar.setProgress(0);
    }

    /**
     * Update view states from the fragment arguments
     */
    private void updateViews() {
        String message = getMessage();
        if (message != null) {
            binding.messageText.setText(message);
        }

        // Reads the arguments, so visibility survives re-creation of the dialog.
        if (isCancellable()) {
            binding.cancelButton.setVisibility(View.VISIBLE);
        } else {
            binding.cancelButton.setVisibility(View.GONE);
        }
    }

    /**
     * Get the message of this progress dialog
     * @return the current progress message
     */
    private String getMessage() {
        // Returns null when there are no arguments, so the inflated message text is kept.
        if (getSafeArguments() == null)
            return null;
        return getSafeArguments().getString("message");
    }

    /**
     * @return true if this progress is cancellable
     */
    private boolean isCancellable() {
        // This reads the arguments without a null check, unlike getMessage.
        return getSafeArguments().getBoolean("cancellable", false);
    }

    private void onProgressChanged(Integer newValue) {
        setProgress(newValue);
    }

    /**
     * The listener is told before dismiss, while the binding still exists.
     */
    private void onCancelClicked(View view) {
        if (cancelListener != null)
            cancelListener.onCancel();

        dismiss();
    }

    public static ProgressDialogFragment newInstance(String message, boolean cancellable) {
        ProgressDialogFragment dialogFragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putBoolean("cancellable", cancellable);
        dialogFragment.setSafeArguments(args);
        // The cancellable flag is stored in the arguments for the button. It is also set on the
        // fragment for back and outside-touch cancel.
        dialogFragment.setCancelable(cancellable);
        return dialogFragment;
    }


    /**
     * The binding must already be inflated, so this can only be called after onCreateDialog. The
     * flag is also written into the arguments, so it is kept if the dialog is rebuilt.
     */
    public void setCancellable(boolean cancellable) {
        if (cancellable) {
            binding.cancelButton.setVisibility(View.VISIBLE);
        } else {
            binding.cancelButton.setVisibility(View.GONE);
        }

        getSafeArguments().putBoolean("cancellable", cancellable);
    }

    public void setCancelListener(CancelListener listener) {
        this.cancelListener = listener;
    }

    /**
     * Update the progress bar
     * @param progress the new progress value
     */
    public void setProgress(int progress) {
        // Progress that arrives before inflation or after dismiss is dropped.
        if (binding != null) {
            binding.progressBar.setProgress(progress);
        }
    }

    /**
     * Observe a livedata object to listen to the current progress
     * @param totalProgress the progress values to show
     */
    public void observeProgress(LiveData<Integer> totalProgress) {
        // The observer is tied to the fragment lifecycle, not a view lifecycle, so it stops when
        // the fragment is destroyed.
        totalProgress.observe(this, this::onProgressChanged);
    }

    /**
     * Must be set before onCreateDialog to have any effect; the colors are read only once, when
     * the dialog is built.
     */
    public void setTheme(ThemeColorsLiveData themeColorsLiveData) {
        this.themeColorsLiveData = themeColorsLiveData;
    }

    /**
     * Called when a cancel event occurs
     *
     * @param dialog the dialog we're cancelling
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    /**
     * Create the dialog for displaying the progress indicator
     *
     * @param savedInstanceState the optional saved state of this fragment
     * @return the built dialog
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The Dialog itself is set to not cancel; cancelling goes through the fragment flag set in
        // newInstance and the cancel button.
        dialog.setCancelable(false);
        final Context context = requireContext();

        binding = ProgressDialogBinding.inflate(LayoutInflater.from(context));
        setupViews(binding);

        dialog.setContentView(binding.getRoot());

        // style the background and buttons
        if (themeColorsLiveData != null) {
            ThemeColors themeColors = themeColorsLiveData.getValue();
            if (themeColors != null) {
                // translucent overlay
                binding.backgroundView.setBackgroundColor(app.ui4.ColorUtils2.withOpacity(
                        themeColors.getDialogBackgroundColor(), .88f));

                binding.progressBar.applyThemeColors(themeColors);
                binding.messageText.setTextColor(themeColors.getTitleTextColor());

                // Apply the same theme color to the cancel button
                binding.cancelButton.setTextColor(themeColors.getPositiveButtonColor());
                GradientDrawable strokeDrawable = (GradientDrawable) AppCompatResources.getDrawable(context, DrawableIds.drawableDialogBackground);
                // The drawable is mutated first so changing its stroke does not affect other users
                // of the same resource.
                strokeDrawable.mutate();
                // A stroke of 1dp becomes a pixel width, for example 3px at a density of 3.0.
                strokeDrawable.setStroke(ColorUtils2.dpToPx(context, 1), themeColors.getPositiveButtonColor());
                binding.cancelButton.setBackgroundDrawable(strokeDrawable);
            }
        }

        // Runs after the theming above, so the message and button state come from the current
        // arguments.
        updateViews();

        // go full-screen
        Window window = Objects.requireNonNull(dialog.getWindow(), "Dialog without Window");
        // The window fills the screen with a clear background and no dimming, so only the tinted
        // background view shades the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return dialog;
    }

    /**
     * Clean up when the dialog is dismissed
     *
     * @param dialog the dialog that was dismissed
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Dropped so later setProgress calls do nothing instead of touching views that are gone.
        binding = null;
    }

    public void setMessage(String message) {
        // Like setCancellable, this needs the binding to exist.
        binding.messageText.setText(message);

        BaseBundle args = getSafeArguments();
        if (args != null) {
            args.putString("message", message);
        }
    }
}
