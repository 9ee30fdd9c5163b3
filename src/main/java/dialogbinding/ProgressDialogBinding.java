/*
 * Binds the progress_dialog layout so callers reach its root LinearLayout, spinner and message
 * view as fields. Both inflate overloads inflate the layout detached, add it to the parent only
 * when asked, and then pass the root to bind. bind looks up each required child by id and throws
 * when one is absent. The root view also serves as progressContainer.
 */
package dialogbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.mobilesky.R;

/**
 * Plain view binding of the progress dialog: its container, spinner and message.
 */
public final class ProgressDialogBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout progressContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView messageView;

    private ProgressDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout progressContainer,
                                  @NonNull ProgressBar progressBar, @NonNull TextView messageView) {
        this.rootView = rootView;
        this.progressContainer = progressContainer;
        this.progressBar = progressBar;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view by hand keeps root as the layout's own
        // root; inflating with attach true would return the parent, and bind would then search the
        // wrong view. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.progress_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressDialogBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so on failure it names the first view not found.
        // For example, if progressBar is found but messageView is not, id holds R.id.messageView.
        int id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar != null) {
            id = R.id.messageView;
            TextView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView != null) {
                // The layout root must itself be a LinearLayout, or this cast throws
                // ClassCastException.
                LinearLayout progressContainer = (LinearLayout) rootView;
                return new ProgressDialogBinding(progressContainer, progressContainer, progressBar, messageView);
            }
        }
        // The resource name makes the exception message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
