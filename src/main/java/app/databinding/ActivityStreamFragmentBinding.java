/*
 * Declares the views and bindable variables of the activity stream screen binding. The constructor
 * stores nineteen views passed in by a subclass and fills six more fields itself: recyclerView is
 * the same object as list, and five footer image buttons are looked up by id under _root. Four
 * variables have abstract setters left to a subclass, while showTimestamp and useBackgroundTheme
 * have concrete setters that just store the value. Every getter returns the stored field as it
 * stands.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import app.model.ThemeColors;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamViewModel;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.general.UserModel;
import com.zennetec.sdk.ui.views.NowImageView;

/**
 * Base of ActivityStreamItemBinding: the views it binds, set once by the constructor, and its variables.
 * ActivityStreamFragment also drives the stream list as recyclerView and the footer's action
 * buttons, and sets showTimestamp and useBackgroundTheme.
 */
public abstract class ActivityStreamFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View header;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final NowImageView avatar;

  @NonNull
  public final NowImageView cameraIcon;

  @NonNull
  public final View cameraLabel;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final NowImageView filesIcon;

  @NonNull
  public final View filesLabel;

  @NonNull
  public final NowImageView galleryIcon;

  @NonNull
  public final View galleryLabel;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final NowImageView attachmentsIcon;

  @NonNull
  public final View attachmentsLabel;

  @NonNull
  public final ProgressView loadingView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView emptyText;

  /** The stream's list, under the name ActivityStreamFragment uses. */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final android.widget.ImageView workNoteButton;

  @NonNull
  public final android.widget.ImageView commentButton;

  @NonNull
  public final android.widget.ImageView attachmentButton;

  @NonNull
  public final android.widget.ImageView imageButton;

  @NonNull
  public final android.widget.ImageView quickActionButton;

  /**
   * These are primitive fields, so showTimestamp, useBackgroundTheme and showAll read false until
   * a setter stores true.
   */
  @Bindable
  protected boolean mShowTimestamp;

  @Bindable
  protected boolean mUseBackgroundTheme;

  @Bindable
  protected ActivityStreamViewModel mActivityStreamViewModel;

  /**
   * Status and user are object references, so getStatus and getUser return null until their
   * setters run.
   */
  @Bindable
  protected LiveData<ThemeColors> mStatus;

  @Bindable
  protected UserModel mUser;

  @Bindable
  protected boolean mShowAll;

  /**
   * Each view argument lands in the field of the same name, so a subclass must pass the views in
   * exactly this order. Swapping two views of the same type still compiles but binds the wrong
   * view.
   */
  protected ActivityStreamFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root,
      View header,
      TextView titleText,
      View headerDivider,
      NowImageView avatar,
      NowImageView cameraIcon,
      View cameraLabel,
      ConstraintLayout footer,
      NowImageView filesIcon,
      View filesLabel,
      NowImageView galleryIcon,
      View galleryLabel,
      LinearLayout buttonContainer,
      NowImageView attachmentsIcon,
      View attachmentsLabel,
      ProgressView loadingView,
      ConstraintLayout contentLayout,
      RecyclerView list,
      TextView emptyText) {
    // _localFieldCount sizes ViewDataBinding's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.header = header;
    this.titleText = titleText;
    this.headerDivider = headerDivider;
    this.avatar = avatar;
    this.cameraIcon = cameraIcon;
    this.cameraLabel = cameraLabel;
    this.footer = footer;
    this.filesIcon = filesIcon;
    this.filesLabel = filesLabel;
    this.galleryIcon = galleryIcon;
    this.galleryLabel = galleryLabel;
    this.buttonContainer = buttonContainer;
    this.attachmentsIcon = attachmentsIcon;
    this.attachmentsLabel = attachmentsLabel;
    this.loadingView = loadingView;
    this.contentLayout = contentLayout;
    this.list = list;
    this.emptyText = emptyText;
    // recyclerView is a second name for list, not a separate view, so an adapter or layout manager
    // set through either name is seen through both.
    this.recyclerView = list;
    // These five buttons are found with findViewById rather than passed in, so each is the first
    // view with that id under _root at construction time. Because the fields are final, later
    // layout changes do not update them.
    this.workNoteButton = _root.findViewById(com.zennetec.mobilesky.R.id.workNoteButton);
    this.commentButton = _root.findViewById(com.zennetec.mobilesky.R.id.commentButton);
    this.attachmentButton = _root.findViewById(com.zennetec.mobilesky.R.id.attachmentButton);
    this.imageButton = _root.findViewById(com.zennetec.mobilesky.R.id.imageButton);
    this.quickActionButton = _root.findViewById(com.zennetec.mobilesky.R.id.quickActionButton);
  }

  /**
   * Abstract, like setStatus, setUser and setShowAll: a subclass stores the value and decides how
   * the views rebind.
   */
  public abstract void setActivityStreamViewModel(@Nullable ActivityStreamViewModel ActivityStreamViewModel);

  @Nullable
  public ActivityStreamViewModel getActivityStreamViewModel() {
    return mActivityStreamViewModel;
  }

  public abstract void setStatus(@Nullable LiveData<ThemeColors> Status);

  @Nullable
  public LiveData<ThemeColors> getStatus() {
    return mStatus;
  }

  public abstract void setUser(@Nullable UserModel User);

  @Nullable
  public UserModel getUser() {
    return mUser;
  }

  public abstract void setShowAll(@Nullable boolean ShowAll);

  @Nullable
  public boolean getShowAll() {
    return mShowAll;
  }

  /**
   * Only assigns the field. Nothing is notified and no rebind is requested, so a change takes
   * effect only for code that reads getShowTimestamp afterwards.
   */
  public void setShowTimestamp(boolean showTimestamp) {
    mShowTimestamp = showTimestamp;
  }

  public boolean getShowTimestamp() {
    return mShowTimestamp;
  }

  /**
   * Works like setShowTimestamp: a plain assignment with no notification or rebind.
   */
  public void setUseBackgroundTheme(boolean useBackgroundTheme) {
    mUseBackgroundTheme = useBackgroundTheme;
  }

  public boolean getUseBackgroundTheme() {
    return mUseBackgroundTheme;
  }
}
