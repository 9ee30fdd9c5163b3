/*
 * Colors a report summary row from a LiveData of ThemeColors. It sets the icon and arrow tints,
 * the title and subtitle text colors, the separator's drawable and the divider's background. The
 * LiveData is observed in slot 0, so a new value marks bit 0x1 through onFieldChange and schedules
 * a rebind, while invalidateAll uses bit 0x2. executeBindings reads the current value once and
 * writes all six colors together, using zeros when the LiveData or its value is null.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

public class ReportSummaryBinding extends ReportSummaryRowBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds = null;

    public ReportSummaryBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are filled from layout tags alone, since no id map is given. Each slot is cast
        // to the view type the superclass expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));
    }
    private ReportSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed field: the LiveData held in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[5]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            );
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.separatorView.setTag(null);
        this.arrowView.setTag(null);
        this.divider.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies inside the 0x3 mask of executeBindings, so a full refresh writes
                // every color.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 184 is handled. Any other id returns false and changes nothing.
        if (184 == variableId) {
            setLiveData((LiveData<ThemeColors>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLiveData(@Nullable LiveData<ThemeColors> LiveData) {
        // Registering in slot 0 stops observing the previous LiveData and starts observing the new
        // one. This is how later value changes reach markLiveDataDirty.
        updateLiveDataRegistration(0, LiveData);
        this.mLiveData = LiveData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return markLiveDataDirty((LiveData<ThemeColors>) object, fieldId);
        }
        return false;
    }

    private boolean markLiveDataDirty(LiveData<ThemeColors> object, int fieldId) {
        // Only field id 0, a change of the whole value, marks the colors dirty. Other ids return
        // false, and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<ThemeColors> liveData = mLiveData;
        long liveDataFlags = dirtyFlags & 0x3L;
        int dividerColor;
        int primaryTextColor;
        int iconColor;
        int backgroundColor;
        int secondaryTextColor;
        int tertiaryTextColor;
        // A null LiveData and a LiveData holding null both fall through to zeros. Those zeros are
        // still written to the views when a bit in 0x3 is set.
        readColors: {
            if (liveDataFlags != 0) {
                ThemeColors liveDataValue;
                if (liveData != null) {
                    liveDataValue = liveData.getValue();
                } else {
                    liveDataValue = null;
                }
                if (liveDataValue != null) {
                    dividerColor = liveDataValue.getDividerColor();
                    primaryTextColor = liveDataValue.getPrimaryTextColor();
                    iconColor = liveDataValue.getIconColor();
                    backgroundColor = liveDataValue.getBackgroundColor();
                    secondaryTextColor = liveDataValue.getSecondaryTextColor();
                    tertiaryTextColor = liveDataValue.getTextTertiaryColor();
                    break readColors;
                }
            }
            dividerColor = 0;
            tertiaryTextColor = 0;
            primaryTextColor = 0;
            iconColor = 0;
            backgroundColor = 0;
            secondaryTextColor = 0;
        }
        if (liveDataFlags != 0) {
            views.ViewAdapters.setTint(this.iconView, iconColor);
            this.titleView.setTextColor(primaryTextColor);
            ViewBindingAdapter.setBackground(this.separatorView, Converters.convertColorToDrawable(dividerColor));
            // The divider takes the background color as a plain background color, while the
            // separator takes the divider color as a drawable converted from that color.
            this.divider.setBackgroundColor(backgroundColor);
            this.subtitleView.setTextColor(secondaryTextColor);
            // setImageTintList exists from API level 21, so builds below that leave the arrow's
            // tint unchanged here.
            if(getBuildSdkInt() >= 21) {
                        this.arrowView.setImageTintList(Converters.convertColorToColorStateList(tertiaryTextColor));
            }
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
}
