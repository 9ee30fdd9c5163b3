/*
 * Binds one environment list row: a ThemeColors object colours the row's layouts, dividers, icon
 * and three action-styled text views, and an EnvironmentModel fills the name and URL texts. The
 * setters do not touch views. They record which input changed as a bit in a mask and ask for a
 * rebind. executeBindings later takes and clears that mask under the object's lock and writes only
 * the views tied to the changed input. Bit 0x1 marks the theme, 0x2 the environment and 0x4 a full
 * refresh, which the constructor sets through invalidateAll so the first pass writes every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.daimajia.swipe.SwipeLayout;
import com.zennetec.sdk.auth.environments.EnvironmentModel;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.adapters.BindingAdapters;
import app.model.ThemeColors;
import app.res.IdResources;

public class EnvironmentItemBinding extends EnvironmentItemBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

    /**
     * Gives the spacer view's id slot 11 of the bindings array, where the private constructor
     * reads it as its third View argument.
     */
    private static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(IdResources.environmentSpacer, 11);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows the mask to 0x4.
     */
    private long dirtyFlags = -1;

    public EnvironmentItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover indexes 0 to 11, which the private constructor casts into its views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private EnvironmentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (View) bindings[10], (View) bindings[11], (View) bindings[7],
                (ConstraintLayout) bindings[5], (AppCompatImageView) bindings[6], (SwipeLayout) bindings[0], (TextView) bindings[2],
                (TextView) bindings[3], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[4]);
        // Tags are cleared once the views are captured, and setRootTag then links the root view
        // back to this binding.
        containerLayout.setTag(null);
        bottomDivider.setTag(null);
        topDivider.setTag(null);
        contentLayout.setTag(null);
        iconView.setTag(null);
        swipeLayout.setTag(null);
        statusView.setTag(null);
        badgeView.setTag(null);
        nameView.setTag(null);
        urlView.setTag(null);
        detailView.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings writes both the colours and the
        // texts.
        invalidateAll();
    }

    public void setEnvironment(EnvironmentModel environment) {
        // The model is stored before the bit is set, so the rebind scheduled below reads the new
        // value; views change only in that later pass.
        this.environment = environment;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the mask under the lock means a setter that runs during this
            // pass sets fresh bits and causes another pass, so its change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ThemeColors item = this.item;
        EnvironmentModel environment = this.environment;
        // bit 0x1: item, bit 0x4: invalidate all
        long itemDirty = 5L & dirtyFlags;
        int dividerColor;
        int alternateActionBackgroundColor;
        int containerBackgroundColor;
        int primaryTextColor;
        int actionTextColor;
        int secondaryTextColor;
        int actionBackgroundColor;
        // A dirty mask with a null item falls to the else branch, so every themed view is painted
        // with colour 0 rather than keeping its old look.
        if (itemDirty != 0L && item != null) {
            dividerColor = item.getDividerColor();
            alternateActionBackgroundColor = item.getSecondaryActionableBackgroundColor();
            containerBackgroundColor = item.getContainerColor();
            primaryTextColor = item.getPrimaryTextColor();
            actionTextColor = item.getPositiveActionTextColor();
            secondaryTextColor = item.getSecondaryTextColor();
            actionBackgroundColor = item.getPrimaryActionableBackgroundColor();
        } else {
            dividerColor = 0;
            alternateActionBackgroundColor = 0;
            containerBackgroundColor = 0;
            primaryTextColor = 0;
            actionTextColor = 0;
            secondaryTextColor = 0;
            actionBackgroundColor = 0;
        }
        // bit 0x2: environment, bit 0x4: invalidate all
        long environmentDirty = dirtyFlags & 6L;
        String name;
        String url;
        // With a null environment, name and url stay null and both text views are set from null.
        if (environmentDirty != 0L && environment != null) {
            name = environment.getName();
            url = environment.getUrl();
        } else {
            name = null;
            url = null;
        }
        // Example: setItem alone leaves the mask at 0x1, and 0x1 & 5 is non-zero while 0x1 & 6 is
        // zero, so only this colour block runs and the texts keep their values.
        if (itemDirty != 0L) {
            ViewBindingAdapter.setBackground(containerLayout, Converters.convertColorToDrawable(containerBackgroundColor));
            ViewBindingAdapter.setBackground(bottomDivider, Converters.convertColorToDrawable(dividerColor));
            ViewBindingAdapter.setBackground(topDivider, Converters.convertColorToDrawable(dividerColor));
            ViewBindingAdapter.setBackground(contentLayout, Converters.convertColorToDrawable(containerBackgroundColor));
            // The item goes to the adapter as it is, null included.
            BindingAdapters.applyImageTheme(iconView, item);
            statusView.setTextColor(actionTextColor);
            ViewBindingAdapter.setBackground(statusView, Converters.convertColorToDrawable(actionBackgroundColor));
            BindingAdapters.applyRippleForegroundTheme(statusView, item);
            this.badgeView.setTextColor(actionTextColor);
            ViewBindingAdapter.setBackground(this.badgeView, Converters.convertColorToDrawable(alternateActionBackgroundColor));
            BindingAdapters.applyRippleForegroundTheme(this.badgeView, item);
            nameView.setTextColor(primaryTextColor);
            urlView.setTextColor(secondaryTextColor);
            this.detailView.setTextColor(actionTextColor);
            ViewBindingAdapter.setBackground(this.detailView, Converters.convertColorToDrawable(actionBackgroundColor));
            BindingAdapters.applyRippleForegroundTheme(this.detailView, item);
        }
        if (environmentDirty != 0L) {
            TextViewBindingAdapter.setText(nameView, name);
            TextViewBindingAdapter.setText(urlView, url);
        }
    }

    public void setItem(ThemeColors item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The binding is pending while any bit is set, including the -1 start value.
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 instead of OR-ing replaces any pending bits, and nothing is lost because
            // 0x4 passes both the 5 and 6 masks.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 local fields to the superclass, so no observable is registered
        // and there is nothing to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 184 goes to setItem and 45 to setEnvironment, and any other id returns
        // false. A value of the wrong type for a known id fails its cast with ClassCastException.
        if (184 == variableId) {
            setItem((ThemeColors) variable);
        } else {
            if (45 != variableId) {
                return false;
            }
            setEnvironment((EnvironmentModel) variable);
        }
        return true;
    }
}
