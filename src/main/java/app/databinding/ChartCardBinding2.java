/*
 * Styles a chart card from a plain ThemeColors value: the card background, the title text color
 * and, on API 28 and later, the card's spot shadow color. setColors sets bit 0x2 and requests a
 * rebind. executeBindings copies and clears the bits under the lock and applies all three colors
 * together, so a single colors change updates the whole card. setVisible only stores its value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ThemeColors;
import app.res.IdResources;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.card.MaterialCardView;
import com.zennetec.sdk.mam.ui.views.TextView;

public class ChartCardBinding2 extends ChartCardBindingBase {
    // views
    @SuppressWarnings("UnusedDeclaration")
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * The chart, list and subtitle are found by id into slots 2 to 4; slots 0 and 1 are the tagged
     * card and title views.
     */
    private static final SparseIntArray viewIndices;

    static {
        viewIndices = new SparseIntArray();
        viewIndices.put(IdResources.chart, 2);
        viewIndices.put(IdResources.recyclerView, 3);
        viewIndices.put(IdResources.subtitleView, 4);
    }

    // fields
    private long dirtyFlags = -1;

    public ChartCardBinding2(DataBindingComponent bindingComponent, View root) {
        // Five slots, matching the highest index 4 used in the casts of the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIndices));
    }

    private ChartCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields: colors is a plain object, so only setColors triggers a
        // restyle.
        super(bindingComponent, root, 0,
                (BarChart) bindings[2],
                (MaterialCardView) bindings[0],
                (TextView) bindings[1],
                (TextView) bindings[4],
                (RecyclerView) bindings[3]);

        this.cardView.setTag(null);
        this.titleView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (69 == variableId) {
            //noinspection unchecked
            setVisible((Boolean) value);
        } else if (184 == variableId) {
            //noinspection unchecked
            setColors((ThemeColors) value);
        } else {
            return false;
        }

        return true;
    }

    @Override
    public void setVisible(@Nullable Boolean visible) {
        // Only stores the value; it sets no dirty bit, and executeBindings never reads it.
        this.visible = visible;
    }

    @Override
    public void setColors(@Nullable ThemeColors colors) {
        this.colors = colors;
        synchronized (this) {
            // Bit 0x2 falls inside mask 0x6 in executeBindings.
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is 0x4, also inside mask 0x6, so a full pass applies every color.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never need a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ThemeColors colors = this.colors;

        int colorsDialogBackgroundColor = 0;
        int colorsTitleTextColor = 0;
        int colorsShadowColor = 0;

        if ((dirtyFlags & 0x6L) != 0) {

            // With null colors all three values stay 0, so the card background and title text
            // become fully transparent.
            if (colors != null) {
                // read colors.dialogBackgroundColor
                colorsDialogBackgroundColor = colors.getDialogBackgroundColor();
                // read colors.titleTextColor
                colorsTitleTextColor = colors.getTitleTextColor();
                // read colors.shadowColor
                colorsShadowColor = colors.getShadowColor();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // setOutlineSpotShadowColor exists only from API 28, so older devices keep their
            // default shadow.
            if (getBuildSdkInt() >= 28) {
                this.cardView.setOutlineSpotShadowColor(colorsShadowColor);
            }
            this.cardView.setCardBackgroundColor(colorsDialogBackgroundColor);
            this.titleView.setTextColor(colorsTitleTextColor);
        }
    }
}
