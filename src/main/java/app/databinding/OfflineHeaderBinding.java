/*
 * Holds direct references to a header layout's views (back button, search field, banner, toolbar
 * layout and one included binding) plus two bindable variables: a LiveData of ThemeColors and an
 * Input. Callers get an instance from the static inflate methods, which inflate the layout
 * resource and return the concrete binding. They then set the variables through the abstract
 * setters, which a subclass must implement, and read them back through the plain getters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import app.res.ResourceIdsMain;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

public abstract class OfflineHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final EditText searchField;

  @NonNull
  public final BannerMessageView bannerView;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final ToolbarParameterModalBinding divider;

  @Bindable
  protected LiveData<ThemeColors> offlineStatus;

  @Bindable
  protected Input input;

  /**
   * The view references are assigned once here and are final and non-null by annotation, so the
   * caller must supply every one.
   */
  protected OfflineHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton backButton, EditText searchField, BannerMessageView bannerView,
      ConstraintLayout toolbarLayout, ToolbarParameterModalBinding divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.searchField = searchField;
    this.bannerView = bannerView;
    this.toolbarLayout = toolbarLayout;
    this.divider = divider;
  }

  public abstract void setInput(@Nullable Input input);

  public abstract void setOfflineStatus(@Nullable LiveData<ThemeColors> offlineStatus);

  @NonNull
  public static OfflineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component registered with DataBindingUtil, which is null when
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OfflineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the offline_header resource and casts the result to this type;
    // attachToRoot means the same as in LayoutInflater.inflate.
    return ViewDataBinding.<OfflineHeaderBinding>inflateInternal(inflater, ResourceIdsMain.offline_header, root, attachToRoot, component);
  }

  @Nullable
  public LiveData<ThemeColors> getOfflineStatus() {
    return offlineStatus;
  }

  @Nullable
  public Input getInput() {
    return input;
  }
}
