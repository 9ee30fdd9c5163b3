/*
 * Abstract data-binding base holding six views handed in by a subclass, plus three alias fields
 * that point at three of those views. It declares six bindable variables: a theme, three strings,
 * an int position and a highlighted flag. Their setters are abstract. A second set of setters
 * under other names just forwards to them, so a subclass implementing the six abstract setters
 * serves both sets of names. Values under either name are read back through the original getters.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ItemCardBinding3: the views it binds, set once by the constructor, and its variables.
 */
public abstract class ItemCardBindingBase extends ViewDataBinding {
  // The chart rows' adapter (app.chart2.VisualizationAdapter2) names the same views and
  // variables differently; these are its names for them.
  @NonNull
  public final android.widget.FrameLayout ChartHeaderCard;

  /**
   * The same object as icon, assigned at the end of the constructor.
   */
  @NonNull
  public final View arrow;

  /**
   * The same object as view5, assigned at the end of the constructor.
   */
  @NonNull
  public final android.widget.ImageView accessibleShape;

  @NonNull
  public final android.widget.FrameLayout rootLayout;

  @NonNull
  public final android.widget.ImageView icon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView view5;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView subtitleView;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView titleView;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView captionView;

  @Bindable
  protected app.model.ThemeColors mResult;

  @Bindable
  protected java.lang.String mSubtitle;

  /**
   * A primitive int, so it reads 0 before any position is set rather than null.
   */
  @Bindable
  protected int mPosition;

  @Bindable
  protected java.lang.String mTitle;

  @Bindable
  protected java.lang.Boolean mHighlighted;

  @Bindable
  protected java.lang.String mCaption;

  /**
   * Takes only the six primary views; the three alias fields are filled from them.
   */
  protected ItemCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout rootLayout,
      android.widget.ImageView icon,
      androidx.appcompat.widget.AppCompatImageView view5,
      com.zennetec.sdk.mam.ui.views.TextView subtitleView,
      com.zennetec.sdk.mam.ui.views.TextView titleView,
      com.zennetec.sdk.mam.ui.views.TextView captionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.view5 = view5;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.captionView = captionView;
    // Each alias gets the parameter itself, so both names reach one view, and a change made
    // through either name shows through the other.
    this.ChartHeaderCard = rootLayout;
    this.arrow = icon;
    this.accessibleShape = view5;
  }

  public abstract void setResult(@Nullable app.model.ThemeColors Result);

  @Nullable
  public app.model.ThemeColors getResult() {
    return mResult;
  }

  public abstract void setSubtitle(@Nullable java.lang.String Subtitle);

  @Nullable
  public java.lang.String getSubtitle() {
    return mSubtitle;
  }

  public abstract void setPosition(@Nullable int Position);

  /**
   * The field is an int, so this returns 0 until setPosition runs.
   */
  @Nullable
  public int getPosition() {
    return mPosition;
  }

  public abstract void setTitle(@Nullable java.lang.String Title);

  @Nullable
  public java.lang.String getTitle() {
    return mTitle;
  }

  public abstract void setHighlighted(@Nullable java.lang.Boolean Highlighted);

  @Nullable
  public java.lang.Boolean getHighlighted() {
    return mHighlighted;
  }

  public abstract void setCaption(@Nullable java.lang.String Caption);

  @Nullable
  public java.lang.String getCaption() {
    return mCaption;
  }

  /**
   * Forwards to setResult, so the theme is read back through getResult; there is no getter under
   * this name.
   */
  public void setThemeColors(@Nullable app.model.ThemeColors themeColors) {
    setResult(themeColors);
  }

  /**
   * Forwards to setHighlighted, so a dark-theme value is read back through getHighlighted.
   */
  public void setIsDarkTheme(@Nullable java.lang.Boolean isDarkTheme) {
    setHighlighted(isDarkTheme);
  }

  /**
   * Forwards to setPosition; for example, setSortIndex(3) makes getPosition return 3 once the
   * subclass stores it.
   */
  public void setSortIndex(int sortIndex) {
    setPosition(sortIndex);
  }

  /** The row's value text. */
  public void setLabel(@Nullable java.lang.String label) {
    // Forwards to setTitle, so the label is read back with getTitle.
    setTitle(label);
  }

  /** The total line under the value. */
  public void setTotalLabel(@Nullable java.lang.String totalLabel) {
    // Forwards to setSubtitle, so the total line is read back with getSubtitle.
    setSubtitle(totalLabel);
  }

  /** The prefix above the value. */
  public void setPrefix(@Nullable java.lang.String prefix) {
    // Forwards to setCaption, so the prefix is read back with getCaption.
    setCaption(prefix);
  }
}
