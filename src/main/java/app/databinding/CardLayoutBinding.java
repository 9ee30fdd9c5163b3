/*
 * Binds a card layout with four views: the root frame in slot 0, and the card, content layout and
 * overlay frame in slots 1–3. mapBindings fills those slots and the base class receives them. A
 * status LiveData variable is accepted and tracked through mDirtyFlags, but no bound value is
 * written to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import app.res.IdResources;

public class CardLayoutBinding extends CardBindingBase  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its binding slot; slot 0 holds the root itself, which is why
        // mapBindings is asked for 4 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdResources.card_view, 1);
        sViewsWithIds.put(IdResources.content_layout, 2);
        sViewsWithIds.put(IdResources.overlay_frame, 3);
    }

    // dirty flag
    private  long mDirtyFlags = -1L;

    public CardLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CardLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (CardView) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (FrameLayout) bindings[0]
            , (FrameLayout) bindings[3]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-invalidation bit; any nonzero value makes hasPendingBindings
                // report true until executeBindings clears it.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (184 == variableId) {
            setStatus((LiveData<ThemeColors>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatus(@Nullable LiveData<ThemeColors> Status) {
        // Only stores the reference. It registers no observer, sets no dirty bit and requests no
        // rebind.
        this.status = Status;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((LiveData<ThemeColors>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(LiveData<ThemeColors> Item, int fieldId) {
        // fieldId 0 is a change of the LiveData's value. Setting bit 0x1 marks pending work, and
        // returning true asks the base class to rebind.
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
        synchronized(this) {
            // No view reads bound values, so a bind pass only clears the pending flags.
            mDirtyFlags = 0;
        }
    }
}
