/*
 * Applies theme text colors to a status row: the title gets the theme's title color, and the
 * detail, caption and hint texts get its secondary color. The theme is a plain ThemeColors set
 * through setState, which marks bit 1 and requests a rebind. executeBindings then copies and
 * clears the bits and writes the colors. Nothing is observed, so colors are re-read only after
 * another setState or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.ThemeColors;
import app.res.IdResources;
import com.zennetec.sdk.mam.ui.views.TextView;

public class StatusItemBinding2 extends StatusItemBaseBinding {
    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 theme, 2 full refresh. The constructor's invalidateAll replaces the initial all-ones
     * value with 2.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        INCLUDES = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 8 are id-only views passed to the superclass. The root at slot 0 and slots 1
        // to 4 carry binding tags, which the constructor clears.
        sViewsWithIds.put(IdResources.statusSubtitleText, 5);
        sViewsWithIds.put(IdResources.statusTextContainer, 6);
        sViewsWithIds.put(IdResources.statusIcon, 7);
        sViewsWithIds.put(IdResources.statusExtraText, 8);
    }

    public StatusItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, sViewsWithIds));
    }

    private StatusItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView)bindings[7], (LinearLayout)bindings[6], (TextView)bindings[4], (TextView)bindings[2], (TextView)bindings[3], (TextView)bindings[8], (TextView)bindings[5], (TextView)bindings[1]);
        this.detailText.setTag((Object)null);
        this.captionText.setTag((Object)null);
        this.hintText.setTag((Object)null);
        // The root layout is kept in this class because none of the views passed to the superclass
        // comes from slot 0.
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.titleText.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this){this.dirtyFlags = 2L;}
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this){if (this.dirtyFlags != 0L) {return true;}}
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 184 is accepted. Any other id returns false and changes nothing.
        if (184 == variableId) {
            this.setState((ThemeColors) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setState(@Nullable ThemeColors _state) {
        this.theme = _state;
        synchronized(this){this.dirtyFlags |= 1L;}
        this.notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this){
            dirtyFlags = this.dirtyFlags;this.dirtyFlags = 0L;
        }
        int stateTitleTextColor = 0;
        int stateSecondaryTextColor = 0;
        ThemeColors stateOfStateValue = this.theme;
        long dirtyFlagsAndState = dirtyFlags & 3L;
        // 3 is the theme bit plus the full-refresh bit. A null theme leaves both colors at 0,
        // which is written as fully transparent text.
        if (dirtyFlagsAndState != 0L && stateOfStateValue != null) {
            stateTitleTextColor = stateOfStateValue.getTitleTextColor();
            stateSecondaryTextColor = stateOfStateValue.getSecondaryTextColor();
        }

        if (dirtyFlagsAndState != 0L) {
            this.detailText.setTextColor(stateSecondaryTextColor);
            this.captionText.setTextColor(stateSecondaryTextColor);
            this.hintText.setTextColor(stateSecondaryTextColor);
            this.titleText.setTextColor(stateTitleTextColor);
        }
    }
}
