/*
 * Binds the anchored_buttons_layout layout: a LinearLayout root holding a confirm and a skip
 * MaterialButton. Inflation goes through bind, which resolves both buttons by id in that order and
 * throws NullPointerException naming the first one that is absent.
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

public final class AnchoredButtonsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root returned by getRoot, not a separate child; bind fills it by casting
   * the root view.
   */
  @NonNull
  public final LinearLayout anchoredButtonsLayout;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final MaterialButton skipButton;

  private AnchoredButtonsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout anchoredButtonsLayout, @NonNull MaterialButton confirmButton,
      @NonNull MaterialButton skipButton) {
    this.rootView = rootView;
    this.anchoredButtonsLayout = anchoredButtonsLayout;
    this.confirmButton = confirmButton;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnchoredButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnchoredButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached afterwards only when asked; with attachToParent true, a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.anchored_buttons_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnchoredButtonsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is this field, so no id lookup is done for it; the cast throws
      // ClassCastException at once if the root is not a LinearLayout, before either button is
      // checked.
      LinearLayout anchoredButtonsLayout = (LinearLayout) rootView;

      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.skipButton;
      MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      return new AnchoredButtonsLayoutBinding((LinearLayout) rootView, anchoredButtonsLayout,
          confirmButton, skipButton);
    }
    // Reached only by break, with id still holding confirmButton or skipButton, whichever was
    // looked up last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
