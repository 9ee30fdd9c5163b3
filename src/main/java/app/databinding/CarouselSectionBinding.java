/*
 * Binds a carousel section header. It formats the section title into the title view and applies
 * card background and subtitle text colors from a plain ThemeColors value. setColors and
 * setSection record bits in dirtyFlags and request a rebind. executeBindings takes and clears
 * those bits under the lock and touches only the matching views. The loading and empty setters
 * only store their values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ThemeColors;
import app.res.IdResources;
import app.res.ResourceIds2;
import com.rd.PageIndicatorView;
import com.zennetec.mobilesky.utils.InterceptFrameLayout;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.clp.sections.AlpCarouselSectionModel;
import com.zennetec.sdk.rest.models.clp.sections.AlpSectionModel;

public class CarouselSectionBinding extends CarouselSectionBindingBase {
    // views
    @SuppressWarnings("UnusedDeclaration")
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * The carousel list, frame and page indicator are found by id into slots 3 to 5; mapBindings
     * fills slots 0 to 2 from tagged views.
     */
    private static final SparseIntArray viewIndices;

    static {
        viewIndices = new SparseIntArray();
        viewIndices.put(IdResources.carouselList, 3);
        viewIndices.put(IdResources.carouselFrame, 4);
        viewIndices.put(IdResources.pageIndicator, 5);
    }

    // fields
    private long dirtyFlags = -1;

    public CarouselSectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIndices));
    }

    private CarouselSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields: colors is a plain object, so the views change only when
        // setColors is called again.
        super(bindingComponent, root, 0,
                (TextView) bindings[2],
                (InterceptFrameLayout) bindings[0],
                (FrameLayout) bindings[4],
                (PageIndicatorView) bindings[5],
                (TextView) bindings[1],
                (RecyclerView) bindings[3]);

        // Clears the binding tags that mapBindings used to locate these three views.
        this.titleView.setTag(null);
        this.interceptFrame.setTag(null);
        this.countView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (184 == variableId) {
            //noinspection unchecked
            setColors((ThemeColors) value);
        } else if (161 == variableId) {
            setSection((AlpCarouselSectionModel) value);
        } else if (130 == variableId) {
            setEmpty((Boolean) value);
        } else if (96 == variableId) {
            setLoading((Boolean) value);
        } else {
            // An unknown id returns false; a value of the wrong type fails at the cast.
            return false;
        }

        return true;
    }

    @Override
    public void setColors(@Nullable ThemeColors colors) {
        this.colors = colors;
        synchronized (this) {
            // Bit 0x1 marks colors dirty and is tested through mask 0x11.
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public void setSection(@Nullable AlpCarouselSectionModel section) {
        this.section = section;
        synchronized (this) {
            // Bit 0x2 marks the section dirty and is tested through mask 0x12.
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    /**
     * Only stores the value. It sets no dirty bit and requests no rebind, and executeBindings
     * reads neither loading nor empty.
     */
    public void setLoading(@Nullable Boolean loading) {
        this.loading = loading;
    }

    public void setEmpty(@Nullable Boolean empty) {
        this.empty = empty;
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
            // 16 is 0x10, which both masks contain (0x11 and 0x12), so a full pass refreshes both
            // the colors and the title.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to handle.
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
        AlpSectionModel section = this.section;

        int colorsCardBackgroundColor = 0;
        int colorsSubtitleTextColor = 0;

        if ((dirtyFlags & 0x11L) != 0) {
            // With null colors both values stay 0, which gives a transparent count background and
            // text color 0.
            if (colors != null) {
                // read colors.cardBackgroundColor
                colorsCardBackgroundColor = colors.getCardBackgroundColor();
                // read colors.subtitleTextColor
                colorsSubtitleTextColor = colors.getSubtitleTextColor();
            }
        }

        java.lang.String sectionTitle = null;

        if ((dirtyFlags & 0x12L) != 0) {
            // read section.title
            if (section != null) {
                sectionTitle = section.getTitle();
            }
            // The title always goes through the carousel title format resource, even when section
            // is null and the argument passed is null.
            sectionTitle = String.format(this.titleView.getResources().getString(ResourceIds2.carouselTitleFormat), sectionTitle);
        }

        if ((dirtyFlags & 0x12L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.titleView, sectionTitle);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // api target 1
            this.titleView.setTextColor(colorsSubtitleTextColor);
            // The count view gets the card background color and the same subtitle text color as
            // the title.
            ViewBindingAdapter.setBackground(this.countView, Converters.convertColorToDrawable(colorsCardBackgroundColor));
            this.countView.setTextColor(colorsSubtitleTextColor);
        }
    }
}
