/*
 * Builds binding instances only through bind, which both inflate methods reach after inflating
 * cell_topic detached from any parent; the one-argument form passes no parent at all.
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

/**
 * Binding for cell_topic: a LinearLayout root with one title view of the
 * com.zennetec.sdk.mam.ui.views.TextView type, not android.widget.TextView.
 */
public final class CellTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView topicTitleTextView;

  private CellTopicBinding(@NonNull LinearLayout rootView, @NonNull TextView topicTitleTextView) {
    this.rootView = rootView;
    this.topicTitleTextView = topicTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout params even though attaching is
    // deferred to the addView call below.
    View root = inflater.inflate(R.layout.cell_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If no child has this id, id keeps this value and the break leads to a NullPointerException
      // whose message carries this id's name.
      id = R.id.topic_title_textView;
      TextView topicTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (topicTitleTextView == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout; any other root type throws ClassCastException.
      return new CellTopicBinding((LinearLayout) rootView, topicTitleTextView);
    }
    // getResourceName yields the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
