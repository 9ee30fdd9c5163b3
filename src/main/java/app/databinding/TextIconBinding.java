package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.model.ThemeColors;
import app.res.IdResources;

import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Colors the header title with the primary text color and the container background with the
 * control button color.
 */
public class TextIconBinding extends HeaderRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(IdResources.header_icon, 2);
    }

    // bit 0: theme, bit 1: invalidateAll
    private long dirtyFlags = -1;

    public TextIconBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: container (0), title (1), header icon (2).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIndexes));
    }

    private TextIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (ImageView) bindings[2]
                , (ConstraintLayout) bindings[0]
        );
        this.title.setTag(null);
        this.container.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the invalidateAll bit (0x2) is set; the 0x3 mask in executeBindings covers it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 184 maps to the theme here, the same id used for other bindings' theme or data
        // variables.
        if (184 == variableId) {
            setTheme((ThemeColors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTheme(@Nullable ThemeColors Theme) {
        this.theme = Theme;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        ThemeColors theme = this.theme;
        int themePrimaryTextColor = 0;
        int themeControlButtonBackgroundColor = 0;

        // With a null theme both colors stay 0; the title then gets color 0 and the container a
        // drawable made from 0.
        if ((dirtyFlags & 0x3L) != 0) {

                if (theme != null) {
                    // read theme.primaryTextColor
                    themePrimaryTextColor = theme.getPrimaryTextColor();
                    // read theme.controlButtonBackgroundColor
                    themeControlButtonBackgroundColor = theme.getActionButtonColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.title.setTextColor(themePrimaryTextColor);
            ViewBindingAdapter.setBackground(this.container, Converters.convertColorToDrawable(themeControlButtonBackgroundColor));
        }
    }
}
