/*
 * Binds a three-by-three table of text cells plus a footer row with spacer, text and icon, without
 * pushing any data into them. A static map links each view id to a slot, and the constructor has
 * mapBindings fill a 17-slot array with the root in slot 0. It then casts the slots into the
 * argument order of the base constructor. As in the other static layouts, executeBindings only
 * clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.mobilesky.R;


public class DetailTableBinding extends DetailTableBaseBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the bindings array, and mapBindings uses this to place the
     * views it finds by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.tableFirstRow, 1);
        sViewsWithIds.put(R.id.tableCell1, 2);
        sViewsWithIds.put(R.id.tableCell2, 3);
        sViewsWithIds.put(R.id.tableCell3, 4);
        sViewsWithIds.put(R.id.tableSecondRow, 5);
        sViewsWithIds.put(R.id.tableCell4, 6);
        sViewsWithIds.put(R.id.tableCell5, 7);
        sViewsWithIds.put(R.id.tableCell6, 8);
        sViewsWithIds.put(R.id.tableThirdRow, 9);
        sViewsWithIds.put(R.id.tableCell7, 10);
        sViewsWithIds.put(R.id.tableCell8, 11);
        sViewsWithIds.put(R.id.tableCell9, 12);
        sViewsWithIds.put(R.id.tableFooterRow, 13);
        sViewsWithIds.put(R.id.tableFooterSpace, 14);
        sViewsWithIds.put(R.id.tableFooterText, 15);
        sViewsWithIds.put(R.id.tableFooterIcon, 16);
    }

    public DetailTableBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 17 is the root in slot 0 plus the 16 ids above, so any id added to the map
        // needs this count raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds)
        );
    }

    private DetailTableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order. For
        // example, the footer icon from slot 16 comes first and the table layout from slot 0 comes
        // near the end. A wrong index here compiles but puts the wrong view in a field, or fails
        // at run time with a ClassCastException.
        super(bindingComponent, root, 0, (ImageView)bindings[16], (Space)bindings[14], (TableRow)bindings[1], (TableRow)bindings[13], (com.zennetec.sdk.mam.ui.views.TextView)bindings[15], (com.zennetec.sdk.mam.ui.views.TextView)bindings[2], (com.zennetec.sdk.mam.ui.views.TextView)bindings[3], (com.zennetec.sdk.mam.ui.views.TextView)bindings[4], (com.zennetec.sdk.mam.ui.views.TextView)bindings[6], (com.zennetec.sdk.mam.ui.views.TextView)bindings[7], (com.zennetec.sdk.mam.ui.views.TextView)bindings[8], (com.zennetec.sdk.mam.ui.views.TextView)bindings[10], (com.zennetec.sdk.mam.ui.views.TextView)bindings[11], (com.zennetec.sdk.mam.ui.views.TextView)bindings[12], (TableLayout)bindings[0], (TableRow)bindings[5], (TableRow)bindings[9]);
        // Only the root layout is tagged in the XML, so only its tag is cleared, and the other
        // views are found by id.
        this.tableLayout.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags == 0L ? false : true;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object jstObject, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no variables or expressions, so clearing the flag is all a rebind does.
            this.mDirtyFlags = 0L;
        }
    }
}
