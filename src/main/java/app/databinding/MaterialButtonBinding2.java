/*
 * Declares a MaterialButton binding with two variables, a single-choice state and a LiveData of
 * ThemeColors, and leaves the setters to a concrete binding class. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with the material button layout id. The short form supplies the
 * default binding component from DataBindingUtil.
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
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import app.choice.ChoiceModels;
import app.model.ThemeColors;
import app.res.ResourceIdsMain;

// model: ChoiceModels.SingleChoiceState -> live: LiveData<ThemeColors>
public abstract class MaterialButtonBinding2 extends ViewDataBinding {

    @NonNull
    public final MaterialButton button;

    /**
     * Single-choice state bound to the button and set through setModel.
     */
    @Bindable
    protected ChoiceModels.SingleChoiceState model;

    /**
     * Theme colours arrive through LiveData, so the concrete binding can rebind when the colours
     * change without setLiveModel being called again.
     */
    @Bindable
    protected LiveData<ThemeColors> liveModel;

    protected MaterialButtonBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                     MaterialButton button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }

    public abstract void setModel(@Nullable ChoiceModels.SingleChoiceState model);

    public abstract void setLiveModel(@Nullable LiveData<ThemeColors> liveModel);

    @NonNull
    public static MaterialButtonBinding2 inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default component DataBindingUtil holds at the time of the call, which may
        // be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MaterialButtonBinding2 inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The returned binding is the concrete class generated for this layout id, cast to this
        // abstract type. attachToRoot decides whether the inflated view is added to root.
        return ViewDataBinding.<MaterialButtonBinding2>inflateInternal(inflater, ResourceIdsMain.materialButtonLayout, root, attachToRoot, component);
    }

  @Nullable
  public LiveData<ThemeColors> getLiveModel() {
    return liveModel;
  }
}
