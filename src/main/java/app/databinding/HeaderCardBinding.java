/*
 * Holds a status card's views and four bindable variables, and gives several of them a second
 * name. The constructor stores five views and points three more fields at the same objects. The
 * four setters at the end forward to the abstract setters, so a caller using either set of names
 * reaches the same subclass code and the same getters.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.chart2.EntryLabel;
import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base of ItemStatusBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class HeaderCardBinding extends ViewDataBinding {
  // The chart rows' adapter (app.chart2.VisualizationAdapter2) names the same views and
  // variables differently; these are its names for them.
  @NonNull
  public final FrameLayout ChartHeaderCard;

  @NonNull
  public final View arrow;

  @NonNull
  public final ImageView accessibleShape;

  @NonNull
  public final FrameLayout cardFrame;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final AppCompatImageView view4;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView titleText;

  /**
   * Written only through setListItem, which setItem also calls.
   */
  @Bindable
  protected EntryLabel mListItem;

  @Bindable
  protected ThemeColors mStatus;

  /**
   * Boxed, so null is a third state next to true and false.
   */
  @Bindable
  protected Boolean mEnabled;

  @Bindable
  protected String mTitle;

  protected HeaderCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout cardFrame,
      ImageView statusIcon,
      AppCompatImageView view4,
      TextView statusLabel,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardFrame = cardFrame;
    this.statusIcon = statusIcon;
    this.view4 = view4;
    this.statusLabel = statusLabel;
    this.titleText = titleText;
    // The aliases hold the same references. A change made through one name, such as hiding arrow,
    // therefore also shows on statusIcon, and the same holds for the other two pairs.
    this.ChartHeaderCard = cardFrame;
    this.arrow = statusIcon;
    this.accessibleShape = view4;
  }

  public abstract void setListItem(@Nullable EntryLabel ListItem);

  @Nullable
  public EntryLabel getListItem() {
    return mListItem;
  }

  public abstract void setStatus(@Nullable ThemeColors Status);

  @Nullable
  public ThemeColors getStatus() {
    return mStatus;
  }

  public abstract void setEnabled(@Nullable Boolean Enabled);

  @Nullable
  public Boolean getEnabled() {
    return mEnabled;
  }

  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Forwards to setStatus, so getStatus afterwards returns these theme colours.
   */
  public void setThemeColors(@Nullable ThemeColors themeColors) {
    setStatus(themeColors);
  }

  /**
   * Passes the dark theme flag to setEnabled, so getEnabled afterwards returns it.
   */
  public void setIsDarkTheme(@Nullable Boolean isDarkTheme) {
    setEnabled(isDarkTheme);
  }

  /**
   * Forwards to setListItem, so getListItem returns this item.
   */
  public void setItem(@Nullable EntryLabel item) {
    setListItem(item);
  }

  /**
   * Forwards to setTitle, so getTitle returns this label.
   */
  public void setLabel(@Nullable String label) {
    setTitle(label);
  }
}
