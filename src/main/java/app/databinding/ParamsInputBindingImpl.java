/*
 * Maps the variables of the reference-input list screen onto its views and four included layouts.
 * Each typed setter stores its value in the base's field and calls rebind, which flags the binding
 * dirty and asks the data-binding framework to schedule executeBindings. That pass reads the
 * variables together and sets visibilities, enabled states, the chip text and the background
 * color. It then runs the included bindings for the header, footer, action bar and empty state.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import app.model.ThemeColors;
import com.zennetec.mobilesky.R;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

/**
 * Binds params_input_layout, a reference input's list screen: the loading row shows until the
 * list has loaded (required), the empty state while the hint is visible, the selection rows
 * (select-all header, chips, selected list, "Done" footer) for a multi-select input only, the
 * error banner while a UI-rules script error keeps the screen busy; the lists are enabled while
 * editable.
 */
public class ParamsInputBindingImpl extends ParamsInputBinding {

    /**
     * Starts true so that the first executeBindings pass binds every view; rebind sets it again,
     * and each pass clears it at its start.
     */
    private boolean dirty = true;

    public ParamsInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No local fields are registered, so no observable value ever reaches onFieldChange; the
        // included layouts get their own binding objects, built here from the matching include
        // roots.
        super(bindingComponent, root, 0,
                new ButtonStyleBindingImpl(bindingComponent, root.findViewById(R.id.header_include)),
                (RecyclerView) root.findViewById(R.id.selected_reference_list_recycler),
                root.findViewById(R.id.header_divider),
                (TextView) root.findViewById(R.id.chips_text),
                root.findViewById(R.id.chips_divider),
                (BannerMessageView) root.findViewById(R.id.error_text),
                (ProgressView) root.findViewById(R.id.progress_view),
                new ToolbarParameterModalBinding(bindingComponent, root.findViewById(R.id.action_include)),
                root.findViewById(R.id.divider),
                (ParamsSearchView) root.findViewById(R.id.search_view),
                (ConstraintLayout) root.findViewById(R.id.nowf_list_params_search_parent),
                new ButtonStyleBindingImpl(bindingComponent, root.findViewById(R.id.footer_include)),
                new DescriptionBinding(bindingComponent, root.findViewById(R.id.parameter_group)),
                (RecyclerView) root.findViewById(R.id.all_reference_list_recycler),
                root.findViewById(R.id.footer_divider),
                (ConstraintLayout) root.findViewById(R.id.progress_parent),
                (LinearLayout) root.findViewById(R.id.chip_layout),
                (TextView) root.findViewById(R.id.progress_text),
                new ReferenceListEmptyBindingImpl(bindingComponent, root.findViewById(R.id.empty_include)),
                root.findViewById(R.id.gradient));
        // The root's layout tag is cleared before setRootTag stores this binding on it, and
        // invalidateAll then queues the first pass.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setRequired(@Nullable Boolean requiredFlag) {
        mRequiredFlag = requiredFlag;
        rebind();
    }

    @Override
    public void setInput(@Nullable Input inputModel) {
        mInputModel = inputModel;
        rebind();
    }

    @Override
    public void setHintVisible(@Nullable Boolean hintVisible) {
        mHintVisible = hintVisible;
        rebind();
    }

    @Override
    public void setLoading(@Nullable Boolean loading) {
        mLoading = loading;
        rebind();
    }

    @Override
    public void setEditable(@Nullable Boolean editable) {
        mEditable = editable;
        rebind();
    }

    @Override
    public void setReadOnly(@Nullable Boolean readOnly) {
        mReadOnly = readOnly;
        rebind();
    }

    @Override
    public void setSearchEnabled(@Nullable Boolean searchEnabled) {
        mSearchEnabled = searchEnabled;
        rebind();
    }

    @Override
    public void setMaxLength(@Nullable Integer maxLength) {
        mMaxLength = maxLength;
        rebind();
    }

    @Override
    public void setBusy(@Nullable Boolean busy) {
        mBusy = busy;
        rebind();
    }

    @Override
    public void setStateData(@Nullable LiveData<ThemeColors> stateData) {
        mStateData = stateData;
        rebind();
    }

    /**
     * Shared by every setter and by invalidateAll; it only flags and schedules, so several setter
     * calls before the next frame lead to one executeBindings pass.
     */
    private void rebind() {
        dirty = true;
        requestRebind();
    }

    /**
     * No variable is reachable by id, so this returns false for any id and callers have to use the
     * typed setters.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        rebind();
    }

    /**
     * Also reports pending work in the four includes that executeBindings runs, so a pending
     * include keeps the whole binding pending.
     */
    @Override
    public boolean hasPendingBindings() {
        return dirty || headerInclude.hasPendingBindings() || footerInclude.hasPendingBindings()
                || actionInclude.hasPendingBindings() || emptyInclude.hasPendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden row gives up its space in the layout.
     */
    private static int visibleIf(boolean shown) {
        return shown ? View.VISIBLE : View.GONE;
    }

    @Override
    protected void executeBindings() {
        // When nothing changed, the view updates are skipped, but the includes below still run.
        if (dirty) {
            dirty = false;
            // Boolean.TRUE.equals counts null as false: a null searchEnabled hides all five
            // selection views, and a null required flag shows progressParent.
            boolean multiSelect = Boolean.TRUE.equals(mSearchEnabled);
            progressParent.setVisibility(visibleIf(!Boolean.TRUE.equals(mRequiredFlag)));
            emptyInclude.getRoot().setVisibility(visibleIf(Boolean.TRUE.equals(mHintVisible)));
            headerInclude.getRoot().setVisibility(visibleIf(multiSelect));
            headerDivider.setVisibility(visibleIf(multiSelect));
            chipLayout.setVisibility(visibleIf(multiSelect));
            footerDivider.setVisibility(visibleIf(multiSelect));
            footerInclude.getRoot().setVisibility(visibleIf(multiSelect));
            // The description include is hidden on every pass, whatever the variables hold.
            parameterGroup.getRoot().setVisibility(View.GONE);
            errorText.setVisibility(visibleIf(Boolean.TRUE.equals(mBusy)));
            // Here null counts as true, so only an explicit FALSE disables the two lists.
            boolean editable = !Boolean.FALSE.equals(mEditable);
            allReferenceListRecycler.setEnabled(editable);
            selectedReferenceListRecycler.setEnabled(editable);
            // A null maxLength leaves the chip text as it was; a value of 12 is shown as "12".
            if (mMaxLength != null) {
                chipsText.setText(String.valueOf(mMaxLength));
            }
            // The LiveData's current value is read once per pass and is not observed, so a new
            // value changes the background only after a setter or invalidateAll queues another
            // pass; a null value keeps the old background.
            ThemeColors colors = mStateData != null ? mStateData.getValue() : null;
            if (colors != null) {
                getRoot().setBackgroundColor(colors.getBackgroundColor());
            }
        }
        // The includes run after this binding's own views on every call, whether or not this
        // binding was dirty.
        executeBindingsOn(headerInclude);
        executeBindingsOn(footerInclude);
        executeBindingsOn(actionInclude);
        executeBindingsOn(emptyInclude);
    }
}
