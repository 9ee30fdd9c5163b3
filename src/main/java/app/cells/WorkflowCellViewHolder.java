/*
 * Draws a workflow cell as a row of steps, one inflated step view per workflow model, and gives
 * the container one spoken description of all steps. Each bind clears the container, then adds the
 * steps in list order; the first step hides its left bar and the last its right bar, so a single
 * step shows neither. Each step icon is loaded from its URL and tinted with a color picked from
 * the icon's file name.
 */
package app.cells;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.CloudStatusBinding;
import app.databinding.GuidelineBindingBase;
import app.res.ResourceIds2;
import app.res.ResourceIdsMain;
import app.model.ThemeColors;

import com.zennetec.sdk.rest.models.sgv.cells.WorkflowCell;
import com.zennetec.sdk.ui.views.NowImageView;

import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import timber.log.Timber;

/**
 * This view holder is used to bind and display a workflow cell.
 * It uses the layout template provided by {@link ResourceIdsMain#workflow_step} to display each step dynamically.
 */
public class WorkflowCellViewHolder extends CellViewHolder<CloudStatusBinding, WorkflowCell> {
    /**
     * Created once from the root view's context and reused for every step this holder inflates.
     */
    private final LayoutInflater inflater;
    private final boolean highlighted;

    WorkflowCellViewHolder(CloudStatusBinding binding, javax.inject.Provider<ThemeColors> themeSettings, boolean selected) {
        super(binding, null, themeSettings);
        this.inflater = LayoutInflater.from(binding.getRoot().getContext());
        this.highlighted = selected;
    }

    private int iconColor(String url) {
        // The name is the text between the last slash and the last dot, e.g. a URL ending in
        // /icon-check-circle.png gives icon-check-circle and the success color. A URL with no dot
        // throws here, and applyIconTint catches it.
        String iconName = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
        // Names not matched by any case below keep this neutral icon color.
        int color = themeProvider.get().getNeutralIconColor();

        switch (iconName) {
            // Warning or alert icon
            case "icon-alert":
                color = themeProvider.get().getAlertColor();
                break;

                // Negative/Rejected icon
            case "icon-cross-circle":
            case "icon-clear":
                color = themeProvider.get().getErrorColor();
                break;

                // Unstarted icon
            case "icon-empty-circle":
                color = themeProvider.get().getNeutralIconColor();
                break;

                // Complete/Approved icon
            case "icon-check-circle":
                color = themeProvider.get().getSuccessColor();
                break;

                // In progress/Current icon
            case "icon-arrow-right":
                color = themeProvider.get().getInProgressColor();
                break;

                // Skipped icon
            case "icon-step-over":
                color = themeProvider.get().getSkippedColor();
                break;

            case "icon-ellipsis":
                color = themeProvider.get().getEllipsisColor();
                break;
        }

        return color;
    }

    private void toggleVisibility(View lineView, boolean visible) {
        lineView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void applyIconTint(com.zennetec.sdk.ui.views.NowImageView imageView, WorkflowCell.WorkflowModel workflowModel) {
        // Any exception, including a null argument or a malformed icon URL, is caught and logged,
        // and the icon is left without this tint.
        try {
            if (imageView == null || workflowModel == null) {
                throw new IllegalArgumentException("ImageView or WorkflowModel cannot be null");
            }
            String colorString = workflowModel.getIcon();
            int colorCode = iconColor(colorString);
            imageView.setColorFilter(colorCode, PorterDuff.Mode.SRC_IN);
        } catch (Exception e) {
            Timber.tag("WorkflowCellViewHolder").e(e, "Invalid color string passed to parseColor method");
        }
    }

    private void addStep(LinearLayout container, WorkflowCell.WorkflowModel step, boolean isFirst, boolean isLast) {
        // attachToRoot is true, so each inflated step is appended to the container in call order.
        GuidelineBindingBase stepBinding = DataBindingUtil.inflate(inflater, ResourceIdsMain.workflow_step, container, true);

        stepBinding.setItem(themeProvider.get());
        stepBinding.iconView.loadUrlString(step.getIcon());
        stepBinding.titleText.setText(step.getLabel());
        stepBinding.titleText.setSelected(highlighted);

        toggleVisibility(stepBinding.leftBar, !isFirst);
        toggleVisibility(stepBinding.rightBar, !isLast);

        applyIconTint(stepBinding.iconView, step);
    }

    private void renderSteps(LinearLayout container, List<WorkflowCell.WorkflowModel> workflowModels) {
        // Removing the old views first keeps a recycled holder from piling new steps onto the
        // previous cell's.
        container.removeAllViews();

        for (int i = 0; i < workflowModels.size(); i++) {
            WorkflowCell.WorkflowModel step = workflowModels.get(i);
            // e.g. with three steps, index 0 hides the left bar, index 2 hides the right bar and
            // index 1 shows both; with one step, both bars are hidden.
            boolean isFirst = (i == 0);
            boolean isLast = (i == workflowModels.size() - 1);

            addStep(container, step, isFirst, isLast);
        }
    }

    private String describeWorkflow(WorkflowCell cell, Context context) {
        String progressFormat = context.getString(ResourceIds2.workflow_step_status_format);

        String simpleFormat = context.getString(ResourceIds2.workflow_step_format);


        // Each step becomes one formatted string, and the strings are joined with single spaces
        // into one description.
        return String.join(" ", cell.getWorkflowModels().stream()
            .map(step -> formatStep(progressFormat, simpleFormat, step))
            .collect(Collectors.toList()));
    }

    private static String formatStep(String progressFormat, String simpleFormat, WorkflowCell.WorkflowModel step) {
        // Steps with an order of at least 1 and a non-null status use the progress format with
        // order, label and status; others, such as order 0, use the simple format with the label
        // only. Both use the default locale.
        if (step.getOrder() >= 1 && step.getStatus() != null) {
            return String.format(Locale.getDefault(), progressFormat, step.getOrder(), step.getLabel(), step.getStatus());
        } else {
            return String.format(Locale.getDefault(), simpleFormat, step.getLabel());
        }
    }

    @Override
    protected void bindContent(WorkflowCell cell, CloudStatusBinding binding) {
        binding.titleView.setText(cell.getTitle());
        binding.setStyle(themeProvider.get());
        // The description is set on the container as a whole, so screen readers get one summary of
        // all the steps rendered below.
        binding.detailsContainer.setContentDescription(describeWorkflow(cell, binding.getRoot().getContext()));
        renderSteps(binding.detailsContainer, cell.getWorkflowModels());
    }
}
