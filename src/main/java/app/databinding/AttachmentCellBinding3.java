/*
 * Applies a ThemeColors object to an attachment cell layout. The background color goes to the
 * RecyclerView and the tertiary text color goes to the title view. Each setter stores its
 * variable, sets a dirty bit and requests a rebind. executeBindings later takes and clears those
 * bits under the object's lock, and it touches the views only when the item bit or the
 * full-refresh bit is set. The attachment variable is accepted through setVariable, but
 * executeBindings does not read it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.model.ThemeColors;
import app.res.IdResources;
import com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell;

public class AttachmentCellBinding3 extends DetailScreen {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        // Views without a binding expression are found by id and given fixed slots 3 to 5 in the
        // array that mapBindings fills. The constructor passes those slots on to the superclass.
        viewIds.put(IdResources.attachmentContainer, 3);
        viewIds.put(IdResources.spacer, 4);
        viewIds.put(IdResources.progressView, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public AttachmentCellBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, 0 to 5, are allocated. Slot 0 is the root ConstraintLayout, and slots 1 and 2
        // hold the RecyclerView and the title view, which are located through layout tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));
    }
    private AttachmentCellBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.zennetec.nowviews.ProgressView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.Space) bindings[4]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags removes the layout binding markers that mapBindings used to locate
        // these views.
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full refresh. executeBindings tests the mask 0x5, so either this
                // bit or the item bit 0x1 reapplies both colors.
                mDirtyFlags = 0x4L;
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
        // Any variable id other than the two handled here makes the method return false, telling
        // the caller that the variable does not belong to this layout.
        if (184 == variableId) {
            setItem((ThemeColors) variable);
        }
        else if (14 == variableId) {
            setAttachment((AttachmentCell) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ThemeColors Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    public void setAttachment(@Nullable AttachmentCell Attachment) {
        // Only stores the reference. No dirty bit is set, no rebind is requested, and
        // executeBindings never reads it.
        this.mAttachment = Attachment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setter that runs during the
            // bind sets fresh bits for the next pass instead of having them cleared here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeColors item = mItem;
        long itemFlags = dirtyFlags & 0x5L;
        int backgroundColor;
        int tertiaryTextColor;
        // A null item with the item bit set still reaches the view writes below, with both colors
        // at 0, so the views are overwritten rather than left with the old colors.
        if (itemFlags != 0 && item != null) {
            backgroundColor = item.getBackgroundColor();
            tertiaryTextColor = item.getTextTertiaryColor();
        } else {
            backgroundColor = 0;
            tertiaryTextColor = 0;
        }
        if (itemFlags != 0) {
            ViewBindingAdapter.setBackground(this.recyclerView, Converters.convertColorToDrawable(backgroundColor));
            this.titleView.setTextColor(tertiaryTextColor);
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
}
