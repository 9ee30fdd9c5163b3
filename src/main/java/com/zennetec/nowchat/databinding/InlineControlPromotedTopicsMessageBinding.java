/*
 * Binds the promoted-topics inline control layout, whose LinearLayout root holds a
 * promotedTopicsContainer child. inflate and bind follow the same path as the other bindings, but
 * bind looks up only one id. The second field is the root view itself.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.nowchat.R;

public final class InlineControlPromotedTopicsMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout promotedTopicsContainer;

  @NonNull
  public final LinearLayout topicSelectionContainer;

  private InlineControlPromotedTopicsMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout promotedTopicsContainer,
      @NonNull LinearLayout topicSelectionContainer) {
    this.rootView = rootView;
    this.promotedTopicsContainer = promotedTopicsContainer;
    this.topicSelectionContainer = topicSelectionContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineControlPromotedTopicsMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineControlPromotedTopicsMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters at this step. Attaching happens
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.inline_control_promoted_topics_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineControlPromotedTopicsMessageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.promotedTopicsContainer;
      // This is the only id searched for, so a layout without it fails with this resource's name
      // in the message.
      LinearLayout promotedTopicsContainer = ViewBindings.findChildViewById(rootView, id);
      if (promotedTopicsContainer == null) {
        break missingId;
      }

      // topicSelectionContainer is not looked up by id: it is the root view cast again, so it and
      // getRoot() return the same object.
      LinearLayout topicSelectionContainer = (LinearLayout) rootView;

      return new InlineControlPromotedTopicsMessageBinding((LinearLayout) rootView,
          promotedTopicsContainer, topicSelectionContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
