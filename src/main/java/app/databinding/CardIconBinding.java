/*
 * Abstract base that stores references to a frame container, a card and an icon image, leaving all
 * variable handling to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardIconBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * The three views are assigned once and exposed as final public fields; _localFieldCount tells
   * the base class how many observed fields to track.
   */
  protected CardIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, CardView card, AppCompatImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.card = card;
    this.icon = icon;
  }
}
