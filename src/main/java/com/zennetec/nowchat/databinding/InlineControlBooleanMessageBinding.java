/*
 * Holds typed references to a yes/no prompt laid out in a LinearLayout: a ConstraintLayout holding
 * two MaterialButtons and an SDK TextView. inflate builds the tree without attaching it and passes
 * it to bind. bind looks up four children by id, uses the root itself as topicSelectionContainer,
 * and either constructs the instance or throws, naming the first missing id.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zennetec.nowchat.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * View binding for the inline_control_boolean_message layout.
 */
public final class InlineControlBooleanMessageBinding implements ViewBinding {
    /**
     * Root returned by getRoot; the same object is also stored in topicSelectionContainer.
     */
    @NonNull
    private final LinearLayout rootView;
    
    @NonNull
    public final ConstraintLayout booleanContainer;
    
    /**
     * noButton and yesButton are separate MaterialButtons found by their own ids; another class
     * under either id fails the cast in bind.
     */
    @NonNull
    public final MaterialButton noButton;
    
    /**
     * SDK TextView from com.zennetec.sdk.mam.ui.views; a platform TextView under R.id.textView
     * fails the cast.
     */
    @NonNull
    public final TextView textView;
    
    /**
     * Same reference as rootView, because bind assigns the cast root here rather than searching
     * the children.
     */
    @NonNull
    public final LinearLayout topicSelectionContainer;
    
    @NonNull
    public final MaterialButton yesButton;

    @NonNull
    public static InlineControlBooleanMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InlineControlBooleanMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to generate layout params; a caller passing true for
        // attachToParent must also pass a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.inline_control_boolean_message, parent, false);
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

    /**
     * Private, so instances come only from bind once every child is known to be non-null.
     */
    private InlineControlBooleanMessageBinding(@NonNull LinearLayout rootView,
                                         @NonNull ConstraintLayout booleanContainer,
                                         @NonNull MaterialButton noButton,
                                         @NonNull TextView textView,
                                         @NonNull LinearLayout topicSelectionContainer,
                                         @NonNull MaterialButton yesButton) {
        this.rootView = rootView;
        this.booleanContainer = booleanContainer;
        this.noButton = noButton;
        this.textView = textView;
        this.topicSelectionContainer = topicSelectionContainer;
        this.yesButton = yesButton;
    }

    @NonNull
    public static InlineControlBooleanMessageBinding bind(@NonNull View rootView) {
        int id;
        // A break from this block skips the constructor and goes to the throw, with id naming the
        // lookup that failed.
        missingId:
        {
            ConstraintLayout booleanContainer = ViewBindings.findChildViewById(rootView, R.id.booleanContainer);
            if (booleanContainer == null) {
                id = R.id.booleanContainer;
                break missingId;
            }
            
            MaterialButton noButton = ViewBindings.findChildViewById(rootView, R.id.noButton);
            if (noButton == null) {
                id = R.id.noButton;
                break missingId;
            }
            
            TextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
            if (textView == null) {
                id = R.id.textView;
                break missingId;
            }
            
            // The root fills this field directly, so there is no lookup and no null check; the
            // cast throws ClassCastException if the root is not a LinearLayout.
            LinearLayout topicSelectionContainer = (LinearLayout) rootView;
            
            MaterialButton yesButton = ViewBindings.findChildViewById(rootView, R.id.yesButton);
            if (yesButton == null) {
                id = R.id.yesButton;
                break missingId;
            }
            
            // rootView and topicSelectionContainer receive the same object.
            return new InlineControlBooleanMessageBinding((LinearLayout) rootView,
                                                     booleanContainer,
                                                     noButton,
                                                     textView,
                                                     topicSelectionContainer,
                                                     yesButton);
        }
        
        // If noButton is the first absent child, the message reads "Missing required view with ID:
        // <package>:id/noButton" and yesButton is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
