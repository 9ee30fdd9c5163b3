/*
 * Binds a theme, an attachment cell and an attachment onto an attachment preview layout that
 * includes a nested title binding. Each setter stores its value, sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings later copies and clears those bits, pushes each changed value
 * into the nested editTitle binding, and applies the theme's background color to backgroundView
 * and view3. invalidateAll sets only bit 0x10, and every mask in executeBindings includes that
 * bit, so a full invalidation rebinds everything. Changes inside the nested binding come back
 * through onFieldChange as bit 0x1.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.res.IdResources;
import app.res.ResourceIdsMain;

import com.zennetec.mobilesky.ui.documents.templates.activitystream.VideoPreviewView;

public class AttachmentPreviewBinding extends AttachmentPreviewBase  {

    /**
     * sIncludes places the layout_edit_title include inside the container at bindings index 1, and
     * stores its binding at index 5.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"layout_edit_title"},
            new int[] {5},
            new int[] {ResourceIdsMain.layout_edit_title});
        // Views that have ids but no bound expressions are mapped to their slots in the bindings
        // array: the cloud container to 4 and the offline cloud view to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(IdResources.cloud_view_container, 4);
        sViewsWithIds.put(IdResources.corner_offline_cloud, 6);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x10. The
     * bit meanings are listed in the flag mapping at the end of the class. Every read and write of
     * this field is inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public AttachmentPreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree and fills a 7-slot array. Indexes 0 to 6 match
        // the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AttachmentPreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Slot 0 is editTitle, as onFieldChange
        // shows.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (app.databinding.EditTitleBinding) bindings[5]
            , (com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView) bindings[6]
            , (android.view.View) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (android.view.View) bindings[2]
            , (com.zennetec.mobilesky.ui.documents.templates.activitystream.VideoPreviewView) bindings[3]
            );
        this.rootLayout.setTag(null);
        // Links the included binding so that its changes arrive in onFieldChange with localFieldId
        // 0.
        setContainedBinding(this.editTitle);
        this.frameLayout.setTag(null);
        this.backgroundView.setTag(null);
        this.videoPreview.setTag(null);
        setRootTag(root);
        // Called last, after every view field is assigned, so the first pass can reach all of
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x10 alone already selects every block in
                // executeBindings, so any bits set earlier add nothing.
                mDirtyFlags = 0x10L;
        }
        // The nested binding is invalidated as well, because executeBindings only calls its
        // setters when the matching bits are set.
        editTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the nested binding also counts as pending here.
        if (editTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Dispatches on the variable id. An id not listed here returns false and changes
            // nothing.
            if (184 == variableId) {
                setItem((app.model.ThemeColors) variable);
            }
            else if (12 == variableId) {
                setCell((com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell) variable);
            }
            else if (14 == variableId) {
                setAttachment((com.zennetec.sdk.rest.models.general.Attachment) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable app.model.ThemeColors Item) {
        // The field is written before the dirty bit is set, so a pass that sees bit 0x2 also sees
        // the new theme.
        this.theme = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged informs property observers of this binding, and requestRebind
        // schedules executeBindings.
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setCell(@Nullable com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell Cell) {
        this.cell = Cell;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setAttachment(@Nullable com.zennetec.sdk.rest.models.general.Attachment Attachment) {
        this.attachment = Attachment;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the lifecycle owner on to the nested binding so that it observes under the same
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        editTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEditTitle((app.databinding.EditTitleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks bit 0x1 and returns true. Any other id returns false.
     */
    private boolean onChangeEditTitle(app.databinding.EditTitleBinding EditTitle, int fieldId) {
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
        // The bits are copied and cleared under the lock. A setter that runs during this pass sets
        // fresh bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays 0 when item is null, so the background becomes color 0.
        int itemBackgroundColor1 = 0;
        app.model.ThemeColors item = this.theme;
        com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell cell = this.cell;
        com.zennetec.sdk.rest.models.general.Attachment attachment = this.attachment;
    
        if ((dirtyFlags & 0x12L) != 0) {
                if (item != null) {
                    // read item.getBackgroundColor()
                    itemBackgroundColor1 = item.getBackgroundColor();
                }
        }
        // Example: after only setAttachment, dirtyFlags is 0x8. 0x8 & 0x18 is nonzero, so the
        // attachment is pushed, while the cell and theme blocks (0x14, 0x12) are skipped.
        if ((dirtyFlags & 0x18L) != 0) {
            this.editTitle.setAttachment(attachment);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.editTitle.setCell(cell);
        }
        // The theme drives three targets: the nested binding, the background color and the theme
        // colors of view3.
        if ((dirtyFlags & 0x12L) != 0) {
            this.editTitle.setItem(item);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.backgroundView, androidx.databinding.adapters.Converters.convertColorToDrawable(itemBackgroundColor1));
            com.zennetec.mobilesky.ui.documents.templates.activitystream.VideoPreviewView.bindThemeColors(this.view3, item);
        }
        // Runs the nested binding's pending work within this same pass.
        executeBindingsOn(editTitle);
    }
    /* flag mapping
        flag 0 (0x1L): editTitle
        flag 1 (0x2L): item
        flag 2 (0x4L): cell
        flag 3 (0x8L): attachment
        flag 4 (0x10L): null
    flag mapping end*/
}
