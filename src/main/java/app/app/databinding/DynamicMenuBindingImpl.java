/*
 * Binds a themed menu layout to two inputs: a LiveData of ThemeColors, set through setStatus, and
 * a DynamicMenuViewModel, set through setMenuItem, whose five LiveData properties are observed as
 * local fields 1 to 5. Setters and LiveData change callbacks only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those flags under the lock, re-reads
 * and re-registers only the sources whose bits are set, and pushes colors, texts and visibility to
 * the views. The constructor ends with invalidateAll, so the first pass applies every binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zennetec.mobilesky.ui.dynamic_menu.core.DynamicMenuViewModel;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.model.ThemeColors;
import app.res.IdResources;
import app.ui4.BindingAdapters;

public class DynamicMenuBindingImpl extends AbstractMenuBinding  {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry an id but no binding expression to their slots in the
     * bindings array; here they are slots 12 and 13.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(IdResources.coordinatorLayout, 12);
        sViewsWithIds.put(IdResources.frameContainer, 13);
    }
    // dirty bits: 0-5 observed LiveData fields, 6 menuItem, 7 invalidate all
    private long mDirtyFlags = -1L;
    // views
    private final TextView primaryText;
    private final TextView secondaryText;

    public DynamicMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills a 14-slot array; the private constructor below
        // relies on these fixed indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DynamicMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the local field count and matches the six observed LiveData slots, 0 to 5,
        // handled in onFieldChange.
        super(bindingComponent, root, 6
            , (LinearLayout) bindings[1]
            , (CardView) bindings[3]
            , (AppCompatImageView) bindings[9]
            , (ProgressBar) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (FrameLayout) bindings[0]
            , (FrameLayout) bindings[13]
            , (BottomNavigationView) bindings[10]
            , (ProgressView) bindings[11]
            , (CoordinatorLayout) bindings[12]
            , (FrameLayout) bindings[2]
            );
        // Each bound view has its tag cleared once it has been mapped into its field.
        this.headerLayout.setTag(null);
        this.cardView.setTag(null);
        this.imageView.setTag(null);
        this.progressBar.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.contentContainer.setTag(null);
        // These two views are held by this class rather than passed to the base constructor.
        this.primaryText = (TextView) bindings[4];
        this.primaryText.setTag(null);
        this.secondaryText = (TextView) bindings[7];
        this.secondaryText.setTag(null);
        this.bottomNavigation.setTag(null);
        this.progressView.setTag(null);
        this.footerFrame.setTag(null);
        // Attaches this binding to the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 7 (0x80) is part of every mask tested in executeBindings, so an invalidate
                // reruns every branch.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check is only whether any dirty bit is set, because this binding has no child
            // bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 184 and 199 are routed to the two setters, and any other id returns false. The casts
        // are unchecked, so a value of the wrong type throws ClassCastException.
        if (184 == variableId) {
            setStatus((LiveData<ThemeColors>) variable);
        }
        else if (199 == variableId) {
            setMenuItem((DynamicMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatus(LiveData<ThemeColors> Status) {
        // Moves the slot-0 observer onto the new LiveData, so its later value changes arrive
        // through onFieldChange case 0.
        updateLiveDataRegistration(0, Status);
        this.status = Status;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it here.
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setMenuItem(DynamicMenuViewModel MenuItem) {
        // The view model itself is not observed. Its LiveData are registered during
        // executeBindings, because bit 0x40 is part of each of the masks 0xc2 through 0xe0.
        this.menuItem = MenuItem;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(199);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index given to updateLiveDataRegistration. Returning true tells
        // the base class that a bit was set and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onCellChanged((LiveData<ThemeColors>) object, fieldId);
            case 1 :
                return onSubtitleChanged((LiveData<String>) object, fieldId);
            case 2 :
                return onTitleChanged((LiveData<String>) object, fieldId);
            case 3 :
                return onEnabledChanged((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onVisibleChanged((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onHiddenChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onCellChanged(LiveData<ThemeColors> Cell, int fieldId) {
        // Only fieldId 0, a LiveData value change, sets a bit; any other id returns false and
        // triggers no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSubtitleChanged(LiveData<String> Subtitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTitleChanged(LiveData<String> Title, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onEnabledChanged(LiveData<Boolean> Enabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onVisibleChanged(LiveData<Boolean> Visible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onHiddenChanged(LiveData<Boolean> Hidden, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so changes that arrive during this pass
        // set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean enabledStateValue = false;
        String subtitleType = null;
        String statusLabelValue = null;
        boolean isTabStateNotEmptyHiddenValue = false;
        LiveData<String> subtitleValue = null;
        boolean isTabStateEmptyValue = false;
        boolean isInProgressValue = false;
        LiveData<Boolean> enabledStateLiveData = null;
        LiveData<Boolean> tabStateEmptyLiveData = null;
        LiveData<Boolean> inProgressLiveData = null;
        ThemeColors cellValue = null;
        boolean isInProgressHiddenValue = false;
        LiveData<String> titleLiveData = null;
        // The fields are read into locals once, so a setter running mid-pass cannot mix two
        // different inputs.
        LiveData<ThemeColors> statusLiveData = status;
        DynamicMenuViewModel menuItemValue = menuItem;
        int layoutBackgroundColor = 0;
        int titleTextColor = 0;
        int iconColor = 0;
        int listBackgroundColor = 0;

        // 0x81 is bit 0 (status) or bit 7 (invalidate all). If status or its value is null, every
        // color stays 0 and cellValue stays null.
        if ((dirtyFlags & 0x81L) != 0) {
                if (statusLiveData != null) {
                    // read status.getValue()
                    cellValue = statusLiveData.getValue();
                }

                if (cellValue != null) {
                    // read cell.getListBackgroundColor()
                    listBackgroundColor = cellValue.getBackgroundColor();
                    // read cell.getDialogBackgroundColor()
                    layoutBackgroundColor = cellValue.getDialogBackgroundColor();
                    // read cell.getTitleTextColor()
                    titleTextColor = cellValue.getTitleTextColor();
                    // read cell.getNegativeButtonColor()
                    iconColor = cellValue.getNegativeButtonColor();
                }
        }
        // 0xfe covers bits 1 to 7, that is, every menu-item source, so a change to status alone
        // skips this whole block.
        if ((dirtyFlags & 0xfeL) != 0) {
                // 0xc2 is bits 1, 6 and 7. For example, setMenuItem sets 0x40, which matches all
                // five inner masks, so every property is re-read and re-registered.
                if ((dirtyFlags & 0xc2L) != 0) {
                        if (menuItemValue != null) {
                            // read menuItem.getStatusText()
                            subtitleValue = menuItemValue.getStatusText();
                        }
                        // Registration runs even when the value is null, so replacing or clearing
                        // the menu item moves the observer off the old LiveData.
                        updateLiveDataRegistration(1, subtitleValue);

                        if (subtitleValue != null) {
                            // read menuItem.getStatusText().getValue()
                            subtitleType = subtitleValue.getValue();
                        }
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                        if (menuItemValue != null) {
                            // read menuItem.getStatusLabel()
                            titleLiveData = menuItemValue.getStatusLabel();
                        }
                        updateLiveDataRegistration(2, titleLiveData);

                        if (titleLiveData != null) {
                            // read menuItem.getStatusLabel().getValue()
                            statusLabelValue = titleLiveData.getValue();
                        }
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                        if (menuItemValue != null) {
                            // read menuItem.getEnabledState()
                            enabledStateLiveData = menuItemValue.getEnabledState();
                        }
                        updateLiveDataRegistration(3, enabledStateLiveData);

                        // read menuItem.getEnabledState().getValue()
                        enabledStateValue = ViewDataBinding.safeUnbox(enabledStateLiveData != null ? enabledStateLiveData.getValue() : null);
                }
                if ((dirtyFlags & 0xd0L) != 0) {
                        if (menuItemValue != null) {
                            // read menuItem.isTabStateEmpty()
                            tabStateEmptyLiveData = menuItemValue.isTabStateEmpty();
                        }
                        // tabStateEmptyLiveData is null when menuItemValue is null, and safeUnbox
                        // then yields false; that shows headerLayout and hides progressView.
                        updateLiveDataRegistration(4, tabStateEmptyLiveData);

                        // read menuItem.isTabStateEmpty().getValue()
                        isTabStateEmptyValue = ViewDataBinding.safeUnbox(tabStateEmptyLiveData != null ? tabStateEmptyLiveData.getValue() : null);
                        // read not tabStateEmpty
                        isTabStateNotEmptyHiddenValue = !isTabStateEmptyValue;
                }
                if ((dirtyFlags & 0xe0L) != 0) {
                        if (menuItemValue != null) {
                            // read menuItem.isInProgress()
                            inProgressLiveData = menuItemValue.isInProgress();
                        }
                        updateLiveDataRegistration(5, inProgressLiveData);

                        // read menuItem.isInProgress().getValue()
                        isInProgressValue = ViewDataBinding.safeUnbox(inProgressLiveData != null ? inProgressLiveData.getValue() : null);
                        // read not inProgress
                        isInProgressHiddenValue = !isInProgressValue;
                }
        }
        // headerLayout is shown when the tab state is not empty and progressView when it is empty,
        // so exactly one of them is visible.
        if ((dirtyFlags & 0xd0L) != 0) {
            BindingAdapters.setVisible(this.headerLayout, isTabStateNotEmptyHiddenValue);
            BindingAdapters.setVisible(this.progressView, isTabStateEmptyValue);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            ViewBindingAdapter.setBackground(this.cardView, Converters.convertColorToDrawable(layoutBackgroundColor));
            this.titleView.setTextColor(iconColor);
            this.subtitleView.setTextColor(iconColor);
            ViewBindingAdapter.setBackground(this.contentContainer, Converters.convertColorToDrawable(layoutBackgroundColor));
            this.primaryText.setTextColor(titleTextColor);
            this.secondaryText.setTextColor(titleTextColor);
            // cellValue may be null here when status has no value.
            ProgressView.applyTheme(this.progressView, cellValue);
            ViewBindingAdapter.setBackground(this.footerFrame, Converters.convertColorToDrawable(layoutBackgroundColor));
            // The tint-list setters exist only from API 21, so below that the image and navigation
            // tints are not applied.
            if (getBuildSdkInt() >= 21) {
                this.imageView.setImageTintList(Converters.convertColorToColorStateList(titleTextColor));
                this.bottomNavigation.setBackgroundTintList(Converters.convertColorToColorStateList(listBackgroundColor));
            }
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            BindingAdapters.setVisible(this.cardView, enabledStateValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // progressBar shows while in progress, and titleView and secondaryText show only when
            // it is hidden.
            BindingAdapters.setVisible(this.progressBar, isInProgressValue);
            BindingAdapters.setVisible(this.titleView, isInProgressHiddenValue);
            BindingAdapters.setVisible(this.secondaryText, isInProgressHiddenValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // titleView receives the menu item's status text, while subtitleView below receives
            // its status label.
            TextViewBindingAdapter.setText(this.titleView, subtitleType);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, statusLabelValue);
        }
    }
}
