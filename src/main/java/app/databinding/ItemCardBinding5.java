/*
 * Binds an item card layout by plain view lookup, with no data variables or observers. bind
 * searches the root for seven required children in a fixed order and, if all exist, wraps them
 * with the root in a new instance. The first lookup that fails ends the search, and the method
 * throws instead of returning. getRoot returns the root given to bind.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdResources;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.views.NowImageView;

public final class ItemCardBinding5 implements ViewBinding {
  /**
   * Private, with getRoot as its accessor as the ViewBinding interface requires.
   */
  private final ConstraintLayout rootLayout;

  public final TextView titleView;

  public final NowImageView iconView;

  public final TextView subtitleView;

  public final ConstraintLayout contentLayout;

  public final CardView cardView;

  public final ConstraintLayout actionLayout;

  public final ConstraintLayout secondaryInstructionContainer;

  private ItemCardBinding5(ConstraintLayout rootView, TextView titleView, NowImageView iconView,
      TextView subtitleView, ConstraintLayout contentLayout, CardView cardView,
      ConstraintLayout actionLayout, ConstraintLayout secondaryInstructionContainer) {
    this.rootLayout = rootView;
    this.titleView = titleView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.contentLayout = contentLayout;
    this.cardView = cardView;
    this.actionLayout = actionLayout;
    this.secondaryInstructionContainer = secondaryInstructionContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * rootView must be the card's ConstraintLayout. A root of another type can pass every lookup and
   * still fail the cast at construction with a ClassCastException.
   */
  public static ItemCardBinding5 bind(View rootView) {
    // The first missing view breaks out of the block with its id.
    int id;
    // Example: if title_view is found but icon_view is not, id still holds icon_view when the
    // break runs. The exception then names that resource, and no later view is searched.
    missingId: {
      id = IdResources.title_view;
      // findChildViewById searches through rootView's children, skipping rootView itself, and
      // returns null when no child subtree holds the id.
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = IdResources.icon_view;
      NowImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = IdResources.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = IdResources.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = IdResources.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = IdResources.action_layout;
      ConstraintLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = IdResources.secondary_instruction_container;
      ConstraintLayout secondaryInstructionContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondaryInstructionContainer == null) {
        break missingId;
      }

      return new ItemCardBinding5((ConstraintLayout) rootView, titleView, iconView, subtitleView,
          contentLayout, cardView, actionLayout, secondaryInstructionContainer);
    }
    // getResourceName throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
