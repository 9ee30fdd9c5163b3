/*
 * Binds a detail screen and its included toolbar to two LiveData sources, theme colors and a
 * loading flag, then tints and colors the views when either one changes. Setters and LiveData
 * callbacks only set bits in dirtyFlags under the object lock and request a rebind.
 * executeBindings later takes and clears those bits and rewrites only the views that the set bits
 * cover. Local field slots 0, 1 and 2 track the status LiveData, the included toolbar binding and
 * the loading LiveData, and onFieldChange routes each change by its slot. The toolbar shares this
 * binding's lifecycle owner, its invalidation and its rebind pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.adapters.BindingAdapters;
import app.model.ThemeColors;
import app.res.IdResources;
import app.res.ResourceIdsMain;

import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.mam.ui.views.TextView;

@SuppressWarnings("all")
public class HeaderDetailBinding extends DetailBindingBase2 {

    /**
     * The root view, slot 0, includes the toolbar_simple layout, whose binding lands in slot 33 of
     * the same 40-slot array and is later cast to ScreenHeaderBinding.
     */
    @Nullable private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(40);

    static {
        includedLayouts.setIncludes(0, new String[]{"toolbar_simple"}, new int[]{33}, new int[]{ResourceIdsMain.N7});
    }

    /**
     * Places plain view ids into slots 34 to 39 of the bindings array, and the constructor reads
     * each of those six slots.
     */
    @Nullable private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(IdResources.q6, 34);
        viewIds.put(IdResources.oa, 35);
        viewIds.put(IdResources.G1, 36);
        viewIds.put(IdResources.x3, 37);
        viewIds.put(IdResources.q3, 38);
        viewIds.put(IdResources.o3, 39);
    }

    /**
     * Bits of pending work: 0x1 status changed, 0x2 toolbar reported a change, 0x4 loading
     * changed, 0x8 full invalidation. Every read and write of this field happens under this
     * object's lock.
     */
    private long dirtyFlags = -1L;

    /**
     * These nine views are held here rather than in the base class, and executeBindings gives each
     * of them only the title text color.
     */
    @NonNull private final TextView titleText;

    @NonNull private final TextView subtitleText;

    @NonNull private final TextView helpText;

    @NonNull private final TextView valueText;

    @NonNull private final TextView labelText;

    @NonNull private final TextView hintText;

    @NonNull private final TextView errorText;

    @NonNull private final TextView footerText;

    @NonNull private final TextView captionText;

    /**
     * mapBindings walks the root view and fills a 40-slot array using includedLayouts and viewIds,
     * and the private constructor then unpacks that array.
     */
    public HeaderDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 40, includedLayouts, viewIds));
    }

    private HeaderDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Each cast assumes that mapBindings put a view of exactly that type at that index; a
        // different type throws ClassCastException here.
        super(bindingComponent, root, 3, (ImageView) bindings[28], (TextView) bindings[2], (TextView) bindings[3], (ComposeView) bindings[36], (TextView) bindings[4], (ConstraintLayout) bindings[39], (ConstraintLayout) bindings[38], (ConstraintLayout) bindings[37], (TextView) bindings[5], (ImageView) bindings[32], (ImageView) bindings[30], (SwitchCompat) bindings[26], (LinearLayout) bindings[0], (TextView) bindings[12], (TextView) bindings[13], (ScrollView) bindings[34], (SwitchCompat) bindings[24], (TextView) bindings[11], (TextView) bindings[1], (TextView) bindings[10], (SwitchCompat) bindings[20], (SwitchCompat) bindings[18], (AppCompatImageButton) bindings[17], (ScreenHeaderBinding) bindings[33], (TextView) bindings[31], (TextView) bindings[29], (TextView) bindings[27], (ComposeView) bindings[35], (SwitchCompat) bindings[22], (SwitchCompat) bindings[15], (EditText) bindings[7]);
        this.iconView.setTag(null);
        this.headerTitle.setTag(null);
        this.headerSubtitle.setTag(null);
        this.actionText.setTag(null);
        this.captionView.setTag(null);
        this.leftPanel.setTag(null);
        this.rightPanel.setTag(null);
        this.centerText.setTag(null);
        this.bodyText.setTag(null);
        this.startText.setTag(null);
        this.endText.setTag(null);
        // The views that are not passed to the base constructor are taken from slots 14, 16, 19,
        // 21, 23, 25, 6, 8 and 9.
        this.titleText = (TextView) bindings[14];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[16];
        this.subtitleText.setTag(null);
        this.helpText = (TextView) bindings[19];
        this.helpText.setTag(null);
        this.valueText = (TextView) bindings[21];
        this.valueText.setTag(null);
        this.labelText = (TextView) bindings[23];
        this.labelText.setTag(null);
        this.hintText = (TextView) bindings[25];
        this.hintText.setTag(null);
        this.errorText = (TextView) bindings[6];
        this.errorText.setTag(null);
        this.footerText = (TextView) bindings[8];
        this.footerText.setTag(null);
        this.captionText = (TextView) bindings[9];
        this.captionText.setTag(null);
        this.leadingText.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        this.fifthText.setTag(null);
        this.barrier.setTag(null);
        // Registers the included toolbar binding as a child, so its change reports arrive in
        // onFieldChange as local field 1.
        setContainedBinding(this.toolbarBinding);
        this.sixthText.setTag(null);
        this.seventhText.setTag(null);
        this.eighthText.setTag(null);
        this.primarySwitch.setTag(null);
        this.secondarySwitch.setTag(null);
        this.footerView.setTag(null);
        // Links the root view to this binding; invalidateAll then marks everything dirty so that
        // the first pass applies every value.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x8 falls inside both masks used in
                // executeBindings: 0x8 & 0xd and 0x8 & 0x9 are both non-zero.
                dirtyFlags = 0x8L;
        }
        // A full invalidation also refreshes the included toolbar.
        toolbarBinding.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as well, so this returns true even when this
        // binding's own flags are clear.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 184 matches the id that setStatus notifies and 69 the id that setLoading notifies; any
        // other id returns false and changes nothing.
        if (184 == variableId) {
            setStatus((LiveData<ThemeColors>) variable);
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
    public void setStatus(@Nullable LiveData<ThemeColors> Status) {
        // Moves the observation in local slot 0 to the new LiveData, so its later value changes
        // arrive through onFieldChange with localFieldId 0.
        updateLiveDataRegistration(0, Status);
        this.statusData = Status;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        // Schedules a later executeBindings pass rather than binding at once.
        super.requestRebind();
    }

    @Override
    public void setLoading(@Nullable LiveData<Boolean> Loading) {
        updateLiveDataRegistration(2, Loading);
        this.loadingData = Loading;
        synchronized(this) {
            // Bit 0x4 lies only in mask 0xd, so a loading change re-runs applySwitchTheme on the
            // six themed views but leaves every color as it is.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given at registration: 0 status, 1 toolbar, 2 loading. Any
        // other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onStatusChanged((LiveData<ThemeColors>) object, fieldId);
            case 1 :
                return onToolbarChanged((ScreenHeaderBinding) object, fieldId);
            case 2 :
                return onLoadingChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onStatusChanged(LiveData<ThemeColors> StatusData, int fieldId) {
        // Only fieldId 0 sets the bit; any other fieldId returns false and leaves the flags
        // untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onToolbarChanged(ScreenHeaderBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 lies outside both masks in executeBindings, so this bit alone
                    // rewrites none of this layout's views, while executeBindingsOn still runs the
                    // toolbar at the end.
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onLoadingChanged(LiveData<Boolean> LoadingData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Gives the toolbar the same lifecycle owner, so its LiveData observers follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears the flags under the lock, so a change that arrives while
        // views are being written sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Colors default to 0 and the theme to null. When a LiveData or its value is null, the
        // views receive these defaults.
        int statusThemePrimaryColor = 0;
        LiveData<ThemeColors> statusData = this.statusData;
        LiveData<Boolean> loadingData = this.loadingData;
        Boolean loadingDataGetValue = null;
        int statusThemeTitleTextColor = 0;
        int statusThemePositiveButtonColor = 0;
        int statusThemeSubtitleTextColor = 0;
        ThemeColors statusThemeGetValue = null;

        // 0xd covers status, loading and full invalidation. For example, after only setLoading the
        // flags are 0x4: 0x4 & 0xd = 0x4, so both values are read, but 0x4 & 0x9 = 0, so no colors
        // are extracted.
        if ((dirtyFlags & 0xdL) != 0) {
            if (statusData != null) {
                statusThemeGetValue = statusData.getValue();
            }
            if (loadingData != null) {
                loadingDataGetValue = loadingData.getValue();
            }

            if ((dirtyFlags & 0x9L) != 0 && statusThemeGetValue != null) {
                statusThemePrimaryColor = statusThemeGetValue.getPrimaryColor();
                statusThemeTitleTextColor = statusThemeGetValue.getTitleTextColor();
                statusThemePositiveButtonColor = statusThemeGetValue.getPositiveButtonColor();
                statusThemeSubtitleTextColor = statusThemeGetValue.getSubtitleTextColor();
            }
        }
        // 0x9 covers only status and full invalidation; every tint, text color and shadow color
        // below comes from the four extracted colors.
        if ((dirtyFlags & 0x9L) != 0) {

                app.ui4.BindingAdapters.setImageTintColor(this.iconView, statusThemePrimaryColor);
                this.headerTitle.setTextColor(statusThemeTitleTextColor);
                this.headerSubtitle.setTextColor(statusThemeTitleTextColor);
                this.actionText.setTextColor(statusThemeTitleTextColor);
                this.captionView.setTextColor(statusThemeTitleTextColor);
                app.ui4.BindingAdapters.setImageTintColor(this.leftPanel, statusThemePrimaryColor);
                app.ui4.BindingAdapters.setImageTintColor(this.rightPanel, statusThemePrimaryColor);
                TextViewBindingAdapter.setShadowColor(this.centerText, statusThemeSubtitleTextColor);
                this.startText.setTextColor(statusThemeTitleTextColor);
                this.endText.setTextColor(statusThemeTitleTextColor);
                this.titleText.setTextColor(statusThemeTitleTextColor);
                this.subtitleText.setTextColor(statusThemeTitleTextColor);
                this.helpText.setTextColor(statusThemeTitleTextColor);
                this.valueText.setTextColor(statusThemeTitleTextColor);
                this.labelText.setTextColor(statusThemeTitleTextColor);
                this.hintText.setTextColor(statusThemeTitleTextColor);
                this.errorText.setTextColor(statusThemeTitleTextColor);
                this.footerText.setTextColor(statusThemeTitleTextColor);
                this.captionText.setTextColor(statusThemeTitleTextColor);
                TextViewBindingAdapter.setShadowColor(this.leadingText, statusThemeSubtitleTextColor);
                this.firstText.setTextColor(statusThemeTitleTextColor);
                this.secondText.setTextColor(statusThemeTitleTextColor);
                this.thirdText.setTextColor(statusThemeTitleTextColor);
                TextViewBindingAdapter.setShadowColor(this.fourthText, statusThemeSubtitleTextColor);
                app.ui4.BindingAdapters.setImageButtonTint(this.barrier, statusThemePositiveButtonColor);
                // The toolbar receives the LiveData itself, not its current value.
                this.toolbarBinding.setData(statusData);
                this.sixthText.setTextColor(statusThemeTitleTextColor);
                this.seventhText.setTextColor(statusThemeTitleTextColor);
                this.eighthText.setTextColor(statusThemeTitleTextColor);
                TextViewBindingAdapter.setShadowColor(this.primarySwitch, statusThemeSubtitleTextColor);
                TextViewBindingAdapter.setShadowColor(this.secondarySwitch, statusThemeSubtitleTextColor);
                TextViewBindingAdapter.setShadowColor(this.footerView, statusThemeSubtitleTextColor);
        }
        // applySwitchTheme gets both raw values, and either may be null.
        if ((dirtyFlags & 0xdL) != 0) {

                BindingAdapters.applySwitchTheme(this.centerText, statusThemeGetValue, loadingDataGetValue);
                BindingAdapters.applySwitchTheme(this.leadingText, statusThemeGetValue, loadingDataGetValue);
                BindingAdapters.applySwitchTheme(this.fourthText, statusThemeGetValue, loadingDataGetValue);
                BindingAdapters.applySwitchTheme(this.fifthText, statusThemeGetValue, loadingDataGetValue);
                BindingAdapters.applySwitchTheme(this.primarySwitch, statusThemeGetValue, loadingDataGetValue);
                BindingAdapters.applySwitchTheme(this.secondarySwitch, statusThemeGetValue, loadingDataGetValue);
        }
        // Runs the toolbar's pending bindings within this same pass, after this layout's views are
        // written.
        executeBindingsOn(toolbarBinding);
    }
}
