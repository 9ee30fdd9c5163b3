package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import app.model.ThemeColors;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;

/**
 * Base of BannerModalBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class BannerModalBindingBase extends ViewDataBinding {
  @NonNull
  public final BannerMessageView BindingAdapters;

  @NonNull
  public final RecyclerView bannerView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ToolbarParameterModalBinding toolbarBinding;

  @Bindable
  protected LiveData<ThemeColors> liveData;

  protected BannerModalBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      BannerMessageView BindingAdapters,
      RecyclerView bannerView,
      LinearLayout rootLayout,
      ToolbarParameterModalBinding toolbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BindingAdapters = BindingAdapters;
    this.bannerView = bannerView;
    this.rootLayout = rootLayout;
    this.toolbarBinding = toolbarBinding;
  }

  public abstract void setLiveData(@Nullable LiveData<ThemeColors> LiveData);

  @Nullable
  public LiveData<ThemeColors> getLiveData() {
    return liveData;
  }
}
