/*
 * Renders a section header from three inputs. Theme colors style the title and summary text. A
 * section model supplies the title, emptiness and a hide-header switch. A dimmed flag controls
 * fading. Each setter stores its value, sets one dirty bit (0x1, 0x2 or 0x4, with 0x8 meaning
 * rebind all) and requests a rebind. executeBindings then derives visibility, alpha and strings
 * from the snapshot. Inside a pass, extra bits from 0x40 up record whether the section was empty,
 * so later steps compute only what the changed inputs affect.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.adapters.BindingAdapters;
import app.model.ThemeColors;
import app.res.ResourceIds2;

import com.zennetec.sdk.rest.models.clp.sections.AlpSectionModel;

public class SectionHeaderBindingImpl extends SectionHeaderBindingBase  {

    private static final IncludedLayouts sIncludes = null;
    /**
     * This is null because every view the layout exposes is bound by tag. The bindings array has 5
     * slots, 0 to 4.
     */
    private static final SparseIntArray sViewsWithIds = null;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and the clear happen in one locked step. The bits added later in the
            // pass go only into the local copy, never into mDirtyFlags.
            mDirtyFlags = 0;
        }
        ThemeColors score = mScore;
        AlpSectionModel section = mSection;
        java.lang.Boolean dimmed = mDimmed;
        int scoreTitleTextColor;
        int scoreSubtitleTextColor;
        // Mask 0x9 is the score bit or invalidate-all. A null score gives both colors 0, which is
        // transparent.
        if ((dirtyFlags & 0x9L) != 0 && score != null) {
            // read score.getTitleTextColor()
            scoreTitleTextColor = score.getTitleTextColor();
            // read score.getSubtitleTextColor()
            scoreSubtitleTextColor = score.getSubtitleTextColor();
        } else {
            scoreSubtitleTextColor = 0;
            scoreTitleTextColor = 0;
        }
        // Mask 0xe covers section, dimmed and invalidate-all, because summary and list visibility
        // depend on both emptiness and dimming.
        long sectionDirtyFlags = dirtyFlags & 0xeL;
        java.lang.String sectionTitle = null;
        boolean sectionEmpty;
        boolean sectionNotEmpty;
        java.lang.String itemListContentDescription;
        java.lang.String summaryTextTitle;
        if (sectionDirtyFlags != 0) {
            // A null section counts as not empty.
            if (section != null) {
                // read section.isEmpty()
                sectionEmpty = section.isEmpty();
            } else {
                sectionEmpty = false;
            }
            if (sectionDirtyFlags != 0) {
                // Bit 0x80 marks an empty section and 0x40 a non-empty one. 0x80 feeds the check
                // before undimmed is computed below.
                dirtyFlags |= sectionEmpty ? 0x80L : 0x40L;
            }
            sectionNotEmpty = !sectionEmpty;
            // Mask 0xa is section or invalidate-all, the inputs the title depends on. Bit 0x200
            // marks a non-empty section and gates headerShown.
            if ((dirtyFlags & 0xaL) != 0) {
                if (!sectionEmpty) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                // Bit 0x800 marks a non-empty section. Together with 0x80 above, one of the two is
                // always set here, so undimmed is computed in every pass that updates visibility.
                dirtyFlags |= !sectionEmpty ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0xaL) != 0) {
                // A null section leaves the title null, and both strings are still built with it
                // as their format argument.
                if (section != null) {
                    // read section.getTitle()
                    sectionTitle = section.getTitle();
                }
                // The summary text uses String.format on the resource string, while the content
                // description uses the resources' own formatting. Both take the section title as
                // their one argument.
                summaryTextTitle = java.lang.String.format(summaryText.getResources().getString(ResourceIds2.sectionHeaderSummaryTitle), sectionTitle);
                itemListContentDescription = itemList.getResources().getString(ResourceIds2.sectionHeaderContentDescription, sectionTitle);
            } else {
                // When only dimmed changed, the title strings stay null. They are not written,
                // because the text updates below are gated by 0xa.
                sectionTitle = null;
                summaryTextTitle = null;
                itemListContentDescription = null;
            }
        } else {
            sectionTitle = null;
            summaryTextTitle = null;
            itemListContentDescription = null;
            sectionNotEmpty = false;
            sectionEmpty = false;
        }
        // Mask 0xc is dimmed or invalidate-all.
        long dimmedDirtyFlags = dirtyFlags & 0xcL;
        float titleAlpha;
        boolean dimmedValue;
        // dimmedValue comes from safeUnbox, which turns a null Boolean into false, so an unset
        // flag means not dimmed.
        if (dimmedDirtyFlags != 0) {
            // read dimmed.booleanValue()
            dimmedValue = ViewDataBinding.safeUnbox(dimmed);
            if (dimmedDirtyFlags != 0) {
                if (dimmedValue) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // Dimmed true gives a title alpha of 0.4, and false gives 1.0.
            titleAlpha = dimmedValue ? 0.4F : 1.0F;
        } else {
            // This 0 alpha is not applied, because setAlpha below is gated by the same 0xc mask.
            titleAlpha = 0.0F;
            dimmedValue = false;
        }
        // This is computed only when 0x200 is set, meaning a non-empty section in a pass with the
        // section or invalidate bit. The header shows unless the section asks to hide it, and a
        // null section counts as not hiding.
        boolean headerShown = (0x200L & dirtyFlags) != 0 ? !(section != null ? section.getHideHeader() : false) : false;
        boolean undimmed;
        // 0x880 is the empty (0x80) or non-empty (0x800) marker, so this runs whenever visibility
        // may change, and undimmed becomes the negation of dimmed.
        if ((0x880L & dirtyFlags) != 0) {
            dimmedValue = ViewDataBinding.safeUnbox(dimmed);
            if ((dirtyFlags & 0xcL) != 0) {
                if (dimmedValue) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            undimmed = !dimmedValue;
        } else {
            undimmed = false;
        }
        long emptyDirtyFlags = 0xeL & dirtyFlags;
        boolean summaryVisible;
        if (emptyDirtyFlags != 0) {
            // The summary shows only for an empty section that isn't dimmed, and the list only for
            // a non-empty one that isn't dimmed. Example: empty and undimmed shows the summary and
            // hides the list; non-empty and dimmed hides both.
            summaryVisible = sectionEmpty ? undimmed : false;
            // from here on undimmed holds the item list visibility
            if (!sectionNotEmpty) {
                undimmed = false;
            }
        } else {
            undimmed = false;
            summaryVisible = false;
        }
        long titleDirtyFlags = dirtyFlags & 0xaL;
        // The title shows only for a non-empty section whose header isn't hidden. It is recomputed
        // only with the section or invalidate bit.
        boolean titleVisible = titleDirtyFlags != 0 ? sectionNotEmpty ? headerShown : false : false;
        if (titleDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.summaryText, summaryTextTitle);
            TextViewBindingAdapter.setText(this.titleText, sectionTitle);
            app.ui4.BindingAdapters.setVisible(this.titleText, titleVisible);
            // setContentDescription exists from API 4, and below that the description is not set.
            if(getBuildSdkInt() >= 4) {
                this.itemList.setContentDescription(itemListContentDescription);
            }
        }
        if ((0x9L & dirtyFlags) != 0) {
            // The summary gets the subtitle color and the title the title color, both rewritten
            // only on score or full rebinds.
            this.summaryText.setTextColor(scoreSubtitleTextColor);
            this.titleText.setTextColor(scoreTitleTextColor);
        }
        if (emptyDirtyFlags != 0) {
            app.ui4.BindingAdapters.setVisible(this.summaryText, summaryVisible);
            app.ui4.BindingAdapters.setVisible(this.itemList, undimmed);
        }
        if ((0xcL & dirtyFlags) != 0) {
            // The chevron shows exactly when the section is dimmed, the same state in which the
            // title fades to 0.4 alpha.
            app.ui4.BindingAdapters.setVisible(this.chevron, dimmedValue);
            // View.setAlpha needs API 11.
            if(getBuildSdkInt() >= 11) {
                this.titleText.setAlpha(titleAlpha);
            }
        }
        // The emphasis value is constant, so it is applied only on a full rebind, such as the
        // first pass after construction.
        if ((dirtyFlags & 0x8L) != 0) {
            app.adapters.BindingAdapters.setEmphasized(this.titleText, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -0x1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public SectionHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SectionHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observable local fields, because all three inputs are plain values.
        super(bindingComponent, root, 0
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
            );
        this.summaryText.setTag(null);
        this.container.setTag(null);
        this.chevron.setTag(null);
        this.itemList.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone matches every mask in executeBindings (0x9, 0xa, 0xc, 0xe and 0x8), so
                // the first pass writes all views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Three variable ids are accepted. Any other returns false, so the caller knows this
        // binding lacks that variable.
        if (184 == variableId) {
            setScore((ThemeColors) variable);
        }
        else if (161 == variableId) {
            setSection((AlpSectionModel) variable);
        }
        else if (130 == variableId) {
            setDimmed((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScore(ThemeColors Score) {
        this.mScore = Score;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setSection(AlpSectionModel Section) {
        this.mSection = Section;
        synchronized(this) {
            // The section bit 0x2 falls under masks 0xa and 0xe, so both the title and visibility
            // are recomputed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }
    @Override
    public void setDimmed(java.lang.Boolean Dimmed) {
        this.mDimmed = Dimmed;
        synchronized(this) {
            // The dimmed bit 0x4 falls under masks 0xc and 0xe only, so the title text and colors
            // are not rewritten.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so every change notification is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): score
        flag 1 (0x2L): section
        flag 2 (0x4L): dimmed
        flag 3 (0x8L): null
    flag mapping end*/
}
