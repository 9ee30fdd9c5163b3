/*
 * Concrete binding for a loading card that shows or hides a header, an icon, a progress bar and
 * loading views from four Boolean flags, sets a message text, and colors texts, a tint and
 * backgrounds from a ThemeColors item. Each of the six setters sets its own bit in mDirtyFlags and
 * requests a rebind; executeBindings takes and clears the bits and updates only views whose masks
 * intersect them. Bit 0x40 is the full-rebind bit and sits in every mask, so invalidateAll
 * refreshes everything. The root frame background is the one value derived from two inputs, item
 * and progressVisible.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import views.ViewAdapters;
import app.model.ThemeColors;
import app.res.IdResources;

public class ProgressCardBinding extends BaseProgressCardBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 9 to 11 are found by view id; the other nine slots, 0 to 8, belong to the views
        // whose tags the constructor clears.
        sViewsWithIds.put(IdResources.progress_card_frame, 9);
        sViewsWithIds.put(IdResources.progress_card_icon, 10);
        sViewsWithIds.put(IdResources.progress_card_image, 11);
    }
    /**
     * Two views the base class does not expose, held here because executeBindings changes their
     * visibility and tint.
     */
    private final NestedScrollView scrollView;
    private final ImageView imageView;

    /**
     * mapBindings fills a 12-slot array for indices 0 to 11.
     */
    public ProgressCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ProgressCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[9]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[6]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[8]
        );
        this.headerLayout.setTag(null);
        this.loadingText.setTag(null);
        this.loadingImage.setTag(null);
        // These two casts happen after the super call because the fields belong to this class, not
        // the base.
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[4];
        this.imageView.setTag(null);
        this.progressBar.setTag(null);
        this.rootFrame.setTag(null);
        this.iconText.setTag(null);
        this.messageText.setTag(null);
        // invalidateAll comes last, after every field is assigned, since the pass it schedules
        // reads them.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only 0x40; every mask below includes it, so the next pass reads all inputs and updates
     * every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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

    /**
     * Routes by numeric binding id: 78 headerVisible, 184 item, 91 iconVisible, 83
     * progressVisible, 135 text, 77 loading; other ids return false. A value of the wrong type
     * throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (78 == variableId) {
            setHeaderVisible((Boolean) variable);
        }
        else if (184 == variableId) {
            setItem((ThemeColors) variable);
        }
        else if (91 == variableId) {
            setIconVisible((Boolean) variable);
        }
        else if (83 == variableId) {
            setProgressVisible((Boolean) variable);
        }
        else if (135 == variableId) {
            setText((String) variable);
        }
        else if (77 == variableId) {
            setLoading((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same order: store the value, OR its bit under the lock (0x1 here,
     * then 0x2, 0x4, 0x8, 0x10 and 0x20 in the setters below), notify its property id, then
     * request a rebind.
     */
    @Override
    public void setHeaderVisible(@Nullable Boolean headerVisible) {
        this.headerVisible = headerVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable ThemeColors item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setIconVisible(@Nullable Boolean iconVisible) {
        this.iconVisible = iconVisible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }
    @Override
    public void setProgressVisible(@Nullable Boolean progressVisible) {
        this.progressVisible = progressVisible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable String text) {
        this.text = text;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
    @Override
    public void setLoading(@Nullable Boolean loading) {
        this.loading = loading;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, so field changes never cause a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take-and-clear under the lock keeps changes made during this pass for the following one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean headerVisible = this.headerVisible;
        boolean headerVisibleValue = false;
        int itemDialog_background = 0;
        ThemeColors item = this.item;
        int itemTextColor = 0;
        int itemTextBackgroundColor = 0;
        Boolean iconVisible = this.iconVisible;
        boolean iconVisibleValue = false;
        Boolean progressVisible = this.progressVisible;
        int itemProgress_bar = 0;
        boolean progressVisibleValue = false;
        String text = this.text;
        Boolean loading = this.loading;
        boolean loadingValue = false;

        // A null header flag unboxes to false, which hides both the header layout and the scroll
        // view.
        if ((dirtyFlags & 0x41L) != 0) {
            // read headerVisible
            headerVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(headerVisible);
        }

        // With a null item the dialog background and text color stay 0.
        if ((dirtyFlags & 0x42L) != 0) {

                if (item != null) {
                    // read item.getDialogBackgroundColor()
                    itemDialog_background = item.getDialogBackgroundColor();
                    // read item.getTextColor()
                    itemTextColor = item.getTextColor();
                }
        }

        if ((dirtyFlags & 0x44L) != 0) {
            // read iconVisible
            iconVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(iconVisible);
        }
        // Mask 0x4a (item, progressVisible, full rebind) because the frame color depends on both;
        // a change to iconVisible, text or loading alone skips this block.
        if ((dirtyFlags & 0x4aL) != 0) {
            // read progressVisible
            progressVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(progressVisible);
            // Bits 0x100 and 0x80 live only in this local copy and restrict the reads below to the
            // color that will actually be used.
            if((dirtyFlags & 0x4aL) != 0) {
                // 0x100 selects the progress bar color, 0x80 the text background color
                if(progressVisibleValue) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }

        // Example: item set and progressVisible true gives 0x8, then 0x108, so only
        // getProgressColor is read and the frame gets the progress color; with progressVisible
        // false the frame gets getBackgroundColor instead.
        if ((dirtyFlags & 0x180L) != 0) {

            if ((dirtyFlags & 0x100L) != 0) {

                    if (item != null) {
                        // read item.getProgressBarColor()
                        itemProgress_bar = item.getProgressColor();
                    }
            }

            if ((dirtyFlags & 0x80L) != 0) {

                    if (item != null) {
                        // read item.getTextBackgroundColor()
                        itemTextBackgroundColor = item.getBackgroundColor();
                    }
            }
        }

        // Mask 0x60 (loading or full rebind); this one flag drives both the loading text and the
        // loading image.
        if ((dirtyFlags & 0x60L) != 0) {
            // read loading
            loadingValue = androidx.databinding.ViewDataBinding.safeUnbox(loading);
        }
        // Stays 0 when item is null, giving the frame a fully transparent color.
        int frameBackgroundColor = 0;
        if((dirtyFlags & 0x4aL) != 0) {
                    if(progressVisibleValue) {
                        frameBackgroundColor = itemProgress_bar;
                        }
                    else {
                        frameBackgroundColor = itemTextBackgroundColor;
                        }
        }
        // Header layout and scroll view share one flag, so they are always shown or hidden
        // together.
        if ((dirtyFlags & 0x41L) != 0) {

            ViewAdapters.setVisible(this.headerLayout, headerVisibleValue);
            ViewAdapters.setVisible(this.scrollView, headerVisibleValue);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            this.loadingText.setTextColor(itemTextColor);
            ViewAdapters.setTint(this.imageView, itemTextColor);
            this.iconText.setTextColor(itemTextColor);
            // setIndeterminateTintList exists from API 21, so on older builds the progress bar
            // keeps its own tint; the tint uses the dialog background color, not the text color.
            if(getBuildSdkInt() >= 21) {

                this.progressBar.setIndeterminateTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(itemDialog_background));
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {

            ViewAdapters.setVisible(this.loadingText, loadingValue);
            ViewAdapters.setVisible(this.loadingImage, loadingValue);
        }
        // iconVisible drives both the private image view and the icon text.
        if ((dirtyFlags & 0x44L) != 0) {

            ViewAdapters.setVisible(this.imageView, iconVisibleValue);
            ViewAdapters.setVisible(this.iconText, iconVisibleValue);
        }
        // Mask 0x48 leaves out item: visibility depends only on progressVisible, though the same
        // flag also picks the frame color below.
        if ((dirtyFlags & 0x48L) != 0) {

            ViewAdapters.setVisible(this.progressBar, progressVisibleValue);
        }
        // The color int is wrapped in a drawable and set as the root frame background.
        if ((dirtyFlags & 0x4aL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootFrame, androidx.databinding.adapters.Converters.convertColorToDrawable(frameBackgroundColor));
        }
        // Only a text change or a full rebind updates the message view.
        if ((dirtyFlags & 0x50L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, text);
        }
    }
    // bit 0x1: headerVisible, 0x2: item, 0x4: iconVisible, 0x8: progressVisible,
    // 0x10: text, 0x20: loading, 0x40: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
