/*
 * Declares an abstract data-binding holder for a layout with five MaterialButton views and one
 * LiveData variable of theme colors. The static inflate methods go through
 * ViewDataBinding.inflateInternal with the button_bar layout id. The subclass instance that call
 * returns fills the button fields and implements setData. getData only reads back the stored
 * mData.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import app.res.ResourceIdsMain;
import com.google.android.material.button.MaterialButton;

public abstract class ButtonBarBinding extends ViewDataBinding {

    public final MaterialButton fifthButton;
    public final MaterialButton firstButton;
    public final MaterialButton fourthButton;
    /**
     * Only subclasses write this field, through setData, and getData returns it as stored, so it
     * reads null until setData has run.
     */
    @Bindable protected LiveData<ThemeColors> mData;
    public final MaterialButton secondButton;
    public final MaterialButton thirdButton;

    /**
     * Fields are assigned from parameters by name. Because all five share one type, swapping two
     * arguments at the call site silently swaps which view each field refers to.
     */
    protected ButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton fifthButton
        , MaterialButton firstButton
        , MaterialButton fourthButton
        , MaterialButton secondButton
        , MaterialButton thirdButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fifthButton = fifthButton;
        this.firstButton = firstButton;
        this.fourthButton = fourthButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }
    public abstract void setData(LiveData<ThemeColors> Data);

    public static ButtonBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component, so any component set through
        // DataBindingUtil.setDefaultComponent applies to this inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ButtonBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only if the binding the library creates for button_bar extends
        // ButtonBarBinding; otherwise it throws ClassCastException.
        return ((ButtonBarBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.button_bar, root, attachToRoot, component));
    }

  @Nullable
  public LiveData<ThemeColors> getData() {
    return mData;
  }
}
