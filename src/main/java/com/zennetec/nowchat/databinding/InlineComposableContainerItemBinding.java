/*
 * Wraps a LinearLayout whose only bound child is a ComposeView, giving callers typed access to
 * Compose content placed inside a View hierarchy. inflate produces the root without attaching it
 * and passes it to bind, which checks for the ComposeView and otherwise throws, naming its id.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.nowchat.R;

/**
 * View binding for the inline_composable_container_item layout.
 */
public final class InlineComposableContainerItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    
    @NonNull
    public final ComposeView composeView;

    @NonNull
    public static InlineComposableContainerItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no container layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InlineComposableContainerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching happens below and requires a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.inline_composable_container_item, parent, false);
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

    private InlineComposableContainerItemBinding(@NonNull LinearLayout rootView,
                                           @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @NonNull
    public static InlineComposableContainerItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Uses the same compose_view id as the full-screen carousel layout; the search covers
            // only this root's subtree, so the two layouts do not interfere.
            ComposeView composeView = ViewBindings.findChildViewById(rootView, R.id.compose_view);
            if (composeView == null) {
                id = R.id.compose_view;
                break missingId;
            }
            
            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new InlineComposableContainerItemBinding((LinearLayout) rootView, composeView);
        }
        
        // A missing child produces "Missing required view with ID: <package>:id/compose_view".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
