/*
 * Binds the inline_control_option_select_page layout, whose LinearLayout root must contain a
 * LinearLayout with the optionContainer id. Both inflate overloads end in bind, so every path
 * yields either an exception or a binding whose root and optionContainer are set and final.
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

public final class InlineControlOptionSelectPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout optionContainer;

  @NonNull
  public static InlineControlOptionSelectPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineControlOptionSelectPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root for bind, and parent still supplies layout
    // params. attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.inline_control_option_select_page, parent, false);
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

  private InlineControlOptionSelectPageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout optionContainer) {
    this.rootView = rootView;
    this.optionContainer = optionContainer;
  }

  @NonNull
  public static InlineControlOptionSelectPageBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.optionContainer;
      LinearLayout optionContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionContainer == null) {
        break missingId;
      }

      return new InlineControlOptionSelectPageBinding((LinearLayout) rootView, optionContainer);
    }
    // Reached only when optionContainer is absent. id still holds R.id.optionContainer, and
    // getResourceName turns it into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
