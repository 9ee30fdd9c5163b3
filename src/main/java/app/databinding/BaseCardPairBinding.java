/*
 * Holds a linear container and the two card views inside it, stored once by the constructor. It
 * has no variables, so callers fill both cards directly through the fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of CardPairBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class BaseCardPairBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cardContainer;

  @NonNull
  public final CardView firstCard;

  @NonNull
  public final CardView secondCard;

  /**
   * _localFieldCount goes to ViewDataBinding. firstCard and secondCard have the same type, so
   * their argument order alone decides which field gets which card.
   */
  protected BaseCardPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cardContainer,
      CardView firstCard,
      CardView secondCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContainer = cardContainer;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
  }
}
