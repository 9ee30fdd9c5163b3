/*
 * Binds a theme-colors LiveData to a layout's views. setScoreData registers the LiveData and sets
 * a dirty bit, and change notifications from the LiveData set the same bit. executeBindings later
 * reads the current value and paints two text colors and three backgrounds. The dirty bits in
 * mDirtyFlags are guarded by the instance lock. Setters and the observer only record what changed
 * and request a rebind, and the view work happens in one batched pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.res.IdResources;

public class ActivityItemBindingImpl extends ActivityItemBindingBase  {

    private static final IncludedLayouts sIncludes = null;
    /**
     * These views have an id but no binding expression, so they fill slots 5 to 7 of the bindings
     * array. Slots 0 to 4 hold the views that executeBindings writes.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdResources.activityContainer, 5);
        sViewsWithIds.put(IdResources.activityLayout, 6);
        sViewsWithIds.put(IdResources.activityList, 7);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and the clear happen in one locked step. A change that arrives while
            // views are being updated sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.model.ThemeColors scoreDataGetValue = null;
        int backgroundColor = 0;
        int dialogBackgroundColor = 0;
        int titleColor = 0;
        androidx.lifecycle.LiveData<app.model.ThemeColors> scoreData = mScoreData;

        // Mask 0x5 covers the scoreData bit (0x1) and the invalidate-all bit (0x4). Example: the
        // constructor's invalidateAll leaves 0x4, and 0x4 & 0x5 is non-zero, so the first pass
        // reads colors even if no LiveData was ever set.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null LiveData, or one with no value yet, leaves all three colors at 0. As an
                // ARGB int that is fully transparent, so earlier colors are not kept.
                if (scoreData != null) {
                    // read scoreData.getValue()
                    scoreDataGetValue = scoreData.getValue();
                }


                if (scoreDataGetValue != null) {
                    // read scoreData.getValue().getBackgroundColor()
                    backgroundColor = scoreDataGetValue.getBackgroundColor();
                    // read scoreData.getValue().getDialogBackgroundColor()
                    dialogBackgroundColor = scoreDataGetValue.getDialogBackgroundColor();
                    // read scoreData.getValue().getTitleTextColor()
                    titleColor = scoreDataGetValue.getTitleTextColor();
                }
        }
        // This uses the same mask as the read above, so views are only written when the colors
        // were recomputed. The left and right views share the background color, while the middle
        // view gets the dialog background.
        if ((dirtyFlags & 0x5L) != 0) {

            this.centerText.setTextColor(titleColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.leftView, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.middleView, androidx.databinding.adapters.Converters.convertColorToDrawable(dialogBackgroundColor));
            this.riskImpactSourceText.setTextColor(titleColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rightView, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
        }
    }
    // dirty flag
    private  long mDirtyFlags = -0x1L;

    @Override
    public boolean hasPendingBindings() {
        // mDirtyFlags starts as -1 with every bit set, so this reports true even before the first
        // pass. Reading under the lock sees bits set by setters on other threads.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public ActivityItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree once and fills an 8-slot array: slots 0 to 4 from
        // the layout's binding tags and slots 5 to 7 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, matching the single LiveData slot 0 used
        // by setScoreData and onFieldChange. The casts follow the base constructor's parameter
        // order, not slot order.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[6]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
            , (android.view.View) bindings[4]
            );
        // mapBindings located these views by their tags, so the tags are cleared once the lookup
        // is done.
        this.centerText.setTag(null);
        this.leftView.setTag(null);
        this.middleView.setTag(null);
        this.riskImpactSourceText.setTag(null);
        this.rightView.setTag(null);
        setRootTag(root);
        // This schedules the first full bind, so the views get their colors before any variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed, since 0x4 alone already matches the only
                // mask that executeBindings tests.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable ids are matched against the ones this binding accepts. Any other id returns
        // false, so the caller can tell this binding has no such variable.
        if (184 == variableId) {
            setScoreData((androidx.lifecycle.LiveData<app.model.ThemeColors>) variable);
        }
        else if (2 == variableId) {
            setActivity((com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScoreData(androidx.lifecycle.LiveData<app.model.ThemeColors> ScoreData) {
        // This points the slot-0 observer at the new LiveData, so its later value changes reach
        // onFieldChange with localFieldId 0.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<app.model.ThemeColors>) ScoreData);
        this.mScoreData = ScoreData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of this binding's own property are notified first, then a pass is scheduled
        // rather than binding at once.
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setActivity(com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityModel Activity) {
        this.mActivity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field and holds the scoreData LiveData. Any other
                // slot returns false and causes no rebind.
                return onLiveDataChanged((androidx.lifecycle.LiveData<app.model.ThemeColors>) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged(androidx.lifecycle.LiveData<app.model.ThemeColors> ScoreData, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-value change a LiveData observer reports. Setting the
            // scoreData bit and returning true lets the base class schedule a pass that rereads
            // the value.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): scoreData
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}
