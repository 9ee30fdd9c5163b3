/*
 * Inflates or wraps the topic-selection message layout and exposes its root LinearLayout and the
 * allTopicsButton row as typed fields. Both inflate overloads end in bind, which finds the child
 * view and hands it to the private constructor. An instance therefore exists only when every
 * required view was found.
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

public final class InlineControlTopicSelectionMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout allTopicsButton;

  @NonNull
  public static InlineControlTopicSelectionMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineControlTopicSelectionMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    int _layoutId = R.layout.inline_control_topic_selection_message;
    // The parent is passed only for layout params, with attach false. The view is then added by
    // hand so that bind receives the inflated root rather than the parent. Passing attachToParent
    // true with a null parent throws at addView.
    View view = inflater.inflate(_layoutId, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static InlineControlTopicSelectionMessageBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break out while id still names the view that was
    // missing.
    missingId: {
      id = R.id.allTopicsButton;
      LinearLayout allTopicsButton = ViewBindings.findChildViewById(rootView, id);
      if (allTopicsButton == null) {
        break missingId;
      }

      return new InlineControlTopicSelectionMessageBinding((LinearLayout) rootView, allTopicsButton
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private InlineControlTopicSelectionMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout allTopicsButton) {
    this.rootView = rootView;
    this.allTopicsButton = allTopicsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
