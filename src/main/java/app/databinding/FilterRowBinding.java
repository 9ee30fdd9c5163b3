/*
 * Declares the view references and bindable inputs for a filter row layout: three text views, a
 * switch, two plain views, a root ConstraintLayout and an included BannerBinding. A concrete
 * subclass supplies the views through the constructor and implements the three abstract setters.
 * Those setters fill the protected fields that the getters return.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.filter2.PinLockViewModel;
import app.model.ThemeColors;

import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class FilterRowBinding extends ViewDataBinding {
    public final View divider;
    public final View separator;
    public final ConstraintLayout rootLayout;
    public final SwitchCompat toggle;
    public final BannerBinding includedRow;
    public final TextView detailView;
    public final TextView summaryView;
    public final TextView titleView;

    @Bindable
    protected LiveData<Boolean> enabledLiveData;
    @Bindable
    protected PinLockViewModel item;
    @Bindable
    protected LiveData<ThemeColors> resultLiveData;

    /**
     * Passes the binding component, root view and observed-field count up to ViewDataBinding, then
     * keeps each child view in a final public field.
     */
    protected FilterRowBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, View divider, View separator, ConstraintLayout rootLayout, SwitchCompat toggle, BannerBinding includedRow, TextView summaryView, TextView detailView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.divider = divider;
        this.separator = separator;
        this.rootLayout = rootLayout;
        this.toggle = toggle;
        this.includedRow = includedRow;
        this.summaryView = summaryView;
        this.detailView = detailView;
    }
    public abstract void setEnabledLiveData(LiveData<Boolean> enabledLiveData);
    public abstract void setResultLiveData(LiveData<ThemeColors> resultLiveData);
    public abstract void setItem(PinLockViewModel item);

  @Nullable
  public LiveData<Boolean> getEnabledLiveData() {
    return enabledLiveData;
  }

  @Nullable
  public PinLockViewModel getItem() {
    return item;
  }

  @Nullable
  public LiveData<ThemeColors> getResultLiveData() {
    return resultLiveData;
  }
}
