/*
 * Declares the views of the radio_item layout (two text views, a radio button and the constraint
 * root) together with a bindable LiveData of ThemeColors. Binding that LiveData to the views is
 * left to subclasses through setLiveItem. inflate hands the layout resource to the data binding
 * library and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIdsMain;

public abstract class RadioItemBinding extends ViewDataBinding {

    public final com.zennetec.sdk.mam.ui.views.TextView subtitleView;
    public final com.zennetec.sdk.mam.ui.views.TextView titleView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton radioButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Bindable
    protected androidx.lifecycle.LiveData<app.model.ThemeColors> mLiveItem;
    /**
     * Views are passed root first, then the radio button, the title and the subtitle, and each is
     * stored in its field; subclasses must keep this order.
     */
    protected RadioItemBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout rootLayout, androidx.appcompat.widget.AppCompatRadioButton radioButton, com.zennetec.sdk.mam.ui.views.TextView titleView, com.zennetec.sdk.mam.ui.views.TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.radioButton = radioButton;
        this.rootLayout = rootLayout;
    }
    public abstract void setLiveItem(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> LiveItem);
    @NonNull
    public static RadioItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component for callers that have none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RadioItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (RadioItemBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.radio_item, root, attachToRoot, component);
    }

  /**
   * Returns whatever mLiveItem holds; this class never assigns it, so until a subclass does, the
   * result is null.
   */
  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getLiveItem() {
    return mLiveItem;
  }
}
