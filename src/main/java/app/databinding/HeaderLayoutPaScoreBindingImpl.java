/*
 * Maps the score header's views into an array by id and tracks its single theme variable with
 * dirty flag bits. The public constructor runs mapBindings, then hands the mapped entries to the
 * base constructor in field order. setStatus and invalidateAll set bits and request a rebind.
 * executeBindings only clears those bits, so this class never writes a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Binds header_layout_pa_score: the score header texts and the target group (slots 1 to 8); the theme LiveData is stored for ScoreChartPresenter, which colours the texts itself.
 */
public class HeaderLayoutPaScoreBindingImpl extends HeaderLayoutPaScoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each number is the array index where mapBindings places that view, and it must match the
        // cast at that index in the private constructor. For example, tv_clear_header at 8 becomes
        // tvClearHeader.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zennetec.mobilesky.R.id.change, 1);
        sViewsWithIds.put(com.zennetec.mobilesky.R.id.change_description, 2);
        sViewsWithIds.put(com.zennetec.mobilesky.R.id.score, 3);
        sViewsWithIds.put(com.zennetec.mobilesky.R.id.subtitle, 4);
        sViewsWithIds.put(com.zennetec.mobilesky.R.id.target_description, 5);
        sViewsWithIds.put(com.zennetec.mobilesky.R.id.target_group, 6);
        sViewsWithIds.put(com.zennetec.mobilesky.R.id.title, 7);
        sViewsWithIds.put(com.zennetec.mobilesky.R.id.tv_clear_header, 8);
    }

    /**
     * Bit 0x1 marks a status change and 0x2 a full invalidation. The initial -1 sets every bit
     * until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public HeaderLayoutPaScoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine is the array length, so the highest mapped index, 8, still fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private HeaderLayoutPaScoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so the status LiveData is never registered and a change of
        // its value triggers no rebind here.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (View) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
        );

        // The root's own tag is cleared before setRootTag stores this binding on the view.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 bit is replaced. The value stays non-zero,
            // so hasPendingBindings still reports work.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // False for every id, so the status can be set only through setStatus.
        return false;
    }

    @Override
    public void setStatus(@Nullable LiveData<ThemeColors> status) {
        this.mStatus = status;
        synchronized (this) {
            // OR keeps any invalidation already pending. For example, 0x2 | 0x1 gives 0x3, and
            // executeBindings later clears both bits.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears every bit without reading mStatus or touching a view.
            mDirtyFlags = 0;
        }
    }
}
