/*
 * Abstract data binding for the impersonation user list. It holds the search bar and the recycler
 * view that the subclass passes in, plus a theme LiveData variable. The subclass implements
 * setLiveData, and getLiveData returns whatever that stored in liveData.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView;

import app.model.ThemeColors;

/**
 * Base of the impersonation user list layout: the search bar above the list of users, with the
 * theme LiveData as its variable.
 */
public abstract class FragmentImpersonateListUsersBinding extends ViewDataBinding {
  @NonNull
  public final ParamsSearchView paramsSearchView;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected LiveData<ThemeColors> liveData;

  protected FragmentImpersonateListUsersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ParamsSearchView paramsSearchView,
      RecyclerView recyclerView) {
    // The local field count comes from the subclass; FragmentImpersonateListUsersBindingImpl
    // passes 1 so its LiveData can be observed in slot 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.paramsSearchView = paramsSearchView;
    this.recyclerView = recyclerView;
  }

  public abstract void setLiveData(@Nullable LiveData<ThemeColors> liveData);

  @Nullable
  public LiveData<ThemeColors> getLiveData() {
    return liveData;
  }
}
