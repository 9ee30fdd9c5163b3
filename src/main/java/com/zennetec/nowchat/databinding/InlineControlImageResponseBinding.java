/*
 * Binds the inline_control_image_response layout, requiring its LinearLayout root to contain
 * imageBubble, imageView and syncStatus views. bind looks them up one after another and stops at
 * the first that is absent, so each failure reports at most one missing id. Both inflate overloads
 * inflate unattached, optionally add the root to the parent, then call bind.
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

public final class InlineControlImageResponseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout imageBubble;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView syncStatus;

  @NonNull
  public static InlineControlImageResponseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineControlImageResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the returned view the layout root. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.inline_control_image_response, parent, false);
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

  private InlineControlImageResponseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout imageBubble, @NonNull ImageView imageView,
      @NonNull ImageView syncStatus) {
    this.rootView = rootView;
    this.imageBubble = imageBubble;
    this.imageView = imageView;
    this.syncStatus = syncStatus;
  }

  @NonNull
  public static InlineControlImageResponseBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.imageBubble;
      LinearLayout imageBubble = ViewBindings.findChildViewById(rootView, id);
      if (imageBubble == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Checked last. If imageView is missing, the break happens before this line, so a layout
      // lacking both imageView and syncStatus reports only imageView.
      id = R.id.syncStatus;
      ImageView syncStatus = ViewBindings.findChildViewById(rootView, id);
      if (syncStatus == null) {
        break missingId;
      }

      return new InlineControlImageResponseBinding((LinearLayout) rootView, imageBubble, imageView,
          syncStatus);
    }
    // id holds the id of the lookup that failed just before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
