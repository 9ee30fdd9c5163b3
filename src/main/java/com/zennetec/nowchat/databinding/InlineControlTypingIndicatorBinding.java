/*
 * Binds the typing-indicator layout, giving callers its root LinearLayout and the
 * latencyResponseText label. Callers either inflate through one of the two overloads, both of
 * which pass the new view to bind, or call bind on a view they already hold.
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

public final class InlineControlTypingIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView latencyResponseText;

  @NonNull
  public static InlineControlTypingIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineControlTypingIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    int _layoutId = R.layout.inline_control_typing_indicator;
    View view = inflater.inflate(_layoutId, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static InlineControlTypingIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.latencyResponseText;
      TextView latencyResponseText = ViewBindings.findChildViewById(rootView, id);
      if (latencyResponseText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a LinearLayout.
      return new InlineControlTypingIndicatorBinding((LinearLayout) rootView, latencyResponseText
          );
    }
    // This is reached only after the break above. The numeric id is turned into its resource name
    // so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private InlineControlTypingIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView latencyResponseText) {
    this.rootView = rootView;
    this.latencyResponseText = latencyResponseText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
