/*
 * Holds a row's six views and four bindable variables for a concrete data binding subclass, and
 * adds a second set of names for both. Four extra fields alias views passed to the constructor,
 * and four setters forward to the abstract ones. Either name reaches the same object: arrow is the
 * icon, for example. setThemeColors, setIsDarkTheme, setItem(EntryLabel) and setLabel end in the
 * subclass's setItem, setFlag, setUser and setSubtitle.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.chart2.EntryLabel;
import app.model.ThemeColors;

/**
 * Base of UserProfileBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class DonutItemBinding extends ViewDataBinding {
  // The chart rows' adapter (app.chart2.VisualizationAdapter2) names the same views and
  // variables differently; these are its names for them.
  @NonNull
  public final android.widget.FrameLayout ChartHeaderCard;

  @NonNull
  public final View arrow;

  @NonNull
  public final android.widget.ImageView accessibleShape;

  /** The total of a donut or pie row. */
  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView total;

  @NonNull
  public final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.ImageView icon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView view5;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView labelView;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView detailView;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView subtitleView;

  /**
   * The getters below read these fields directly, so each stays null until subclass code assigns
   * it.
   */
  @Bindable
  protected ThemeColors mItem;

  @Bindable
  protected EntryLabel entryLabel;

  @Bindable
  protected Boolean mFlag;

  @Bindable
  protected String mSubtitle;

  /**
   * Each alias is assigned from the same argument as its source field, so the pair always refer to
   * one view. ChartHeaderCard is rootView, arrow is icon, accessibleShape is view5 and total is
   * detailView.
   */
  protected DonutItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout rootView,
      android.widget.ImageView icon,
      androidx.appcompat.widget.AppCompatImageView view5,
      com.zennetec.sdk.mam.ui.views.TextView labelView,
      com.zennetec.sdk.mam.ui.views.TextView detailView,
      com.zennetec.sdk.mam.ui.views.TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.icon = icon;
    this.view5 = view5;
    this.labelView = labelView;
    this.detailView = detailView;
    this.subtitleView = subtitleView;
    this.ChartHeaderCard = rootView;
    this.arrow = icon;
    this.accessibleShape = view5;
    this.total = detailView;
  }

  public abstract void setItem(@Nullable ThemeColors Item);

  @Nullable
  public ThemeColors getItem() {
    return mItem;
  }

  /**
   * Target of setItem(EntryLabel) below; getUser reads back the entryLabel field.
   */
  public abstract void setUser(@Nullable EntryLabel entryLabel);

  @Nullable
  public EntryLabel getUser() {
    return entryLabel;
  }

  public abstract void setFlag(@Nullable Boolean Flag);

  @Nullable
  public Boolean getFlag() {
    return mFlag;
  }

  public abstract void setSubtitle(@Nullable String Subtitle);

  @Nullable
  public String getSubtitle() {
    return mSubtitle;
  }

  /**
   * setThemeColors and setItem(ThemeColors) are interchangeable; the subclass sees the same call
   * either way.
   */
  public void setThemeColors(@Nullable ThemeColors themeColors) {
    setItem(themeColors);
  }

  public void setIsDarkTheme(@Nullable Boolean isDarkTheme) {
    setFlag(isDarkTheme);
  }

  /**
   * Overloads setItem(ThemeColors) by parameter type. If the two types are unrelated, a bare null
   * is ambiguous and will not compile, so setItem((EntryLabel) null) needs the cast to reach
   * setUser.
   */
  public void setItem(@Nullable EntryLabel item) {
    setUser(item);
  }

  public void setLabel(@Nullable String label) {
    setSubtitle(label);
  }
}
