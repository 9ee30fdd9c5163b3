/*
 * Gives typed access to the large image dialog's layout: its root, which is also exposed as
 * container, the image view and the label. The inflate overloads inflate the layout and pass the
 * root to bind. bind finds both required children by id and fails with the missing view's resource
 * name when one is absent.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.nowchat.R;

/**
 * Binding for R.layout.dialog_large_image: the full-size image with its label; the root is the
 * container a tap on which closes the dialog.
 */
public final class DialogLargeImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView labelTextView;

  private DialogLargeImageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView imageView, @NonNull TextView labelTextView) {
    this.rootView = rootView;
    this.container = container;
    this.imageView = imageView;
    this.labelTextView = labelTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLargeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLargeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView call after inflating, so a true value needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_large_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLargeImageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run image_view, then label_text_view; id keeps the one just tried, so the message
    // after the block names the view that was absent.
    missingId: {
      // container and the root are the same object.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.label_text_view;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      return new DialogLargeImageBinding((LinearLayout) rootView, container, imageView,
          labelTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
