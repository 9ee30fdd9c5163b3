/*
 * Holds the five views of a card-content layout: a title and text, the card itself and two linear
 * layouts. The constructor stores them once. No bindable variables are declared, so callers write
 * all content through the public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base of CardContentBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class BaseCardBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView cardText;

  @NonNull
  public final com.google.android.material.card.MaterialCardView rootLayout;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final LinearLayout view0;

  /**
   * The arguments fill the fields in the order given. cardText and cardTitle have the same type,
   * so swapping those two arguments would still compile.
   */
  protected BaseCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cardText,
      com.google.android.material.card.MaterialCardView rootLayout,
      LinearLayout cardLayout,
      TextView cardTitle,
      LinearLayout view0) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardText = cardText;
    this.rootLayout = rootLayout;
    this.cardLayout = cardLayout;
    this.cardTitle = cardTitle;
    this.view0 = view0;
  }
}
