/*
 * Binds the system-action message inline control layout. Its root is a ConstraintLayout rather
 * than the LinearLayout used by most bindings here, and it holds one TextView. bind looks up
 * system_message_text_view and exposes it as systemMessageTextView; a missing view ends in a
 * NullPointerException naming that resource.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.nowchat.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public final class InlineControlSystemActionMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView systemMessageTextView;

  private InlineControlSystemActionMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView systemMessageTextView) {
    this.rootView = rootView;
    this.systemMessageTextView = systemMessageTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineControlSystemActionMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineControlSystemActionMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the ConstraintLayout itself rather than the parent,
    // which the cast in bind depends on.
    View root = inflater.inflate(R.layout.inline_control_system_action_message, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineControlSystemActionMessageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The resource id is snake_case while the field is camelCase, so renaming the id in the
      // layout means changing this reference too.
      id = R.id.system_message_text_view;
      TextView systemMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (systemMessageTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the same layout with a LinearLayout root would throw
      // ClassCastException here.
      return new InlineControlSystemActionMessageBinding((ConstraintLayout) rootView,
          systemMessageTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
