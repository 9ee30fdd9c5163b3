/*
 * Binds the skip-question inline control layout, a LinearLayout root holding one MaterialButton.
 * inflate creates the view tree, and bind confirms the button is present before building the
 * binding. If it is absent, bind throws a NullPointerException with the button's resource name.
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

import com.google.android.material.button.MaterialButton;
import com.zennetec.nowchat.R;

public final class InlineControlSkipQuestionMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton skipQuestionButton;

  private InlineControlSkipQuestionMessageBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton skipQuestionButton) {
    this.rootView = rootView;
    this.skipQuestionButton = skipQuestionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineControlSkipQuestionMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineControlSkipQuestionMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inline_control_skip_question_message, parent, false);
    if (attachToParent) {
      // Runs before bind, so a layout missing the button has already been added to the parent when
      // bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineControlSkipQuestionMessageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.skipQuestionButton;
      // The assignment casts the result to MaterialButton, so a view of another type with this id
      // throws ClassCastException rather than reaching the null check.
      MaterialButton skipQuestionButton = ViewBindings.findChildViewById(rootView, id);
      if (skipQuestionButton == null) {
        break missingId;
      }

      return new InlineControlSkipQuestionMessageBinding((LinearLayout) rootView,
          skipQuestionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
