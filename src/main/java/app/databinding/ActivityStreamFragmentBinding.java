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
 */
public abstract class ActivityStreamFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout AvatarBindingAdapters;

  @NonNull
  public final View BindingAdapters;

  @NonNull
  public final TextView ProgressView;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final NowImageView avatar;

  @NonNull
  public final NowImageView cameraIcon;

  @NonNull
  public final View cameraLabel;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NowImageView filesIcon;

  @NonNull
  public final View filesLabel;

  @NonNull
  public final NowImageView galleryIcon;

  @NonNull
  public final View galleryLabel;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final NowImageView attachmentsIcon;

  @NonNull
  public final View attachmentsLabel;

  @NonNull
  public final ProgressView loadingView;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected ActivityStreamViewModel mActivityStreamViewModel;

  @Bindable
  protected LiveData<ThemeColors> mStatus;

  @Bindable
  protected UserModel mUser;

  @Bindable
  protected boolean mShowAll;

  protected ActivityStreamFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout AvatarBindingAdapters,
      View BindingAdapters,
      TextView ProgressView,
      View headerDivider,
      NowImageView avatar,
      NowImageView cameraIcon,
      View cameraLabel,
      ConstraintLayout root,
      NowImageView filesIcon,
      View filesLabel,
      NowImageView galleryIcon,
      View galleryLabel,
      LinearLayout header,
      NowImageView attachmentsIcon,
      View attachmentsLabel,
      ProgressView loadingView,
      ConstraintLayout footer,
      RecyclerView list,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.AvatarBindingAdapters = AvatarBindingAdapters;
    this.BindingAdapters = BindingAdapters;
    this.ProgressView = ProgressView;
    this.headerDivider = headerDivider;
    this.avatar = avatar;
    this.cameraIcon = cameraIcon;
    this.cameraLabel = cameraLabel;
    this.root = root;
    this.filesIcon = filesIcon;
    this.filesLabel = filesLabel;
    this.galleryIcon = galleryIcon;
    this.galleryLabel = galleryLabel;
    this.header = header;
    this.attachmentsIcon = attachmentsIcon;
    this.attachmentsLabel = attachmentsLabel;
    this.loadingView = loadingView;
    this.footer = footer;
    this.list = list;
    this.titleText = titleText;
  }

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
}
