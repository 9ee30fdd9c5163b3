/*
 * Keeps a section's label in the header text view. Setting the section, or calling invalidateAll,
 * marks the binding dirty and asks the framework to rebind; executeBindings then writes the label
 * once and clears the flag. The status and loading values are only stored for readers, and neither
 * sets the flag nor requests a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import com.zennetec.mobilesky.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Section;
import app.model.ThemeColors;

/**
 * Binds parameter_section: the section's label over the list of its inputs.
 */
public class SectionListBindingImpl extends SectionListBinding {

    /**
     * Stays true until executeBindings runs, so the first pass writes the title even before any
     * section is set.
     */
    private boolean dirty = true;

    public SectionListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0,
                (CardView) root.findViewById(R.id.headerCard),
                (RecyclerView) root.findViewById(R.id.itemList),
                (TextView) root.findViewById(R.id.titleView),
                (LinearLayout) root);
        // Clears the layout's tag before setRootTag claims the root for this binding.
        root.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the title is written (as null when no section is set)
        // without waiting for a setter.
        invalidateAll();
    }

    @Override
    public void setSection(@Nullable Section section) {
        this.section = section;
        dirty = true;
        requestRebind();
    }

    @Override
    public void setStatus(@Nullable LiveData<ThemeColors> status) {
        this.status = status;
    }

    @Override
    public void setLoading(@Nullable LiveData<Boolean> loading) {
        this.loading = loading;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is accepted by id; callers must use the typed setters.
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
        if (dirty) {
            dirty = false;
            // A null section writes null, replacing any label written for an earlier section.
            titleView.setText(section != null ? section.getLabel() : null);
        }
    }
}
