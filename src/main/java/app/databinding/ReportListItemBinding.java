/*
 * Binds a report list layout that has no binding expressions. mapBindings locates the root
 * container and three id-mapped views, and executeBindings only clears the dirty flags. The only
 * variable, id 184, is stored in colors.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ThemeColors;
import app.res.IdResources;

import com.zennetec.sdk.mam.ui.views.TextView;

public class ReportListItemBinding extends ReportListBinding {

    /**
     * Without included layouts, mapBindings receives null for the include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 3 hold the title, list and divider; the root container sits in slot 0.
        sViewsWithIds.put(IdResources.titleText, 1);
        sViewsWithIds.put(IdResources.reportList, 2);
        sViewsWithIds.put(IdResources.listDivider, 3);
    }

    private long mDirtyFlags = -1;

    public ReportListItemBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ReportListItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // 0 local observable fields, so onFieldChange always returns false.
        super(dataBindingComponent, view, 0, (ConstraintLayout) objArr[0], (View) objArr[3], (RecyclerView) objArr[2], (TextView) objArr[1]);
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Stores the colours without setting a dirty bit or requesting a rebind.
     */
    public void setReportItem(@Nullable ThemeColors themeColors) {
        this.colors = themeColors;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags makes hasPendingBindings report false until invalidateAll runs again.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the only dirty bit used here; any nonzero value counts as pending.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        if (184 == i) {
            setReportItem((ThemeColors) obj);
        } else {
            return false;
        }
        return true;
    }
}
