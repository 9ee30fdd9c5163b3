/*
 * Binds the server-message inline control layout, a LinearLayout root with a ComposeView and a
 * TextView child. The usual path is inflate, which inflates the layout and passes its root to
 * bind. bind finds composeView and then textView, and throws a NullPointerException with the
 * resource name of the first one that is absent.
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
import com.zennetec.sdk.mam.ui.views.TextView;

public final class InlineControlServerMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView textView;

  private InlineControlServerMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineControlServerMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineControlServerMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value the inflated layout rather than the parent, which
    // bind needs as its root. Attaching happens below.
    View root = inflater.inflate(R.layout.inline_control_server_message, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here, before any
      // lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineControlServerMessageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.composeView;
      // The ComposeView is checked first, so if both children are missing the error names
      // composeView.
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Needs a LinearLayout root; another root type throws ClassCastException before any binding
      // exists.
      return new InlineControlServerMessageBinding((LinearLayout) rootView, composeView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
