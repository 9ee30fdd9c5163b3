/*
 * Abstract binding for a check-box item layout. It holds the check box, its ConstraintLayout
 * container and a bindable LiveData of ThemeColors that a concrete subclass sets through
 * setScreenHeader. Both static inflate methods inflate check_box_item and cast the result to this
 * type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import app.res.ResourceIdsMain;

public abstract class CheckBoxItemBinding extends ViewDataBinding {
    public final AppCompatCheckBox checkBox;
    public final ConstraintLayout container;
    /**
     * Protected so the subclass setter can store it; getScreenHeader returns it as stored, which
     * is null before any set.
     */
    @Bindable
    protected LiveData<ThemeColors> mScreenHeader;

    protected CheckBoxItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatCheckBox checkBox
        , ConstraintLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.container = container;
    }
    public abstract void setScreenHeader(LiveData<ThemeColors> screenHeaderData);

    public LiveData<ThemeColors> getScreenHeader() {
        return mScreenHeader;
    }

    public static CheckBoxItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CheckBoxItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast needs check_box_item to be a data-binding layout whose binding class extends
        // this type, or it throws ClassCastException.
        return (CheckBoxItemBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.check_box_item, root, attachToRoot, component);
    }

}
