/*
 * Holds the views and the two bindable variables of a summary screen binding: a compose view, a
 * back button, a list, several text views, a progress bar and an icon. The constructor stores each
 * view that the concrete binding hands in as a final field, so these references are fixed for the
 * binding's lifetime. The setters of mState and mUser are abstract, while their getters just
 * return the fields. What a getter reports therefore depends on the subclass setter assigning the
 * field.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ScoreSummaryBindingImpl: the views it binds, set once by the constructor, and its variables.
 */
public abstract class ScoreSummaryBindingBase extends ViewDataBinding {
  @NonNull
  public final androidx.compose.ui.platform.ComposeView summaryComposeView;

  @NonNull
  public final android.widget.ImageButton backButton;

  @NonNull
  public final android.view.View divider;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView summaryList;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView titleText;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView subtitleText;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView statusText;

  @NonNull
  public final android.widget.FrameLayout footer;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout summaryHeader;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout view0;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView summaryLabel;

  @NonNull
  public final com.zennetec.sdk.ui.views.NowImageView summaryIcon;

  /**
   * Null until setState stores a value. A non-null LiveData may still hold a null ThemeColors, so
   * a reader has to check both the LiveData and its value.
   */
  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> mState;

  @Bindable
  protected com.zennetec.sdk.utils.UploadAttachment mUser;

  protected ScoreSummaryBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.compose.ui.platform.ComposeView summaryComposeView,
      android.widget.ImageButton backButton,
      android.view.View divider,
      androidx.recyclerview.widget.RecyclerView summaryList,
      com.zennetec.sdk.mam.ui.views.TextView titleText,
      com.zennetec.sdk.mam.ui.views.TextView subtitleText,
      com.zennetec.sdk.mam.ui.views.TextView statusText,
      android.widget.FrameLayout footer,
      androidx.constraintlayout.widget.ConstraintLayout summaryHeader,
      androidx.constraintlayout.widget.ConstraintLayout view0,
      android.widget.ProgressBar progressBar,
      com.zennetec.sdk.mam.ui.views.TextView summaryLabel,
      com.zennetec.sdk.ui.views.NowImageView summaryIcon) {
    // The local field count passed here sizes the slots the base binding keeps for observed fields
    // such as LiveData, so it has to cover every slot the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.summaryComposeView = summaryComposeView;
    this.backButton = backButton;
    this.divider = divider;
    this.summaryList = summaryList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.statusText = statusText;
    this.footer = footer;
    this.summaryHeader = summaryHeader;
    this.view0 = view0;
    this.progressBar = progressBar;
    this.summaryLabel = summaryLabel;
    this.summaryIcon = summaryIcon;
  }

  /**
   * Implemented by the subclass. getState reads mState, so an implementation has to assign that
   * field for the getter to see the new value.
   */
  public abstract void setState(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> State);

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getState() {
    return mState;
  }

  public abstract void setUser(@Nullable com.zennetec.sdk.utils.UploadAttachment User);

  @Nullable
  public com.zennetec.sdk.utils.UploadAttachment getUser() {
    return mUser;
  }
}
