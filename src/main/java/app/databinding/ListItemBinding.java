/*
 * Binds a list item's card, content layout and two text views to five variables: a ThemeColors
 * status, a title, a subtitle, a background color and a dimmed flag. Each setter stores its value,
 * sets one dirty bit and requests a rebind. executeBindings later takes a snapshot of the bits,
 * clears them, and updates only the views whose bit, or the rebind-all bit 0x20, is set. Every
 * read and write of mDirtyFlags happens under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ListItemBinding extends ListItemBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views found by id alone; mapBindings finds all four
        // bound views through their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ListItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns the views in index order 0 to 3, which the private constructor casts
        // to the card, the content layout, the title and the subtitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to locate each view. invalidateAll then marks
        // everything dirty, so the first pass binds every view.
        this.cardView.setTag(null);
        this.contentView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        if (184 == variableId) {
            setStatus((app.model.ThemeColors) variable);
        }
        else if (31 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (19 == variableId) {
            setBackgroundColor((java.lang.Integer) variable);
        }
        else if (187 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (37 == variableId) {
            setDimmed((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatus(app.model.ThemeColors Status) {
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setTitle(java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setBackgroundColor(java.lang.Integer BackgroundColor) {
        this.mBackgroundColor = BackgroundColor;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(187);
        super.requestRebind();
    }
    @Override
    public void setDimmed(java.lang.Boolean Dimmed) {
        this.mDimmed = Dimmed;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock means a setter that runs during this
        // method sets a bit for the next pass, and that bit is not cleared unseen.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.model.ThemeColors status = this.mStatus;
        java.lang.String title = this.mTitle;
        java.lang.Integer backgroundColor = this.mBackgroundColor;
        java.lang.String subtitle = this.mSubtitle;
        java.lang.Boolean dimmed = this.mDimmed;
        int primaryTextColor = 0;
        int secondaryTextColor = 0;
        boolean dimmedValue = false;
        float alpha = 0;

        // Mask 0x21 is status or rebind-all. With a null status both colors stay 0, and they are
        // still applied further down.
        if ((dirtyFlags & 0x21L) != 0) {
                if (status != null) {
                    secondaryTextColor = status.getSecondaryTextColor();
                    primaryTextColor = status.getPrimaryTextColor();
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset dimmed flag gives alpha 1.0.
            // Example: setDimmed(true) sets 0x10, the mask 0x30 matches, and the content view and
            // both texts get alpha 0.4.
            dimmedValue = androidx.databinding.ViewDataBinding.safeUnbox(dimmed);

            if((dirtyFlags & 0x30L) != 0) {
                if(dimmedValue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            // dimmed items are drawn translucent
            alpha = ((dimmedValue) ? (0.4f) : (1.0f));
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // setAlpha needs API 11 or later, so older platforms keep full opacity.
            if (getBuildSdkInt() >= 11) {
                this.contentView.setAlpha(alpha);
                this.titleText.setAlpha(alpha);
                this.subtitleText.setAlpha(alpha);
            }
        }
        if ((dirtyFlags & 0x24L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.contentView, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
        }
        // Example: if only setTitle was called, the flags are 0x2 and this is the only check that
        // matches, so only the title text changes.
        if ((dirtyFlags & 0x22L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.titleText.setTextColor(primaryTextColor);
            this.subtitleText.setTextColor(secondaryTextColor);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
    }
    // dirty flags: 0x1 status, 0x2 title, 0x4 backgroundColor, 0x8 subtitle, 0x10 dimmed, 0x20 rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
