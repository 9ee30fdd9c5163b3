/*
 * Declares the views of the params-header layout as public final fields, plus one bindable
 * ThemeColors LiveData. A subclass supplies setDataState and the binding logic. The static inflate
 * methods create the concrete binding from the layout resource through ViewDataBinding.
 * getDataState returns whatever was last stored in mDataState.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.nowviews.ProgressView;

import app.model.ThemeColors;
import app.res.ResourceIdsMain;

public abstract class ParamsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * errorBanner and loadingOverlay are bindings of included layouts rather than plain views, so
   * their own views are reached through them.
   */
  @NonNull
  public final RadioItemBinding errorBanner;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView titleText;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView subtitleText;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final ScreenHeaderBinding loadingOverlay;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The field is protected so the subclass setter can write it, and getDataState reads it back; it
   * is null until assigned.
   */
  @Bindable
  protected LiveData<ThemeColors> mDataState;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass registers.
   */
  protected ParamsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, RadioItemBinding errorBanner, View topDivider,
      View bottomDivider, com.zennetec.sdk.mam.ui.views.TextView titleText,
      com.zennetec.sdk.mam.ui.views.TextView subtitleText, RecyclerView itemList,
      ProgressView progressView, ScreenHeaderBinding loadingOverlay,
      ConstraintLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.errorBanner = errorBanner;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.itemList = itemList;
    this.progressView = progressView;
    this.loadingOverlay = loadingOverlay;
    this.contentLayout = contentLayout;
  }

  public abstract void setDataState(@Nullable LiveData<ThemeColors> dataState);

  @NonNull
  public static ParamsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This passes the application-wide default DataBindingComponent, which is null unless one has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParamsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the binding class registered for this layout resource, and
    // attachToRoot behaves as it does in LayoutInflater.
    return ViewDataBinding.<ParamsHeaderBinding>inflateInternal(inflater, ResourceIdsMain.paramsHeader, root, attachToRoot, component);
  }

  @Nullable
  public LiveData<ThemeColors> getDataState() {
    return mDataState;
  }
}
