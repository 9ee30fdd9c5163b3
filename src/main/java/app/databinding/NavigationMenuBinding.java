/*
 * Binds a navigation view so its background and item text colors follow a ThemeColors header and
 * an observed LiveData of Boolean drawer-open flag. The flag is registered as local field 0, so
 * its setter and its emissions both set dirty bit 0, while the header setter sets bit 1.
 * executeBindings picks the background from the header, secondary background color when open and
 * dialog background color when closed, and uses the positive button color for item text.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

public class NavigationMenuBinding extends NavigationDrawerBinding3 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // bit 0: drawer open state, bit 1: navigation header, bit 2: initial bind
    private long mDirtyFlags = -1L;
    public NavigationMenuBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough: the root NavigationView, found by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private NavigationMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.navigation.NavigationView) bindings[0]
            );
        this.navigationView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings (0x6 and 0x7) includes 0x4, so this one bit makes
                // the next pass apply both background and text color.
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
        // Ids 69 and 183 go to their setters; any other id returns false.
        if (69 == variableId) {
            setDrawerOpenState((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else if (183 == variableId) {
            setNavigationHeader((app.model.ThemeColors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDrawerOpenState(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> DrawerOpenState) {
        // Registering under local field 0 replaces any earlier observed LiveData, so later
        // emissions reach onFieldChange with that id.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<?>) DrawerOpenState);
        this.mDrawerOpenState = DrawerOpenState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setNavigationHeader(@Nullable app.model.ThemeColors NavigationHeader) {
        // The header is stored as a plain value and not observed, so only calling this setter
        // again causes a rebind.
        this.mNavigationHeader = NavigationHeader;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(183);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDrawerOpenStateOpen((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDrawerOpenStateOpen(androidx.lifecycle.LiveData<java.lang.Boolean> DrawerOpenStateOpen, int fieldId) {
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
        app.model.ThemeColors navigationHeader = mNavigationHeader;
        androidx.lifecycle.LiveData<java.lang.Boolean> drawerOpenStateOpen = mDrawerOpenState;
        int drawerOpenStateOpenColor = 0;
        // Item text color depends only on the header, hence the 0x6 mask: the header bit or the
        // initial bit.
        int navigationHeaderPositiveButtonColor = (dirtyFlags & 0x6L) != 0 && navigationHeader != null ? navigationHeader.getPositiveButtonColor() : 0;
        long drawerOpenFlags = dirtyFlags & 0x7L;
        boolean androidxDatabindingViewDataBindingSafeUnboxDrawerOpenStateOpenValue;

        if (drawerOpenFlags != 0) {
                // safeUnbox turns a null LiveData or a null value into false, so a missing flag is
                // treated as a closed drawer.
                androidxDatabindingViewDataBindingSafeUnboxDrawerOpenStateOpenValue = safeUnbox(drawerOpenStateOpen != null ? drawerOpenStateOpen.getValue() : null);
            if (drawerOpenFlags != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxDrawerOpenStateOpenValue) {
                        // 0x10 and 0x8 are markers set only in the local copy of the mask: 0x10
                        // records open and 0x8 closed, so only the header color needed below is
                        // read.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        } else {
                androidxDatabindingViewDataBindingSafeUnboxDrawerOpenStateOpenValue = false;
        }
        int navigationHeaderAlternateBackgroundColor;
        int navigationHeaderDialogBackgroundColor;
        if ((dirtyFlags & 0x18L) != 0) {
                navigationHeaderAlternateBackgroundColor = (dirtyFlags & 0x10L) != 0 && navigationHeader != null ? navigationHeader.getSecondaryBackgroundColor() : 0;
                navigationHeaderDialogBackgroundColor = (0x8L & dirtyFlags) != 0 && navigationHeader != null ? navigationHeader.getDialogBackgroundColor() : 0;
        } else {
                navigationHeaderDialogBackgroundColor = 0;
                navigationHeaderAlternateBackgroundColor = 0;
        }
        long backgroundFlags = 0x7L & dirtyFlags;
        if (backgroundFlags != 0) {
                // Example: with the flag true and a header whose secondary background is
                // 0xFF202020, the background becomes that color; with the flag false it becomes
                // the dialog background; with a null header either case gives 0, a transparent
                // background.
                drawerOpenStateOpenColor = androidxDatabindingViewDataBindingSafeUnboxDrawerOpenStateOpenValue ? navigationHeaderAlternateBackgroundColor : navigationHeaderDialogBackgroundColor;
        }
        if (backgroundFlags != 0) {
                // The 0x7 mask also covers header changes, because both background colors come
                // from the header.
                ViewBindingAdapter.setBackground(this.navigationView, Converters.convertColorToDrawable(drawerOpenStateOpenColor));
        }
        if ((dirtyFlags & 0x6L) != 0) {
                this.navigationView.setItemTextColor(Converters.convertColorToColorStateList(navigationHeaderPositiveButtonColor));
        }
    }
}
