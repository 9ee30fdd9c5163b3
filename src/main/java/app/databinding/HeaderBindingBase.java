/*
 * Keeps final references to a header's start and end sections, their texts and icons, a close
 * icon, a thread layout and the included toolbar binding. A subclass constructor passes all of
 * them in once. Its one variable is a theme colours LiveData that only the subclass's setData
 * writes, and getData returns null until that happens.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ItemHeaderBinding2: the views it binds, set once by the constructor, and its variables.
 */
public abstract class HeaderBindingBase extends ViewDataBinding {
  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView startText;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout endSection;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView endLabel;

  @NonNull
  public final com.zennetec.sdk.ui.views.NowImageView endIcon;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout view7;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView closeIcon;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView endText;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout startSection;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView startIcon;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout threadLayout;

  /**
   * A nested binding for an included layout, not a view, so the toolbar's own views are reached
   * through its fields.
   */
  @NonNull
  public final app.databinding.ScreenHeaderBinding toolbar;

  /**
   * Holds the LiveData object and not its value. A reader gets the colours through getValue, which
   * stays null until a value is set.
   */
  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> data;

  protected HeaderBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      com.zennetec.sdk.mam.ui.views.TextView startText,
      androidx.constraintlayout.widget.ConstraintLayout endSection,
      com.zennetec.sdk.mam.ui.views.TextView endLabel,
      com.zennetec.sdk.ui.views.NowImageView endIcon,
      androidx.constraintlayout.widget.ConstraintLayout view7,
      com.zennetec.sdk.mam.ui.views.TextView closeIcon,
      com.zennetec.sdk.mam.ui.views.TextView endText,
      androidx.constraintlayout.widget.ConstraintLayout startSection,
      com.zennetec.sdk.mam.ui.views.TextView startIcon,
      androidx.constraintlayout.widget.ConstraintLayout threadLayout,
      app.databinding.ScreenHeaderBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.startText = startText;
    this.endSection = endSection;
    this.endLabel = endLabel;
    this.endIcon = endIcon;
    this.view7 = view7;
    this.closeIcon = closeIcon;
    this.endText = endText;
    this.startSection = startSection;
    this.startIcon = startIcon;
    this.threadLayout = threadLayout;
    this.toolbar = toolbar;
  }

  /**
   * Abstract, so every concrete header binding must supply how data is stored and what it rebinds.
   */
  public abstract void setData(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> data);

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getData() {
    return data;
  }
}
