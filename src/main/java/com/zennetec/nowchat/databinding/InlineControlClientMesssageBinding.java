/*
 * Holds typed references to a LinearLayout row containing an ImageView and an SDK TextView.
 * inflate creates the row without attaching it and passes it to bind, which requires both
 * children, checking syncStatus before textView, and throws, naming the first one absent.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.nowchat.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * View binding for the inline_control_client_messsage layout.
 */
public final class InlineControlClientMesssageBinding implements ViewBinding {
    /**
     * Root returned by getRoot, narrowed to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    
    @NonNull
    public final ImageView syncStatus;
    
    /**
     * SDK TextView, not the platform widget; the id R.id.textView is also used in the boolean
     * message layout, but each lookup searches only its own root.
     */
    @NonNull
    public final TextView textView;

    @NonNull
    public static InlineControlClientMesssageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so no container layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InlineControlClientMesssageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching happens below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.inline_control_client_messsage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private InlineControlClientMesssageBinding(@NonNull LinearLayout rootView,
                                         @NonNull ImageView syncStatus,
                                         @NonNull TextView textView) {
        this.rootView = rootView;
        this.syncStatus = syncStatus;
        this.textView = textView;
    }

    @NonNull
    public static InlineControlClientMesssageBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Checked first, so if both children are missing the error names syncStatus.
            ImageView syncStatus = ViewBindings.findChildViewById(rootView, R.id.syncStatus);
            if (syncStatus == null) {
                id = R.id.syncStatus;
                break missingId;
            }
            
            TextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
            if (textView == null) {
                id = R.id.textView;
                break missingId;
            }
            
            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new InlineControlClientMesssageBinding((LinearLayout) rootView,
                                                     syncStatus,
                                                     textView);
        }
        
        // Missing textView yields "Missing required view with ID: <package>:id/textView".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
