/*
 * Binds the inline_control_option_select_more layout, whose ConstraintLayout root must contain a
 * showMore view. That view is of the imported sdk TextView type rather than
 * android.widget.TextView. Inflation and direct binding both end in bind, which returns the root
 * and that view together or throws naming the missing id.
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

public final class InlineControlOptionSelectMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView showMore;

  @NonNull
  public static InlineControlOptionSelectMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineControlOptionSelectMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is the ConstraintLayout root.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.inline_control_option_select_more, parent, false);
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

  private InlineControlOptionSelectMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView showMore) {
    this.rootView = rootView;
    this.showMore = showMore;
  }

  @NonNull
  public static InlineControlOptionSelectMoreBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.showMore;
      TextView showMore = ViewBindings.findChildViewById(rootView, id);
      if (showMore == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a view with any other root type throws
      // ClassCastException once showMore is found.
      return new InlineControlOptionSelectMoreBinding((ConstraintLayout) rootView, showMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
