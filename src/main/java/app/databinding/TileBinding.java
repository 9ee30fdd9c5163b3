/*
 * Declares the data-binding base of the tile layout: the constructor stores the frame, card and
 * icon views once. Four bindable variables (summary colors, title, subtitle and enabled) have
 * getters here and abstract setters that a subclass implements to mark them for rebinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.model.ThemeColors;
import com.zennetec.sdk.ui.views.IconView;

/**
 * Binding base of tile: a frame holding a card with an icon, a title and a count (subtitle).
 */
public abstract class TileBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final CardView card;

  @NonNull
  public final IconView icon;

  /**
   * Plain ThemeColors, not LiveData, so a new theme only reaches the tile through another
   * setSummaryColors call.
   */
  @Bindable
  protected ThemeColors mSummaryColors;

  @Bindable
  protected String mTitle;

  @Bindable
  protected String mSubtitle;

  /**
   * A boxed Boolean, so null is a third state apart from true and false, and the getter can return
   * it.
   */
  @Bindable
  protected Boolean mEnabled;

  protected TileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame, CardView card, IconView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
    this.card = card;
    this.icon = icon;
  }

  public abstract void setSummaryColors(@Nullable ThemeColors summaryColors);

  @Nullable
  public ThemeColors getSummaryColors() {
    return mSummaryColors;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  @Nullable
  public String getSubtitle() {
    return mSubtitle;
  }

  public abstract void setEnabled(@Nullable Boolean enabled);

  @Nullable
  public Boolean getEnabled() {
    return mEnabled;
  }
}
