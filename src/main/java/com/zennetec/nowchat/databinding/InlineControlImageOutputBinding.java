/*
 * Binds the inline_control_image_output layout, checking that its LinearLayout root contains views
 * with the imageBubble and imageView ids. The root also serves as imageControlLayout, so that
 * field and getRoot return the same object. Inflation and direct binding both end in bind, which
 * returns a complete binding or throws.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.nowchat.R;

public final class InlineControlImageOutputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout imageBubble;

  /**
   * Same object as rootView; it is not looked up by id.
   */
  @NonNull
  public final LinearLayout imageControlLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public static InlineControlImageOutputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineControlImageOutputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inline_control_image_output, parent, false);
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

  private InlineControlImageOutputBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout imageBubble, @NonNull LinearLayout imageControlLayout,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageBubble = imageBubble;
    this.imageControlLayout = imageControlLayout;
    this.imageView = imageView;
  }

  @NonNull
  public static InlineControlImageOutputBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.imageBubble;
      LinearLayout imageBubble = ViewBindings.findChildViewById(rootView, id);
      if (imageBubble == null) {
        break missingId;
      }

      // The root itself is used here rather than a lookup, so no id check applies. A root that is
      // not a LinearLayout fails with ClassCastException.
      LinearLayout imageControlLayout = (LinearLayout) rootView;

      // Lookups run in order. If imageBubble is found but imageView is not, id is R.id.imageView
      // at the break, so the error names imageView.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new InlineControlImageOutputBinding((LinearLayout) rootView, imageBubble,
          imageControlLayout, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
