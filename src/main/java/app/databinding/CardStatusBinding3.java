/*
 * Binds a card layout to two LiveData inputs. A ThemeColors source colours the title, subtitle and
 * delete icon, and a Boolean loading flag chooses the root background between the theme's
 * highlight and surface colours. Setters and LiveData callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock, then touches
 * only the views whose inputs changed. The constructor maps all twelve views once and calls
 * invalidateAll, so the first pass applies everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.views.NowImageView;

import app.model.ThemeColors;
import app.res.IdResources;

public class CardStatusBinding3 extends FragmentCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without binding tags are located by id. The value is each view's slot in the array
     * that mapBindings fills, which is why the constructor reads indices 5 to 11 for them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(IdResources.outerCard, 5);
        sViewsWithIds.put(IdResources.cardImage, 6);
        sViewsWithIds.put(IdResources.innerCard, 7);
        sViewsWithIds.put(IdResources.cardDetails, 8);
        sViewsWithIds.put(IdResources.cardEndIcon, 9);
        sViewsWithIds.put(com.zennetec.mobilesky.R.id.shimmerView, 10);
        sViewsWithIds.put(com.zennetec.mobilesky.R.id.errorView, 11);
    }
    @NonNull
    private final ConstraintLayout rootLayout;


    /**
     * Bits: 0x1 header changed, 0x2 loading changed, 0x4 full invalidation. executeBindings adds
     * 0x8 when loading is false and 0x10 when it is true, for that pass only. The constructor's
     * invalidateAll replaces the -1 start value.
     */
    private long mDirtyFlags = -1;
    public CardStatusBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 12 covers slots 0 to 11, and slots 0 to 4 are the views not listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CardStatusBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 for header and slot 1 for loading,
        // matching updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[0]
            , (NowImageView) bindings[6]
            , (TextView) bindings[2]
            , (CardView) bindings[5]
            , (AppCompatImageView) bindings[4]
            , (LinearLayout) bindings[8]
            , (AppCompatImageView) bindings[9]
            , (CardView) bindings[7]
            , (TextView) bindings[3]
            , (View) bindings[10]
            , (View) bindings[11]
            );
        // Clearing the tags after mapping frees each view's tag, and setRootTag then ties the root
        // view to this binding.
        super.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.deleteIcon.setTag(null);
        // This class keeps its own rootLayout from slot 1, separate from the superclass's slot 0
        // layout. The background in executeBindings is painted on this one.
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 instead of OR-ing is enough, because 0x4 lies inside both the 0x5
                // and 0x7 masks, so every branch of executeBindings runs.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell the variable does not belong to this
        // layout.
        if (184 == variableId) {
            setHeader((LiveData<ThemeColors>) variable);
        }
        else if (69 == variableId) {
            setLoading((LiveData<Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeader(@Nullable LiveData<ThemeColors> Header) {
        // This moves the slot-0 observer to the new LiveData so later value changes reach
        // onChangeHeader. With null the slot stops observing, and the colours fall back to 0.
        updateLiveDataRegistration(0, Header);
        this.header = Header;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setLoading(@Nullable LiveData<Boolean> Loading) {
        updateLiveDataRegistration(1, Loading);
        this.loading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((LiveData<ThemeColors>) object, fieldId);
            case 1 :
                return onChangeLoading((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(LiveData<ThemeColors> Header, int fieldId) {
        // Only field id 0 marks the header dirty. Any other id returns false, and then the base
        // class schedules no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(LiveData<Boolean> Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are snapshotted and reset under the lock, so a change arriving during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<ThemeColors> header = this.header;
        LiveData<Boolean> loading = this.loading;
        ThemeColors headerValue = null;
        int primaryTextColor = 0;
        int iconColor = 0;
        int secondaryTextColor = 0;
        boolean loadingValue = false;
        int highlightColor = 0;
        int surfaceColor = 0;
        int backgroundColor = 0;

        // Header colours are read only when the header or a full invalidation is pending. With no
        // LiveData or a null value they stay 0.
        if ((dirtyFlags & 0x5L) != 0) {
                if (header != null) {
                    headerValue = header.getValue();
                }
                if (headerValue != null) {
                    primaryTextColor = headerValue.getPrimaryTextColor();
                    iconColor = headerValue.getIconColor();
                    secondaryTextColor = headerValue.getSecondaryTextColor();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // A null LiveData or a null value unboxes to false, which selects the surface
                // colour. The added 0x8 or 0x10 bit records which colour is needed.
                loadingValue = ViewDataBinding.safeUnbox(loading != null ? loading.getValue() : null);
                if (loadingValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
        }
        // Example: only loading changes, to true, so dirty is 0x2. The 0x5 block is skipped, the
        // true branch makes dirty 0x12, and this block re-reads the header for highlightColor.
        // Only the background is repainted.
        if ((dirtyFlags & 0x18L) != 0) {
                if (header != null) {
                    headerValue = header.getValue();
                }
                if ((dirtyFlags & 0x10L) != 0 && headerValue != null) {
                    highlightColor = headerValue.getHighlightColor();
                }
                if ((dirtyFlags & 0x8L) != 0 && headerValue != null) {
                    surfaceColor = headerValue.getSurfaceColor();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
                backgroundColor = loadingValue ? highlightColor : surfaceColor;
        }

        if ((dirtyFlags & 0x5L) != 0) {
                this.titleView.setTextColor(primaryTextColor);
                this.subtitleView.setTextColor(secondaryTextColor);
                // setImageTintList exists on ImageView only from API 21, so older devices keep the
                // icon's tint unchanged.
                if (ViewDataBinding.getBuildSdkInt() >= 21) {
                    this.deleteIcon.setImageTintList(Converters.convertColorToColorStateList(iconColor));
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
                ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(backgroundColor));
        }
    }
}
