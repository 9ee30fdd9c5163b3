/*
 * Binds one LiveData of ThemeColors to a screen layout with a toolbar include, a title and
 * subtitle, a content area and two footer-button includes. setHeaderData registers the LiveData at
 * local field 0 and marks bit 0x1. New values arrive through onFieldChange, while the three
 * included bindings report through fields 1 to 3. executeBindings reads the current value once per
 * pass, colors the text, backgrounds and footer buttons, hands the same LiveData to the toolbar,
 * and then runs the three child bindings. Lifecycle owner, invalidation and pending checks are
 * forwarded to all three children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import app.res.ResourceIdsMain;
import com.zennetec.sdk.mam.ui.views.TextView;

public class ScreenDetailBinding extends ScreenDetailBindingBase {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots. The toolbar include sits inside slot 1 and occupies slot 5, and both
        // footers sit inside slot 4 and occupy slots 6 and 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        String[] includeNames = {"activity_appsee_toolbar"};
        int[] includeIds = { 5 };
        int[] layouts = { ResourceIdsMain.activity_appsee_toolbar };
        sIncludes.setIncludes(1, includeNames, includeIds, layouts);
        String[] includeNames1 = {"footer_button", "footer_button"};
        int[] includeIds1 = { 6, 7 };
        int[] layouts1 = { ResourceIdsMain.footer_button, ResourceIdsMain.footer_button };
        sIncludes.setIncludes(4, includeNames1, includeIds1, layouts1);
        sViewsWithIds = null;
    }
    /**
     * Slot 0, the outermost view, is held here rather than in the base class. It receives the
     * dialog background color along with the content layout.
     */
    private final ConstraintLayout rootLayout2;
    /**
     * Bit 0x1 is header data, 0x2 the toolbar, 0x4 and 0x8 the footers, and 0x10 a full rebind.
     * Only the 0x11 mask is tested in executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ScreenDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ScreenDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 matches the four cases handled in onFieldChange.
        super(bindingComponent, root, 4
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[4]
            , (FooterButtonBinding) bindings[7]
            , (FooterButtonBinding) bindings[6]
            , (ToolbarBinding2) bindings[5]
            );
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.contentLayout.setTag(null);
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        setContainedBinding(this.primaryButton);
        setContainedBinding(this.secondaryButton);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone passes the 0x11 mask. The children are invalidated as well, so each
                // redraws itself.
                mDirtyFlags = 16L;
        }
        toolbar.invalidateAll();
        secondaryButton.invalidateAll();
        primaryButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (secondaryButton.hasPendingBindings()) {
            return true;
        }
        if (primaryButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (184 == variableId) {
            // 184 is the only id accepted. It routes to setHeaderData, which also handles the
            // LiveData registration.
            setHeaderData((LiveData<ThemeColors>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each child keeps its own lifecycle owner, so the owner is passed to the toolbar and both
        // footers explicitly.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        secondaryButton.setLifecycleOwner(lifecycleOwner);
        primaryButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDataChanged((LiveData<ThemeColors>) object, fieldId);
            case 1 :
                return onToolbarChanged((ToolbarBinding2) object, fieldId);
            case 2 :
                return onFooterOneChanged((FooterButtonBinding) object, fieldId);
            case 3 :
                return onFooterTwoChanged((FooterButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onDataChanged(LiveData<ThemeColors> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onToolbarChanged(ToolbarBinding2 Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onFooterOneChanged(FooterButtonBinding FooterOne, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onFooterTwoChanged(FooterButtonBinding FooterTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
            mDirtyFlags = 0;
        }
        LiveData<ThemeColors> headerData = mHeaderData;
        ThemeColors headerDataGetValue = null;
        int headerDataDialogBackgroundColor = 0;
        int headerDataPositiveButtonColor = 0;
        int headerDataGetTitleTextColor = 0;

        // A null LiveData, or one with a null value, leaves all three colors at 0 for this pass.
        if ((dirtyFlags & 0x11L) != 0) {
                if (headerData != null) {
                    // read HeaderData.getValue()
                    headerDataGetValue = headerData.getValue();
                }

                if (headerDataGetValue != null) {
                    // read HeaderData.getValue().getDialogBackgroundColor()
                    headerDataDialogBackgroundColor = headerDataGetValue.getDialogBackgroundColor();
                    // read HeaderData.getValue().getTitleTextColor()
                    headerDataGetTitleTextColor = headerDataGetValue.getTitleTextColor();
                    // read HeaderData.getValue().getPositiveButtonColor()
                    headerDataPositiveButtonColor = headerDataGetValue.getPositiveButtonColor();
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {
                // The title uses the positive-button color and the subtitle uses the title-text
                // color. Both footer buttons share the same background, icon and text colors.
                this.titleView.setTextColor(headerDataPositiveButtonColor);

                this.subtitleView.setTextColor(headerDataGetTitleTextColor);

                this.contentLayout.setBackgroundColor(headerDataDialogBackgroundColor);

                this.rootLayout2.setBackgroundColor(headerDataDialogBackgroundColor);

                this.primaryButton.setBackgroundColor(headerDataDialogBackgroundColor);

                this.primaryButton.setIconColor(headerDataPositiveButtonColor);

                this.primaryButton.setTextColor(headerDataPositiveButtonColor);

                this.secondaryButton.setBackgroundColor(headerDataDialogBackgroundColor);

                this.secondaryButton.setIconColor(headerDataPositiveButtonColor);

                this.secondaryButton.setTextColor(headerDataPositiveButtonColor);

                // Passes the LiveData itself, not its current value, so the toolbar binding
                // receives the source. It is re-sent on every pass that passes 0x11.
                this.toolbar.setThemeLiveData(headerData);
        }
        // The children run last, so the values set on them above are applied in this same pass.
        executeBindingsOn(toolbar);
        executeBindingsOn(secondaryButton);
        executeBindingsOn(primaryButton);
    }

    @Override
    public void setHeaderData(LiveData<ThemeColors> HeaderData) {
        // Moves the observer from any earlier LiveData to this one. Passing null drops the
        // observation, and the next pass colors everything with 0.
        updateLiveDataRegistration(0, HeaderData);
        this.mHeaderData = HeaderData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
}
