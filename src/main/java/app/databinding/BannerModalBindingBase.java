package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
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
  public final BannerMessageView bannerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ToolbarParameterModalBinding header;

  @Bindable
  protected LiveData<ThemeColors> liveData;

  protected BannerModalBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      BannerMessageView bannerView,
      RecyclerView recyclerView,
      LinearLayout rootLayout,
      ToolbarParameterModalBinding header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.header = header;
  }

  @NonNull
  public static BannerModalBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BannerModalBindingBase>inflateInternal(inflater, com.zennetec.mobilesky.R.layout.banner_modal, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setLiveData(@Nullable LiveData<ThemeColors> LiveData);

  @Nullable
  public LiveData<ThemeColors> getLiveData() {
    return liveData;
  }
}
