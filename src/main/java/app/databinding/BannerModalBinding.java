/*
 * Binds a modal layout to a LiveData of ThemeColors; the root LinearLayout holds a banner view, a
 * RecyclerView and an included toolbar binding. Setters and observer callbacks only OR bits into
 * dirtyFlags and request a rebind. executeBindings later takes those bits, reads the current
 * colors and pushes them into the views and the toolbar. Bit 0x1 marks the color LiveData, 0x2 the
 * included toolbar and 0x4 a full invalidation. Invalidation, pending checks, the lifecycle owner
 * and each binding pass are also forwarded to the toolbar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.ui.offline.BannerMessageView;

import app.adapters.BindingAdapters;
import app.model.ThemeColors;
import com.zennetec.mobilesky.R;

public class BannerModalBinding extends BannerModalBindingBase {

    /**
     * Four binding slots; the root in slot 0 includes the toolbar layout at slot 2.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    private static final SparseIntArray sViewIds;

    static {
        sIncludes.setIncludes(0,
                new String[]{"toolbar_parameter_modal"},
                new int[]{2},
                new int[]{R.layout.toolbar_parameter_modal});
        sViewIds = new SparseIntArray();
        // The RecyclerView is found by id and lands in slot 3; the banner view comes from slot 1.
        sViewIds.put(R.id.add_new_files_modal_list_recycler_view, 3);
    }

    public BannerModalBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewIds));
    }
    private BannerModalBinding(DataBindingComponent bindingComponent,
                               View root,
                               Object[] bindings) {
        // Two local fields are tracked: slot 0 for the color LiveData and slot 1 for the included
        // toolbar.
        super(bindingComponent, root, 2
                , (BannerMessageView) bindings[1]
                , (RecyclerView) bindings[3]
                , (LinearLayout) bindings[0]
                , (ToolbarParameterModalBinding) bindings[2]
                );
        this.recyclerView.setTag(null);
        this.rootLayout.setTag(null);
        setContainedBinding(this.header);
        setRootTag(root);
        // Replaces the initial flags with 0x4, so the first pass applies both the colors and the
        // fixed toolbar settings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because 0x4 passes both the 0x5 color
                // mask and the 0x4 toolbar mask in executeBindings.
                dirtyFlags = 0x4L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending here too.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 184 is accepted; any other id returns false, so the caller knows the variable
        // does not belong to this layout.
        if (184 == variableId) {
            setThemeColors((LiveData<ThemeColors>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setThemeColors(LiveData<ThemeColors> LiveData) {
        // Observing the LiveData in slot 0 makes later value changes arrive at onFieldChange with
        // localFieldId 0; observing LiveData needs a lifecycle owner to be set.
        updateLiveDataRegistration(0, LiveData);
        this.themeColors = LiveData;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true makes the base class schedule a rebind; unknown slots return false and
        // change nothing.
        switch (localFieldId) {
            case 0 :
                return handleLiveDataChange((LiveData<ThemeColors>) object, fieldId);
            case 1 :
                return handleToolbarChange((ToolbarParameterModalBinding) object, fieldId);
        }
        return false;
    }
    private boolean handleToolbarChange(ToolbarParameterModalBinding Toolbar, int fieldId) {
        // Only the whole-object notification, field id 0, marks the toolbar dirty; other ids
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean handleLiveDataChange(LiveData<ThemeColors> liveData, int fieldId) {
        // A value change of the observed LiveData arrives as field id 0 and sets bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the LiveData handed to the toolbar is observed under the same
        // lifecycle.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a change arriving mid-pass sets fresh bits
        // and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ThemeColors colors = null;
        LiveData<ThemeColors> listData = this.themeColors;
        int bannerBackgroundColor = 0;
        int dialogBackgroundColor = 0;

        // Example: after setThemeColors alone the flags are 0x1; 0x1 & 0x5 is nonzero, so the
        // colors are re-read, while 0x1 & 0x4 is zero, so the toolbar buttons are left alone. With
        // no LiveData or no value yet, both colors stay 0.
        if ((dirtyFlags & 0x5L) != 0) {

                if (listData != null) {
                    colors = listData.getValue();
                }


                if (colors != null) {
                    dialogBackgroundColor = colors.getDialogBackgroundColor();
                    bannerBackgroundColor = colors.getBannerBackgroundColor();
                }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // A color of 0 gives a fully transparent ColorDrawable background.
            ViewBindingAdapter.setBackground(this.recyclerView, Converters.convertColorToDrawable(bannerBackgroundColor));
            BindingAdapters.applyBannerTheme(this.bannerView, colors);
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(dialogBackgroundColor));
            // The toolbar receives the LiveData itself, not its current value.
            this.header.setTheme(listData);
        }
        // The close and back buttons are set visible only on a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            this.header.setCloseVisible(true);
            this.header.setBackVisible(true);
        }
        // Runs the toolbar's pending bindings in the same pass, after its theme has been handed
        // over.
        executeBindingsOn(header);
    }
    // Bits of pending changes; all set until the first binding pass.
    private  long dirtyFlags = 0xffffffffffffffffL;
}
