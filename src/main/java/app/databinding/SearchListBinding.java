/*
 * Binds a search list screen to a LiveData of ThemeColors; the screen has a root ConstraintLayout,
 * a checkbox, an action button, a footer, a list and an included search toolbar. Setters and
 * observer callbacks OR bits into dirtyFlags and request a rebind: 0x1 for the toolbar, 0x2 for
 * the colors, 0x4 for the view model and 0x8 for a full invalidation. executeBindings applies the
 * colors when 0x2 or 0x8 is set and enables the action button only on full invalidation.
 * Invalidation, pending checks, the lifecycle owner and each pass are also forwarded to the
 * toolbar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.sdk.mam.ui.views.TextView;

import app.adapters.BindingAdapters;
import app.listpicker.ParamListViewModel3;
import app.model.ThemeColors;
import com.zennetec.mobilesky.R;

public class SearchListBinding extends ListFooterBinding {

    /**
     * Seven slots: the root in slot 0 includes the toolbar layout at slot 3, and three views found
     * by id fill slots 4 to 6.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(7);
    private static final SparseIntArray sViewIds;

    static {
        sIncludes.setIncludes(0,
                new String[]{"toolbar_search"},
                new int[]{3},
                new int[]{R.layout.toolbar_search});
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.footer_layout, 4);
        sViewIds.put(R.id.parameter_list, 5);
        sViewIds.put(R.id.search_multi_row, 6);
    }

    private final ConstraintLayout rootLayout;

    public SearchListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewIds));
    }
    private SearchListBinding(DataBindingComponent bindingComponent,
                              View root,
                              Object[] bindings) {
        // Three local fields: slot 0 for the toolbar, slot 1 for the color LiveData and slot 2 for
        // the view model.
        super(bindingComponent, root, 3
                , (LinearLayout) bindings[4]
                , (TextView) bindings[6]
                , (RecyclerView) bindings[5]
                , (CheckBox) bindings[1]
                , (Button) bindings[2]
                , (BaseParamBinding) bindings[3]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectCheckBox.setTag(null);
        this.actionButton.setTag(null);
        setContainedBinding(this.headerContent);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 matches both the 0xa color mask and the 0x8 button mask, so a full pass
                // redoes both.
                dirtyFlags = 0x8L;
        }
        // The included toolbar is invalidated too, so it rebinds fully in the same pass.
        headerContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (headerContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 184 and 198 are accepted; any other id returns false.
        if (184 == variableId) {
            setListData((LiveData<ThemeColors>) variable);
        }
        else if (198 == variableId) {
            setFooterModel((ParamListViewModel3) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListData(LiveData<ThemeColors> ListData) {
        // Registered as local field 1, the slot that onFieldChange routes to the LiveData handler.
        updateLiveDataRegistration(1, ListData);
        this.mListData = ListData;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setFooterModel(ParamListViewModel3 FooterModel) {
        // Only stores the model: no dirty bit is set and no rebind is requested.
        this.mFooterModel = FooterModel;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must match the registrations (0 toolbar, 1 LiveData, 2 view model);
        // returning true schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return handleToolbarChange((BaseParamBinding) object, fieldId);
            case 1 :
                return handleLiveDataChange((LiveData<ThemeColors>) object, fieldId);
            case 2 :
                return handleViewModelChange((ParamListViewModel3) object, fieldId);
        }
        return false;
    }
    private boolean handleToolbarChange(BaseParamBinding Toolbar, int fieldId) {
        // Each handler reacts only to field id 0 and sets its own bit: 0x1, 0x2 or 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean handleLiveDataChange(LiveData<ThemeColors> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean handleViewModelChange(ParamListViewModel3 viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so any LiveData the toolbar observes uses the same lifecycle.
        headerContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock, so updates arriving mid-pass request a new
            // pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ThemeColors colors = null;
        LiveData<ThemeColors> listData = this.mListData;
        int positiveButtonColor = 0;
        int titleTextColor = 0;
        int dialogBackgroundColor = 0;

        // Example: a new color value sets 0x2; 0x2 & 0xa is nonzero, so the root, checkbox and
        // button are recolored, while 0x2 & 0x8 is zero, so the button's enabled state is not
        // reapplied. Without colors, all three ints stay 0.
        if ((dirtyFlags & 0xaL) != 0) {

                if (listData != null) {
                    colors = listData.getValue();
                }


                if (colors != null) {
                    dialogBackgroundColor = colors.getDialogBackgroundColor();
                    titleTextColor = colors.getTitleTextColor();
                    positiveButtonColor = colors.getPositiveButtonColor();
                }
        }

        if ((dirtyFlags & 0xaL) != 0) {
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(dialogBackgroundColor));
            this.selectCheckBox.setTextColor(titleTextColor);
            // The button receives the ThemeColors object itself, which may be null.
            BindingAdapters.applyButtonTheme(this.actionButton, colors);
            // The toolbar receives the LiveData, not its current value.
            this.headerContent.setState(listData);
            // CompoundButton.setButtonTintList needs API 21; older devices keep the default
            // checkbox tint.
            if(getBuildSdkInt() >= 21) {
                this.selectCheckBox.setButtonTintList(Converters.convertColorToColorStateList(positiveButtonColor));
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The action button is set enabled only on a full invalidation.
            BindingAdapters.setEnabledState(this.actionButton, true);
        }
        // Runs the toolbar's pending bindings after its state has been handed over.
        executeBindingsOn(headerContent);
    }
    // Bits of pending changes; all set until the first binding pass.
    private  long dirtyFlags = 0xffffffffffffffffL;
}
