/*
 * Holds typed references to a message row under a RelativeLayout root: two SDK TextViews, an
 * avatar area made of a ConstraintLayout, a Barrier, an ImageView and a ComposeView, and a
 * LinearLayout. inflate creates the tree without attaching it and hands it to bind. bind resolves
 * seven children by id in order, uses the root itself as controlContainer, and either builds the
 * instance or throws, naming the first missing id.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.nowchat.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * View binding for the inline_control_container layout.
 */
public final class InlineControlContainerBinding implements ViewBinding {
    /**
     * Root returned by getRoot; the same object is also stored in controlContainer.
     */
    @NonNull
    private final RelativeLayout rootView;
    
    /**
     * agentNameTextView and dateTextView use the SDK TextView from com.zennetec.sdk.mam.ui.views;
     * platform TextViews under these ids fail the cast in bind.
     */
    @NonNull
    public final TextView agentNameTextView;
    
    /**
     * A ConstraintLayout helper view; it is bound like any other child, so bind fails if the
     * layout does not contain it.
     */
    @NonNull
    public final Barrier avatarBarrier;
    
    @NonNull
    public final ConstraintLayout avatarContainer;
    
    /**
     * avatarImageView and composeAvatarView are both required; bind finds both, so neither can be
     * left out of the layout.
     */
    @NonNull
    public final ImageView avatarImageView;
    
    @NonNull
    public final ComposeView composeAvatarView;
    
    /**
     * Same reference as rootView: bind assigns the cast root here instead of searching the
     * children.
     */
    @NonNull
    public final RelativeLayout controlContainer;
    
    @NonNull
    public final TextView dateTextView;
    
    /**
     * A LinearLayout child found by its own id, distinct from the root held in controlContainer.
     */
    @NonNull
    public final LinearLayout inlineControlContainer;

    @NonNull
    public static InlineControlContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so no container layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InlineControlContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params for the root; attaching is done explicitly below.
        View root = inflater.inflate(R.layout.inline_control_container, parent, false);
        // addView is called on the parent, so passing true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Private, so instances come only from bind after every looked-up child proved non-null.
     */
    private InlineControlContainerBinding(@NonNull RelativeLayout rootView,
                                         @NonNull TextView agentNameTextView,
                                         @NonNull Barrier avatarBarrier,
                                         @NonNull ConstraintLayout avatarContainer,
                                         @NonNull ImageView avatarImageView,
                                         @NonNull ComposeView composeAvatarView,
                                         @NonNull RelativeLayout controlContainer,
                                         @NonNull TextView dateTextView,
                                         @NonNull LinearLayout inlineControlContainer) {
        this.rootView = rootView;
        this.agentNameTextView = agentNameTextView;
        this.avatarBarrier = avatarBarrier;
        this.avatarContainer = avatarContainer;
        this.avatarImageView = avatarImageView;
        this.composeAvatarView = composeAvatarView;
        this.controlContainer = controlContainer;
        this.dateTextView = dateTextView;
        this.inlineControlContainer = inlineControlContainer;
    }

    @NonNull
    public static InlineControlContainerBinding bind(@NonNull View rootView) {
        int id;
        // A break from this block skips the constructor and runs the throw, with id naming the
        // failed lookup.
        missingId:
        {
            TextView agentNameTextView = ViewBindings.findChildViewById(rootView, R.id.agentNameTextView);
            if (agentNameTextView == null) {
                id = R.id.agentNameTextView;
                break missingId;
            }
            
            Barrier avatarBarrier = ViewBindings.findChildViewById(rootView, R.id.avatarBarrier);
            if (avatarBarrier == null) {
                id = R.id.avatarBarrier;
                break missingId;
            }
            
            ConstraintLayout avatarContainer = ViewBindings.findChildViewById(rootView, R.id.avatarContainer);
            if (avatarContainer == null) {
                id = R.id.avatarContainer;
                break missingId;
            }
            
            ImageView avatarImageView = ViewBindings.findChildViewById(rootView, R.id.avatarImageView);
            if (avatarImageView == null) {
                id = R.id.avatarImageView;
                break missingId;
            }
            
            // The snake_case id compose_avatar_view maps to the camelCase field; renaming the id
            // means changing both the lookup and the id assignment.
            ComposeView composeAvatarView = ViewBindings.findChildViewById(rootView, R.id.compose_avatar_view);
            if (composeAvatarView == null) {
                id = R.id.compose_avatar_view;
                break missingId;
            }
            
            // No lookup or null check because the root itself fills this field; the cast throws
            // ClassCastException if the root is not a RelativeLayout.
            RelativeLayout controlContainer = (RelativeLayout) rootView;
            
            TextView dateTextView = ViewBindings.findChildViewById(rootView, R.id.dateTextView);
            if (dateTextView == null) {
                id = R.id.dateTextView;
                break missingId;
            }
            
            // Looked up last, so it is reported only when every earlier child was found.
            LinearLayout inlineControlContainer = ViewBindings.findChildViewById(rootView, R.id.inlineControlContainer);
            if (inlineControlContainer == null) {
                id = R.id.inlineControlContainer;
                break missingId;
            }
            
            // rootView and controlContainer receive the same object.
            return new InlineControlContainerBinding((RelativeLayout) rootView,
                                                     agentNameTextView,
                                                     avatarBarrier,
                                                     avatarContainer,
                                                     avatarImageView,
                                                     composeAvatarView,
                                                     controlContainer,
                                                     dateTextView,
                                                     inlineControlContainer);
        }
        
        // If avatarBarrier is the first absent child, the message reads "Missing required view
        // with ID: <package>:id/avatarBarrier".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
