/*
 * Applies the accent color from a ThemeColors LiveData to two text views. setDataState observes
 * the LiveData as local field 0 and marks bit 0x1, and invalidateAll marks 0x2. executeBindings
 * reacts to either bit by reading the current value once and setting both text colors. There are
 * no included bindings, so nothing is forwarded to children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import app.res.IdResources;

public class GuidelineBinding2 extends TitleGuidelineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts. The image and guideline views are found by resource id into slots 3
        // and 4; the other views come from tags.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdResources.title_image, 3);
        sViewsWithIds.put(IdResources.title_guideline, 4);
    }

    /**
     * Bit 0x1 means dataState changed and 0x2 means refresh everything. The initial -1 is
     * overwritten by the constructor's invalidateAll.
     */
    private long dirtyFlags = -1;

    @Override
    public void setDataState(@Nullable LiveData<ThemeColors> dataState) {
        // Observing the LiveData as local field 0 routes its value changes through onFieldChange
        // to onStateChanged.
        updateLiveDataRegistration(0, dataState);
        this.mDataState = dataState;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    public GuidelineBinding2(@NonNull DataBindingComponent bindingComponent,
        @NonNull View root) {
    // mapBindings fills five slots: 0 root layout, 1 and 2 text views, 3 image, 4 guideline.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private GuidelineBinding2(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // The 1 is the single observed local field, the dataState LiveData.
        super(bindingComponent, root, 1, (com.zennetec.sdk.mam.ui.views.TextView) bindings[2],
                (ConstraintLayout) bindings[0], (ImageView) bindings[3], (com.zennetec.sdk.mam.ui.views.TextView) bindings[1],
                (Guideline) bindings[4]);
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x2, which the 0x3 mask in executeBindings covers, so both text colors are
            // applied on the first pass.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStateChanged((LiveData<ThemeColors>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole observed LiveData, marks the binding dirty.
     */
    private boolean onStateChanged(LiveData<ThemeColors> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 184 is the dataState variable id; any other id returns false.
        if (184 == variableId) {
            setDataState((LiveData<ThemeColors>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change during binding sets new bits and
            // schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData<ThemeColors> dataState = this.mDataState;
        int colorAccent = 0;
        ThemeColors dataStateGetValue = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if((dirtyFlags & 0x3L) != 0) {
                    // A null LiveData or null value leaves colorAccent at 0, which Android treats
                    // as fully transparent, so both texts become invisible.
                    dataStateGetValue = dataState != null ? dataState.getValue() : null;
                    if (dataStateGetValue != null) {
                        colorAccent = dataStateGetValue.getAccentColor();

                }
            }
        }
        // Both text views always receive the same color.
        if ((dirtyFlags & 0x3L) != 0) {
                this.titleText.setTextColor(colorAccent);
                this.subtitleText.setTextColor(colorAccent);
        }
    }
}
