/*
 * Holds typed references to the views of the picture-carousel inline control layout: a
 * LinearLayout root with a dots view, a container, three TextViews, a MaterialButton and a
 * RecyclerView. Both inflate overloads end in bind, and callers may also call bind directly with a
 * root that is already inflated. bind resolves the seven child ids in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. A returned binding therefore has every
 * field set.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zennetec.nowchat.R;
import com.zennetec.nowchat.ui.views.DotsView;
import com.zennetec.sdk.mam.ui.views.TextView;

public final class InlineControlPictureCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DotsView carouselDotsView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final MaterialButton imageCarouselMaterialButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so instances come only from bind, after each view has been found non-null.
   */
  private InlineControlPictureCarouselBinding(@NonNull LinearLayout rootView,
      @NonNull DotsView carouselDotsView, @NonNull LinearLayout container,
      @NonNull TextView descriptionTextView, @NonNull MaterialButton imageCarouselMaterialButton,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.carouselDotsView = carouselDotsView;
    this.container = container;
    this.descriptionTextView = descriptionTextView;
    this.imageCarouselMaterialButton = imageCarouselMaterialButton;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineControlPictureCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into LayoutParams, and
    // nothing is attached; the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineControlPictureCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated layout rather than the parent, and bind
    // needs that layout as its root. Attaching is done by the addView below instead.
    View root = inflater.inflate(R.layout.inline_control_picture_carousel, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineControlPictureCarouselBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    // Each lookup sets id first, so after a break it holds the id that failed. For example, if the
    // dots view is present but the container is absent, the error names the container resource.
    missingId: {
      id = R.id.carouselDotsView;
      DotsView carouselDotsView = ViewBindings.findChildViewById(rootView, id);
      if (carouselDotsView == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.imageCarouselMaterialButton;
      MaterialButton imageCarouselMaterialButton = ViewBindings.findChildViewById(rootView, id);
      if (imageCarouselMaterialButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here instead of the missing-view error.
      return new InlineControlPictureCarouselBinding((LinearLayout) rootView, carouselDotsView,
          container, descriptionTextView, imageCarouselMaterialButton, recyclerView, textView,
          titleTextView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
