/*
 * Binds a parameter row to observed theme colors and a Param. The LiveData's current ThemeColors
 * colors the two icons, the label background and the two text views, and the Param's mandatory
 * flag is passed to setSelectedState for the action icon. Setters, invalidateAll and LiveData
 * change callbacks set bits in flagsLow and request a rebind. executeBindings takes and clears the
 * bits under the lock and updates only the views whose inputs changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

import com.zennetec.mobilesky.ui.params.Param;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.adapters.BindingAdapters;
import com.zennetec.mobilesky.R;

public class ParamItemBinding2 extends MultiEntryBinding {

    /**
     * Bits: 1 means the LiveData or its value changed, 2 means the param changed, and 4 means a
     * full refresh.
     */
    private long flagsLow = -1;

    public ParamItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Seven views are collected. Index 6, the param container, is found through sViewsWithIds
        // and passed to the base without bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ParamItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves slot 0 for the observed LiveData.
        super(bindingComponent, root, 1, (AppCompatImageView) bindings[4], (TextView) bindings[5], (ImageView) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[2], (ConstraintLayout) bindings[6], (TextView) bindings[3]);
        // Clears the tags of the six tagged views; the container found by id is left alone.
        this.leadingIcon.setTag(null);
        this.labelView.setTag(null);
        this.actionIcon.setTag(null);
        this.rowLayout.setTag(null);
        this.titleView.setTag(null);
        this.countView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                flagsLow = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (flagsLow != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The two ids are checked in turn, and anything else is refused with false.
        if (184 == variableId) {
            setItemData((LiveData<ThemeColors>) variable);
        }
        else if (136 == variableId) {
            setParam((Param) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParam(Param param) {
        this.param = param;
        synchronized(this) {
            flagsLow |= 2L;
        }
        notifyPropertyChanged(136);
        super.requestRebind();
    }

    @Override
    public void setItemData(LiveData<ThemeColors> screenLiveData) {
        // Moves field slot 0 to the new LiveData, so its later value changes reach onFieldChange
        // with local id 0. Passing null drops the observation.
        updateLiveDataRegistration(0, screenLiveData);
        this.screenLiveData = screenLiveData;
        synchronized(this) {
            flagsLow |= 1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Slot 0 is the only observed field, so every other id falls through to false.
                return onScreenLiveDataChanged((LiveData<ThemeColors>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onScreenLiveDataChanged(LiveData<ThemeColors> screenLiveData, int fieldId) {
        switch (fieldId) {
            // any change of the observed value
            case 0: {
                synchronized(this) {
                    // Sets only bit 1, so a new color value repaints the colored views but does
                    // not touch the mandatory state. Returning true makes the base schedule a
                    // rebind.
                    flagsLow |= 1L;
                }
                return true;
            }
        }
        return false;
    }
    
    private static final IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.param_container, 6);
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = flagsLow;
            flagsLow = 0;
        }
        LiveData<ThemeColors> screenLiveData = this.screenLiveData;
        com.zennetec.mobilesky.ui.params.Param param = this.param;
        int screenLiveDataValueBackgroundColor = 0;
        int screenLiveDataValueIconColor = 0;
        int screenLiveDataValueHeaderBackgroundColor = 0;
        int screenLiveDataValueTitleTextColor = 0;
        int screenLiveDataValueSecondaryButtonColor = 0;
        ThemeColors screenLiveDataValue = null;
        boolean paramIsMandatory = false;
        // Mask 5 means the LiveData changed or a full refresh is due. A null LiveData or a null
        // current value leaves all five colors at 0, and they are still applied below.
        if (((dirtyFlags & 5) != 0)) {
            if (screenLiveData != null) {
                // The value is read at bind time, so the row shows whatever ThemeColors the
                // LiveData holds when executeBindings runs.
                screenLiveDataValue = screenLiveData.getValue();
            }
            if (screenLiveDataValue != null) {
                // Mapping as coded: leading icon gets the icon tint color, label gets the header
                // background color, action icon gets the icon color, title gets the negative
                // button color, and count gets the title text color.
                screenLiveDataValueBackgroundColor = screenLiveDataValue.getIconTintColor();
                screenLiveDataValueIconColor = screenLiveDataValue.getHeaderBackgroundColor();
                screenLiveDataValueHeaderBackgroundColor = screenLiveDataValue.getIconColor();
                screenLiveDataValueTitleTextColor = screenLiveDataValue.getNegativeButtonColor();
                screenLiveDataValueSecondaryButtonColor = screenLiveDataValue.getTitleTextColor();
            }
        }
        // Mask 6 means the param changed or a full refresh is due. A null param counts as not
        // mandatory.
        if (((dirtyFlags & 6) != 0)) {
            if (param != null) {
                paramIsMandatory = param.isMandatory();
            }
        }
        if (((dirtyFlags & 5) != 0)) {
            // All five colors are applied in one pass, so a change to any theme value repaints
            // every colored view.
            app.ui4.BindingAdapters.setImageTintColor(this.leadingIcon, screenLiveDataValueBackgroundColor);
            ViewBindingAdapter.setBackground(this.labelView, Converters.convertColorToDrawable(screenLiveDataValueIconColor));
            app.adapters.BindingAdapters.setTintColor(this.actionIcon, screenLiveDataValueHeaderBackgroundColor);
            this.titleView.setTextColor(screenLiveDataValueTitleTextColor);
            this.countView.setTextColor(screenLiveDataValueSecondaryButtonColor);
        }
        if (((dirtyFlags & 6) != 0)) {
            // Example: setParam with a mandatory param gives flags 2. Mask 5 then fails, and only
            // this call runs, with true.
            app.adapters.BindingAdapters.setSelectedState(this.actionIcon, paramIsMandatory);
        }
    }
    
}
