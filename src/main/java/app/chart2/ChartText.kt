/*
 * Models chart header text as either no text or a label. A label's text is resolved once, when the
 * object is built.
 */
package app.chart2

import android.content.res.Resources
import app.res.ResourceIds2

sealed class ChartText {
    object EmptyText : ChartText()

    abstract class Label() : ChartText() {
        abstract val text: String
    }

    class TotalLabel(
        total: String,
        label: String,
        isDuration: Boolean, resources: Resources,
    ) : Label() {
        /**
         * A duration total uses a format without the label. Both formats receive the total and 100
         * as format arguments.
         */
        override val text =
            if (isDuration) resources.getString(ResourceIds2.pieTotalDurationText, total, 100)
            else resources.getString(ResourceIds2.pieTotalText, total, label, 100)
    }

}
