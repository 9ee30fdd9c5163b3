/*
 * Shows a list of environments, each paired with an optional login state, with a separator row
 * between the active and inactive groups. updateEnvironments builds the combined list and matches
 * each entry to a state by url. It diffs that list against the current rows with
 * EnvironmentDiffCallback, then swaps the contents in. onCreateViewHolder chooses a separator or
 * an environment holder by view type. EnvironmentViewHolder binds labels, badge, backgrounds and
 * an accessibility description, and sends clicks to the listener that was current when the row was
 * bound.
 */
package app.environments

import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BaseLayoutBinding
import app.databinding.EnvironmentSettingsBinding
import app.environment.EnvironmentState
import app.model.ThemeColors
import app.res.ResourceIds
import app.res.ResourceIds2
import app.res.ResourceIdsMain
import app.ui.components.FontScale
import com.zennetec.mobilesky.utils.UrlUtils2
import com.zennetec.sdk.auth.environments.AuthEnvironmentType
import com.zennetec.sdk.auth.environments.EnvironmentModel
import com.zennetec.sdk.utils.AccessibilityUtils
import javax.inject.Inject
import javax.inject.Provider
import logging.Logger

class EnvironmentListAdapter @Inject constructor(
    private val themeColors: Provider<ThemeColors>,
    private val resources: Resources,
    private val instanceSwitchEnabledFlagProvider: Provider<Boolean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing rows, where the index is the adapter position. The second element is null when no
     * state shares the row's url. updateEnvironments replaces the whole list.
     */
    private val instances: MutableList<Pair<EnvironmentModel, EnvironmentState?>> = mutableListOf()
    /**
     * Passed to each holder on bind and captured by its click lambdas, so a new listener only
     * reaches a row once that row is rebound. While it is null, clicks do nothing.
     */
    private var environmentListener: EnvironmentActionListener? = null

    companion object

    fun setEnvironmentListener(listener: EnvironmentActionListener?) {
        this.environmentListener = listener
    }

    // Placeholder entry rendered as the separator after the predefined environments
    class AddEnvironmentItem : EnvironmentModel()

    /**
     * Values returned by getItemViewType. onCreateViewHolder builds an environment holder for any
     * value other than SEPARATOR.
     */
    sealed class ViewType {
        companion object {
            const val INSTANCE = 1
            const val SEPARATOR = 2
        }
    }

    /**
     * Redraws only the first row whose url equals the given url. The return leaves onLogout
     * itself, because forEachIndexed is inline. A null url or no match changes nothing. Example:
     * with urls [a, separator, b], onLogout(b) calls notifyItemChanged(2).
     */
    fun onLogout(environmentUrl: String?) {
        Logger.d("#onLogoutComplete =  $environmentUrl")
        environmentUrl?.let {
            instances.forEachIndexed { environmentIndex, environment ->
                if (TextUtils.equals(environmentUrl, environment.first.url)) {
                    notifyItemChanged(environmentIndex)
                    return
                }
            }
        }
    }

    /**
     * Order is active environments, then one separator only if any are active, then inactive ones.
     * Example: 2 active and 1 inactive give 4 rows with the separator at index 2, while 0 active
     * and 3 inactive give 3 rows and no separator. Each row takes the first state with the same
     * url; if none matches, the state is null.
     */
    fun updateEnvironments(environmentsWrapper: EnvironmentModelList, environmentStatus: List<EnvironmentState>) {
        val environmentsWithAdd: MutableList<EnvironmentModel> = mutableListOf()
        if (environmentsWrapper.activeEnvironments.isNotEmpty()) {
            environmentsWithAdd.addAll(environmentsWrapper.activeEnvironments)
            environmentsWithAdd.add(AddEnvironmentItem())
        }
        environmentsWithAdd.addAll(environmentsWrapper.inactiveEnvironments)

        val environmentWithStatus = environmentsWithAdd.map { environment ->
            val status = environmentStatus.firstOrNull { statusEnvironment ->
                statusEnvironment.environmentModel.url == environment.url
            }
            environment to status
        }

        // The callback holds the instances list itself, so the diff must run before the clear, or
        // the old size would read as 0. Dispatching after addAll makes getItemCount match the new
        // list when notifications arrive.
        val diffResult = DiffUtil.calculateDiff(
            EnvironmentDiffCallback(
                oldInstanceList = instances,
                newInstanceList = environmentWithStatus
            )
        )
        instances.clear()
        instances.addAll(environmentWithStatus)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return instances.size
    }

    /**
     * A row is a separator only when EnvironmentModel's equality reports it equal to a fresh
     * AddEnvironmentItem. Every other row is an instance row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (instances[position].first) {
            AddEnvironmentItem() -> ViewType.SEPARATOR
            else -> ViewType.INSTANCE
        }
    }

    /**
     * Separator holders are skipped because their only styling is set once, at creation.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is EnvironmentViewHolder -> {
                val (instance, environmentStatus) = instances[position]
                holder.bind(instance, environmentStatus, environmentListener)
            }
        }
    }

    /**
     * The attach flag is false because RecyclerView attaches the view itself. The switch flag is
     * read once per holder created, so a changed value applies only to holders created later.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ViewType.SEPARATOR -> {
                val binding = DataBindingUtil.inflate<BaseLayoutBinding>(
                    LayoutInflater.from(parent.context),
                    ResourceIdsMain.item_environment_separator,
                    parent,
                    false
                )
                SeparatorViewHolder(binding, themeColors)
            }

            else -> {
                val binding = DataBindingUtil.inflate<EnvironmentSettingsBinding>(
                    LayoutInflater.from(parent.context),
                    ResourceIdsMain.item_environment,
                    parent,
                    false
                )
                EnvironmentViewHolder(binding, themeColors, resources, instanceSwitchEnabledFlagProvider.get())
            }
        }
    }

    /**
     * Renders one environment row. Its drawables and paddings are built once per holder and reused
     * on every rebind.
     */
    class EnvironmentViewHolder
    constructor(
        private val binding: EnvironmentSettingsBinding,
        private val themeColors: Provider<ThemeColors>,
        private val resources: Resources,
        private val instanceSwitchEnabledFlagProvider: Boolean
    ) : RecyclerView.ViewHolder(binding.root) {

        private val normalBackground = GradientDrawable()
        private val activeBackground = GradientDrawable()
        private val inactiveBackground = GradientDrawable()
        // Dimensions are truncated to whole pixels. They are used by bindNotificationBadge to pad
        // statusLabel according to count width and font scale.
        private var paddingNormal = binding.root.resources.getDimension(ResourceIds.notification_count_padding).toInt()
        private var paddingWide = binding.root.resources.getDimension(ResourceIds.notification_count_padding_wide).toInt()
        private var paddingLargeFont = binding.root.resources.getDimension(ResourceIds.notification_count_padding_large_font).toInt()

        companion object {
            private fun onItemClick(listener: EnvironmentActionListener?, instance: EnvironmentModel, view: View) {
                listener?.onEnvironmentEdited(instance)
            }

            private fun onActionClick(
                listener: EnvironmentActionListener?,
                instance: EnvironmentModel,
                environmentStatus: EnvironmentState?,
                view: View
            ) {
                // Reports whether the row was LoggedIn according to the state captured when it was
                // bound.
                listener?.onEnvironmentToggled(instance, environmentStatus is EnvironmentState.LoggedIn)
            }
        }

        // Backgrounds must exist before any bind assigns them to views.
        init {
            applyBackgrounds()
        }

        // Colours are read from the provider at holder creation, so a later theme change reaches
        // only new holders. Each cornerRadii array holds four x/y pairs starting top-left and
        // going clockwise. Only the two top pairs are non-zero: 5 for the normal drawable and 16
        // for the others.
        private fun applyBackgrounds() {
            normalBackground.shape = GradientDrawable.OVAL
            normalBackground.cornerRadii = floatArrayOf(5f, 5f, 5f, 5f, 0f, 0f, 0f, 0f)
            normalBackground.setColor(themeColors.get().cardBackgroundColor)

            activeBackground.shape = GradientDrawable.OVAL
            activeBackground.cornerRadii = floatArrayOf(16f, 16f, 16f, 16f, 0f, 0f, 0f, 0f)
            activeBackground.setColor(themeColors.get().activeBackgroundColor)
            activeBackground.setStroke(1, themeColors.get().strokeColor)

            inactiveBackground.shape = GradientDrawable.OVAL
            inactiveBackground.cornerRadii = floatArrayOf(16f, 16f, 16f, 16f, 0f, 0f, 0f, 0f)
            inactiveBackground.setColor(themeColors.get().inactiveBackgroundColor)
            inactiveBackground.setStroke(1, themeColors.get().strokeColor)
        }

        // Builds the description in a fixed order: the name phrase, then the secondaryLabel text,
        // then a count phrase only when the environment is LoggedIn with a count above 0. It reads
        // the label texts, so bind must set them first. Children are hidden so screen readers
        // announce only this combined text.
        private fun updateAccessibility(environmentModel: EnvironmentModel, environmentStatus: EnvironmentState?) {
            var accessibilityDescription = StringBuilder()

            if (environmentStatus is EnvironmentState.LoggedIn && environmentStatus.isActiveEnvironment) {
                accessibilityDescription.append(
                    String.format(resources.getString(ResourceIds2.environment_active_description), environmentModel.name)
                )
            } else {
                accessibilityDescription.append(
                    String.format(resources.getString(ResourceIds2.environment_description), environmentModel.name)
                )
            }
            accessibilityDescription.append(binding.secondaryLabel.text)
            if (environmentStatus is EnvironmentState.LoggedIn) {
                val notificationCount: Int? = environmentStatus.notificationCount
                if (notificationCount != null && notificationCount > 0) {
                    accessibilityDescription.append(
                        String.format(resources.getString(ResourceIds2.notification_count_description),binding.statusLabel.text)
                    )
                }
            }
            binding.mainContentArea.contentDescription = accessibilityDescription
            AccessibilityUtils.hideChildrenFromAccessibility(binding.mainContentArea)
        }

        // A LoggedIn state shows the row, and enables it only when it is the active environment.
        // For non-active rows, the spinner shows while a notification call runs, and the count
        // shows once the call finishes if it is above 0. Example: a count of 150 becomes "99+"
        // with wide padding, and a count of 7 at a font scale of Large or above becomes "7" with
        // large-font padding. A null count leaves the old text but hides the label. Any other
        // state, including null, hides the badge and uses the inactive background.
        private fun bindNotificationBadge(environmentStatus: EnvironmentState?) = when (environmentStatus) {
            is EnvironmentState.LoggedIn -> {

                binding.setVisible(true)
                binding.setEnabled(environmentStatus.isActiveEnvironment)

                binding.actionsFrame.background = activeBackground
                binding.dividerLine.background = normalBackground

                if (!environmentStatus.isActiveEnvironment) {
                    binding.loadingProgressBar.visibility =
                        if (environmentStatus.notificationAPICallInProgress) View.VISIBLE else View.GONE
                    binding.statusLabel.visibility =
                        if (!environmentStatus.notificationAPICallInProgress && (environmentStatus.notificationCount
                                ?: 0) > 0
                        ) View.VISIBLE else View.GONE

                    environmentStatus.notificationCount?.let { count ->
                        binding.statusLabel.text = if (count > 99) {
                            binding.statusLabel.setPadding(paddingWide, 0, paddingWide, 0)
                            "99+"
                        }
                        else {
                            // The font scale comes from the application context's configuration,
                            // not from the view's context.
                            val configuration = binding.root.context.applicationContext.resources.configuration
                            if (configuration.fontScale >= FontScale.Large.value) {
                                binding.statusLabel.setPadding(paddingLargeFont,0, paddingLargeFont,0)
                            }
                            else {
                                binding.statusLabel.setPadding(paddingNormal,0, paddingNormal,0)
                            }
                            count.toString()
                        }
                    }

                } else {
                    binding.loadingProgressBar.visibility = View.GONE
                    binding.statusLabel.visibility = View.GONE
                }
            }
            else -> {
                binding.setVisible(false)
                binding.setEnabled(false)

                binding.actionsFrame.background = inactiveBackground

                binding.statusLabel.visibility = View.GONE
                binding.loadingProgressBar.visibility = View.GONE
            }
        }

        // The badge and labels are set before updateAccessibility, which runs last because it
        // reads their text. Click listeners are reassigned on each bind so a recycled holder never
        // keeps the previous row's model or state.
        fun bind(
            environmentModel: EnvironmentModel,
            environmentStatus: EnvironmentState?,
            environmentListener: EnvironmentActionListener?
        ) {
            binding.setStatus(themeColors.get())
            binding.setEnvironment(environmentModel.type)
            binding.setSelected(instanceSwitchEnabledFlagProvider)
            bindNotificationBadge(environmentStatus)
            // The label text is built on every bind, but it is shown only for mobile-hop
            // environments.
            binding.tertiaryLabel.visibility = if (environmentModel.isMobileHop) View.VISIBLE else View.GONE
            binding.tertiaryLabel.text =
                UrlUtils2.buildLabel(
                    environmentModel.isMobileHop,
                    environmentModel.isReadWriteMode,
                    environmentModel.hopTaskNumber,
                    resources)
            binding.primaryLabel.text = environmentModel.name
            binding.bottomRow.setOnClickListener { onItemClick(environmentListener, environmentModel, it) }
            binding.iconImage.setOnClickListener { onActionClick(environmentListener, environmentModel, environmentStatus, it) }

            // If the state is not LoggedIn or there is no display name, the no-info string is
            // used. DEMO environments get the demo text without the name. All others fill the
            // template with the display name.
            val loginState = environmentStatus as? EnvironmentState.LoggedIn
            binding.secondaryLabel.text =
                loginState?.loggedInUser?.displayName?.let { displayName ->
                    val value = (if(environmentModel.type == AuthEnvironmentType.DEMO)
                        resources.getString(ResourceIds2.multi_inst_demo_details)
                        else
                            resources.getString(ResourceIds2.multi_inst_details_template, displayName))
                    value ?: resources.getString(ResourceIds2.multi_inst_no_info_available)
                }
                    ?: resources.getString(ResourceIds2.multi_inst_no_info_available)

            updateAccessibility(environmentModel, environmentStatus)
        }
    }

    /**
     * Sets the background colour once, at creation, because rebinding never touches separator
     * rows.
     */
    class SeparatorViewHolder
    constructor(binding: BaseLayoutBinding, themeColors: Provider<ThemeColors>) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.rootLayout.setBackgroundColor(themeColors.get().rootBackgroundColor)
        }
    }

    /**
     * Two rows count as the same item when their urls match, and TextUtils.equals also treats two
     * null urls as equal. Contents must match in both the model and the state. Example: same url
     * with the state changing from null to LoggedIn keeps the row in place but reports it changed,
     * so it is rebound.
     */
    class EnvironmentDiffCallback(
        private val oldInstanceList: List<Pair<EnvironmentModel, EnvironmentState?>>,
        private val newInstanceList: List<Pair<EnvironmentModel, EnvironmentState?>>
    ) : DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldInstanceList[oldItemPosition]
            val new = newInstanceList[newItemPosition]

            return TextUtils.equals(old.first.url, new.first.url)
        }

        override fun getOldListSize(): Int = oldInstanceList.size

        override fun getNewListSize(): Int = newInstanceList.size

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldInstanceList[oldItemPosition]
            val new = newInstanceList[newItemPosition]

            return old.first == new.first && old.second == new.second
        }
    }

}
