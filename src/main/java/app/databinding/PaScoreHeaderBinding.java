/*
 * Holds the header views of a score layout (leading and trailing texts, title, subtitle, value,
 * caption, a divider and the background layout), all handed in once by a subclass constructor. One
 * optional view, view0, may be null. The single bindable variable is a live theme exposed through
 * getStatus; setStatus is left to subclasses, and nothing here assigns mStatus.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ReportStatusBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class PaScoreHeaderBinding extends ViewDataBinding {
  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView captionText;

  /** The root layout, painted with the accent background. */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout headerBackground;

  /** A view ReportStatusBinding's layout does not have (it passes null). */
  @Nullable
  public final View view0;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView subtitleText;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView titleText;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView valueText;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView verticalDivider;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView headerTrailingText;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView headerLeadingText;

  /**
   * Null until a subclass stores a value; getStatus returns it unchanged.
   */
  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> mStatus;

  /**
   * Parameter order differs from field order: headerLeadingText comes first and headerTrailingText
   * last. Seven of the nine views share the same TextView type, so a misordered call compiles and
   * wires the wrong view.
   */
  protected PaScoreHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.zennetec.sdk.mam.ui.views.TextView headerLeadingText,
      com.zennetec.sdk.mam.ui.views.TextView captionText,
      View view0,
      androidx.constraintlayout.widget.ConstraintLayout headerBackground,
      com.zennetec.sdk.mam.ui.views.TextView subtitleText,
      com.zennetec.sdk.mam.ui.views.TextView titleText,
      com.zennetec.sdk.mam.ui.views.TextView valueText,
      com.zennetec.sdk.mam.ui.views.TextView verticalDivider,
      com.zennetec.sdk.mam.ui.views.TextView headerTrailingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.captionText = captionText;
    this.headerBackground = headerBackground;
    // Stored without a check, so callers must test view0 for null before use.
    this.view0 = view0;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.valueText = valueText;
    this.verticalDivider = verticalDivider;
    this.headerTrailingText = headerTrailingText;
    this.headerLeadingText = headerLeadingText;
  }

  public abstract void setStatus(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> Status);

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getStatus() {
    return mStatus;
  }
}
