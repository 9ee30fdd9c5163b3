package com.zennetec.mobilesky.ui.core.views

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * The pull-to-refresh container of the chart screens (ChartsDashboardBinding, DocumentChartsBinding):
 * a SwipeRefreshLayout that can be laid out from XML; the screens set its listener, refreshing and
 * enabled state.
 */
class CustomSwipeToRefresh @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SwipeRefreshLayout(context, attrs)
