/*
 * Binds a summary banner to observed theme colors, a title string and two booleans. The LiveData's
 * current ThemeColors colors the title, subtitle and icon tint and fills the container, and the
 * title string becomes the subtitle text. highlighted sets the title's enabled state and alpha,
 * and visible is passed to setSelectedState for the title. Every setter and LiveData change sets a
 * bit in flagsLow and requests a rebind. executeBindings swaps the bits out under the lock and
 * runs only the updates whose mask matches.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.adapters.BindingAdapters;
import app.model.ThemeColors;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.mobilesky.R;

public class SummaryItemBinding extends BannerControls {

    /**
     * Bits: 1 is colors, 2 is title, 4 is visible, 8 is highlighted, and 16 is a full refresh.
     * Bits 32 and 64 appear only in the local copy inside executeBindings.
     */
    private long flagsLow = -1;

    public SummaryItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SummaryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves slot 0 for the colors LiveData. Indexes 4 and 5 come
        // from sViewsWithIds and are passed on without bindings.
        super(bindingComponent, root, 1, (FrameLayout) bindings[5], (TextView) bindings[3], (AppCompatImageView) bindings[1], (FrameLayout) bindings[0], (ConstraintLayout) bindings[4], (TextView) bindings[2]);
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.container.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 16, and every mask in executeBindings includes 16, so each view is
                // refreshed.
                flagsLow = 0x10L;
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
        // Each id is tried in order; unknown ids return false and change nothing.
        if (184 == variableId) {
            setScreenLiveData((LiveData<ThemeColors>) variable);
        }
        else if (188 == variableId) {
            setTitle((String) variable);
        }
        else if (72 == variableId) {
            setVisible((Boolean) variable);
        }
        else if (71 == variableId) {
            setHighlighted((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        synchronized(this) {
            flagsLow |= 8L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    
    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        synchronized(this) {
            flagsLow |= 4L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    
    @Override
    public void setScreenLiveData(LiveData<ThemeColors> screenLiveData) {
        // Moves the observer in slot 0 to the new LiveData before storing it, so later value
        // changes call onFieldChange with local id 0.
        updateLiveDataRegistration(0, screenLiveData);
        this.screenLiveData = screenLiveData;
        synchronized(this) {
            flagsLow |= 1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    
    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            flagsLow |= 2L;
        }
        notifyPropertyChanged(188);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onScreenChanged((LiveData<ThemeColors>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onScreenChanged(LiveData<ThemeColors> screenLiveData, int fieldId) {
        switch (fieldId) {
            // any change of the observed value
            case 0: {
                synchronized(this) {
                    // Sets the same bit as setScreenLiveData, so a new value repaints exactly the
                    // color-driven views. Returning true makes the base rebind.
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
        // The content and frame views have ids but no expressions; they fill slots 4 and 5.
        sViewsWithIds.put(R.id.summary_content, 4);
        sViewsWithIds.put(R.id.summary_frame, 5);
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = flagsLow;
            flagsLow = 0;
        }
        LiveData<ThemeColors> screenLiveData = this.screenLiveData;
        ThemeColors screenLiveDataValue = null;
        String title = this.title;
        boolean visible = this.visible;
        boolean highlighted = this.highlighted;
        int screenLiveDataValueScreenHeaderTextColor = 0;
        int screenLiveDataValueStatusBarColor = 0;
        float highlightedAlpha = 0.0f;
        // Mask 17 means colors changed or a full refresh is due. A null LiveData or a null value
        // leaves both colors at 0, and they are still applied below.
        if (((dirtyFlags & 17) != 0)) {
            if (screenLiveData != null) {
                screenLiveDataValue = screenLiveData.getValue();
            }
            if (screenLiveDataValue != null) {
                screenLiveDataValueScreenHeaderTextColor = screenLiveDataValue.getScreenHeaderTextColor();
                screenLiveDataValueStatusBarColor = screenLiveDataValue.getStatusBarColor();
            }
        }
        // Mask 24 means highlighted changed or a full refresh is due. Example:
        // setHighlighted(false) gives flags 8, so alpha 0.25 and a disabled state go to the title.
        // Text, colors and selection are left as they were.
        if (((dirtyFlags & 24) != 0)) {
            if (((dirtyFlags & 24) != 0)) {
                if (highlighted) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
                // the title is dimmed unless highlighted
                if (highlighted) {
                    highlightedAlpha = 1.0f;
                } else {
                    highlightedAlpha = 0.25f;
                }
        }
        if (((dirtyFlags & 24) != 0)) {
            BindingAdapters.setEnabledState(this.titleView, highlighted);
            // setAlpha needs API 11, so below that the title keeps full opacity.
            if (getBuildSdkInt() >= 11) {
                this.titleView.setAlpha(highlightedAlpha);
            }
        }
        // Mask 20 means visible changed or a full refresh is due. The value goes to the title's
        // selected state, not to any visibility.
        if (((dirtyFlags & 20) != 0)) {
            BindingAdapters.setSelectedState(this.titleView, visible);
        }
        if (((dirtyFlags & 17) != 0)) {
            this.titleView.setTextColor(screenLiveDataValueScreenHeaderTextColor);
            ViewBindingAdapter.setBackground(this.container, Converters.convertColorToDrawable(screenLiveDataValueStatusBarColor));
            this.subtitleView.setTextColor(screenLiveDataValueScreenHeaderTextColor);
            // setImageTintList exists from API 21, so older devices leave the icon untinted.
            if (getBuildSdkInt() >= 21) {
                this.iconView.setImageTintList(Converters.convertColorToColorStateList(screenLiveDataValueScreenHeaderTextColor));
            }
        }
        // Mask 18 means the title changed or a full refresh is due. A null title is passed on as
        // is.
        if (((dirtyFlags & 18) != 0)) {
            TextViewBindingAdapter.setText(this.subtitleView, title);
        }
        // Runs only on a full refresh, with a fixed true that does not depend on the visible
        // field.
        if (((dirtyFlags & 16) != 0)) {
            app.ui4.BindingAdapters.setVisible(this.subtitleView, true);
        }
    }
    
}
