/*
 * Binds a network metrics screen whose root scroll view holds a toolbar, six included metric rows,
 * background strips, icons, three text views and a primary button. Inputs arrive through typed
 * setters or setVariable. Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind. The theme and refreshing LiveData are also observed, so their value changes set the same
 * bits through onFieldChange. executeBindings later snapshots the bits, reads the theme colors,
 * chooses button colors from the refreshing state, writes only the views whose inputs changed, and
 * finally flushes each included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import app.res.IdResources;
import app.res.ResourceIdsMain;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.mobilesky.R;

public class NetworkMetricsBinding extends BaseScreenBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * mapBindings fills a 34-slot array: slots 0 to 22 hold tagged views, 23 to 29 the included
     * layouts, and 30 to 33 the views found only by id. Each setIncludes call names the parent
     * slot first, so the toolbar sits inside slot 1 and lands in slot 23, and the metric rows
     * inside slots 2, 4, 6, 8, 10 and 22 land in slots 24 to 29.
     */
    static 
    {
        sIncludes = new ViewDataBinding.IncludedLayouts(34);
        sIncludes.setIncludes(1, new String[] {"toolbar_simple"}, new int[] {23}, new int[] {ResourceIdsMain.toolbar_simple});
        sIncludes.setIncludes(2, new String[] {"network_metric_title_label_value_layout"}, new int[] {24}, new int[] {ResourceIdsMain.network_metric_title_label_value_layout});
        sIncludes.setIncludes(4, new String[] {"network_metric_title_label_value_layout"}, new int[] {25}, new int[] {ResourceIdsMain.network_metric_title_label_value_layout});
        sIncludes.setIncludes(6, new String[] {"network_metric_title_label_value_layout"}, new int[] {26}, new int[] {ResourceIdsMain.network_metric_title_label_value_layout});
        sIncludes.setIncludes(8, new String[] {"network_metric_title_label_value_layout"}, new int[] {27}, new int[] {ResourceIdsMain.network_metric_title_label_value_layout});
        sIncludes.setIncludes(10, new String[] {"network_metric_title_label_value_layout"}, new int[] {28}, new int[] {ResourceIdsMain.network_metric_title_label_value_layout});
        sIncludes.setIncludes(22, new String[] {"network_metric_title_label_value_layout"}, new int[] {29}, new int[] {ResourceIdsMain.network_metric_title_label_value_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdResources.metric_row_container_first, 30);
        sViewsWithIds.put(IdResources.metric_row_container_second, 31);
        sViewsWithIds.put(IdResources.metric_row_container_third, 32);
        sViewsWithIds.put(IdResources.metrics_progress, 33);
    }

    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final LinearLayout mboundView10;
    @NonNull
    private final View mboundView11;
    @NonNull
    private final LinearLayout mboundView2;
    /**
     * The rows from slots 26, 27 and 29 are kept in fields here. The toolbar and the other rows
     * are passed to the superclass constructor.
     */
    private final BaseTextPairBinding mboundView29;
    @NonNull
    private final View mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final View mboundView5;
    @NonNull
    private final LinearLayout mboundView6;
    private final BaseTextPairBinding mboundView26;
    @NonNull
    private final View mboundView7;
    @NonNull
    private final LinearLayout mboundView8;
    private final BaseTextPairBinding mboundView27;
    @NonNull
    private final View mboundView9;

    // ===========================================================
    // Constructors
    // ===========================================================

    public NetworkMetricsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the root view into 34 slots once. The private constructor then casts each slot to
        // its view type, so the slot numbers must stay in step with the static tables above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private NetworkMetricsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 6 covers the observed sources that onFieldChange handles, ids 0
        // to 5.
        super(bindingComponent, root, 6
            , (ImageView) bindings[19]
            , (BaseTextPairBinding) bindings[28]
            , (AppCompatButton) bindings[21]
            , (ProgressBar) bindings[33]
            , (View) bindings[14]
            , (View) bindings[17]
            , (View) bindings[20]
            , (ConstraintLayout) bindings[30]
            , (ConstraintLayout) bindings[31]
            , (ConstraintLayout) bindings[32]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[22]
            , (ImageView) bindings[13]
            , (ImageView) bindings[16]
            , (ScreenHeaderBinding) bindings[23]
            , (TextView) bindings[12]
            , (TextView) bindings[15]
            , (TextView) bindings[18]
            , (BaseTextPairBinding) bindings[24]
            , (BaseTextPairBinding) bindings[25]
            );
        // Each bound view's tag is reset to null after mapBindings has located it. Each included
        // row is registered with setContainedBinding, so its rebind requests go through this
        // binding.
        this.secondaryIcon.setTag(null);
        setContainedBinding(this.mboundView28);
        this.primaryButton.setTag(null);
        this.bgView1.setTag(null);
        this.bgView2.setTag(null);
        this.bgView3.setTag(null);
        this.metricBlock1.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView29 = (BaseTextPairBinding) bindings[29];
        setContainedBinding(this.mboundView29);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView26 = (BaseTextPairBinding) bindings[26];
        setContainedBinding(this.mboundView26);
        this.mboundView7 = (View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView27 = (BaseTextPairBinding) bindings[27];
        setContainedBinding(this.mboundView27);
        this.mboundView9 = (View) bindings[9];
        this.mboundView9.setTag(null);
        this.metricBlock2.setTag(null);
        this.iconView.setTag(null);
        this.primaryIcon.setTag(null);
        setContainedBinding(this.mboundView23);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.captionView.setTag(null);
        setContainedBinding(this.mboundView24);
        setContainedBinding(this.mboundView25);
        // setRootTag lets the root view lead back to this binding, and invalidateAll queues the
        // first full bind. This must come after every field above is assigned, because
        // invalidateAll and executeBindings touch all of them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only flag 15 is set. Every block in executeBindings includes that bit in its mask, so
        // this one bit redraws everything, including the string-resource titles that nothing else
        // sets. Each included row is invalidated too, so it redraws with its new inputs.
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        mboundView23.invalidateAll();
        mboundView24.invalidateAll();
        mboundView25.invalidateAll();
        mboundView26.invalidateAll();
        mboundView27.invalidateAll();
        mboundView28.invalidateAll();
        mboundView29.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true as soon as this binding or any of its seven included bindings has work
        // left. The children are checked outside the lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView23.hasPendingBindings()) {
            return true;
        }
        if (mboundView24.hasPendingBindings()) {
            return true;
        }
        if (mboundView25.hasPendingBindings()) {
            return true;
        }
        if (mboundView26.hasPendingBindings()) {
            return true;
        }
        if (mboundView27.hasPendingBindings()) {
            return true;
        }
        if (mboundView28.hasPendingBindings()) {
            return true;
        }
        if (mboundView29.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches integer variable ids to the typed setters, with an unchecked cast for each. A
        // value of the wrong type fails with ClassCastException, and an unknown id returns false
        // without changing anything.
        boolean variableSet = true;
            if (184 == variableId) {
                setStatus((LiveData<ThemeColors>) variable);
            }
            else if (69 == variableId) {
                setRefreshing((LiveData<Boolean>) variable);
            }
            else if (115 == variableId) {
                setMetricLabel((String) variable);
            }
            else if (151 == variableId) {
                setCaption((String) variable);
            }
            else if (114 == variableId) {
                setMetricValue((String) variable);
            }
            else if (54 == variableId) {
                setFooterText((String) variable);
            }
            else if (152 == variableId) {
                setSubtitle((String) variable);
            }
            else if (27 == variableId) {
                setHeaderText((String) variable);
            }
            else if (154 == variableId) {
                setDetailText((String) variable);
            }
            else if (194 == variableId) {
                setTitleText((String) variable);
            }
            else if (186 == variableId) {
                setNoteText((String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included bindings get the same owner, so their own LiveData observation follows this
        // screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView23.setLifecycleOwner(lifecycleOwner);
        mboundView24.setLifecycleOwner(lifecycleOwner);
        mboundView25.setLifecycleOwner(lifecycleOwner);
        mboundView26.setLifecycleOwner(lifecycleOwner);
        mboundView27.setLifecycleOwner(lifecycleOwner);
        mboundView28.setLifecycleOwner(lifecycleOwner);
        mboundView29.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The library calls this when an observed source reports a change, and the local id picks
        // the handler. Each handler's bit in mDirtyFlags follows its id: id 0 sets 0x1 and id 5
        // sets 0x20. Returning true makes the library request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeStatus((LiveData<ThemeColors>) object, fieldId);
            case 1 :
                return onChangeRefreshing((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeToolbar((ScreenHeaderBinding) object, fieldId);
            case 3 :
                return onChangeMetricLoading((BaseTextPairBinding) object, fieldId);
            case 4 :
                return onChangeMetricSecond((BaseTextPairBinding) object, fieldId);
            case 5 :
                return onChangeMetricThird((BaseTextPairBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatus(LiveData<ThemeColors> Status, int fieldId) {
        // Only fieldId 0 marks the theme dirty. Any other field id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefreshing(LiveData<Boolean> Refreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(ScreenHeaderBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMetricLoading(BaseTextPairBinding MetricLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMetricSecond(BaseTextPairBinding MetricSecond, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMetricThird(BaseTextPairBinding MetricThird, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setStatus(@Nullable LiveData<ThemeColors> Status) {
        // Moves the observer to the new LiveData under local id 0 before storing it, so later
        // value changes reach onChangeStatus, and a null argument drops the observer. The bit set
        // here drives both the color block and the button block in executeBindings.
        updateLiveDataRegistration(0, Status);
        this.status = Status;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setRefreshing(@Nullable LiveData<Boolean> Refreshing) {
        // Same pattern under local id 1. The refreshing value picks between the two sets of button
        // colors in executeBindings.
        updateLiveDataRegistration(1, Refreshing);
        this.refreshing = Refreshing;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setMetricLabel(@Nullable String MetricLabel) {
        // The plain strings are not observed. Each setter stores its value, sets its own bit and
        // requests a rebind, and only the matching row subtitle is rewritten. For example,
        // metricLabel sets 0x40, which executeBindings tests with 0x8040.
        this.metricLabel = MetricLabel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }
    @Override
    public void setMetricValue(@Nullable String MetricValue) {
        // metricValue becomes the subtitle of mboundView29 under the mask 0x8100.
        this.metricValue = MetricValue;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }
    @Override
    public void setFooterText(@Nullable String FooterText) {
        // footerText becomes the subtitle of mboundView24 under the mask 0x8200.
        this.footerText = FooterText;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setHeaderText(@Nullable String HeaderText) {
        this.headerText = HeaderText;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setTitleText(@Nullable String TitleText) {
        this.titleText = TitleText;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(194);
        super.requestRebind();
    }
    @Override
    public void setNoteText(@Nullable String NoteText) {
        this.noteText = NoteText;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(186);
        super.requestRebind();
    }
    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
    }
    @Override
    public void setDetailText(@Nullable String DetailText) {
        this.detailText = DetailText;
    }
    public void setCaption(@Nullable String Caption) {
        this.caption = Caption;
    }

    
    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so a setter that runs during this pass sets
        // bits for the next pass instead of being lost. The fields are then copied to locals, so
        // the pass works from one copy of each input.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<ThemeColors> status = this.status;
        LiveData<Boolean> refreshing = this.refreshing;
        String metricLabel = this.metricLabel;
        String metricValue = this.metricValue;
        String footerText = this.footerText;
        String headerText = this.headerText;
        String titleText = this.titleText;
        String noteText = this.noteText;

        // Every color starts at 0, so a missing LiveData or a null value yields color 0 rather
        // than a leftover value.
        ThemeColors dynamicStatus = null;
        int dynamicStatusIconColor = 0;
        int dynamicStatusDialogBackgroundColor = 0;
        int dynamicStatusTitleTextColor = 0;
        int dynamicStatusBackgroundColor = 0;
        boolean refreshingBoxedUnboxed = false;
        int dynamicStatusNegativeButtonColor = 0;
        int dynamicStatusDisabledButtonColor = 0;
        int dynamicStatusDisabledButtonTextColor = 0;
        int dynamicStatusPositiveButtonColor = 0;
        int buttonBackgroundColor = 0;
        int buttonTextColor = 0;
        int buttonAccentColor = 0;

        // 0x8001 is flag 15 or flag 0, meaning a full bind or a new theme. dynamicStatus stays
        // null when either the LiveData or its value is null.
        if ((dirtyFlags & 0x8001L) != 0) {
            if (status != null) {
                dynamicStatus = status.getValue();
            }
            if (dynamicStatus != null) {
                dynamicStatusIconColor = dynamicStatus.getIconColor();
                dynamicStatusDialogBackgroundColor = dynamicStatus.getDialogBackgroundColor();
                dynamicStatusTitleTextColor = dynamicStatus.getTitleTextColor();
                dynamicStatusBackgroundColor = dynamicStatus.getBackgroundColor();
            }
        }
        // 0x8003 adds flag 1, so a change in either the theme or the refreshing value reselects
        // the button colors, and safeUnbox turns a null LiveData or null value into false. When
        // refreshing, 0x2a0000 sets bits 17, 19 and 21 for the neutral, hint text and negative
        // button colors. Otherwise 0x150000 sets bits 16, 18 and 20 for the positive button,
        // dialog background and title text colors.
        if ((dirtyFlags & 0x8003L) != 0) {
            refreshingBoxedUnboxed = ViewDataBinding.safeUnbox(refreshing != null ? refreshing.getValue() : null);
            // marks which colors must be read for the current refreshing state
            dirtyFlags |= refreshingBoxedUnboxed ? 0x2a0000L : 0x150000L;
        }
        // 0x3f0000 covers bits 16 to 21, so this block runs whenever a color set was chosen above.
        // It reads the theme value again and fetches only the colors whose bits are set, and the
        // rest keep what they already hold.
        if ((dirtyFlags & 0x3f0000L) != 0) {
            if (status != null) {
                dynamicStatus = status.getValue();
            }
            if ((dirtyFlags & 0x40000L) != 0 && dynamicStatus != null) {
                dynamicStatusDialogBackgroundColor = dynamicStatus.getDialogBackgroundColor();
            }
            if ((dirtyFlags & 0x100000L) != 0 && dynamicStatus != null) {
                dynamicStatusTitleTextColor = dynamicStatus.getTitleTextColor();
            }
            if ((dirtyFlags & 0x200000L) != 0 && dynamicStatus != null) {
                dynamicStatusNegativeButtonColor = dynamicStatus.getNegativeButtonColor();
            }
            if ((dirtyFlags & 0x20000L) != 0 && dynamicStatus != null) {
                dynamicStatusDisabledButtonColor = dynamicStatus.getNeutralColor();
            }
            if ((dirtyFlags & 0x80000L) != 0 && dynamicStatus != null) {
                dynamicStatusDisabledButtonTextColor = dynamicStatus.getHintTextColor();
            }
            if ((dirtyFlags & 0x10000L) != 0 && dynamicStatus != null) {
                dynamicStatusPositiveButtonColor = dynamicStatus.getPositiveButtonColor();
            }
        }
        // Picks the button colors by refreshing state. Refreshing true gives accent = neutral
        // color, text = negative button color and background = hint text color. False gives the
        // positive button, title text and dialog background colors.
        if ((dirtyFlags & 0x8003L) != 0) {
            buttonAccentColor = refreshingBoxedUnboxed ? dynamicStatusDisabledButtonColor : dynamicStatusPositiveButtonColor;
            buttonTextColor = refreshingBoxedUnboxed ? dynamicStatusNegativeButtonColor : dynamicStatusTitleTextColor;
            buttonBackgroundColor = refreshingBoxedUnboxed ? dynamicStatusDisabledButtonTextColor : dynamicStatusDialogBackgroundColor;
        }
        // Applies the theme-driven updates: icon tints, background strips, title colors, and the
        // theme handed to every metric row and the toolbar. With a null theme value, these receive
        // color 0 and a null model.
        if ((dirtyFlags & 0x8001L) != 0) {
            views.ViewAdapters.setTint(this.secondaryIcon, dynamicStatusIconColor);
            this.mboundView28.setValueModel(dynamicStatus);
            ViewBindingAdapter.setBackground(this.bgView1, Converters.convertColorToDrawable(dynamicStatusBackgroundColor));
            ViewBindingAdapter.setBackground(this.bgView2, Converters.convertColorToDrawable(dynamicStatusBackgroundColor));
            ViewBindingAdapter.setBackground(this.bgView3, Converters.convertColorToDrawable(dynamicStatusBackgroundColor));
            // The root alone takes the dialog background color. The strips and separator views
            // take the plain background color.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(dynamicStatusDialogBackgroundColor));
            ViewBindingAdapter.setBackground(this.mboundView11, Converters.convertColorToDrawable(dynamicStatusBackgroundColor));
            this.mboundView29.setValueModel(dynamicStatus);
            ViewBindingAdapter.setBackground(this.mboundView3, Converters.convertColorToDrawable(dynamicStatusBackgroundColor));
            ViewBindingAdapter.setBackground(this.mboundView5, Converters.convertColorToDrawable(dynamicStatusBackgroundColor));
            this.mboundView26.setValueModel(dynamicStatus);
            ViewBindingAdapter.setBackground(this.mboundView7, Converters.convertColorToDrawable(dynamicStatusBackgroundColor));
            this.mboundView27.setValueModel(dynamicStatus);
            ViewBindingAdapter.setBackground(this.mboundView9, Converters.convertColorToDrawable(dynamicStatusBackgroundColor));
            views.ViewAdapters.setTint(this.iconView, dynamicStatusIconColor);
            views.ViewAdapters.setTint(this.primaryIcon, dynamicStatusIconColor);
            // The toolbar is handed the LiveData object itself, while the rows get the unwrapped
            // value.
            this.mboundView23.setData(status);
            this.titleView.setTextColor(dynamicStatusTitleTextColor);
            this.subtitleView.setTextColor(dynamicStatusTitleTextColor);
            this.captionView.setTextColor(dynamicStatusTitleTextColor);
            this.mboundView24.setValueModel(dynamicStatus);
            this.mboundView25.setValueModel(dynamicStatus);
        }
        // The titles come from string resources and depend on nothing observable, so they are
        // written only on a full bind.
        if ((dirtyFlags & 0x8000L) != 0) {
            this.mboundView28.setTitle(getRoot().getResources().getString(R.string.network_metric_fifth_title));
            this.mboundView29.setTitle(getRoot().getResources().getString(R.string.network_metric_sixth_title));
            this.mboundView26.setTitle(getRoot().getResources().getString(R.string.network_metric_third_title));
            this.mboundView27.setTitle(getRoot().getResources().getString(R.string.network_metric_fourth_title));
            this.mboundView24.setTitle(getRoot().getResources().getString(R.string.network_metric_first_title));
            this.mboundView25.setTitle(getRoot().getResources().getString(R.string.network_metric_second_title));
        }
        // Each subtitle is rewritten when its own string changed or on a full bind. 0x8800 is flag
        // 15 plus the headerText bit 0x800.
        if ((dirtyFlags & 0x8800L) != 0) {
            this.mboundView28.setSubtitle(headerText);
        }
        if ((dirtyFlags & 0x8003L) != 0) {
            // Uses the same mask as the color choice above, so the button gets all three chosen
            // colors together.
            app.adapters.BindingAdapters.applyButtonColors(this.primaryButton, buttonBackgroundColor, buttonTextColor, buttonAccentColor, 0, 0, 0);
        }
        if ((dirtyFlags & 0x8100L) != 0) {
            this.mboundView29.setSubtitle(metricValue);
        }
        // 0xc000 is flag 15 plus the noteText bit 0x4000. Likewise, 0xa000 below pairs flag 15
        // with the titleText bit 0x2000.
        if ((dirtyFlags & 0xc000L) != 0) {
            this.mboundView26.setSubtitle(noteText);
        }
        if ((dirtyFlags & 0x8040L) != 0) {
            this.mboundView27.setSubtitle(metricLabel);
        }
        if ((dirtyFlags & 0x8200L) != 0) {
            this.mboundView24.setSubtitle(footerText);
        }
        if ((dirtyFlags & 0xa000L) != 0) {
            this.mboundView25.setSubtitle(titleText);
        }
        // Runs each included binding's pending work last, after this pass has handed it the new
        // theme, title and subtitle, so the rows apply them in this same pass.
        executeBindingsOn(mboundView23);
        executeBindingsOn(mboundView24);
        executeBindingsOn(mboundView25);
        executeBindingsOn(mboundView26);
        executeBindingsOn(mboundView27);
        executeBindingsOn(mboundView28);
        executeBindingsOn(mboundView29);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): status
        flag 1 (0x2L): refreshing
        flag 2 (0x4L): toolbar
        flag 3-5 (0x8L, 0x10L, 0x20L): contained metric rows
        flag 6 (0x40L): metricLabel
        flag 8 (0x100L): metricValue
        flag 9 (0x200L): footerText
        flag 11 (0x800L): headerText
        flag 13 (0x2000L): titleText
        flag 14 (0x4000L): noteText
        flag 15 (0x8000L): all bindings
        flag 16-21 (0x10000L-0x200000L): button colors to read while refreshing or not
    flag mapping end*/
}
