/*
 * Declares a toolbar layout's views (a title, a subtitle, a themed toolbar and a content area)
 * along with two bindable values, a loading flag and a LiveData of ThemeColors. The setters are
 * abstract for a subclass; the getters only return the protected fields.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zennetec.nowviews.ThemedToolbar;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.model.ThemeColors;

public abstract class ToolbarBinding5 extends ViewDataBinding {

  public final TextView titleView;

  public final TextView subtitleView;

  public final ThemedToolbar toolbar;

  public final ConstraintLayout contentLayout;

  /**
   * A primitive boolean, so getLoading reports false until a subclass setter assigns true.
   */
  @Bindable
  protected boolean loading;

  @Bindable
  protected LiveData<ThemeColors> itemLiveData;

  protected ToolbarBinding5(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleView, TextView subtitleView, ThemedToolbar toolbar,
      ConstraintLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.toolbar = toolbar;
    this.contentLayout = contentLayout;
  }

  public abstract void setLoading(boolean loading);

  public abstract void setItemLiveData(LiveData<ThemeColors> itemLiveData);

  public boolean getLoading() {
    return loading;
  }

  /**
   * Returns the LiveData object, not its value, and null if none was set.
   */
  @Nullable
  public LiveData<ThemeColors> getItemLiveData() {
    return itemLiveData;
  }
}
