package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.card.MaterialCardView;

/**
 * Base of CardBinding3: the views it binds, set once by the constructor, and its variables.
 */
public abstract class CardBindingBase2 extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  protected CardBindingBase2(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
  }
}
