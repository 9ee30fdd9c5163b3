/*
 * Binds an offline-cloud layout that has no bindable variables. The constructor maps seven views,
 * hands them to the parent binding and schedules one pass. Six inner views are located by id into
 * slots 1 to 6, and the root takes slot 0. With no observed fields, only invalidateAll in this
 * class marks the binding dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.res.IdResources;

public class OfflineCloudBinding3 extends ParamsSearchState {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts at all ones. invalidateAll in the constructor replaces it with 0x1 before the first
     * pass.
     */
    private long dirtyFlags = -1L;


    static {
        viewIdMap.put(IdResources.corner_offline_cloud, 1);
        viewIdMap.put(IdResources.offline_content_layout, 2);
        viewIdMap.put(IdResources.offline_icon, 3);
        viewIdMap.put(IdResources.offline_title, 4);
        viewIdMap.put(IdResources.offline_frame, 5);
        viewIdMap.put(IdResources.offline_subtitle, 6);
    }

    public OfflineCloudBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }

    private OfflineCloudBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is registered for observation.
        super(bindingComponent, root, 0
                , (CornerOfflineCloudView) bindings[1]
                , (AppCompatImageView) bindings[3]
                , (FrameLayout) bindings[0]
                , (ConstraintLayout) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (FrameLayout) bindings[5]
        );

        this.cloudView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x1 is the only dirty bit this class uses.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        // The pass has no views to update, so consuming the flags is its only effect, and
        // hasPendingBindings returns false afterwards.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
