/*
 * Shows alerts as a sectioned RecyclerView list: each AlertGroup becomes a header followed by one
 * row per alert, and no section has a footer. Section and item lookups re-sort the groups on every
 * call, so indices follow AlertGroups' priority order. Header and row holders read colors from the
 * ThemeColors LiveData they were given when created, and taps on a row title go to the
 * RedirectListener with that alert's redirection.
 */
package alerts2;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AlertBinding;
import app.databinding.LinearLayoutBinding;
import app.model.ThemeColors;
import app.res.DrawableIds2;
import app.res.ResourceIds2;
import app.res.ResourceIdsE;
import app.res.ResourceIdsMain;

import com.zennetec.sdk.rest.models.actions.AlertModel;
import com.zennetec.sdk.rest.models.general.Redirection;

import java.util.List;

public class AlertListAdapter extends com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter<AlertListAdapter.AlertHeaderViewHolder, AlertListAdapter.AlertItemViewHolder, AlertListAdapter.FooterViewHolder> {
    /**
     * Replaced wholesale by setAlerts; every section count, item count and bind reads from it.
     */
    private final AlertGroups groups = new AlertGroups();
    private RedirectListener redirectListener;
    /**
     * Handed to each holder at creation time; replacing it does not reach holders that already
     * exist.
     */
    private LiveData<ThemeColors> stateData;

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        protected FooterViewHolder() {
            super(null);
        }
    }

    public interface RedirectListener {
        void onRedirect(Redirection redirection);
    }

    public AlertListAdapter(List<AlertModel> alerts, RedirectListener redirectListener, LiveData<ThemeColors> stateData) {
        setStateData(stateData);
        // setAlerts calls notifyDataSetChanged here, before any RecyclerView observes the adapter,
        // so that notification has no visible effect.
        setAlerts(alerts);
        setRedirectListener(redirectListener);
    }

    @Override
    protected FooterViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        // Never called in practice, because hasFooterInSection() reports no footers.
        return null;
    }

    @Override
    protected void onBindSectionFooterViewHolder(FooterViewHolder footerViewHolder, int packagePosition) {
    }

    @Override
    protected boolean hasFooterInSection(int packagePosition) {
        return false;
    }

    public static class AlertHeaderViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayoutBinding binding;
        private final LiveData<ThemeColors> stateLiveData;

        AlertHeaderViewHolder(LinearLayoutBinding binding, LiveData<ThemeColors> stateLiveData) {
            super(binding.getRoot());
            this.stateLiveData = stateLiveData;
            this.binding = binding;
        }

        /**
         * Header text is a plural resource chosen by group size and given that size as its
         * argument, e.g. a group of 3 alerts picks the form for 3 and formats 3. Expects
         * stateLiveData to already hold a value, since every color is read through getValue().
         */
        public void bindGroup(AlertGroups.AlertGroup group) {
            String message;
            int size = group.getAlerts().size();
            switch (group.getType()) {
                case info:
                case success:
                    message = this.itemView.getContext().getResources().getQuantityString(ResourceIdsE.successAlertsTitle, size, Integer.valueOf(size));
                    this.binding.container.setBackgroundColor(this.stateLiveData.getValue().getSuccessFillColor());
                    this.binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds2.successIcon, 0, 0, 0);
                    this.binding.title.setCompoundDrawableTintList(ColorStateList.valueOf(this.stateLiveData.getValue().getSuccessColor()));
                    break;
                case warning:
                case error:
                    message = this.itemView.getContext().getResources().getQuantityString(ResourceIdsE.errorAlertsTitle, size, Integer.valueOf(size));
                    this.binding.container.setBackgroundColor(this.stateLiveData.getValue().getErrorFillColor());
                    this.binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds2.errorIcon, 0, 0, 0);
                    this.binding.title.setCompoundDrawableTintList(ColorStateList.valueOf(this.stateLiveData.getValue().getErrorColor()));
                    break;
                default:
                    message = "";
                    break;
            }
            this.binding.title.setText(message);
            this.binding.title.setTextColor(this.stateLiveData.getValue().getAlertHeaderTextColor());
        }
    }

    public static class AlertItemViewHolder extends RecyclerView.ViewHolder {
        private final AlertBinding binding;
        private final LiveData<ThemeColors> stateLiveData;

        AlertItemViewHolder(AlertBinding binding, LiveData<ThemeColors> stateLiveData) {
            super(binding.getRoot());
            this.stateLiveData = stateLiveData;
            this.binding = binding;
        }

        /**
         * Binding repeats for recycled holders, so each view property touched here is set on every
         * call, and the click listener is replaced rather than added.
         */
        public void bind(AlertModel alert, boolean isLastInGroup, final RedirectListener redirectListener, int alertNumber, boolean showNumber) {
            this.binding.setState(this.stateLiveData);
            this.binding.setAlert(alert);
            // Icon and spacer always receive opposite visibility values selected by isLastInGroup,
            // so the last alert in a group is laid out differently from the ones above it.
            this.binding.iconView.setVisibility(isLastInGroup ? 8 : 0);
            this.binding.spacer.setVisibility(!isLastInGroup ? 8 : 0);
            this.binding.subtitleView.setVisibility(!showNumber ? 8 : 0);
            // The numbered subtitle text is written even when showNumber hides the view.
            this.binding.subtitleView.setText(this.itemView.getContext().getResources().getString(ResourceIds2.alertNumber, Integer.valueOf(alertNumber)));
            final AlertModel alert2 = alert;
            // Captures the listener passed to this bind; a later setRedirectListener takes effect
            // only for rows bound after it.
            this.binding.titleView.setOnClickListener(v -> dispatchClick(redirectListener, alert2, v));
        }

        private static void dispatchClick(RedirectListener redirectListener, AlertModel alert, View view) {
            // With no listener set, a title tap is ignored.
            if (redirectListener != null) {
                redirectListener.onRedirect(alert.getRedirection());
            }
        }
    }

    /**
     * Replaces all groups instead of merging with the previous alerts, then tells the RecyclerView
     * to rebind everything.
     */
    void setAlerts(List<AlertModel> alerts) {
        this.groups.clear();
        this.groups.addAlerts(alerts);
        notifyDataSetChanged();
    }

    void setRedirectListener(RedirectListener redirectListener) {
        this.redirectListener = redirectListener;
    }

    void setStateData(LiveData<ThemeColors> stateData) {
        this.stateData = stateData;
    }

    @Override
    protected int getSectionCount() {
        return this.groups.getSortedGroups().size();
    }

    @Override
    protected int getItemCountForSection(int packagePosition) {
        // packagePosition indexes the sorted group list, the same order used by getSectionCount
        // and header binding.
        return this.groups.getSortedGroups().get(packagePosition).getAlerts().size();
    }

    @Override
    protected AlertHeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to parent, since the RecyclerView attaches item views itself.
        LinearLayoutBinding binding = (LinearLayoutBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), ResourceIdsMain.alertGroupHeaderLayout, parent, false);
        return new AlertHeaderViewHolder(binding, this.stateData);
    }

    @Override
    protected AlertItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        AlertBinding binding = (AlertBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), ResourceIdsMain.alertItemLayout, parent, false);
        return new AlertItemViewHolder(binding, this.stateData);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(AlertHeaderViewHolder headerViewHolder, int packagePosition) {
        headerViewHolder.bindGroup(this.groups.getSortedGroups().get(packagePosition));
    }

    @Override
    protected void onBindItemViewHolder(AlertItemViewHolder alertViewHolder, int packagePosition, int childPosition) {
        AlertGroups.AlertGroup group = this.groups.getSortedGroups().get(packagePosition);
        AlertModel alert = group.getAlerts().get(childPosition);
        // Example: a group of 3 alerts at childPosition 2 gives alertNumber 3, isLast true and
        // showNumber true; a one-alert group gives alertNumber 1, isLast true and showNumber
        // false.
        boolean isLast = group.getAlerts().size() - 1 == childPosition;
        int alertNumber = childPosition + 1;
        boolean showNumber = group.getAlerts().size() > 1;
        alertViewHolder.bind(alert, isLast, this.redirectListener, alertNumber, showNumber);
    }
}
