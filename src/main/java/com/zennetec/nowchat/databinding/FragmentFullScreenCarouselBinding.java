/*
 * Holds typed references to the views of a full-screen carousel screen: a ConstraintLayout root, a
 * CoordinatorLayout, a FrameLayout and a ComposeView. Both inflate overloads end in bind, and
 * callers that already have an inflated root can call bind directly. bind looks up each required
 * child by id and either builds the instance or throws, naming the first id it could not find. All
 * fields are final and set once in the private constructor, so each instance describes exactly one
 * view tree.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.nowchat.R;

/**
 * View binding for the fragment_full_screen_carousel layout.
 */
public final class FragmentFullScreenCarouselBinding implements ViewBinding {
    /**
     * Root of the bound tree, kept private and exposed through getRoot, which narrows the
     * ViewBinding return type to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    
    @NonNull
    public final CoordinatorLayout bottomSheetContainer;
    
    @NonNull
    public final ComposeView composeView;
    
    @NonNull
    public final FrameLayout bottomSheetFrame;

    @NonNull
    public static FragmentFullScreenCarouselBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent and false means the root gets no layout params from a container
        // and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFullScreenCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so that the root's layout params can be generated from it;
        // attaching always goes through the explicit addView below, so a caller passing true for
        // attachToParent must also pass a non-null parent.
        View root = inflater.inflate(R.layout.fragment_full_screen_carousel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private FragmentFullScreenCarouselBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull CoordinatorLayout bottomSheetContainer,
                                           @NonNull FrameLayout bottomSheetFrame,
                                           @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.bottomSheetContainer = bottomSheetContainer;
        this.bottomSheetFrame = bottomSheetFrame;
        this.composeView = composeView;
    }

    @NonNull
    public static FragmentFullScreenCarouselBinding bind(@NonNull View rootView) {
        // Assigned just before each break, so the code after the labeled block knows which id was
        // missing.
        int id;
        // A break out of this block skips the return and falls through to the throw; because the
        // lookups run in order, only the first missing id is reported.
        missingId:
        {
            CoordinatorLayout bottomSheetContainer = ViewBindings.findChildViewById(rootView, R.id.bottomSheetContainer);
            if (bottomSheetContainer == null) {
                id = R.id.bottomSheetContainer;
                break missingId;
            }
            
            FrameLayout bottomSheetFrame = ViewBindings.findChildViewById(rootView, R.id.bottomSheetFrame);
            if (bottomSheetFrame == null) {
                id = R.id.bottomSheetFrame;
                break missingId;
            }
            
            ComposeView composeView = ViewBindings.findChildViewById(rootView, R.id.compose_view);
            if (composeView == null) {
                id = R.id.compose_view;
                break missingId;
            }
            
            // The cast throws ClassCastException if the root is not a ConstraintLayout, for
            // example when bind is handed the root of a different layout.
            return new FragmentFullScreenCarouselBinding((ConstraintLayout) rootView,
                                                     bottomSheetContainer,
                                                     bottomSheetFrame,
                                                     composeView);
        }
        
        // getResourceName returns the package:type/entry form, so a missing compose_view produces
        // "Missing required view with ID: <package>:id/compose_view".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
