/*
 * Binds a topic-picker category header row: a root LinearLayout with a header text view and a
 * see-all text view. bind resolves the header first, then see-all, and stores both in final fields
 * through the private constructor. getRoot returns the root LinearLayout.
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

public final class RowTopicPickerCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final TextView seeAllTextView;

  @NonNull
  public static RowTopicPickerCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root keeps no layout params from a container until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTopicPickerCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    int _layoutId = R.layout.row_topic_picker_category;
    View view = inflater.inflate(_layoutId, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static RowTopicPickerCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of lookups decides which id is reported. With neither view present,
      // headerTextView is named and seeAllTextView is never searched.
      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.seeAllTextView;
      TextView seeAllTextView = ViewBindings.findChildViewById(rootView, id);
      if (seeAllTextView == null) {
        break missingId;
      }

      return new RowTopicPickerCategoryBinding((LinearLayout) rootView, headerTextView,
          seeAllTextView);
    }
    // The exception type is NullPointerException even though the cause is a missing view, so
    // callers catching it must use that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private RowTopicPickerCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerTextView, @NonNull TextView seeAllTextView) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
    this.seeAllTextView = seeAllTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
