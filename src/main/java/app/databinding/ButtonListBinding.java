/*
 * Binds a list screen with a back button and an included toolbar to a LiveData of theme colors.
 * setThemeLiveData registers the LiveData as observed field 0, so both a new LiveData and a new
 * value on it set bit 0 and schedule a rebind. executeBindings reads the current value and colors
 * the back button's text, icon tint and stroke with the positive button color. It then passes the
 * LiveData to the toolbar binding and executes that binding in the same pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import app.res.IdResources;

import com.google.android.material.button.MaterialButton;
import com.zennetec.mobilesky.ui.core.views.ZoomableRecyclerView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.mobilesky.R;

public class ButtonListBinding extends ZoomableListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray viewIndexes;

    static {
        // Five slots; the toolbar layout is included under view 0, and its binding lands in slot
        // 2.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(0                , new String[] {"toolbar_simple"}                , new int[] {2}                , new int[] {R.layout.toolbar_simple});
        // The recycler view (slot 3) and the message text (slot 4) are found by id rather than by
        // binding tag.
        viewIndexes = new SparseIntArray();
        viewIndexes.put(IdResources.recycler_view, 3);
        viewIndexes.put(IdResources.message_text, 4);
    }

    /**
     * Kept here because the superclass constructor does not receive the root LinearLayout; it
     * comes from slot 0 of the bindings array.
     */
    @Nullable
    private final LinearLayout rootLayout;

    // bit 0: themeLiveData, bit 1: toolbar, bit 2: invalidateAll
    private long dirtyFlags = -1;

    public ButtonListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIndexes));
    }

    private ButtonListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 is the theme LiveData and 1 is the toolbar binding. Slot 1
        // holds the back button.
        super(bindingComponent, root, 2
                , (MaterialButton) bindings[1]
                , (ZoomableRecyclerView) bindings[3]
                , (ScreenHeaderBinding) bindings[2]
                , (TextView) bindings[4]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton.setTag(null);

        // Routes headerRow change notifications into onFieldChange.
        setContainedBinding(headerRow);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 (0x4) alone. The only mask in executeBindings, 0x5, includes it, so the back
            // button is restyled on the next pass.
            dirtyFlags = 0x4L;
        }
        headerRow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        // Id 184 maps to the LiveData setter here, and any other id returns false. A value that is
        // not a LiveData throws ClassCastException at the cast.
        if (184 == variableId) {
            setThemeLiveData((LiveData<ThemeColors>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setThemeLiveData(@Nullable LiveData<ThemeColors> ThemeLiveData) {
        // Replaces any earlier registration at field 0, so only the newest LiveData is observed,
        // and a null argument leaves nothing observed. Value emissions then arrive at
        // onFieldChange with local id 0.
        updateLiveDataRegistration(0, (LiveData<?>) ThemeLiveData);

        this.mThemeLiveData = ThemeLiveData;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The toolbar include gets the same lifecycle owner, so its LiveData observers follow this
        // binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        headerRow.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThemeLiveData((LiveData<ThemeColors>) object, fieldId);
            case 1 :
                return onChangeToolbar((ScreenHeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Called when the observed LiveData emits. fieldId 0 marks bit 0, which lies inside the 0x5
     * mask, so the button colors are recomputed from the new value.
     */
    private boolean onChangeThemeLiveData(LiveData<ThemeColors> ThemeLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A toolbar change marks bit 1 (0x2). Since 0x2 & 0x5 is 0, the pass it triggers does not
     * restyle the back button and only runs executeBindingsOn(headerRow).
     */
    private boolean onChangeToolbar(ScreenHeaderBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData<ThemeColors> themeLiveData = this.mThemeLiveData;
        // Both stay at their defaults when the LiveData or its value is null, so the button is
        // colored with 0, which is transparent.
        ThemeColors themeLiveDataValue = null;
        int themeLiveDataValuePositiveButtonColor = 0;

        if ((dirtyFlags & 0x5L) != 0) {

                if (themeLiveData != null) {
                    // read themeLiveData.value
                    themeLiveDataValue = themeLiveData.getValue();
                }


                if (themeLiveDataValue != null) {
                    // read themeLiveData.value.positiveButtonColor
                    themeLiveDataValuePositiveButtonColor = themeLiveDataValue.getPositiveButtonColor();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // One color drives three properties. The icon tint and the stroke take a
            // ColorStateList, so the int is converted for those two.
            this.backButton.setTextColor(themeLiveDataValuePositiveButtonColor);
            this.backButton.setIconTint(androidx.databinding.adapters.Converters.convertColorToColorStateList(themeLiveDataValuePositiveButtonColor));
            this.backButton.setStrokeColor(androidx.databinding.adapters.Converters.convertColorToColorStateList(themeLiveDataValuePositiveButtonColor));
            // The toolbar receives the LiveData object itself, not the value read above.
            this.headerRow.setData(themeLiveData);
        }
        // Executes the toolbar binding after its data was set, so it updates in the same pass.
        executeBindingsOn(headerRow);
    }
}
