/*
 * Binds the theme, offline state and count badge of a swipeable list row showing an SGVItem. Item,
 * theme and count are plain variables and nothing is observed, so views change only after a setter
 * call and a rebind. executeBindings copies the dirty bits and updates three groups: the offline
 * badge and foreground from the item, badge visibility from the count, and backgrounds and text
 * colors from the theme.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.adapters.BindingAdapters;
import app.model.ThemeColors;
import app.res.DrawableIds2;
import app.res.IdResources;
import com.daimajia.swipe.SwipeLayout;
import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem;

public class SgvItemBinding extends SgvItemBaseBinding {
    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 item, 2 theme, 4 count, 16 full refresh. 32 and 64 are added only to the local copy
     * in executeBindings.
     */
    private long dirtyFlags = -1L;

    static {
        INCLUDES = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 10 to 19 are views with ids but no binding expressions. Slots 0 to 9 are the
        // tagged views whose tags the constructor clears.
        sViewsWithIds.put(IdResources.sgvSwipeStartFrame, 10);
        sViewsWithIds.put(IdResources.sgvSwipeStartActions, 11);
        sViewsWithIds.put(IdResources.sgvItemDivider, 12);
        sViewsWithIds.put(IdResources.sgvSwipeEndFrame, 13);
        sViewsWithIds.put(IdResources.sgvSwipeEndActions, 14);
        sViewsWithIds.put(IdResources.sgvItemOverlay, 15);
        sViewsWithIds.put(IdResources.sgvItemContent, 16);
        sViewsWithIds.put(IdResources.sgvStatusContainer, 17);
        sViewsWithIds.put(IdResources.sgvStatusLabel, 18);
        sViewsWithIds.put(IdResources.sgvItemSeparator, 19);
    }

    public SgvItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, INCLUDES, sViewsWithIds));
    }

    private SgvItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange always returning false: no LiveData or
        // observable is registered.
        super(bindingComponent, root, 0, (ConstraintLayout)bindings[16], (CornerOfflineCloudView)bindings[9], (View)bindings[7], (View)bindings[19], (View)bindings[12], (FrameLayout)bindings[10], (LinearLayout)bindings[11], (FrameLayout)bindings[13], (LinearLayout)bindings[14], (TextView)bindings[18], (LinearLayout)bindings[17], (FrameLayout)bindings[8], (SwipeLayout)bindings[0], (View)bindings[15], (TextView)bindings[1], (TextView)bindings[6], (TextView)bindings[2], (TextView)bindings[5], (TextView)bindings[3], (TextView)bindings[4]);
        this.offlineBadge.setTag((Object)null);
        this.countBadge.setTag((Object)null);
        this.itemRoot.setTag((Object)null);
        this.swipeContent.setTag((Object)null);
        this.valueText.setTag((Object)null);
        this.captionText.setTag((Object)null);
        this.titleText.setTag((Object)null);
        this.subtitleText.setTag((Object)null);
        this.detailText.setTag((Object)null);
        this.statusText.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 16 is part of every mask used (17, 18 and 20), so this refreshes all three view groups.
        synchronized(this){this.dirtyFlags = 16L;}
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this){if (this.dirtyFlags == 0L) {return false;}}
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (103 == variableId) {
            this.setItem((SGVItem) variable);
        } else if (184 == variableId) {
            this.setState((ThemeColors) variable);
        } else if (145 == variableId) {
            this.setCount((Integer) variable);
        } else if (169 == variableId) {
            this.setSelected((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable SGVItem _item) {
        this.item = _item;
        synchronized(this){this.dirtyFlags |= 1L;}
        this.notifyPropertyChanged(103);
        super.requestRebind();
    }

    @Override
    public void setCount(@Nullable Integer _count) {
        this.count = _count;
        synchronized(this){this.dirtyFlags |= 4L;}
        this.notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    public void setSelected(@Nullable Boolean _selected) {
        this.selected = _selected;
    }

    @Override
    public void setState(ThemeColors themeColors) {
        // Takes a plain ThemeColors, so later color changes reach the views only through another
        // setState call.
        this.themeColors = themeColors;
        synchronized (this){this.dirtyFlags |= 2L;}
        this.notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this){dirtyFlags = this.dirtyFlags;this.dirtyFlags = 0L;}
        SGVItem ivItem = this.item;
        ThemeColors ivState = this.themeColors;
        Integer ivCount = this.count;
        long dirtyFlagsAndItem = dirtyFlags & 17L;
        Drawable itemRootForeground = null;
        boolean countIsGt0 = false;
        boolean ivItemIsModifiedOffline;
        if (dirtyFlagsAndItem != 0L) {
            // A null item counts as not modified offline, which hides the badge and sets a null
            // foreground.
            ivItemIsModifiedOffline = ivItem != null && (ivItem.isModifiedOffline());
            if (dirtyFlagsAndItem != 0L) {
                dirtyFlags |= ivItemIsModifiedOffline ? 64L : 32L;
            }
            if (ivItemIsModifiedOffline) {
                // The drawable is loaded from the item root's context only for offline-modified
                // items. Otherwise null is set below, replacing any earlier foreground.
                itemRootForeground = AppCompatResources.getDrawable(this.itemRoot.getContext(), DrawableIds2.offlineItemForeground);
            }
        } else {
            ivItemIsModifiedOffline = false;
        }

        long dirtyFlagsAndState = dirtyFlags & 18L;
        int stateBackgroundColor;
        int stateDialogBackgroundColor;
        int statePrimaryTextColor;
        // A null theme gives 0 for all three colors, which the views then receive as fully
        // transparent.
        if (dirtyFlagsAndState != 0L && ivState != null) {
            stateBackgroundColor = ivState.getBackgroundColor();
            stateDialogBackgroundColor = ivState.getDialogBackgroundColor();
            statePrimaryTextColor = ivState.getPrimaryTextColor();
        } else {
            statePrimaryTextColor = 0;
            stateBackgroundColor = 0;
            stateDialogBackgroundColor = 0;
        }

        long dirtyFlagsAndCount = dirtyFlags & 20L;
        // safeUnbox turns a null count into 0, so null, 0 and negative counts hide the badge,
        // while a count of 3 shows it.
        if (dirtyFlagsAndCount != 0L && ViewDataBinding.safeUnbox(ivCount) > 0) {
            countIsGt0 = true;
        }

        if ((dirtyFlags & 17L) != 0L) {
            app.ui4.BindingAdapters.setVisible(this.offlineBadge, ivItemIsModifiedOffline);
            this.itemRoot.setForeground(itemRootForeground);
        }

        if (dirtyFlagsAndCount != 0L) {
            app.ui4.BindingAdapters.setVisible(this.countBadge, countIsGt0);
        }

        if (dirtyFlagsAndState != 0L) {
            // The count badge uses the theme background color and the item root uses the dialog
            // background color. All six texts share the primary text color.
            ViewBindingAdapter.setBackground(this.countBadge, Converters.convertColorToDrawable(stateBackgroundColor));
            ViewBindingAdapter.setBackground(this.itemRoot, Converters.convertColorToDrawable(stateDialogBackgroundColor));
            this.valueText.setTextColor(statePrimaryTextColor);
            this.captionText.setTextColor(statePrimaryTextColor);
            this.titleText.setTextColor(statePrimaryTextColor);
            this.subtitleText.setTextColor(statePrimaryTextColor);
            this.detailText.setTextColor(statePrimaryTextColor);
            this.statusText.setTextColor(statePrimaryTextColor);
        }
    }
}
