/*
 * Themes a header card and shows its selection state. The card has an icon button, title and
 * subtitle text and a root ConstraintLayout. It binds two inputs: a LiveData of ThemeColors set
 * through setScreenHeader and a Boolean selection flag set through setSelectedFlag. Only the
 * LiveData is observed, as local field 0; the flag changes only through its setter. Each input
 * owns a dirty bit. executeBindings works from a copy of the bits, cleared under the lock. It
 * reapplies the colours when the theme bit or full-rebind bit is set, and the selected state when
 * the flag bit or full-rebind bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.bindings.ButtonThemeBindings;
import app.model.ThemeColors;
import app.res.IdResources;
import com.zennetec.sdk.mam.ui.views.TextView;

public class HeaderCardBinding2 extends HeaderCardBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // These four views have ids but no expressions; finding them by id fills slots 4 to 7 of
        // the 8 slots mapBindings returns.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdResources.content_layout, 4);
        sViewsWithIds.put(IdResources.image_view, 5);
        sViewsWithIds.put(IdResources.guideline, 6);
        sViewsWithIds.put(IdResources.frame_layout, 7);
    }
    private final ConstraintLayout mboundView0;

    public HeaderCardBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HeaderCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: only the ScreenHeader LiveData is observed.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (FrameLayout) bindings[7]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[2]
            , (Guideline) bindings[6]
            );
        this.iconButton.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        // The root ConstraintLayout is kept because it receives the dialog background colour.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both the 0x5 colour mask and the 0x6 flag mask, so a full rebind
                // reapplies everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Two ids are accepted: 184 for the theme LiveData and 16 for the selection flag.
        if (184 == variableId) {
            setScreenHeader((LiveData<ThemeColors>) variable);
        }
        else if (16 == variableId) {
            setSelectedFlag((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScreenHeader(LiveData<ThemeColors> ScreenHeader) {
        // Registered under local id 0, so LiveData value changes come back through
        // onScreenHeaderChanged and set bit 0x1.
        updateLiveDataRegistration(0, ScreenHeader);
        this.mScreenHeader = ScreenHeader;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setSelectedFlag(Boolean selectedFlag) {
        // No registration is made here; the flag is a plain value, so only another call to this
        // setter marks it dirty.
        this.mSelectedFlag = selectedFlag;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 exists; the flag has no listener.
        switch (localFieldId) {
            case 0 :
                return onScreenHeaderChanged((LiveData<ThemeColors>) object, fieldId);
        }
        return false;
    }
    private boolean onScreenHeaderChanged(LiveData<ThemeColors> ScreenHeader, int fieldId) {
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
            mDirtyFlags = 0;
        }
        LiveData<ThemeColors> ScreenHeader = mScreenHeader;
        Boolean selectedFlag = mSelectedFlag;
        boolean selected = false;
        int primaryColorWithAlpha65 = 0;
        int iconColor = 0;
        int plainTextColor = 0;
        int dialogBackgroundColor = 0;
        ThemeColors stateGetValue = null;

        if ((dirtyFlags & 0x5L) != 0) {
                    // read ScreenHeader.getValue()
                    stateGetValue = (ScreenHeader != null) ? ScreenHeader.getValue() : null;
                    // primaryColor stays 0 when the LiveData or its value is null, but withAlpha
                    // still runs on it.
                    int primaryColor = 0;

                    if (stateGetValue != null) {
                        iconColor = stateGetValue.getIconColor();
                        dialogBackgroundColor = stateGetValue.getDialogBackgroundColor();
                        primaryColor = stateGetValue.getPrimaryColor();
                        plainTextColor = stateGetValue.getTextColor();
                    }
                    // Derives the icon button's background tint from the primary colour, passing
                    // the argument 65; the result is used only in the 0x5 block.
                    primaryColorWithAlpha65 = ButtonThemeBindings.withAlpha(primaryColor, 65);
                }
        // Mask 0x6 is the flag bit 0x2 plus the full-rebind bit 0x4. For example, setSelectedFlag
        // alone leaves dirty 0x2: 0x2 & 0x5 = 0 skips the colours, and 0x2 & 0x6 = 0x2 reapplies
        // only the selected state.
        if ((dirtyFlags & 0x6L) != 0) {
                    // read selectedFlag
                    selected = ViewDataBinding.safeUnbox(selectedFlag);
                }
        if ((dirtyFlags & 0x5L) != 0) {
            // background tinting needs API 21
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.iconButton.setBackgroundTintList(Converters.convertColorToColorStateList(primaryColorWithAlpha65));
            }
            // Title and subtitle below share the plain text colour, while the icon is tinted with
            // the icon colour.
            app.ui4.BindingAdapters.setImageTintColor(this.iconButton, iconColor);
            this.subtitleText.setTextColor(plainTextColor);
            this.titleText.setTextColor(plainTextColor);
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(dialogBackgroundColor));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Driven only by the flag and the full-rebind bit, so theme changes do not reapply the
            // selected state.
            app.adapters.BindingAdapters.setSelectedState(this.iconButton, selected);
        }
    }
    // bit 0 (0x1L): ScreenHeader, bit 1 (0x2L): selectedFlag, bit 2 (0x4L): full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
