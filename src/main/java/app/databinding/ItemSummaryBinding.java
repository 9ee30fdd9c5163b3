/*
 * Wraps an already-inflated summary-item root with typed references to its two images, its three
 * text views and the root itself, which is also exposed as contentLayout. bind looks up each child
 * by id and throws on the first one missing, naming it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.sdk.ui.views.NowImageView;

import app.res.IdResources;

public final class ItemSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NowImageView firstImage;

  @NonNull
  public final NowImageView secondImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView titleText;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView detailText;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView footerText;

  private ItemSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull NowImageView firstImage,
      @NonNull NowImageView secondImage, @NonNull ConstraintLayout contentLayout,
      @NonNull com.zennetec.sdk.mam.ui.views.TextView titleText,
      @NonNull com.zennetec.sdk.mam.ui.views.TextView detailText,
      @NonNull com.zennetec.sdk.mam.ui.views.TextView footerText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.detailText = detailText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSummaryBinding bind(@NonNull View rootView) {
    int id;
    // The two image lookups run before the root cast, so a missing image is reported even when the
    // root has the wrong type. After them, a root that is not a ConstraintLayout throws
    // ClassCastException.
    missingId: {
      id = IdResources.firstImage;
      NowImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = IdResources.secondImage;
      NowImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // This is the root view itself rather than a child, so no lookup or missing-id check
      // applies.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = IdResources.summaryTitleText;
      com.zennetec.sdk.mam.ui.views.TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = IdResources.summaryDetailText;
      com.zennetec.sdk.mam.ui.views.TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = IdResources.summaryFooterText;
      com.zennetec.sdk.mam.ui.views.TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The first two arguments are the same object, cast once here and once above.
      return new ItemSummaryBinding((ConstraintLayout) rootView, firstImage, secondImage,
          contentLayout, titleText, detailText, footerText);
    }
    // id still holds the value from the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
