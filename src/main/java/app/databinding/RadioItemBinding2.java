/*
 * Abstract data-binding base for a radio item layout, holding the radio button, the root
 * constraint layout and a bindable theme-colour LiveData that concrete bindings store through
 * setItem.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import app.res.ResourceIdsMain;

public abstract class RadioItemBinding2 extends ViewDataBinding {


    public final AppCompatRadioButton radioButton;
    public final ConstraintLayout rootView;
    @Bindable
    protected LiveData<ThemeColors> item;

    protected RadioItemBinding2(
            Object bindingComponent, View root, int localFieldCount,
            AppCompatRadioButton radioButton, ConstraintLayout rootView) {
        super(bindingComponent, root, localFieldCount);
        this.radioButton = radioButton;
        this.rootView           = rootView;
    }

    public abstract void setItem(LiveData<ThemeColors> data);

    /**
     * Uses the default binding component; the returned object is the binding generated for the
     * radio_item layout.
     */
    public static RadioItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates radio_item with an explicit component, attaching to root only when attachToRoot is
     * true.
     */
    @Deprecated
    public static RadioItemBinding2 inflate(
            LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(
                inflater, ResourceIdsMain.radio_item,
                root, attachToRoot, component);
    }

  /**
   * Null until a concrete binding has stored a LiveData.
   */
  @Nullable
  public LiveData<ThemeColors> getItem() {
    return item;
  }
}
