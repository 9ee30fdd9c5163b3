/*
 * Fills a labeled row from an EntryLabel, a subtitle string and ThemeColors. The label text comes
 * from the entry info's prefix and the subtitle text from the string. Four theme colors tint the
 * icon, color the label and both secondary texts, and set the container background. Each setter
 * marks its own bit (0x1 for the label, 0x2 for the theme, 0x8 for the subtitle), and
 * invalidateAll marks 0x10, which every mask in executeBindings includes. Nothing is observed, so
 * changes inside the stored objects show only after a setter or invalidateAll.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.chart2.EntryInfo;
import app.chart2.EntryLabel;
import app.model.ThemeColors;
import app.res.IdResources;

public class UserProfileBinding extends DonutItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        // The image view has no binding expression and is found by id into slot 6. Slots 0 to 5
        // come from layout tags.
        viewIds.put(IdResources.imageView, 6);
    }
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat container;

    public UserProfileBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIds));
    }
    private UserProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            );
        this.rootView.setTag(null);
        this.icon.setTag(null);
        this.labelView.setTag(null);
        // The LinearLayoutCompat in slot 1 is held in this class rather than passed to the
        // superclass; executeBindings sets its background.
        this.container = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.container.setTag(null);
        this.detailView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is part of the masks 0x11, 0x12 and 0x18, so a full refresh rewrites
                // the label, the colors and the subtitle.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Four ids are accepted. Any other id returns false without changing state.
        if (184 == variableId) {
            setItem((ThemeColors) variable);
        }
        else if (117 == variableId) {
            setUser((EntryLabel) variable);
        }
        else if (69 == variableId) {
            setFlag((Boolean) variable);
        }
        else if (197 == variableId) {
            setSubtitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ThemeColors Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable EntryLabel entryLabel) {
        this.entryLabel = entryLabel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(117);
        super.requestRebind();
    }
    @Override
    public void setFlag(@Nullable Boolean Flag) {
        // Stores the flag without setting a dirty bit or requesting a rebind. executeBindings does
        // not read it.
        this.mFlag = Flag;
    }
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(197);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags set by a setter while this method runs stay in mDirtyFlags for the next pass,
        // because the snapshot and the reset happen together under the lock.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EntryLabel entryLabel = this.entryLabel;
        ThemeColors item = mItem;
        String subtitle = mSubtitle;
        long userFlags = dirtyFlags & 0x11L;
        String prefix = null;
        if (userFlags != 0) {
            EntryInfo entryInfo;
            // Example: a null EntryLabel, or an EntryLabel without entry info, leaves prefix null,
            // and the label's text is then set to null.
            if (entryLabel != null) {
                entryInfo = entryLabel.getEntryInfo();
            } else {
                entryInfo = null;
            }
            if (entryInfo != null) {
                prefix = entryInfo.getPrefix();
            }
        }
        long itemFlags = dirtyFlags & 0x12L;
        int surfaceColor;
        int primaryTextColor;
        int iconColor;
        int secondaryTextColor;
        // A null ThemeColors gives 0 for all four colors, and those zeros are still applied when
        // bit 0x2 or 0x10 is set.
        if (itemFlags != 0 && item != null) {
            surfaceColor = item.getSurfaceColor();
            primaryTextColor = item.getPrimaryTextColor();
            iconColor = item.getIconColor();
            secondaryTextColor = item.getSecondaryTextColor();
        } else {
            surfaceColor = 0;
            secondaryTextColor = 0;
            primaryTextColor = 0;
            iconColor = 0;
        }
        long subtitleFlags = dirtyFlags & 0x18L;
        if (itemFlags != 0) {
            // setImageTintList exists from API level 21. Builds below that leave the icon untinted
            // by this binding.
            if(getBuildSdkInt() >= 21) {
                        this.icon.setImageTintList(Converters.convertColorToColorStateList(iconColor));
            }
            this.labelView.setTextColor(primaryTextColor);
            ViewBindingAdapter.setBackground(this.container, Converters.convertColorToDrawable(surfaceColor));
            // The detail and subtitle views share the secondary text color, but only the
            // subtitle's text is set by this binding.
            this.detailView.setTextColor(secondaryTextColor);
            this.subtitleView.setTextColor(secondaryTextColor);
        }
        if (userFlags != 0) {
            TextViewBindingAdapter.setText(this.labelView, prefix);
        }
        // The subtitle text is rewritten on bit 0x8 or 0x10 only, so a theme or label change
        // leaves it as it was.
        if (subtitleFlags != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
}
