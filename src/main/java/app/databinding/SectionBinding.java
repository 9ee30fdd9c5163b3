/*
 * Binds a collapsible section: a title, a recycler view of its items, an expand icon, and an
 * included title-with-see-all layout that receives the same section, label, theme and expanded
 * state. Setters set bits in mDirtyFlags (0x2 theme, 0x4 section, 0x8 expanded, 0x10 full
 * refresh), and 0x1 is set when the included binding reports a change. executeBindings derives
 * emptiness, title text and visibility from these bits. The included binding is driven from here:
 * invalidation, pending checks, the lifecycle owner and the final executeBindingsOn call all
 * forward to it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui4.BindingAdapters;
import app.model.ThemeColors;
import app.res.IdResources;
import app.res.ResourceIdsMain;
import com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel;
import com.zennetec.mobilesky.R;

public class SectionBinding extends BaseSectionBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // Seven binding slots; the root in slot 0 includes the title-with-see-all layout, whose
        // binding goes into slot 4.
        includedLayouts = new IncludedLayouts(7);
        includedLayouts.setIncludes(0, 
            new String[] {"layout_alp_title_see_all"},
            new int[] {4},
            new int[] {ResourceIdsMain.layout_alp_title_see_all});
        // The expand icon and the offline icon are found by id and placed in slots 5 and 6.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(IdResources.expand_icon, 5);
        viewIdMap.put(IdResources.offlineIcon, 6);
    }

    public SectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }
    private SectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView) bindings[6]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (app.databinding.AlpTitleSeeAllBinding) bindings[4]
            );
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.recyclerView.setTag(null);
        this.expandIcon.setTag(null);
        // Registers the included binding as a child so that its changes report back through
        // onFieldChange with local field 0.
        setContainedBinding(this.sectionItemBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // Invalidating the child as well keeps a full refresh from leaving the child's views
        // stale.
        this.sectionItemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the child counts as pending here, because the child is executed only
        // from this binding's executeBindings.
        if (sectionItemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (184 == variableId) {
            setItem((app.model.ThemeColors) variable);
        }
        else if (104 == variableId) {
            setSection((AlpItemSectionModel) variable);
        }
        else if (130 == variableId) {
            setExpanded((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable app.model.ThemeColors Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setSection(@Nullable AlpItemSectionModel Section) {
        this.mSection = Section;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }
    @Override
    public void setExpanded(@Nullable java.lang.Boolean Expanded) {
        this.mExpanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the included binding observe its own LiveData with the same
        // lifecycle.
        sectionItemBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBinding((app.databinding.AlpTitleSeeAllBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBinding(app.databinding.AlpTitleSeeAllBinding TitleBinding, int fieldId) {
        // Sets 0x1, which no mask in executeBindings tests, so the rebind it causes only reaches
        // the final executeBindingsOn for the child.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are swapped out under the lock, so changes made during this pass are kept for
            // the next one.
            mDirtyFlags = 0;
        }
        ThemeColors item = mItem;
        AlpItemSectionModel section = mSection;
        java.lang.Boolean expanded = mExpanded;
        int itemTextColor = 0;
        boolean sectionIsEmpty = false;
        boolean sectionIsNotEmpty = false;
        java.lang.String title = null;
        boolean titleIsNotEmpty = false;
        java.lang.String recyclerViewContentDescription = null;
        java.lang.String titleViewText = null;
        boolean expandedValue = false;
        boolean notExpanded = false;
        boolean titleViewVisible = false;
        boolean recyclerViewVisible = false;

        // A null theme leaves the title color at 0.
        if ((dirtyFlags & 0x12L) != 0) {



                if (item != null) {
                    // read item.textColor
                    itemTextColor = item.getTextColor();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {



                if (section != null) {
                    // read section.isEmpty()
                    sectionIsEmpty = section.isEmpty();
                }
            // Exactly one of 0x400 or 0x100 is set here, so the 0x500 check below computes
            // notExpanded whenever the section or the expanded state changed.
            if((dirtyFlags & 0x1cL) != 0) {
                if(sectionIsEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                sectionIsNotEmpty = !sectionIsEmpty;
            if((dirtyFlags & 0x1cL) != 0) {
                if(!sectionIsEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x14L) != 0) {
                    if (section != null) {
                        // read section.title
                        title = section.getTitle();
                    }
                    // The section content description is looked up with the title as its format
                    // argument, and that title may be null.
                    recyclerViewContentDescription = recyclerView.getResources().getString(R.string.sectionContentDescription, title);
                    boolean titleIsEmpty = false;
                    if (title != null) {
                        titleIsEmpty = title.isEmpty();
                    }
                    titleIsNotEmpty = !titleIsEmpty;
                if((dirtyFlags & 0x14L) != 0) {
                    if(!titleIsEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

                // read expanded != null ? expanded : false
                expandedValue = ViewDataBinding.safeUnbox(expanded);
        }
        if ((dirtyFlags & 0x14L) != 0) {

                // an empty title falls back to the default section name
                java.lang.String displayTitle = titleIsNotEmpty ? title : titleView.getResources().getString(R.string.untitledSection);
                // For a title of Tasks, the sectionTitleFormat string is filled with Tasks; for an
                // empty title it is filled with the untitledSection text.
                titleViewText = java.lang.String.format(titleView.getResources().getString(R.string.sectionTitleFormat), displayTitle);
        }
        if ((dirtyFlags & 0x500L) != 0) {

                // notExpanded is true when expanded is null or false.
                expandedValue = ViewDataBinding.safeUnbox(expanded);
                notExpanded = !expandedValue;
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                // The recycler view shows only for a non-empty, collapsed section, and the title
                // view only for an empty, collapsed one. For example, a non-empty section with
                // expanded true hides both, and with expanded null shows only the recycler view.
                recyclerViewVisible = sectionIsNotEmpty ? notExpanded : false;
                titleViewVisible = sectionIsEmpty ? notExpanded : false;
        }
        if ((dirtyFlags & 0x14L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, titleViewText);
            // In the same pass, the included binding receives the same section, and the title as
            // its label.
            this.sectionItemBinding.setSectionModel(section);
            this.sectionItemBinding.setLabel(title);
            if(getBuildSdkInt() >= 4) {
                this.recyclerView.setContentDescription(recyclerViewContentDescription);
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.titleView.setTextColor(itemTextColor);
            this.sectionItemBinding.setItemValue(item);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            BindingAdapters.setVisible(this.titleView, titleViewVisible);
            BindingAdapters.setVisible(this.recyclerView, recyclerViewVisible);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The expand icon is visible only when expanded is true, while the raw Boolean,
            // possibly null, goes to the child.
            BindingAdapters.setVisible(this.expandIcon, expandedValue);
            this.sectionItemBinding.setExpanded(expanded);
        }
        // Runs the child's bindings last, after it has received this pass's values.
        executeBindingsOn(sectionItemBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
