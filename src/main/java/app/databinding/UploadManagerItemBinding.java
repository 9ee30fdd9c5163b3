/*
 * Plain view binding for one upload manager row: inflate creates the layout, and the constructor
 * looks up its twelve views by id into public fields that callers drive directly. It also stores
 * two values. One is the theme LiveData, whose current value setState applies at once to the title
 * and subtitle texts. The other is the attachment, which setUser only records. Neither value is
 * observed, so a changed theme colour or attachment is not reflected until the caller sets it
 * again or updates the views itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.model.ThemeColors;

import com.zennetec.mobilesky.R;
import com.zennetec.sdk.utils.UploadAttachment;

/**
 * One row of the upload manager (layout upload_manager_item): the file's icon, name, type label,
 * size, progress and status text, the cancel/more-options button, the breadcrumbs of a failed
 * upload and the list of the instance's notifications. {@link #setState} colours the texts from
 * the theme in effect.
 */
public final class UploadManagerItemBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout footer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final FrameLayout flCloseOrMoreOptionsContainer;

    @NonNull
    public final ImageView cancelUploadOrMoreOptionsBtn;

    @NonNull
    public final ComposeView breadcrumbs;

    @NonNull
    public final RecyclerView recyclerView;

    @Nullable
    private LiveData<ThemeColors> state;

    /**
     * Kept only to be read back through getUser; no view is filled from it here.
     */
    @Nullable
    private UploadAttachment user;

    private UploadManagerItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.header = rootView.findViewById(R.id.header);
        this.iconImage = rootView.findViewById(R.id.iconImage);
        this.footer = rootView.findViewById(R.id.footer);
        this.titleText = rootView.findViewById(R.id.titleText);
        this.statusText = rootView.findViewById(R.id.statusText);
        this.subtitleText = rootView.findViewById(R.id.subtitleText);
        this.progressBar = rootView.findViewById(R.id.progressBar);
        this.emptyText = rootView.findViewById(R.id.emptyText);
        this.flCloseOrMoreOptionsContainer = rootView.findViewById(R.id.flCloseOrMoreOptionsContainer);
        this.cancelUploadOrMoreOptionsBtn = rootView.findViewById(R.id.cancelUploadOrMoreOptionsBtn);
        this.breadcrumbs = rootView.findViewById(R.id.breadcrumbs);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static UploadManagerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent for layout params only and added by hand when asked. With a
        // null parent the row is returned detached, even if attachToParent is true.
        View root = inflater.inflate(R.layout.upload_manager_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new UploadManagerItemBinding(root);
    }

    @Nullable
    public LiveData<ThemeColors> getState() {
        return state;
    }

    /** Takes the theme colours in effect now for the row's name and size texts. */
    public void setState(@Nullable LiveData<ThemeColors> state) {
        this.state = state;
        ThemeColors colors = state == null ? null : state.getValue();
        // When the state or its value is null, both colours stay as before. statusText, emptyText
        // and the other views are never coloured here.
        if (colors != null) {
            titleText.setTextColor(colors.getPrimaryTextColor());
            subtitleText.setTextColor(colors.getSecondaryTextColor());
        }
    }

    /** The file the row shows. */
    @Nullable
    public UploadAttachment getUser() {
        return user;
    }

    public void setUser(@Nullable UploadAttachment user) {
        // Replaces any earlier attachment, null included, and touches no view.
        this.user = user;
    }
}
