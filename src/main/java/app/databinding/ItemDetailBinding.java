/*
 * Holds typed references to the views of the item-detail layout, either inflating that layout or
 * wrapping an existing root. bind checks each required child by id in a fixed order and fails on
 * the first one absent. An instance it returns therefore has every field non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.sdk.ui.views.NowImageView;

import app.res.IdResources;
import app.res.ResourceIdsMain;

public final class ItemDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final NowImageView iconImage;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView titleText;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView subtitleText;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView valueText;

  @NonNull
  public final View bottomDivider;

  private ItemDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull View dividerView,
      @NonNull NowImageView iconImage, @NonNull com.zennetec.sdk.mam.ui.views.TextView titleText,
      @NonNull com.zennetec.sdk.mam.ui.views.TextView subtitleText,
      @NonNull com.zennetec.sdk.mam.ui.views.TextView valueText, @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout parameters.
    // The view is added by hand only when asked, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(ResourceIdsMain.itemDetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. A break out of this block therefore leaves id
    // naming the first missing view.
    missingId: {
      // The root itself serves as contentLayout. A root that is not a ConstraintLayout fails with
      // ClassCastException before any lookup.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = IdResources.detailDivider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = IdResources.detailIcon;
      NowImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = IdResources.detailTitleText;
      com.zennetec.sdk.mam.ui.views.TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = IdResources.detailSubtitleText;
      com.zennetec.sdk.mam.ui.views.TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = IdResources.detailValueText;
      com.zennetec.sdk.mam.ui.views.TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = IdResources.detailBottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // rootView and contentLayout are the same object here.
      return new ItemDetailBinding((ConstraintLayout) rootView, contentLayout, dividerView, iconImage, titleText, subtitleText, valueText, bottomDivider);
    }
    // This is reached only through a break, and it turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
