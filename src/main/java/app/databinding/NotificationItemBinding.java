/*
 * Binds a swipeable notification row to two inputs: a LiveData of theme colors and a push
 * notification item. Theme changes arrive through LiveData observation, while the item arrives
 * only through its setter; both paths set dirty bits and request a rebind. executeBindings derives
 * the states of the delete and read-status buttons from the item's progress and read flags, and
 * colors both buttons from the theme. It also forwards the wrapper and the theme to the included
 * content binding and then runs that binding's pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.daimajia.swipe.SwipeLayout;
import com.zennetec.mobilesky.repository.PushNotificationItem;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.notifications.PushNotificationWrapper;

import app.adapters.BindingAdapters;
import app.model.ThemeColors;
import app.res.IdResources;
import app.res.ResourceIdsMain;
import com.zennetec.mobilesky.R;

public class NotificationItemBinding extends SwipeItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdMap;
    private long mDirtyFlags;

    static {
        // There are eight binding slots. The root in slot 0 includes the notification content
        // layout, whose binding lands in slot 3.
        includes = new ViewDataBinding.IncludedLayouts(8);
        includes.setIncludes(
                0,
                new String[]{"row_push_notification_content"},
                new int[]{3},
                new int[]{ResourceIdsMain.row_push_notification_content});
        viewIdMap = new SparseIntArray();
        // These four views are located by id into slots 4 to 7.
        viewIdMap.put(IdResources.notification_surface_frame, 4);
        viewIdMap.put(IdResources.notification_top_view, 5);
        viewIdMap.put(IdResources.notification_actions_frame, 6);
        viewIdMap.put(IdResources.notification_bottom_view, 7);
    }

    public NotificationItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIdMap));
    }

    private NotificationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (View) bindings[5]
                , (RowPushNotificationContentBinding) bindings[3]
                , (SwipeLayout) bindings[0]
                , (FrameLayout) bindings[6]
                , (FrameLayout) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (View) bindings[7]
        );
        // Dirty bits: 0x1 means theme, 0x2 content binding, 0x4 repository item, and 0x8 full
        // invalidate. Bits 0x10 to 0x80 are only set locally inside executeBindings.
        this.mDirtyFlags = -1L;
        setContainedBinding(this.content);
        this.swipeLayout.setTag(null);
        this.deleteText.setTag(null);
        this.readStatusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 184 carries the theme LiveData and id 127 the notification item. Any other id leaves
        // both unchanged and returns false.
        if (184 == variableId) {
            setDataSource((LiveData<ThemeColors>) variable);
        } else if (127 == variableId) {
            setRepositoryItem((PushNotificationItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onDataChanged((LiveData<ThemeColors>) object, fieldId);
            case 1:
                return onContentChanged((RowPushNotificationContentBinding) object, fieldId);
        }
        return false;
    }

    private boolean onDataChanged(LiveData<ThemeColors> dataSource, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onContentChanged(RowPushNotificationContentBinding ContentBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int readBackgroundColor = 0;
        int actionTextColor = 0;
        boolean repositoryItemProgress = false;
        int deleteBackgroundColor = 0;
        String stringValue = null;
        boolean contentRepositoryItemWrapperIsRead = false;
        ThemeColors dataSourceValue = null;
        boolean repositoryItemIsStateChangeInProgress = false;
        PushNotificationWrapper contentRepositoryItemWrapper = null;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<ThemeColors> dataSource = this.dataSource;
        PushNotificationItem repositoryItem = this.repositoryItem;
        // Mask 0x9 means the theme changed or a full invalidate is pending. Without a theme value,
        // all three colors stay 0.
        if ((dirtyFlags & 0x9L) != 0) {
            if (dataSource != null) {
                dataSourceValue = dataSource.getValue();
            }


            if (dataSourceValue != null) {
                readBackgroundColor = dataSourceValue.getPrimaryColor();
                actionTextColor = dataSourceValue.getButtonTextColor();
                deleteBackgroundColor = dataSourceValue.getDestructiveColor();
            }
        }
        // Mask 0xc means the item changed or a full invalidate is pending. A null item leaves the
        // wrapper null and the progress false, and the row counts as unread.
        if ((dirtyFlags & 0xcL) != 0) {

            if (repositoryItem != null) {
                repositoryItemProgress = repositoryItem.isDeleteInProgress();
                contentRepositoryItemWrapper = repositoryItem.getPushNotificationWrapper();
            }
            // Records the delete progress as local bit 0x20 (in progress) or 0x10 (idle), so the
            // state-change query below runs only while idle.
            if ((dirtyFlags & 0xcL) != 0) {
                if (repositoryItemProgress) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            if (contentRepositoryItemWrapper != null) {
                contentRepositoryItemWrapperIsRead = contentRepositoryItemWrapper.isRead();
            }
            if ((dirtyFlags & 0xcL) != 0) {
                // The same pattern applies to the read flag: 0x80 for read, 0x40 for unread.
                if (contentRepositoryItemWrapperIsRead) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }


            // A read notification offers mark_as_unread and an unread one offers mark_as_read, so
            // the button names the opposite of the current state.
            stringValue = contentRepositoryItemWrapperIsRead ? this.readStatusText.getResources().getString(R.string.mark_as_unread) : this.readStatusText.getResources().getString(R.string.mark_as_read);
        }
        // the state change is only queried while no progress is running
        if ((dirtyFlags & 0x10L) != 0) {
            if (repositoryItem != null) {
                repositoryItemIsStateChangeInProgress = repositoryItem.isStateChangeInProgress();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The content binding receives the wrapper here, but its own views update only when
            // executeBindingsOn runs below.
            this.content.setWrapper(contentRepositoryItemWrapper);
            BindingAdapters.setDisabledState(this.deleteText, repositoryItemProgress);
            TextViewBindingAdapter.setText(this.readStatusText, stringValue);
            // Example: a delete in progress sets 0x20, so the state-change query is skipped and
            // stays false, yet the read-status button is still disabled through
            // repositoryItemProgress. When idle, the button is disabled only if a state change is
            // running.
            BindingAdapters.setDisabledState(this.readStatusText, repositoryItemProgress || repositoryItemIsStateChangeInProgress);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.content.setThemeData(dataSource);
            ViewBindingAdapter.setBackground(this.deleteText, Converters.convertColorToDrawable(deleteBackgroundColor));
            this.deleteText.setTextColor(actionTextColor);
            ViewBindingAdapter.setBackground(this.readStatusText, Converters.convertColorToDrawable(readBackgroundColor));
            this.readStatusText.setTextColor(actionTextColor);
        }
        // Runs whatever the dirty bits are, so pending changes inside the content binding are
        // applied in the same pass.
        executeBindingsOn(this.content);
    }

    @Override
    public void setDataSource(@Nullable LiveData<ThemeColors> dataSource) {
        // With the LiveData observed in slot 0, each new theme value reaches onDataChanged and
        // sets bit 0x1 without this setter being called again.
        updateLiveDataRegistration(0, dataSource);
        this.dataSource = dataSource;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public void setRepositoryItem(@Nullable PushNotificationItem repositoryItem) {
        // The item is not registered for observation. Changes to its progress or read flags only
        // show after the item is set again or the binding is invalidated.
        this.repositoryItem = repositoryItem;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Without this, LiveData bound inside the content layout would not be observed.
        content.setLifecycleOwner(lifecycleOwner);
    }
}
