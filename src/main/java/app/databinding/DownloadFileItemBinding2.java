/*
 * Wraps an inflated card layout and its single required DownloadFileView child without using data
 * binding. inflate always inflates detached and then optionally adds the view to the parent. It
 * then hands the root to bind, which looks up the child by id and builds the holder. If the child
 * is missing, bind fails at once instead of leaving a null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileView;

import app.res.ResourceIdsMain;
import com.zennetec.mobilesky.R;

public final class DownloadFileItemBinding2 implements ViewBinding {

    @Override
    @NonNull
    public final CardView getRoot() {
        return root;
    }

    @NonNull
    private final CardView root;

    @NonNull
    public final DownloadFileView downloadView;

    private DownloadFileItemBinding2(@NonNull CardView root,
                                     @NonNull DownloadFileView downloadView) {
        this.root = root;
        this.downloadView = downloadView;
    }

    @NonNull
    public static DownloadFileItemBinding2 inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the layout's own root, which
        // bind casts to CardView. Inflating attached would return the parent instead.
        final View view = inflater.inflate(ResourceIdsMain.downloadFileItemLayout, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DownloadFileItemBinding2 bind(@NonNull View rootView) {
        final DownloadFileView downloadView = ViewBindings.findChildViewById(rootView, R.id.downloadFileView);
        if (downloadView == null) {
            // Puts the resource name of the missing id into the message so the failing layout can
            // be identified.
            final String missingId = rootView.getResources().getResourceName(R.id.downloadFileView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast to CardView, so a layout with a different root type throws
        // ClassCastException here.
        return new DownloadFileItemBinding2((CardView) rootView, downloadView);
    }
}
