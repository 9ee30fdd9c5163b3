/*
 * Binds the inline_control_multi_link layout, whose LinearLayout root must contain a LinearLayout
 * with the multiLinkContainer id. Both inflate overloads end in bind, which holds the root and
 * that container in final fields or throws NullPointerException naming the missing id.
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

public final class InlineControlMultiLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout multiLinkContainer;

  @NonNull
  public static InlineControlMultiLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineControlMultiLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind receives the layout root. The manual addView
    // requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.inline_control_multi_link, parent, false);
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

  private InlineControlMultiLinkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout multiLinkContainer) {
    this.rootView = rootView;
    this.multiLinkContainer = multiLinkContainer;
  }

  @NonNull
  public static InlineControlMultiLinkBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.multiLinkContainer;
      LinearLayout multiLinkContainer = ViewBindings.findChildViewById(rootView, id);
      if (multiLinkContainer == null) {
        break missingId;
      }

      // The cast happens after the lookup, so a root that is not a LinearLayout throws
      // ClassCastException only once the container has been found.
      return new InlineControlMultiLinkBinding((LinearLayout) rootView, multiLinkContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
