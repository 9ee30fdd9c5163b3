/*
 * Supplies its label from the string resource ResourceIds.labelText through the given Context.
 */
package app.resources

import android.content.Context
import app.indoormap.common.Labeled
import app.res.ResourceIds

class ResourceStringProvider(private val context: Context) : Labeled {
    override fun label(): String {
        return context.getString(ResourceIds.labelText)
    }
}
