/*
 * Declares the view holder for the banner list layout. It keeps public references to a banner
 * message view, a RecyclerView, a footer LinearLayout and an included controls binding, plus a
 * bindable LiveData of ThemeColors. Callers obtain an instance through the static inflate methods,
 * and a concrete subclass implements setBanners.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ThemeColors;
import app.res.ResourceIdsMain;

import com.zennetec.mobilesky.ui.offline.BannerMessageView;

public abstract class BannerListBinding2 extends ViewDataBinding {
  public final BannerMessageView bannerView;

  public final RecyclerView list;

  public final LinearLayout footer;

  public final ToolbarParameterModalBinding controls;

  /**
   * Backing field for the banners variable. getBanners reads it, and it can only be assigned
   * through a subclass, because setBanners is abstract here.
   */
  @Bindable
  protected LiveData<ThemeColors> mBanners;

  /**
   * Each view argument is stored in a final public field, so the references never change for the
   * life of the binding. _localFieldCount is the number of observable slots that the superclass
   * reserves for this layout.
   */
  protected BannerListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      BannerMessageView bannerView, RecyclerView list, LinearLayout footer,
      ToolbarParameterModalBinding controls) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.list = list;
    this.footer = footer;
    this.controls = controls;
  }

  /**
   * Convenience overload that supplies DataBindingUtil's default component and delegates to the
   * four-argument form.
   */
  public static BannerListBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout named by ResourceIdsMain.banner_list through
   * ViewDataBinding.inflateInternal, optionally attaching it to root. The cast assumes that the
   * binding produced for that layout is a BannerListBinding2.
   */
  @Deprecated
  public static BannerListBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (BannerListBinding2) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.banner_list, root, attachToRoot, component);
  }

  /**
   * Concrete subclasses store the LiveData and schedule a rebind; callers should use this method
   * rather than writing mBanners directly.
   */
  public abstract void setBanners(LiveData<ThemeColors> banners);

  /**
   * Returns null until setBanners has been called with a non-null value.
   */
  @Nullable
  public LiveData<ThemeColors> getBanners() {
    return mBanners;
  }
}
