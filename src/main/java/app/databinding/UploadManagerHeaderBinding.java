/*
 * Plain view binding for an upload manager section header: inflate builds the view and the
 * constructor finds its one text view. setState keeps the theme LiveData and applies its current
 * secondary text colour at once. Nothing observes the LiveData afterwards, so a new colour appears
 * only when setState is called again.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.viewbinding.ViewBinding;

import app.model.ThemeColors;

import com.zennetec.mobilesky.R;

/**
 * A section header of the upload manager (layout upload_manager_header): the failed or the review
 * section's title, coloured from the theme by {@link #setState}.
 */
public final class UploadManagerHeaderBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView headerText;

    @Nullable
    private LiveData<ThemeColors> state;

    private UploadManagerHeaderBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.headerText = rootView.findViewById(R.id.headerText);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static UploadManagerHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.upload_manager_header, parent, false);
        // The parent supplies layout params only. The view is attached by hand when attachToParent
        // is true and a parent exists.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new UploadManagerHeaderBinding(root);
    }

    @Nullable
    public LiveData<ThemeColors> getState() {
        return state;
    }

    public void setState(@Nullable LiveData<ThemeColors> state) {
        this.state = state;
        ThemeColors colors = state == null ? null : state.getValue();
        // A null state, or a LiveData without a value yet, still replaces the stored state but
        // leaves the text colour unchanged.
        if (colors != null) {
            headerText.setTextColor(colors.getSecondaryTextColor());
        }
    }
}
