/*
 * Holds the add-files modal: a banner, a list, the root layout and the binding of its included
 * toolbar, plus a LiveData of theme colours that subclasses set. inflate hands the
 * add_new_files_modal layout to DataBindingUtil. The object it returns is whichever binding class
 * the data binding library maps to that layout, typed as this base class.
 */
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
  public final BannerMessageView bannerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * This is a nested binding of the included toolbar layout, so its own variables are set on it
   * rather than on this binding.
   */
  @NonNull
  public final ToolbarParameterModalBinding header;

  @Bindable
  protected LiveData<ThemeColors> themeColors;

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

  /**
   * getThemeColors returns the LiveData holder itself, not the colours it currently contains.
   */
  public abstract void setThemeColors(@Nullable LiveData<ThemeColors> themeColors);

  @Nullable
  public LiveData<ThemeColors> getThemeColors() {
    return themeColors;
  }

  /** Inflates the add-files modal (layout add_new_files_modal). */
  @NonNull
  public static BannerModalBindingBase inflate(@NonNull android.view.LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil resolves the binding class for this layout id; root and attachToRoot follow
    // the usual LayoutInflater rules.
    return androidx.databinding.DataBindingUtil.inflate(inflater,
        com.zennetec.mobilesky.R.layout.add_new_files_modal, root, attachToRoot);
  }
}
