/*
 * Binds the inline_control_llm_typing_indicator layout. Its LinearLayout root doubles as
 * inlineControlTypingIndicator and must contain a TextView with id latencyResponseText and a
 * SparkleView with id sparkleView. The TextView type comes from the imported sdk views package,
 * not android.widget. Inflation and direct binding both pass through bind, which fails with the
 * resource name of the first missing child.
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
import com.zennetec.nowchat.ui.views.SparkleView;
import com.zennetec.sdk.mam.ui.views.TextView;

public final class InlineControlLlmTypingIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final LinearLayout inlineControlTypingIndicator;

  @NonNull
  public final TextView latencyResponseText;

  @NonNull
  public final SparkleView sparkleView;

  @NonNull
  public static InlineControlLlmTypingIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineControlLlmTypingIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root. attachToParent true then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.inline_control_llm_typing_indicator, parent, false);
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

  private InlineControlLlmTypingIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout inlineControlTypingIndicator, @NonNull TextView latencyResponseText,
      @NonNull SparkleView sparkleView) {
    this.rootView = rootView;
    this.inlineControlTypingIndicator = inlineControlTypingIndicator;
    this.latencyResponseText = latencyResponseText;
    this.sparkleView = sparkleView;
  }

  @NonNull
  public static InlineControlLlmTypingIndicatorBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the error below.
    int id;
    missingId: {
      // Taken from the root by cast, not by id, so this step cannot break out. A root of another
      // type throws ClassCastException instead.
      LinearLayout inlineControlTypingIndicator = (LinearLayout) rootView;

      id = R.id.latencyResponseText;
      TextView latencyResponseText = ViewBindings.findChildViewById(rootView, id);
      if (latencyResponseText == null) {
        break missingId;
      }

      // If latencyResponseText was absent this lookup never runs, and the error names
      // latencyResponseText.
      id = R.id.sparkleView;
      SparkleView sparkleView = ViewBindings.findChildViewById(rootView, id);
      if (sparkleView == null) {
        break missingId;
      }

      return new InlineControlLlmTypingIndicatorBinding((LinearLayout) rootView,
          inlineControlTypingIndicator, latencyResponseText, sparkleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
