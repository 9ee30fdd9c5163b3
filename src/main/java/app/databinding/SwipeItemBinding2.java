/*
 * Colors a swipeable list row from observed ThemeColors: the header background color fills the
 * background view, and the icon tint color tints the item icon. setThemeColors registers the
 * LiveData in slot 0 and sets bit 1, and value changes arriving through onFieldChange set the same
 * bit. executeBindings clears the bits and applies both colors when bit 1 or the full-refresh bit
 * 2 is set. The other views, including the recycler view and both buttons, are only handed to the
 * base.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ThemeColors;

import com.daimajia.swipe.SwipeLayout;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.mobilesky.R;

public class SwipeItemBinding2 extends MultiEntryItemBinding {

    /**
     * Bits: 1 means theme colors changed, and 2 means a full refresh. The -1 start is overwritten
     * by invalidateAll in the constructor.
     */
    private long flagsLow = -1;

    public SwipeItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Nine views are collected: slots 0 to 2 come from layout tags and slots 3 to 8 from
        // sViewsWithIds. Each cast in the private constructor must match its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SwipeItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 gives the single LiveData slot used by setThemeColors.
        super(bindingComponent, root, 1, (View) bindings[2], (RecyclerView) bindings[6], (SwipeLayout) bindings[0], (FrameLayout) bindings[3], (TextView) bindings[4], (View) bindings[5], (AppCompatImageView) bindings[1], (android.widget.Button) bindings[7], (android.widget.Button) bindings[8]);
        // Only the three tagged views have their tags cleared; views found by id keep theirs.
        this.backgroundView.setTag(null);
        this.recyclerView.setTag(null);
        this.itemIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                flagsLow = 0x2L;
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
        // Only this one id is accepted; any other returns false.
        if (184 == variableId) {
            setThemeColors((LiveData<ThemeColors>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setThemeColors(LiveData<ThemeColors> themeColors) {
        // Registers before storing, so the old LiveData stops being observed and the new one feeds
        // onFieldChange with local id 0. Passing null just unregisters.
        updateLiveDataRegistration(0, themeColors);
        this.themeColors = themeColors;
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
                return onScreenLiveDataChanged((LiveData<ThemeColors>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onScreenLiveDataChanged(LiveData<ThemeColors> themeColors, int fieldId) {
        switch (fieldId) {
            // any change of the observed value
            case 0: {
                synchronized(this) {
                    // A value change sets bit 1 just like a new LiveData does. Returning true
                    // makes the base schedule executeBindings.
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
        // These ids map to slots 3 to 8 of the bindings array, matching the casts in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_frame, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.detailArrow, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.primary_button, 7);
        sViewsWithIds.put(R.id.secondary_button, 8);
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = flagsLow;
            flagsLow = 0;
        }
        LiveData<ThemeColors> themeColors = this.themeColors;
        ThemeColors screenLiveDataValue = null;
        int screenLiveDataValueBackgroundColor = 0;
        int screenLiveDataValueImageTintColor = 0;
        // Mask 3 means colors changed or a full refresh is due. The value is read now, so the row
        // shows the LiveData's value at bind time. A null LiveData or a null value gives 0 for
        // both colors.
        if (((dirtyFlags & 3) != 0)) {
            if (themeColors != null) {
                screenLiveDataValue = themeColors.getValue();
            }
            if (screenLiveDataValue != null) {
                screenLiveDataValueBackgroundColor = screenLiveDataValue.getHeaderBackgroundColor();
                screenLiveDataValueImageTintColor = screenLiveDataValue.getIconTintColor();
            }
        }
        if (((dirtyFlags & 3) != 0)) {
            // convertColorToDrawable wraps the int in a ColorDrawable, so color 0 gives a fully
            // transparent background.
            ViewBindingAdapter.setBackground(this.backgroundView, Converters.convertColorToDrawable(screenLiveDataValueBackgroundColor));
            // setImageTintList needs API 21, so older devices skip the icon tint.
            if (getBuildSdkInt() >= 21) {
                this.itemIcon.setImageTintList(Converters.convertColorToColorStateList(screenLiveDataValueImageTintColor));
            }
        }
    }
    
}
