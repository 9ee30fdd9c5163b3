/*
 * Binds the unread-divider row, a root LinearLayout holding a plain divider View and the
 * new-message text view. Views come from either inflate overload or from an existing view passed
 * to bind. bind checks both children before building the instance.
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
import com.zennetec.sdk.mam.ui.views.TextView;

public final class InlineUnreadDividerControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView newMessageTextView;

  @NonNull
  public static InlineUnreadDividerControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout params declared on the root are not applied until the caller adds
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineUnreadDividerControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    int _layoutId = R.layout.inline_unread_divider_control;
    View view = inflater.inflate(_layoutId, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static InlineUnreadDividerControlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // divider is looked up as a plain View, so any view type carrying this id satisfies it.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The id here is the snake_case new_message_text_view while the field is camel case. If the
      // layout lacks that id, the lookup returns null and bind throws.
      id = R.id.new_message_text_view;
      TextView newMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (newMessageTextView == null) {
        break missingId;
      }

      return new InlineUnreadDividerControlBinding((LinearLayout) rootView, divider,
          newMessageTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private InlineUnreadDividerControlBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView newMessageTextView) {
    this.rootView = rootView;
    this.divider = divider;
    this.newMessageTextView = newMessageTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
