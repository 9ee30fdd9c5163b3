/*
 * Binds a slider filter row to three variables: theme colors, the slider filter and a label. The
 * theme and filter setters each set a dirty bit and request a rebind. executeBindings then colors
 * the accent background and the two text views from the theme, and sets the title text from the
 * filter's title, touching only the views whose input changed. None of the inputs is observed, so
 * updates come only through the setters or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.jaygoo.widget.RangeSeekBar;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FiltersModel;
import com.zennetec.sdk.rest.models.application.report.documents.filters.SliderFilter;

import app.model.ThemeColors;
import app.res.IdResources;

public class SliderFilterBinding2 extends SliderFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdMap;
    private long mDirtyFlags;


    static {
        includes = null;
        viewIdMap = new SparseIntArray();
        // The header layout and the range seek bar are found by id into slots 4 and 5. Slots 0 to
        // 3 come from binding tags.
        viewIdMap.put(IdResources.slider_header_layout, 4);
        viewIdMap.put(IdResources.range_seek_bar, 5);
    }

    public SliderFilterBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }

    private SliderFilterBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (View) bindings[3]
                , (RangeSeekBar) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (ConstraintLayout) bindings[4]
        );
        // Dirty bits: 0x1 means theme, 0x2 filter, and 0x8 full invalidate. Masks 0x9 and 0xa
        // select a theme or filter change together with the full invalidate.
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.accentBackground.setTag(null);
        this.rangeText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 184, 173 and 126 map to the theme, the filter and the label. Any other id returns
        // false.
        if (184 == variableId) {
            setItem((ThemeColors) variable);
        } else if (173 == variableId) {
            setFilter((SliderFilter) variable);
        } else if (126 == variableId) {
            setLabel((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing is registered, so no observed field ever reaches
        // this switch.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String filterTitle = null;
        int itemPrimaryBackgroundColor = 0;
        int itemNegativeButtonColor = 0;
        int itemTitleTextColor = 0;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeColors item = this.mItem;
        FiltersModel filter = this.mFilter;
        // A null theme leaves all three colors at 0.
        if ((dirtyFlags & 0x9L) != 0) {
            if (item != null) {
                itemPrimaryBackgroundColor = item.getBackgroundColor();
                itemNegativeButtonColor = item.getNegativeButtonColor();
                itemTitleTextColor = item.getTitleTextColor();
            }
        }
        // Example: setting only the filter gives flags 0x2. Since 0x2 & 0x9 is 0, the colors are
        // left alone; since 0x2 & 0xa is 0x2, the title is updated.
        if ((dirtyFlags & 0xaL) != 0) {
            if (filter != null) {
                filterTitle = filter.getTitle();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            ViewBindingAdapter.setBackground(this.accentBackground, Converters.convertColorToDrawable(itemPrimaryBackgroundColor));
            this.rangeText.setTextColor(itemTitleTextColor);
            this.titleText.setTextColor(itemNegativeButtonColor);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // A null filter clears the title, because filterTitle stays null.
            TextViewBindingAdapter.setText(this.titleText, filterTitle);
        }
    }

    @Override
    public void setItem(@Nullable ThemeColors item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public void setFilter(@Nullable SliderFilter filter) {
        // The parameter is a SliderFilter, but executeBindings reads the field as a FiltersModel
        // and uses only its title.
        this.mFilter = filter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    public void setLabel(@Nullable String label) {
        // Only stores the label. It sets no dirty bit and requests no rebind, so this call
        // schedules no pass.
        this.mLabel = label;
    }
}
