/*
 * Binds one activity stream row from an ActivityItemRun: its color goes to the stream layout's
 * drawable and its second title goes to the text view. setItem and invalidateAll set bits in
 * flagsLow and ask for a rebind. executeBindings later takes and clears those bits under the same
 * lock. It pushes values to the views only when bit 1 (item) or bit 2 (full refresh) is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import activitystream.ActivityStreamGroups.ActivityItemRun;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.adapter.views.ActivityStreamLayout;
import com.zennetec.sdk.mam.ui.views.TextView;

public class ActivityStreamItemBinding2 extends ActivityStreamBinding3 {

    /**
     * Dirty bits: 1 means the item changed, and 2 means every binding must be reapplied. The
     * starting -1 is overwritten by the constructor's call to invalidateAll.
     */
    private long flagsLow = -1;

    public ActivityStreamItemBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings finds the two bound views under the root. The private constructor casts
        // index 0 to the stream layout and index 1 to the title view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityStreamItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ActivityStreamLayout) bindings[0], (TextView) bindings[1]);
        this.activityStreamView.setTag(null);
        this.titleView.setTag(null);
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
        // Any other variable id is refused with false, and the binding is left unchanged.
        if (187 == variableId) {
            setItem((ActivityItemRun) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(ActivityItemRun item) {
        this.streamItem = item;
        synchronized(this) {
            // Setting only bit 1 is enough, because both masks in executeBindings (3) include it.
            flagsLow |= 1L;
        }
        notifyPropertyChanged(187);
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
    
    private static final SparseIntArray sViewsWithIds = null;
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = flagsLow;
            flagsLow = 0;
        }
        ActivityItemRun item = this.streamItem;
        int activityStreamViewColor = 0;
        String titleViewTitle2 = null;
        // A null item leaves color 0 and a null title, and both are still applied below. Clearing
        // the item therefore also pushes those values to the views.
        if (((dirtyFlags & 3) != 0)) {
                if (item != null) {
                    activityStreamViewColor = item.getColor();
                    titleViewTitle2 = item.getTitle2();
                }
        }
        if (((dirtyFlags & 3) != 0)) {
            this.activityStreamView.setDrawableColor(activityStreamViewColor);
            TextViewBindingAdapter.setText(this.titleView, titleViewTitle2);
        }
    }
    
}
