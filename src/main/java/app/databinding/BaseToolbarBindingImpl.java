/*
 * Concrete toolbar binding that looks up its eight views by id on the root and toggles the root's
 * visibility from the active flag. Setting active or calling invalidateAll marks the binding dirty
 * and requests a rebind. executeBindings then clears the flag and applies the visibility.
 * headerState is stored but read by nothing here. setVariable accepts no id, so values must go
 * through the typed setters.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import com.zennetec.mobilesky.R;
import app.model.ThemeColors;

/**
 * A screen's own toolbar inside its wrapper (the parameter screen's header): the toolbar, its
 * title, action button and text, badge and "show updates" button. The wrapper shows while the
 * toolbar is active.
 */
public class BaseToolbarBindingImpl extends BaseToolbarBinding {

    /**
     * Starts true so the first binding pass runs; hasPendingBindings reports it, and
     * executeBindings clears it.
     */
    private boolean dirty = true;

    public BaseToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0,
                (ImageButton) root.findViewById(R.id.actionButton),
                (com.zennetec.sdk.mam.ui.views.TextView) root.findViewById(R.id.actionText),
                (com.zennetec.sdk.mam.ui.views.TextView) root.findViewById(R.id.titleText),
                (com.zennetec.nowviews.ThemedToolbar) root.findViewById(R.id.toolbar),
                (ConstraintLayout) root.findViewById(R.id.headerLayout),
                (ViewGroup) root.findViewById(R.id.contentContainer),
                root.findViewById(R.id.badgeView),
                root.findViewById(R.id.showUpdatesButton));
        // Tags the root so the data-binding library can find this binding from the view.
        // invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setHeaderState(@Nullable LiveData<ThemeColors> headerState) {
        // Stored without requesting a rebind, because executeBindings does not read headerState.
        this.headerState = headerState;
    }

    @Override
    public void setActive(@Nullable Boolean active) {
        this.active = active;
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, which tells the library that no variable was taken.
        return false;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // A null active leaves the visibility as it was. True gives VISIBLE, and false gives GONE,
        // so a hidden root also takes no layout space.
        if (active != null) {
            getRoot().setVisibility(active ? View.VISIBLE : View.GONE);
        }
    }
}
