/*
 * Holds the views of an environment settings row together with five bindable inputs: ThemeColors,
 * an environment type and three nullable Booleans. A concrete subclass passes the views to the
 * constructor and implements the abstract setters. The getters only return the protected fields,
 * so they show whatever the subclass last stored there.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.ThemeColors;
import com.zennetec.sdk.auth.environments.AuthEnvironmentType;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * The public view fields are final and are set once in the constructor.
 */
public abstract class EnvironmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final View dividerLine;

  @NonNull
  public final View headerRow;

  @NonNull
  public final ConstraintLayout mainContentArea;

  @NonNull
  public final ConstraintLayout actionsFrame;

  @NonNull
  public final ConstraintLayout badgesFrame;

  @NonNull
  public final ConstraintLayout bottomRow;

  @NonNull
  public final ConstraintLayout detailsFrame;

  @NonNull
  public final View dropdownSeparator;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatImageView iconLabel;

  @NonNull
  public final AppCompatImageView leadingIcon;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView primaryLabel;

  @NonNull
  public final TextView secondaryLabel;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView tertiaryLabel;

  @Bindable
  protected ThemeColors mStatus;

  @Bindable
  protected AuthEnvironmentType mEnvironment;

  /**
   * These are boxed Booleans and may be null, so a caller that unboxes a getter result must handle
   * null.
   */
  @Bindable
  protected Boolean mEnabled;

  @Bindable
  protected Boolean mVisible;

  @Bindable
  protected Boolean mSelected;

  /**
   * Passes _localFieldCount to ViewDataBinding and stores each view reference as given, in the
   * order of the parameters.
   */
  protected EnvironmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerLine, View headerRow, ConstraintLayout mainContentArea, ConstraintLayout actionsFrame,
      ConstraintLayout badgesFrame, ConstraintLayout bottomRow, ConstraintLayout detailsFrame,
      View dropdownSeparator, AppCompatImageView iconImage, AppCompatImageView iconLabel,
      AppCompatImageView leadingIcon, ProgressBar loadingProgressBar, TextView primaryLabel,
      TextView secondaryLabel, TextView statusLabel, TextView tertiaryLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerLine = dividerLine;
    this.headerRow = headerRow;
    this.mainContentArea = mainContentArea;
    this.actionsFrame = actionsFrame;
    this.badgesFrame = badgesFrame;
    this.bottomRow = bottomRow;
    this.detailsFrame = detailsFrame;
    this.dropdownSeparator = dropdownSeparator;
    this.iconImage = iconImage;
    this.iconLabel = iconLabel;
    this.leadingIcon = leadingIcon;
    this.loadingProgressBar = loadingProgressBar;
    this.primaryLabel = primaryLabel;
    this.secondaryLabel = secondaryLabel;
    this.statusLabel = statusLabel;
    this.tertiaryLabel = tertiaryLabel;
  }

  /**
   * The concrete subclass implements these setters; their values are read back through the getters
   * below.
   */
  public abstract void setStatus(@Nullable ThemeColors status);

  public abstract void setEnvironment(@Nullable AuthEnvironmentType environment);

  public abstract void setEnabled(@Nullable Boolean enabled);

  public abstract void setVisible(@Nullable Boolean visible);

  public abstract void setSelected(@Nullable Boolean selected);

  /**
   * Returns the stored field only; it reads no view.
   */
  @Nullable
  public ThemeColors getStatus() {
    return mStatus;
  }

  @Nullable
  public AuthEnvironmentType getEnvironment() {
    return mEnvironment;
  }

  @Nullable
  public Boolean getEnabled() {
    return mEnabled;
  }

  @Nullable
  public Boolean getVisible() {
    return mVisible;
  }

  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }
}
