/*
 * Holds the views of a detail row and six bindable variables. Fourteen of the views are exposed
 * under two names: the constructor stores the 21 views passed in, then points a second set of
 * fields at the same objects. Writing through either name therefore changes the same view. Three
 * concrete setters forward to abstract ones: setThemeColors to setHeaderState, setIsDarkTheme to
 * setEnabledState and setDataSourceLabel to setSubtitle.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.views.NowImageView;

/**
 * Base of DetailBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class BaseDetailBinding extends ViewDataBinding {
  // The chart rows' adapter (app.chart2.VisualizationAdapter2) names the same views and
  // variables differently; these are its names for them.
  @NonNull
  public final FrameLayout ChartHeaderCard;

  /**
   * Typed as View although it holds the same object as iconImage. ImageView methods need a cast
   * when reached through this name.
   */
  @NonNull
  public final View arrow;

  @NonNull
  public final ImageView accessibleShape;

  /**
   * Holds the same object as subtitleText, but typed as View, so setting text through this name
   * needs a cast.
   */
  @NonNull
  public final View label1;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView fromDateTextView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final View changeDataContainer;

  @NonNull
  public final ImageView arrowTextView;

  @NonNull
  public final TextView changeTextView;

  /**
   * Holds the same object as valueText, typed as View.
   */
  @NonNull
  public final View changeEmptyStateTextView;

  @NonNull
  public final View targetAndGapContainer;

  @NonNull
  public final TextView targetTextView;

  @NonNull
  public final TextView gapTextView;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView previewImage;

  @NonNull
  public final ImageView detailIcon;

  @NonNull
  public final LinearLayout detailStartColumn;

  @NonNull
  public final LinearLayout detailEndColumn;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView detailText;

  /**
   * Nothing in this class reads or writes view8 besides the assignment in the constructor.
   */
  @NonNull
  public final NowImageView view8;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat detailExtraRow;

  @NonNull
  public final TextView headingText;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout detailPanel;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat detailFirstRow;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat detailSecondRow;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView view3;

  @Bindable
  protected Boolean enabledState;

  @Bindable
  protected String subtitle;

  @Bindable
  protected ThemeColors headerState;

  @Bindable
  protected String summary;

  /**
   * This field is a primitive int, so it starts at 0 and can never be null.
   */
  @Bindable
  protected int colorValue;

  @Bindable
  protected String label;

  /**
   * The 21 parameters are not in field-declaration order. Each still fills the field of its own
   * name, and several share the TextView type, so swapped arguments compile.
   */
  protected BaseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout,
      ImageView iconImage,
      androidx.appcompat.widget.AppCompatImageView previewImage,
      ImageView detailIcon,
      LinearLayout detailStartColumn,
      LinearLayout detailEndColumn,
      TextView titleText,
      TextView detailText,
      NowImageView view8,
      TextView labelText,
      TextView valueText,
      androidx.appcompat.widget.LinearLayoutCompat detailExtraRow,
      TextView headingText,
      androidx.constraintlayout.widget.ConstraintLayout detailPanel,
      TextView subtitleText,
      TextView noteText,
      TextView captionText,
      androidx.appcompat.widget.LinearLayoutCompat detailFirstRow,
      androidx.appcompat.widget.LinearLayoutCompat detailSecondRow,
      TextView summaryText,
      TextView view3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.previewImage = previewImage;
    this.detailIcon = detailIcon;
    this.detailStartColumn = detailStartColumn;
    this.detailEndColumn = detailEndColumn;
    this.titleText = titleText;
    this.detailText = detailText;
    this.view8 = view8;
    this.labelText = labelText;
    this.valueText = valueText;
    this.detailExtraRow = detailExtraRow;
    this.headingText = headingText;
    this.detailPanel = detailPanel;
    this.subtitleText = subtitleText;
    this.noteText = noteText;
    this.captionText = captionText;
    this.detailFirstRow = detailFirstRow;
    this.detailSecondRow = detailSecondRow;
    this.summaryText = summaryText;
    this.view3 = view3;
    // The aliases are assigned from the parameters after the primary fields are set. For example,
    // changeTextView holds the same object as detailText, so a setText through either name shows
    // in the one view.
    this.ChartHeaderCard = rootLayout;
    this.arrow = iconImage;
    this.accessibleShape = previewImage;
    this.label1 = subtitleText;
    this.titleTextView = titleText;
    this.fromDateTextView = captionText;
    this.dateTextView = summaryText;
    this.changeDataContainer = detailFirstRow;
    this.arrowTextView = detailIcon;
    this.changeTextView = detailText;
    this.changeEmptyStateTextView = valueText;
    this.targetAndGapContainer = detailSecondRow;
    this.targetTextView = noteText;
    this.gapTextView = view3;
  }

  public abstract void setEnabledState(@Nullable Boolean EnabledState);

  @Nullable
  public Boolean getEnabledState() {
    return enabledState;
  }

  public abstract void setSubtitle(@Nullable String Subtitle);

  @Nullable
  public String getSubtitle() {
    return subtitle;
  }

  public abstract void setHeaderState(@Nullable ThemeColors HeaderState);

  @Nullable
  public ThemeColors getHeaderState() {
    return headerState;
  }

  public abstract void setSummary(@Nullable String Summary);

  @Nullable
  public String getSummary() {
    return summary;
  }

  public abstract void setColorValue(@Nullable int ColorValue);

  @Nullable
  public int getColorValue() {
    return colorValue;
  }

  public abstract void setLabel(@Nullable String Label);

  @Nullable
  public String getLabel() {
    return label;
  }

  /**
   * Forwards to the abstract setHeaderState, so the theme colours are kept in headerState and
   * getHeaderState returns them.
   */
  public void setThemeColors(@Nullable ThemeColors themeColors) {
    setHeaderState(themeColors);
  }

  /**
   * Forwards to setEnabledState, so the dark-theme flag is kept in enabledState and read back with
   * getEnabledState.
   */
  public void setIsDarkTheme(@Nullable Boolean isDarkTheme) {
    setEnabledState(isDarkTheme);
  }

  /** The data source's name, shown in label1. */
  public void setDataSourceLabel(@Nullable String dataSourceLabel) {
    // The name is kept in the subtitle field, so getSubtitle returns it and any rebind logic for
    // subtitle applies.
    setSubtitle(dataSourceLabel);
  }
}
