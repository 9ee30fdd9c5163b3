/*
 * Turns an SGV layout model into a tree of view nodes and wraps the root in a RootSGViewContainer.
 * createRootContainer chooses the height, creates a Builder that holds the settings shared by the
 * whole tree, and asks it to build the root. The Builder dispatches on the model's type. For a
 * layout model it recurses into each non-null child and adds the result to the group, using the
 * params and orientation that group supplies. The date flags, selected colours, parent key and
 * properties store reach only the node types whose constructors take them.
 */
package com.zennetec.sdk.ui.sgv.views

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.model.ThemeColors
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.properties.ServerPropertiesStore
import com.zennetec.sdk.rest.models.sgv.views.ButtonSGVModel
import com.zennetec.sdk.rest.models.sgv.views.CampaignImageSGVModel
import com.zennetec.sdk.rest.models.sgv.views.CampaignVideoSGVModel
import com.zennetec.sdk.rest.models.sgv.views.ExpandableTextSGVModel
import com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel
import com.zennetec.sdk.rest.models.sgv.views.SGVModel
import com.zennetec.sdk.rest.models.sgv.views.SelectOneSGVModel
import com.zennetec.sdk.rest.models.sgv.views.TextSGVModel
import com.zennetec.sdk.rest.models.sgv.views.VideoPreviewSGVModel
import com.zennetec.sdk.rest.models.sgv.views.VideoSGVModel
import javax.inject.Provider

/**
 * Builds the node tree for an SGV layout model and wraps it in a [RootSGViewContainer].
 */
object SGViewFactory {

    /** How the root container is sized in its parent. */
    enum class LayoutParamType {
        /** Full width, height of the content. */
        MATCH_WIDTH,

        /** Full width and full height. */
        MATCH_BOTH
    }

    /**
     * The three date flags come from the mobile properties: dates in UTC, with seconds, and
     * 24-hour times. The selected colours, when given, replace the layout's text and background
     * colours (a selected segment). A null model gives an empty container.
     */
    @JvmStatic
    @JvmOverloads
    fun createRootContainer(
        context: Context,
        model: SGVModel?,
        themeColors: Provider<ThemeColors>,
        showDateTimeInUTCEnabled: Boolean,
        showDateTimeSeconds: Boolean,
        showTimeIn24HourFormat: Boolean,
        layoutParamType: LayoutParamType = LayoutParamType.MATCH_WIDTH,
        selectedTextColor: String? = null,
        selectedBackgroundColor: String? = null,
        parentKey: String? = null,
        serverPropertiesRepo: ServerPropertiesStore? = null,
        appseeAnalyticsTrackerProvider: Provider<AppseeAnalyticsTracker>,
    ): RootSGViewContainer {
        // MATCH_BOTH fills the parent's height, while MATCH_WIDTH, the default, wraps the content.
        // The same height is used for the root node's params and for the container's.
        val height = if (layoutParamType == LayoutParamType.MATCH_BOTH) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // One Builder carries the shared settings, so each recursive build call passes only the
        // model, params and orientation.
        val builder = Builder(
            context, themeColors, showDateTimeInUTCEnabled, showDateTimeSeconds, showTimeIn24HourFormat,
            selectedTextColor, selectedBackgroundColor, parentKey, serverPropertiesRepo, appseeAnalyticsTrackerProvider
        )
        // A null model becomes a default LinearLayoutSGVModel, which the Builder's else branch
        // turns into a LinearLayoutSGView. The root has no parent layout, so its parent
        // orientation is null.
        val rootView = builder.build(
            model ?: LinearLayoutSGVModel(),
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height),
            null
        )
        // The container's constructor adds the root node's content view. These params size the
        // container itself, with full width and the height chosen above.
        return RootSGViewContainer(context, rootView).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        }
    }

    /**
     * In build, the first matching type check wins, so any model type that extends another listed
     * type must be tested above it. Everything else falls through to a LinearLayoutSGView, which
     * recurses only when the model is a LinearLayoutSGVModel with children.
     */
    private class Builder(
        private val context: Context,
        private val themeColors: Provider<ThemeColors>,
        private val showDateTimeInUTCEnabled: Boolean,
        private val showDateTimeSeconds: Boolean,
        private val showTimeIn24HourFormat: Boolean,
        private val selectedTextColor: String?,
        private val selectedBackgroundColor: String?,
        private val parentKey: String?,
        private val serverPropertiesRepo: ServerPropertiesStore?,
        private val appseeAnalyticsTrackerProvider: Provider<AppseeAnalyticsTracker>,
    ) {

        /**
         * Models without a view of their own (plain views, colours, images, menu buttons) give an
         * empty group showing their background and border.
         */
        fun build(
            model: SGVModel,
            params: LinearLayout.LayoutParams?,
            orientation: LinearLayoutSGVModel.Orientation?
        ): BaseSGVView = when (model) {
            is SelectOneSGVModel -> RatingSelectOneSGVView(
                context, model, params, orientation, themeColors, appseeAnalyticsTrackerProvider
            )
            is ButtonSGVModel -> ButtonSGVView(
                context, model, params, orientation, selectedTextColor, selectedBackgroundColor, parentKey,
                serverPropertiesRepo, themeColors, showDateTimeInUTCEnabled, showDateTimeSeconds, showTimeIn24HourFormat
            )
            is ExpandableTextSGVModel -> ExpandableTextSGView(
                context, model, params, orientation, selectedTextColor, selectedBackgroundColor, parentKey,
                serverPropertiesRepo, themeColors, showDateTimeInUTCEnabled, showDateTimeSeconds, showTimeIn24HourFormat,
                appseeAnalyticsTrackerProvider
            )
            is TextSGVModel -> SGCellView(
                context, model, params, orientation, selectedTextColor, selectedBackgroundColor, parentKey,
                serverPropertiesRepo, themeColors, showDateTimeInUTCEnabled, showDateTimeSeconds, showTimeIn24HourFormat
            )
            is VideoSGVModel -> VideoSGVView(context, model, orientation, parentKey, themeColors)
            is VideoPreviewSGVModel -> VideoPreviewSGVView(context, model, orientation, parentKey, themeColors)
            is CampaignImageSGVModel -> CampaignImageView(context, model, params, orientation, parentKey, themeColors)
            is CampaignVideoSGVModel -> CampaignVideoView(context, model, params, orientation, parentKey, themeColors)
            else -> LinearLayoutSGView(
                context, model, params, orientation, selectedTextColor, selectedBackgroundColor, parentKey, themeColors
            ).also { group ->
                (model as? LinearLayoutSGVModel)?.takeIf { it.hasChildren() }?.children?.forEach { child ->
                    if (child != null) {
                        // Each child gets fresh params from group.childLayoutParams and is given
                        // the group's orientation. For example, in a row with EQUAL distribution
                        // each child gets width 0 and weight 1, so the children share the width.
                        // Recursion is depth-first, so a nested layout is complete before it is
                        // added to its parent.
                        group.addSubView(build(child, group.childLayoutParams(), group.orientation))
                    }
                }
            }
        }
    }
}
