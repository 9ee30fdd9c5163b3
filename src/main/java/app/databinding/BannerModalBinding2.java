/*
 * Binds a modal layout to a LiveData of ThemeColors. The layout has a banner view, a recycler list
 * and an included toolbar-controls layout. The theme colours the banner and list backgrounds, and
 * the same LiveData is handed on to the included binding. Setters and LiveData callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the instance lock and runs only the blocks whose bits are set. The included controls
 * binding is invalidated, given the lifecycle owner and executed along with this one, so its
 * pending work also counts in hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.BindingAdapters;
import app.model.ThemeColors;
import app.res.IdResources;
import app.res.ResourceIdsMain;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;

public class BannerModalBinding2 extends BannerListBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include sits inside view 0, the root LinearLayout, and its toolbar_parameter_modal
        // binding lands in slot 2 of the 4 slots mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_parameter_modal"},
            new int[] {2},
            new int[] {ResourceIdsMain.toolbar_parameter_modal});
        sViewsWithIds = new SparseIntArray();
        // recycler_view carries no binding expression, so it is found by id and placed in slot 3,
        // which the constructor casts to the list.
        sViewsWithIds.put(IdResources.recycler_view, 3);
    }

    public BannerModalBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated root once and returns a 4-slot array: 0 the root
        // LinearLayout, 1 the banner, 2 the included controls binding, 3 the recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BannerModalBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: field 0 is the banners LiveData and field 1 the included controls
        // binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (BannerMessageView) bindings[1]
            , (RecyclerView) bindings[3]
            , (LinearLayout) bindings[0]
            , (ToolbarParameterModalBinding) bindings[2]
            );
        // Clears the view tags that mapBindings used to locate these views.
        this.bannerView.setTag(null);
        this.list.setTag(null);
        // Links the included binding to this one as its container.
        setContainedBinding(this.controls);
        setRootTag(root);
        // Starts with a full rebind so the first pass applies the colours and the fixed controls
        // flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops other pending bits, but 0x4 alone still
                // passes both the 0x5 and 0x4 masks in executeBindings, so every block runs.
                mDirtyFlags = 0x4L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
        this.controls.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Still pending while the included binding has work, even when this binding's own bits are
        // all clear.
        if (controls.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 184 is accepted; any other id returns false so the caller knows the variable is
        // not part of this layout.
        if (184 == variableId) {
            setBanners((LiveData<ThemeColors>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBanners(LiveData<ThemeColors> Banners) {
        // Registering under local id 0 moves observation to this LiveData, so later value changes
        // come back through onFieldChange case 0.
        updateLiveDataRegistration(0, Banners);
        this.mBanners = Banners;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the banners LiveData and id 1 the included controls binding; a true result
        // means a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onScreenHeaderChanged((LiveData<ThemeColors>) object, fieldId);
            case 1 :
                return onParameterModalChanged((ToolbarParameterModalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onScreenHeaderChanged(LiveData<ThemeColors> ScreenHeader, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other id returns false and schedules
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onParameterModalChanged(ToolbarParameterModalBinding ParameterModal, int fieldId) {
        // Bit 0x2 is in no mask in executeBindings; the child is refreshed by the unconditional
        // executeBindingsOn call instead.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding needs the same owner so that its own LiveData observers follow the
        // lifecycle too.
        this.controls.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock: changes that arrive during binding set fresh bits for the
        // next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<ThemeColors> Banners = mBanners;
        // Colours stay 0 when the LiveData or its value is null, so the views get a transparent
        // ColorDrawable instead of keeping their old colours.
        int screenHeaderGetValueDialogBackgroundColor = 0;
        int screenHeaderGetValuePlainBackgroundColor = 0;
        ThemeColors screenHeaderGetValue = null;

        // Mask 0x5 is the banners bit 0x1 plus the full-rebind bit 0x4. For example, dirty 0x1
        // gives 0x1 & 0x5 = 0x1, so the colours are read and applied, while dirty 0x2 gives 0 and
        // skips them.
        if ((dirtyFlags & 0x5L) != 0) {
                    // read ScreenHeader.getValue()
                    screenHeaderGetValue = (Banners != null) ? Banners.getValue() : null;

                    if (screenHeaderGetValue != null) {
                        // read ScreenHeader.getValue().getDialogBackgroundColor()
                        screenHeaderGetValueDialogBackgroundColor = screenHeaderGetValue.getDialogBackgroundColor();
                        // read ScreenHeader.getValue().getPlainBackgroundColor()
                        screenHeaderGetValuePlainBackgroundColor = screenHeaderGetValue.getBackgroundColor();
                    }
                }
        if ((dirtyFlags & 0x5L) != 0) {
            // The banner takes the plain background colour and the list the dialog background
            // colour; applyBannerTheme receives the whole ThemeColors value, which may be null.
            ViewBindingAdapter.setBackground(this.bannerView, Converters.convertColorToDrawable(screenHeaderGetValuePlainBackgroundColor));
            BindingAdapters.applyBannerTheme(this.bannerView, screenHeaderGetValue);
            ViewBindingAdapter.setBackground(this.list, Converters.convertColorToDrawable(screenHeaderGetValueDialogBackgroundColor));
            // Passes the LiveData itself, not its value, so the included binding can observe it.
            this.controls.setTheme(Banners);
        }
        // The close button and actions are always true here, so they are pushed only on a full
        // rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.controls.setCloseVisible(true);
            this.controls.setShowActions(true);
        }
        // Runs on every pass so the included binding flushes its own pending changes at the same
        // time.
        executeBindingsOn(controls);
    }
    // bit 0 (0x1L): Banners, bit 1 (0x2L): controls, bit 2 (0x4L): full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
