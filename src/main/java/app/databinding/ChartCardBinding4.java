/*
 * Binds a chart card to a ThemeColors screen and an enabled flag. The screen supplies the title,
 * subtitle and shadow colors, and enabled picks either the screen's highlight color or its dialog
 * background color for the card. Setters and invalidateAll set bits in flagsLow and request a
 * rebind. executeBindings swaps the bits out under the lock and updates each group of views only
 * when one of its inputs changed. The chart, its layout and the item list are found by id but get
 * no bindings here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ThemeColors;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.card.MaterialCardView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.mobilesky.R;

public class ChartCardBinding4 extends ChartCardBinding4Base {

    /**
     * Bits: 1 is the screen, 2 is enabled, and 4 is a full refresh. Bits 8 and 16 are only added
     * to the local copy inside executeBindings, to record which background branch was taken.
     */
    private long flagsLow = -1;

    public ChartCardBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ChartCardBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mapBindings collects six views. Indexes 0 to 2 come from tags in the layout and 3 to 5
        // from sViewsWithIds below, and each cast must match the view type at that index.
        super(bindingComponent, root, 0, (BarChart) bindings[4], (MaterialCardView) bindings[0], (LinearLayout) bindings[3], (TextView) bindings[1], (TextView) bindings[2], (RecyclerView) bindings[5]);
        // Clears the tags mapBindings read, so these views' tags are free again.
        this.cardView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        // Unknown ids return false, so the caller can offer the variable elsewhere.
        if (184 == variableId) {
            setScreen((ThemeColors) variable);
        }
        else if (69 == variableId) {
            setEnabled((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
        synchronized(this) {
            flagsLow |= 2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 4. Every mask used in executeBindings (5, 7 and the branch bits it
                // triggers) covers it, so every view is refreshed.
                flagsLow = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    public void setScreen(ThemeColors screen) {
        this.screen = screen;
        synchronized(this) {
            flagsLow |= 1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }
    
    private static final IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // Maps the three views that have ids but no binding expressions to slots 3 to 5 of the
        // bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chart_layout, 3);
        sViewsWithIds.put(R.id.bar_chart, 4);
        sViewsWithIds.put(R.id.chart_items, 5);
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = flagsLow;
            flagsLow = 0;
        }
        ThemeColors screen = this.screen;
        int screenTitleTextColor = 0;
        int screenShadowColor = 0;
        int screenSecondaryTextColor = 0;
        Boolean enabled = this.enabled;
        int cardViewBackgroundColor = 0;
        int selectedCardViewBackgroundColor = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxEnabled = false;
        // Mask 5 means the screen changed or a full refresh is due. A null screen leaves all three
        // colors at 0, and they are still applied below.
        if (((dirtyFlags & 5) != 0)) {
                if (screen != null) {
                    screenTitleTextColor = screen.getTitleTextColor();
                    screenShadowColor = screen.getShadowColor();
                    screenSecondaryTextColor = screen.getSecondaryTextColor();
                }
        }
        if (((dirtyFlags & 7) != 0)) {
            // safeUnbox turns a null enabled into false, so an unset flag selects the dialog
            // background color.
            androidxDatabindingViewDataBindingSafeUnboxEnabled = androidx.databinding.ViewDataBinding.safeUnbox(enabled);
            if (((dirtyFlags & 7) != 0)) {
                // 0x10 picks the highlight color, 0x8 the dialog background color
                if (androidxDatabindingViewDataBindingSafeUnboxEnabled) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
        }
        // Mask 24 is set whenever mask 7 passed above, because one branch bit is always added
        // there. Example: setEnabled(true) alone gives flags 2, which becomes 2|16 here. The
        // current screen's highlight color is then read even though the screen itself did not
        // change.
        if (((dirtyFlags & 24) != 0)) {
                if (androidxDatabindingViewDataBindingSafeUnboxEnabled) {
                    if (screen != null) {
                            cardViewBackgroundColor = screen.getHighlightColor();
                    }
                    selectedCardViewBackgroundColor = cardViewBackgroundColor;
                }
                else {
                    if (screen != null) {
                            cardViewBackgroundColor = screen.getDialogBackgroundColor();
                    }
                    selectedCardViewBackgroundColor = cardViewBackgroundColor;
                }
        }
        int cardBackgroundColor = 0;
        if (((dirtyFlags & 7) != 0)) {
            cardBackgroundColor = selectedCardViewBackgroundColor;
        }
        if (((dirtyFlags & 5) != 0)) {
            // setOutlineSpotShadowColor exists only from API 28, so older devices keep their
            // default shadow color.
            if (getBuildSdkInt() >= 28) {
                this.cardView.setOutlineSpotShadowColor(screenShadowColor);
            }
            this.titleText.setTextColor(screenTitleTextColor);
            this.subtitleText.setTextColor(screenSecondaryTextColor);
        }
        if (((dirtyFlags & 7) != 0)) {
            // A null screen gives background 0 in either branch.
            this.cardView.setCardBackgroundColor(cardBackgroundColor);
        }
    }
    
}
