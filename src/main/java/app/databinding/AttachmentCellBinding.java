/*
 * Binds an attachment row: it keeps a theme, an attachment cell and an attachment, passes them to
 * the included title binding, and colors the divider from the theme. Each setter stores its value,
 * sets one bit in dirtyFlags and requests a rebind. executeBindings later reads and clears the
 * bits under the lock and runs only the branches whose mask matches. invalidateAll sets bit 4,
 * which every mask includes, so the pass after construction touches every view. The included
 * headerRow is invalidated, given the lifecycle owner and executed together with this binding, so
 * both update in the same pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.model.ThemeColors;
import app.res.IdResources;

import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileView;
import com.zennetec.sdk.rest.models.general.Attachment;
import com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell;
import com.zennetec.mobilesky.R;

public class AttachmentCellBinding extends AttachmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray viewIndexes;

    static {
        // The table has eight slots. Each setIncludes call names the slot of the parent view, the
        // included layout, the slot that receives the included binding and the layout resource.
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        includedLayouts.setIncludes(0, new String[] {"signature_input_layout"}, new int[] {7}, new int[] {R.layout.signature_input_layout});
        includedLayouts.setIncludes(1                , new String[] {"layout_edit_title"}                , new int[] {4}                , new int[] {R.layout.layout_edit_title});
        // Views that carry an id but no binding tag are found through this id-to-slot map; slots
        // 3, 5 and 6 are filled this way.
        viewIndexes = new SparseIntArray();
        viewIndexes.put(IdResources.cloud_view, 3);
        viewIndexes.put(IdResources.download_file_view, 5);
        viewIndexes.put(IdResources.corner_offline_cloud_view, 6);
    }

    // bit 0: headerRow, bit 1: theme, bit 2: attachmentCell, bit 3: attachment, bit 4: invalidateAll
    private long dirtyFlags = -1;

    /**
     * mapBindings walks the view tree once and fills the slot array that the private constructor
     * unpacks.
     */
    public AttachmentCellBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: container (0), content layout (1), divider (2), cloud view (3), title
        // include (4), download view (5), offline corner view (6), comment form include (7).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIndexes));
    }

    private AttachmentCellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; headerRow is field 0 and reports through
        // onFieldChange case 0. Slot 3 is optional: it is wrapped with OfflineCloudBinding4.bind
        // only when the view exists, and otherwise null reaches the superclass.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[1]
                , (EditTitleBinding) bindings[4]
                , (CornerOfflineCloudView) bindings[6]
                , (DownloadFileView) bindings[5]
                , bindings[3] != null ? OfflineCloudBinding4.bind((View) bindings[3]) : null
                , (FrameLayout) bindings[0]
                , (View) bindings[2]
        );
        // mapBindings used these binding tags to locate the views; once the references are stored,
        // the tags are reset to null.
        this.rootLayout.setTag(null);

        // Registering headerRow as a contained binding makes its change notifications reach
        // onFieldChange.
        setContainedBinding(headerRow);
        this.container.setTag(null);
        this.divider.setTag(null);

        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Starts with every field dirty, so the first pass binds all views even if no setter is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: any pending partial bits are replaced by bit 4 alone,
            // which every branch in executeBindings tests.
            dirtyFlags = 0x10L;
        }
        // headerRow keeps its own dirty flags, so it has to be invalidated separately.
        headerRow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own bits are checked first, under the same lock the setters use.
            // headerRow is then asked, so a change pending only in the include still counts.
            if (dirtyFlags != 0) {
                return true;
            }
        }
            if (headerRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The variable id selects the typed setter. An object of the wrong type throws
        // ClassCastException at the cast, and an unknown id returns false without touching any
        // field.
        if (184 == variableId) {
            setTheme((ThemeColors) variable);
        }
        else if (12 == variableId) {
            setAttachmentCell((AttachmentCell) variable);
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
    public void setTheme(@Nullable ThemeColors Theme) {
        // notifyPropertyChanged(184) informs observers of this binding; requestRebind then
        // schedules the pass that tests bit 1 (0x2).
        this.mTheme = Theme;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setAttachmentCell(@Nullable AttachmentCell AttachmentCell) {
        // Marks bit 2 (0x4), which executeBindings tests only for headerRow.setCell.
        this.mAttachmentCell = AttachmentCell;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setAttachment(@Nullable Attachment Attachment) {
        // Marks bit 3 (0x8), which only the headerRow.setAttachment branch tests.
        this.mAttachment = Attachment;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner on so that LiveData inside headerRow is observed under the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        headerRow.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is headerRow. Any other id is not observed here and yields false, so no
        // rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderRow((EditTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderRow(EditTitleBinding HeaderRow, int fieldId) {
        // Only fieldId 0 marks bit 0, and returning true lets the base class schedule a rebind. No
        // mask in executeBindings contains bit 0, so such a pass only reaches
        // executeBindingsOn(headerRow).
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A setter that runs during this pass then
        // sets fresh bits for the next pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ThemeColors theme = this.mTheme;
        AttachmentCell attachmentCell = this.mAttachmentCell;
        com.zennetec.sdk.rest.models.general.Attachment attachment = this.mAttachment;
        // Stays 0 when theme is null, so the divider gets a drawable of color 0, which is fully
        // transparent.
        int themeCellBackgroundColor = 0;

        // Example: after setTheme alone the flags are 0x2. 0x2 & 0x12 is nonzero, so the color is
        // read, while 0x2 & 0x18 and 0x2 & 0x14 are zero, so the attachment and cell are not
        // pushed again.
        if ((dirtyFlags & 0x12L) != 0) {

                if (theme != null) {
                    // read theme.cellBackgroundColor
                    themeCellBackgroundColor = theme.getRowBackgroundColor();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.headerRow.setAttachment(attachment);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.headerRow.setCell(attachmentCell);
        }
        // The theme goes to headerRow through setItem, and the divider background is rebuilt as a
        // color drawable in the same branch.
        if ((dirtyFlags & 0x12L) != 0) {

            this.headerRow.setItem(theme);
            ViewBindingAdapter.setBackground(this.divider, Converters.convertColorToDrawable(themeCellBackgroundColor));
        }
        // Runs the include's pending work now, after the setters above queued it, so the header
        // and the row update in one pass.
        executeBindingsOn(headerRow);
    }
}
