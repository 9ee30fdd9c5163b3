package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.IdResources;
import app.res.ResourceIdsMain;

/**
 * Attachment
 */
public class AttachmentCellBinding2 extends AttachmentItemBinding {

    /**
     * Slot 1 of the 10-slot binding array holds the include "layout_edit_title", whose binding
     * lands at index 7; nothing else in this layout is an include.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view ids without binding expressions to their fixed slots in the bindings array, so the
     * superclass can be handed views 6, 8 and 9.
     */
    private static final SparseIntArray viewIndexes;
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(12);
        includedLayouts.setIncludes(1, new String[] {"layout_edit_title"}, new int[] {7}, new int[] {ResourceIdsMain.layout_edit_title});
        viewIndexes = new SparseIntArray();
        viewIndexes.put(IdResources.offline_cloud_include, 6);
        viewIndexes.put(IdResources.attachment_image, 8);
        viewIndexes.put(IdResources.offline_cloud_view, 9);
        viewIndexes.put(com.zennetec.mobilesky.R.id.errorView, 10);
        viewIndexes.put(com.zennetec.mobilesky.R.id.encryptedView, 11);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public AttachmentCellBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 must match the array size the indexes assume; indexes 0 to 9 are read below, so a
        // smaller count would overrun.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewIndexes));
    }
    private AttachmentCellBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count; slot 0 is the included title binding, which
        // onFieldChange watches.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (EditTitleBinding) bindings[7]
            , (com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView) bindings[9]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[5]
            , (bindings[6] != null) ? OfflineCloudBinding4.bind((android.view.View) bindings[6]) : null
            , (com.zennetec.sdk.ui.views.NowImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[0]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            );
        this.container.setTag(null);
        // Links the included binding to this one so its changes reach onFieldChange and its
        // lifecycle follows this binding.
        setContainedBinding(this.actions);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[3];
        this.mboundView0.setTag(null);
        this.rootLayout.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to push every value, even ones never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the "everything" flag: its bit is in each mask (0x12, 0x14, 0x18) that
                // executeBindings tests, so every block runs once.
                mDirtyFlags = 0x10L;
        }
        // The include keeps its own dirty flags, so it is invalidated separately.
        actions.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts too, even when this binding is clean.
        if (actions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 184, 14 and 12 are shared binding ids; an unknown id returns false so the
        // caller can try another binding.
        if (184 == variableId) {
            setState((app.model.ThemeColors) variable);
        }
        else if (14 == variableId) {
            setAttachment((com.zennetec.sdk.rest.models.general.Attachment) variable);
        }
        else if (12 == variableId) {
            setCell((com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable app.model.ThemeColors State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setAttachment(@Nullable com.zennetec.sdk.rest.models.general.Attachment Attachment) {
        this.mAttachment = Attachment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setCell(@Nullable com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell Cell) {
        this.mCell = Cell;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.actions.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCellChanged((app.databinding.EditTitleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Fires for the included title binding; only whole-object change (field id 0) marks flag 0,
     * and other field ids are ignored.
     */
    private boolean onCellChanged(app.databinding.EditTitleBinding CellOnAttachmentItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock so setters running during the bind queue
            // a fresh pass instead of being lost.
            mDirtyFlags = 0;
        }
        final app.model.ThemeColors state = this.mState;
        final com.zennetec.sdk.rest.models.general.Attachment attachment = this.mAttachment;
        final com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell cell = this.mCell;

        // With a null state these colors stay 0, which is transparent, so the views are cleared
        // rather than left with stale colors.
        int AttachmentItemAttachmentTitleTextColor = 0;
        int stateGetBackgroundColor = 0;
        int stateGetCellBackgroundColor = 0;

        if ((dirtyFlags & 0x12L) != 0) {


            if (state != null) {
                stateGetBackgroundColor = state.getSeparatorColor();
                AttachmentItemAttachmentTitleTextColor = state.getCellTextColor();
                stateGetCellBackgroundColor = state.getRowBackgroundColor();
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {

                // Forwards to the include; it runs only when the attachment or the full-invalidate
                // bit is set.
                this.actions.setAttachment(attachment);
        }
        if ((dirtyFlags & 0x18L) != 0) {

                this.actions.setCell(cell);
        }
        if ((dirtyFlags & 0x12L) != 0) {

                this.actions.setState(state);
            this.titleText.setTextColor(AttachmentItemAttachmentTitleTextColor);
            this.subtitleText.setTextColor(AttachmentItemAttachmentTitleTextColor);
            // The row background takes the cell background color, while the avatar gets the
            // separator color.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(stateGetCellBackgroundColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, androidx.databinding.adapters.Converters.convertColorToDrawable(stateGetBackgroundColor));
        }
        // Runs the include's pending bindings in the same pass, after its variables were set
        // above.
        executeBindingsOn(actions);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): attachmentItem
        flag 1 (0x2L): state
        flag 2 (0x4L): attachment
        flag 3 (0x8L): cell
        flag 4 (0x10L): null
    flag mapping end*/
}
