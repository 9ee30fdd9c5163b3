/*
 * Declares a search header with a title view and an input field, plus one bindable LiveData of
 * ThemeColors. A subclass implements setItemLiveData. getItemLiveData returns the stored LiveData,
 * which is null until set, without reading the value it holds.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.model.ThemeColors;

public abstract class SearchBinding extends ViewDataBinding {

  public final TextView titleView;

  public final EditText searchInput;

  @Bindable
  protected LiveData<ThemeColors> itemLiveData;

  protected SearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleView, EditText searchInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.searchInput = searchInput;
  }

  public abstract void setItemLiveData(LiveData<ThemeColors> itemLiveData);

  @Nullable
  public LiveData<ThemeColors> getItemLiveData() {
    return itemLiveData;
  }
}
