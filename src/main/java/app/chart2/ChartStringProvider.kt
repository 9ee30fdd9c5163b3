/*
 * Supplies the chart's title, subtitle, footer, label and value strings from fixed resources. Each
 * getter reads its string again on every access, so the text follows the current Resources.
 */
package app.chart2

import android.content.res.Resources
import app.res.ResourceIds2

class ChartStringProvider(private val resources: Resources) : ChartTextProvider {
    override val title: String
        get() = resources.getString(ResourceIds2.titleText)

    override val subtitle: String
        get() = resources.getString(ResourceIds2.subtitleText)

    override val footer: String
        get() = resources.getString(ResourceIds2.footerText)

    override val label: String
        get() = resources.getString(ResourceIds2.labelText)

    override val value: String
        get() = resources.getString(ResourceIds2.valueText)
}
