/*
 * Binds parameter_screen, where only two variables drive views: the template sets the title, and
 * the loading LiveData toggles the progress view. The other setters only store their values, for
 * code that reads them back through the getters. One dirty flag gates this binding's own work. The
 * five nested data bindings are passed to executeBindingsOn on every pass so they can run their
 * own pending work. For the same reason, hasPendingBindings reports this flag or any nested
 * binding's work.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import com.zennetec.mobilesky.R;
import com.zennetec.mobilesky.parameter.ParameterViewModel;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel;
import com.zennetec.sdk.ui.views.IconView;
import app.model.ThemeColors;

/**
 * Binds parameter_screen: the views by id, the button wrappers and the toolbar through their own
 * bindings. The progress view shows while the document loads (slot 0 observes the loading
 * LiveData); the title is the template's.
 */
public class ParameterScreenBindingImpl extends ParameterScreenBinding {

    /**
     * Starts true. rebind sets it, and executeBindings clears it before reading the variables.
     */
    private boolean dirty = true;

    public ParameterScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed slot, which holds the loading LiveData. The views are looked
        // up by id and passed in the parent constructor's order. The included layouts get their
        // own bindings, and the data-bound ones share this binding's component.
        super(bindingComponent, root, 1,
                (TextView) root.findViewById(R.id.title),
                (BannerMessageView) root.findViewById(R.id.messageView),
                (ConstraintLayout) root.findViewById(R.id.contentLayout),
                (ImageView) root.findViewById(R.id.iconImage),
                (CoordinatorLayout) root.findViewById(R.id.rootCoordinator),
                (TextView) root.findViewById(R.id.subtitleView),
                (ConstraintLayout) root.findViewById(R.id.containerLayout),
                (LinearLayout) root.findViewById(R.id.buttonRow),
                (LinearLayout) root.findViewById(R.id.actionRow),
                (IconView) root.findViewById(R.id.iconView),
                (LinearLayout) root.findViewById(R.id.footerRow),
                (Barrier) root.findViewById(R.id.barrier),
                (TextView) root.findViewById(R.id.labelView),
                FooterMenuButtonBinding.bind(root.findViewById(R.id.includedFooter)),
                root.findViewById(R.id.spacerView),
                (ComposeView) root.findViewById(R.id.composeView),
                (ConstraintLayout) root.findViewById(R.id.bottomLayout),
                new ActionButtonBinding3Impl(bindingComponent, root.findViewById(R.id.headerInclude)),
                new ButtonStyleBindingImpl(bindingComponent, root.findViewById(R.id.firstInclude)),
                new ButtonStyleBindingImpl(bindingComponent, root.findViewById(R.id.secondInclude)),
                (CoordinatorLayout) root.findViewById(R.id.footerCoordinator),
                (FrameLayout) root.findViewById(R.id.flPageContent),
                new ButtonStyleBindingImpl(bindingComponent, root.findViewById(R.id.thirdInclude)),
                (ProgressView) root.findViewById(R.id.progressView),
                (RecyclerView) root.findViewById(R.id.inputList),
                (LinearLayoutCompat) root.findViewById(R.id.toolbarLayout),
                new BaseToolbarBindingImpl(bindingComponent, root.findViewById(R.id.bodyInclude)),
                (LinearLayout) root.findViewById(R.id.extraRow),
                root.findViewById(R.id.bottomSheetOverlay),
                ParameterRefineButtonBinding.bind(root.findViewById(R.id.refineInclude)),
                ParameterAlertButtonBinding.bind(root.findViewById(R.id.alertInclude)));
        // The root's tag is cleared before setRootTag stores this binding there.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setSelected(@Nullable Boolean selected) {
        // The value is only stored, with no rebind, because executeBindings never reads it.
        this.selected = selected;
    }

    @Override
    public void setViewModel(@Nullable ParameterViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void setEditable(@Nullable Boolean editable) {
        this.editable = editable;
    }

    @Override
    public void setStatus(@Nullable LiveData<ThemeColors> status) {
        this.status = status;
    }

    @Override
    public void setParameterTemplate(@Nullable ParameterTemplateModel parameterTemplate) {
        this.parameterTemplate = parameterTemplate;
        // The title depends on the template, so the binding is marked dirty and a rebind is
        // requested.
        rebind();
    }

    @Override
    public void setLoading(@Nullable LiveData<Boolean> loading) {
        // Registering in slot 0 makes each emission call onFieldChange. Passing null stops
        // observing the previous LiveData.
        updateLiveDataRegistration(0, loading);
        this.loading = loading;
        rebind();
    }

    @Override
    public void setHasError(@Nullable Boolean hasError) {
        this.hasError = hasError;
    }

    @Override
    public void setIsExpanded(@Nullable Boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    /**
     * Shared by the two view-affecting setters and by invalidateAll.
     */
    private void rebind() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        rebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending means this binding is dirty or any of the five nested bindings has work.
        return dirty || headerInclude.hasPendingBindings() || firstInclude.hasPendingBindings()
                || secondInclude.hasPendingBindings() || thirdInclude.hasPendingBindings() || bodyInclude.hasPendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the loading LiveData, is observed. Returning true asks the base class for a
        // rebind.
        if (localFieldId == 0) {
            dirty = true;
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        if (dirty) {
            dirty = false;
            // Only a value equal to TRUE shows the progress view. A null LiveData, a null value or
            // false hides it with GONE.
            Boolean isLoading = loading != null ? loading.getValue() : null;
            progressView.setVisibility(Boolean.TRUE.equals(isLoading) ? View.VISIBLE : View.GONE);
            // A null template keeps whatever title the view already shows.
            if (parameterTemplate != null) {
                title.setText(parameterTemplate.getTitle());
            }
        }
        // The nested bindings run after this binding's own work, whether or not this binding was
        // dirty.
        executeBindingsOn(headerInclude);
        executeBindingsOn(firstInclude);
        executeBindingsOn(secondInclude);
        executeBindingsOn(thirdInclude);
        executeBindingsOn(bodyInclude);
    }
}
