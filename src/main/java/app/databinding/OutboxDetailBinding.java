/*
 * Binds an outbox entry and a LiveData of theme colors onto a detail view with title, subtitle,
 * icon, description and two included footer-button bindings. setData marks dirty bit 0x1,
 * setOutboxItem marks 0x8 and invalidateAll uses 0x10, while LiveData and footer changes arrive
 * through onFieldChange. executeBindings reads theme colors and item fields only for the dirty
 * groups, picks HTML-parsed error text or a resource string, and applies colors and visibility. It
 * then runs the two footer bindings. Lifecycle owner, invalidation and pending checks are
 * forwarded to both footers so they stay in step with this binding.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import app.res.ResourceIds2;
import app.res.ResourceIdsMain;
import app.ui4.BindingAdapters;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.offline.OutboxItem;
import com.zennetec.sdk.offline.SyncStatus;

public class OutboxDetailBinding extends OutboxBindingBase {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots in total. The two footer_button includes sit inside slot 5, the footer
        // layout, and occupy slots 6 and 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        String[] includeNames = {"footer_button", "footer_button"};
        int[] includeIds = { 6, 7 };
        int[] layouts = { ResourceIdsMain.footer_button, ResourceIdsMain.footer_button };
        sIncludes.setIncludes(5, includeNames, includeIds, layouts);
        sViewsWithIds = null;
    }
    /**
     * Bit 0x1 is theme data, 0x2 and 0x4 are footer changes, 0x8 is the outbox item and 0x10 is a
     * full rebind. Bits 0x20 and 0x40 are set only on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public OutboxDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private OutboxDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are observed: index 0 is the theme LiveData, and 1 and 2 are the
        // footer bindings, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (FooterButtonBinding) bindings[6]
            , (LinearLayout) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (FooterButtonBinding) bindings[7]
            , (AppCompatImageView) bindings[4]
            , (TextView) bindings[2]
            );
        // Registers the footer as a child binding of this one. Its pending changes are then
        // handled together with the parent's pass.
        setContainedBinding(this.deleteAction);
        this.footerLayout.setTag(null);
        this.dateText.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setContainedBinding(this.retryAction);
        this.iconView.setTag(null);
        this.descriptionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 16 is 0x10, which falls inside both the 0x11 and the 0x18 masks, so a full pass
                // redraws the colors and the item text.
                mDirtyFlags = 16L;
        }
        // The footers are invalidated as well, so each one redraws its own views on the next pass.
        deleteAction.invalidateAll();
        retryAction.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work is also reported when either footer has unapplied changes, even if this
        // binding's own flags are clear.
        if (deleteAction.hasPendingBindings()) {
            return true;
        }
        if (retryAction.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (184 == variableId) {
            // The cast is unchecked. A non-LiveData value throws here, while a LiveData holding
            // another type fails only when executeBindings reads getValue as ThemeColors.
            setData((LiveData<ThemeColors>) variable);
        }
        else if (132 == variableId) {
            setOutboxItem((OutboxItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each included binding keeps its own lifecycle owner, so the owner is passed down
        // explicitly to both footers.
        super.setLifecycleOwner(lifecycleOwner);
        deleteAction.setLifecycleOwner(lifecycleOwner);
        retryAction.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDataChanged((LiveData<ThemeColors>) object, fieldId);
            case 1 :
                return onFooterOneChanged((FooterButtonBinding) object, fieldId);
            case 2 :
                return onFooterTwoChanged((FooterButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onDataChanged(LiveData<ThemeColors> Data, int fieldId) {
        // Field id 0 signals a change of the whole object. Any other id is ignored and returns
        // false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2. No mask in executeBindings tests this bit; its effect is to schedule a pass, which
     * ends by running the footer bindings.
     */
    private boolean onFooterOneChanged(FooterButtonBinding FooterOne, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onFooterTwoChanged(FooterButtonBinding FooterTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        LiveData<ThemeColors> data = mData;
        ThemeColors dataGetValue = null;
        int dataDialogBackgroundColor = 0;
        int dataHeaderColor = 0;
        int dataTitleTextColor = 0;
        int dataHeaderTextColor = 0;
        int dataNegativeButtonColor = 0;
        int dataAccentColor = 0;
        String outboxItemLabel = null;
        String outboxItemErrorMessage = null;
        SyncStatus outboxItemSyncStatus = null;
        boolean outboxItemSyncError = false;
        boolean outboxItemErrorMessageIsEmpty = false;
        OutboxItem outboxItem = mOutboxItem;

        // 0x11 covers a theme-data change or a full rebind. A null LiveData, or one whose value is
        // null, leaves every color at 0.
        if ((dirtyFlags & 0x11L) != 0) {
                if (data != null) {
                    // read Data.getValue()
                    dataGetValue = data.getValue();
                }

                if (dataGetValue != null) {
                    dataDialogBackgroundColor = dataGetValue.getDialogBackgroundColor();
                    dataHeaderColor = dataGetValue.getHeaderBackgroundColor();
                    dataTitleTextColor = dataGetValue.getTitleTextColor();
                    dataHeaderTextColor = dataGetValue.getHeaderTextColor();
                    dataNegativeButtonColor = dataGetValue.getNegativeButtonColor();
                    dataAccentColor = dataGetValue.getAccentColor();
                }
        }
        // 0x18 covers an item change or a full rebind. A null item gives a null message, which
        // TextUtils.isEmpty counts as empty, and a null status, which is not SYNC_ERROR.
        if ((dirtyFlags & 0x18L) != 0) {
                if (outboxItem != null) {
                    outboxItemLabel = outboxItem.getLabel();
                    outboxItemErrorMessage = outboxItem.getErrorMessage();
                    outboxItemSyncStatus = outboxItem.getStatus();
                }

                outboxItemErrorMessageIsEmpty = TextUtils.isEmpty(outboxItemErrorMessage);
                outboxItemSyncError = outboxItemSyncStatus == SyncStatus.SYNC_ERROR;
                // 0x40 selects the fallback text, 0x20 the HTML message
                if (outboxItemErrorMessageIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
        }

        CharSequence descriptionText = null;
            // 0x20 is set only for a non-empty message, so fromHtml is never handed a null here.
            // For example, "<b>Timeout</b>" becomes a CharSequence with bold styling.
            if ((dirtyFlags & 0x20L) != 0) {
                descriptionText = HtmlCompat.fromHtml(outboxItemErrorMessage, HtmlCompat.FROM_HTML_MODE_LEGACY);
            }
            // Tests the isEmpty result directly rather than bit 0x40. On an empty message, the
            // empty_message string from ResourceIds2 becomes the description.
            if ((dirtyFlags & 0x18L) != 0) {
                if (outboxItemErrorMessageIsEmpty) {
                    descriptionText = descriptionView.getResources().getString(ResourceIds2.empty_message);
                }
            }
        if ((dirtyFlags & 0x11L) != 0) {
            // The delete footer gets the dialog background with accent icon and text. The retry
            // footer takes the header color for both background and icon, and the header text
            // color for its label.
            this.deleteAction.setBackgroundColor(dataDialogBackgroundColor);
            this.deleteAction.setIconColor(dataAccentColor);
            this.deleteAction.setTextColor(dataAccentColor);
            this.titleView.setTextColor(dataTitleTextColor);
            this.subtitleView.setTextColor(dataNegativeButtonColor);
            this.retryAction.setBackgroundColor(dataHeaderColor);
            this.retryAction.setIconColor(dataHeaderColor);
            this.retryAction.setTextColor(dataHeaderTextColor);
            BindingAdapters.setImageTintColor(this.iconView, dataAccentColor);
            this.descriptionView.setTextColor(dataAccentColor);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, outboxItemLabel);
            // Icon and description share one visibility value, true only when the item's status is
            // SYNC_ERROR.
            BindingAdapters.setVisible(this.iconView, outboxItemSyncError);
            TextViewBindingAdapter.setText(this.descriptionView, descriptionText);
            BindingAdapters.setVisible(this.descriptionView, outboxItemSyncError);
        }
        // The footers run last, so the colors set on them above are applied in this same pass.
        executeBindingsOn(deleteAction);
        executeBindingsOn(retryAction);
    }

    @Override
    public void setData(LiveData<ThemeColors> Data) {
        // Moves the observer from any earlier LiveData to this one at local field 0, so later
        // value changes reach onDataChanged.
        updateLiveDataRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setOutboxItem(OutboxItem outboxItem) {
        // The item is held as a plain field, not observed. Changes inside the same OutboxItem show
        // only after setOutboxItem or invalidateAll is called again.
        this.mOutboxItem = outboxItem;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }
}
