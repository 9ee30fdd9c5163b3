/*
 * Abstract data-binding base for a card layout that holds a card and an icon view, both handed in
 * by a subclass constructor, and four bindable variables: summary colors, title, subtitle and
 * enabled. The setters are abstract, so storing values and updating the views is left to the
 * subclass, while the getters only read the protected fields back and return null until a subclass
 * stores something.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.model.ThemeColors;
import com.zennetec.sdk.ui.views.IconView;

/**
 * Binding base of icon_card: a card with an icon, a title and a count (subtitle).
 */
public abstract class IconCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final IconView icon;

  @Bindable
  protected ThemeColors mSummaryColors;

  @Bindable
  protected String mTitle;

  @Bindable
  protected String mSubtitle;

  /**
   * A Boolean rather than boolean, so an unset value stays null instead of reading as false.
   */
  @Bindable
  protected Boolean mEnabled;

  /**
   * The subclass finds the views and passes them in; the local field count goes unchanged to
   * ViewDataBinding.
   */
  protected IconCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, IconView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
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
