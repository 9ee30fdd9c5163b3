/*
 * Binds a selectable attachment row (a checkbox, file name, size, type badge, icon and separator)
 * to a Boolean, an AttachmentFailureMetadata and a ThemeColors. Each setter stores its value, sets
 * its own dirty bit and requests a rebind. executeBindings then updates only the views tied to the
 * bits it took, and 0x8 from invalidateAll counts for all three inputs. None of the inputs is
 * observable, so a change inside an attachment or colour object shows only after its setter is
 * called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.views.NowImageView;

import app.attachment3.AttachmentBindingAdapters;
import app.attachments2.AttachmentFailureMetadata;
import app.model.ThemeColors;
import app.res.IdResources;

public class CheckableRowBinding extends CheckableRowBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdsMap;

    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        includedLayouts = null;
        viewIdsMap = new SparseIntArray();
        // These three views are found by id into slots 8, 9 and 10; the constructor clears tags
        // only on the other views.
        viewIdsMap.put(IdResources.row_frame, 8);
        viewIdsMap.put(IdResources.thumbnail_frame, 9);
        viewIdsMap.put(IdResources.thumbnail_image, 10);
    }

    public CheckableRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: index 0 is the root LinearLayout, 1 to 7 are found by tag and 8 to 10 come
        // from the id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewIdsMap));
    }

    private CheckableRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, since no input is a LiveData.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[8]
                , (CheckBox) bindings[2]
                , (View) bindings[7]
                , (ConstraintLayout) bindings[1]
                , (FrameLayout) bindings[9]
                , (NowImageView) bindings[10]
                , (AppCompatImageView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
        );
        this.checkbox.setTag(null);
        this.separator.setTag(null);
        this.container.setTag(null);
        this.imageStack.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvFileName.setTag(null);
        this.fileSizeText.setTag(null);
        this.tvTypeBadge.setTag(null);
        setRootTag(root);
        // Runs the first pass with 0x8 set, so every view is filled even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies outside the three input bits, but every mask in executeBindings
                // includes it, so a full refresh updates every view.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 97 is checked, 13 is attachment and 184 is colors; any other id returns false without
        // changing state.
        if (97 == variableId) {
                // A value that is not a Boolean throws ClassCastException here; a null is stored
                // and later unboxed to false.
                setChecked((Boolean) variable);
        }
        else if (13 == variableId) {
                setAttachment((AttachmentFailureMetadata) variable);
        }
        else if (184 == variableId) {
                setColors((ThemeColors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAttachment(@Nullable AttachmentFailureMetadata Attachment) {
        this.attachment = Attachment;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setChecked(@Nullable Boolean checked) {
        this.checked = checked;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    @Override
    public void setColors(@Nullable ThemeColors Colors) {
        this.colors = Colors;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with no observed fields, the base class has nothing to route here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        long mLDetailsFileSize = 0;
        java.lang.String mLDetailsOriginalFileName = null;
        java.lang.Boolean mChecked = checked;
        AttachmentFailureMetadata mLDetails = attachment;
        ThemeColors mItem = colors;
        boolean androidxDataBindingViewDataBindingSafeUnboxMChecked = false;
        int mItemSurfaceColor = 0;
        int mItemIconColor = 0;
        int mItemBackgroundColor = 0;
        int mItemSecondaryTextColor = 0;
        int mItemAccentColor = 0;
        int mItemTextColor = 0;

        // Example: after setChecked(null) the flags are 0x1. Since 0x1 & 0x9 is nonzero, safeUnbox
        // turns the null into false. Both 0x1 & 0xa and 0x1 & 0xc are 0, so the name, size and
        // colours are left alone.
        if ((dirtyFlags & 0x9L) != 0) {
                androidxDataBindingViewDataBindingSafeUnboxMChecked = ViewDataBinding.safeUnbox(mChecked);
        }
        // With null attachment the name stays null and the size stays 0, and both are still pushed to
        // the views.
        if ((dirtyFlags & 0xaL) != 0) {
                if (mLDetails != null) {
                    mLDetailsOriginalFileName = mLDetails.getOriginalFileName();
                    mLDetailsFileSize = mLDetails.getFileSize();
                }
        }
        // With a null colors every colour stays 0, which then gets applied to the views.
        if ((dirtyFlags & 0xcL) != 0) {
                if (mItem != null) {
                    mItemSurfaceColor = mItem.getSurfaceColor();
                    mItemIconColor = mItem.getIconColor();
                    mItemBackgroundColor = mItem.getBackgroundColor();
                    mItemSecondaryTextColor = mItem.getSecondaryTextColor();
                    mItemAccentColor = mItem.getAccentColor();
                    mItemTextColor = mItem.getTextColor();
                }
        }
        // Colour setters depend only on the colors flag (0x4), so toggling the checkbox does not
        // reapply colours.
        if ((dirtyFlags & 0xcL) != 0) {
            // tint lists need API 21
            if (getBuildSdkInt() >= 21) {
                // The accent colour tints the checkbox button and the icon colour tints the image
                // stack; each is turned from a single colour into a colour state list.
                this.checkbox.setButtonTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(mItemAccentColor));
                this.imageStack.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(mItemIconColor));
            }
            // On older API levels the two tints are skipped, but the backgrounds and text colours
            // below still apply.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.separator, androidx.databinding.adapters.Converters.convertColorToDrawable(mItemSurfaceColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, androidx.databinding.adapters.Converters.convertColorToDrawable(mItemBackgroundColor));
            this.tvFileName.setTextColor(mItemTextColor);
            this.fileSizeText.setTextColor(mItemTextColor);
            this.tvTypeBadge.setTextColor(mItemSecondaryTextColor);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Runs only for the checked bit or a full refresh, so a recolour does not touch the
            // checked state.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkbox, androidxDataBindingViewDataBindingSafeUnboxMChecked);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFileName, mLDetailsOriginalFileName);
            // The raw long from getFileSize goes to an app adapter, which writes the size text.
            app.attachment3.AttachmentBindingAdapters.setModalFileSizeText(this.fileSizeText, mLDetailsFileSize);
        }
    }
    /* flag mapping
        flag 0 (0x1L): checked
        flag 1 (0x2L): attachment
        flag 2 (0x4L): colors
        flag 3 (0x8L): null
        flag mapping end*/
}
