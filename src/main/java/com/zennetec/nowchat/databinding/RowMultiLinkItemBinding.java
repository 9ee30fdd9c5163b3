/*
 * Binds one multi-link row: a root LinearLayout with context, description and label text views.
 * The root is exposed twice, as rootView through getRoot and as the public multiLinkItem field, so
 * callers can reach the row container by either name. bind checks the three text views in order
 * before building the instance.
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

public final class RowMultiLinkItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contextTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView labelTextView;

  @NonNull
  public final LinearLayout multiLinkItem;

  @NonNull
  public static RowMultiLinkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMultiLinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    int _layoutId = R.layout.row_multi_link_item;
    // bind wraps the inflated root. When attachToParent is true, that same view is then added to
    // parent, so a null parent fails there.
    View view = inflater.inflate(_layoutId, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static RowMultiLinkItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, and the first null result breaks out with id naming that view.
      // For example, a missing descriptionTextView skips the label lookup and is the one reported.
      id = R.id.contextTextView;
      TextView contextTextView = ViewBindings.findChildViewById(rootView, id);
      if (contextTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.labelTextView;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      // The root layout itself is the multi-link item.
      LinearLayout multiLinkItem = (LinearLayout) rootView;

      // rootView and multiLinkItem are the same object, so changes made through either field
      // affect the same view.
      return new RowMultiLinkItemBinding((LinearLayout) rootView, contextTextView,
          descriptionTextView, labelTextView, multiLinkItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private RowMultiLinkItemBinding(@NonNull LinearLayout rootView, @NonNull TextView contextTextView,
      @NonNull TextView descriptionTextView, @NonNull TextView labelTextView,
      @NonNull LinearLayout multiLinkItem) {
    this.rootView = rootView;
    this.contextTextView = contextTextView;
    this.descriptionTextView = descriptionTextView;
    this.labelTextView = labelTextView;
    this.multiLinkItem = multiLinkItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
