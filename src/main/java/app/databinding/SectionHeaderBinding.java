/*
 * Binds a section header made of a title view and a see-all category view. The header uses theme
 * colours, an AlpItemSectionModel for visibility, a mandatory flag for dimming and a label for
 * text. Each of the four setters stores its value, sets its own dirty bit (1, 2, 4 or 8) and
 * requests a rebind. Bit 16 marks a full invalidate. executeBindings takes and clears the flags,
 * then updates only the view properties whose inputs changed, using masks that each combine one
 * input bit with bit 16.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel;

import app.ui4.BindingAdapters;
import app.model.ThemeColors;
import app.res.ResourceIds2;

public class SectionHeaderBinding extends SectionHeaderBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The root is held here rather than in the base class, and only its tag is cleared in this
     * class.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so a pending binding is reported until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;

    public SectionHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root in slot 0 and two tagged text views in slots 1 and 2. There is no
        // id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SectionHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView)bindings[2], (TextView)bindings[1]);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.categoryView.setTag((Object)null);
        this.titleView.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 16 means "everything". Every mask in executeBindings (17, 18, 20, 24) contains
            // it, and the accessibility header step runs only on this bit.
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags == 0L ? false : true;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable ids: 184 is the theme, 104 the section model, 130 the mandatory flag and 187
        // the label. Any other id returns false.
        if (184 == variableId) {
            this.setItemValue((ThemeColors)variable);
        } else if (104 == variableId) {
            this.setSectionModel((AlpItemSectionModel)variable);
        } else if (130 == variableId) {
            // The cast accepts null, and executeBindings unboxes null as false.
            this.setMandatory((Boolean)variable);
        } else if (187 == variableId) {
            this.setLabel((String)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setItemValue(@Nullable ThemeColors itemValue) {
        this.value = itemValue;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public void setSectionModel(@Nullable AlpItemSectionModel sectionModel) {
        this.sectionModel = sectionModel;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override
    public void setMandatory(@Nullable Boolean mandatory) {
        this.mandatory = mandatory;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable String label) {
        this.label = label;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(187);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ThemeColors itemValue = this.value;
        AlpItemSectionModel sectionModel = this.sectionModel;
        Boolean mandatory = this.mandatory;
        String label = this.label;
        int titleTextColor = 0;
        int positiveButtonColor = 0;
        // Mask 17 is the theme bit or a full invalidate. A null theme leaves both colours at 0.
        if ((dirtyFlags & 17L) != 0L && itemValue != null) {
            titleTextColor = itemValue.getTitleTextColor();
            positiveButtonColor = itemValue.getPositiveButtonColor();
        }

        boolean seeAllVisible = false;
        boolean headerVisible = false;
        // Mask 18 is the section model bit or a full invalidate. With a null model, see-all stays
        // false and the header stays visible.
        if ((dirtyFlags & 18L) != 0L) {
            boolean sectionModelHideHeader = false;
            if (sectionModel != null) {
                seeAllVisible = sectionModel.isSeeAllVisible();
                sectionModelHideHeader = sectionModel.getHideHeader();
            }

            if ((dirtyFlags & 18L) != 0L) {
                if (seeAllVisible) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }

            headerVisible = !sectionModelHideHeader;
        }

        float categoryAlpha = 0.0F;
        float titleAlpha = 0.0F;
        if ((dirtyFlags & 20L) != 0L) {
            // safeUnbox turns a null Boolean into false, so an unset mandatory flag behaves like
            // false.
            boolean mandatoryBoolean = ViewDataBinding.safeUnbox(mandatory);
            if ((dirtyFlags & 20L) != 0L) {
                if (mandatoryBoolean) {
                    dirtyFlags |= 1088L;
                } else {
                    dirtyFlags |= 544L;
                }
            }

            // A mandatory header is dimmed to alpha 0.3 on the category and 0.4 on the title,
            // while false or null gives 1.0 for both.
            categoryAlpha = mandatoryBoolean ? 0.3F : 1.0F;
            titleAlpha = mandatoryBoolean ? 0.4F : 1.0F;
        }

        String categoryDescription = null;
        if ((dirtyFlags & 24L) != 0L) {
            // Formats the see-all description resource with the label as its argument. A null
            // label is formatted as the text "null".
            categoryDescription = String.format(this.categoryView.getResources().getString(ResourceIds2.seeAllDescription), label);
        }

        // the see-all view is only shown while the header itself is shown
        boolean categoryVisible = (dirtyFlags & 18L) != 0L && seeAllVisible ? headerVisible : false;

        // Alpha is only set on SDK 11 or later, the level where View.setAlpha exists.
        if ((dirtyFlags & 20L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.categoryView.setAlpha(categoryAlpha);
            this.titleView.setAlpha(titleAlpha);
        }

        if ((dirtyFlags & 24L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.categoryView.setContentDescription(categoryDescription);
            }

            // The title text comes from the label itself, while the category only gets the
            // formatted description.
            TextViewBindingAdapter.setText(this.titleView, label);
        }

        if ((dirtyFlags & 17L) != 0L) {
            this.categoryView.setTextColor(positiveButtonColor);
            this.titleView.setTextColor(titleTextColor);
        }

        if ((dirtyFlags & 18L) != 0L) {
            app.ui4.BindingAdapters.setVisible(this.categoryView, categoryVisible);
            app.ui4.BindingAdapters.setVisible(this.titleView, headerVisible);
        }

        if ((dirtyFlags & 16L) != 0L) {
            // Marking the title as an accessibility header runs only when bit 16 is set, that is
            // on the first bind or after invalidateAll, not after a single setter.
            BindingAdapters.setAccessibilityHeader(this.titleView, true);
        }

    }
}
