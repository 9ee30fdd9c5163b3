package app.network

import android.content.Context

/**
 * The source of chart data for the given context, provided by ChartDataSourceFactory.
 */
class ChartDataSource(
    private val context: Context
)
