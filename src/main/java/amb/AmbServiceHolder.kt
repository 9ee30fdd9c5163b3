/*
 * Injectable wrapper whose ambService property holds an AmbClientHolder.
 */
package amb

import javax.inject.Inject

class AmbServiceHolder @Inject constructor(val ambService: AmbClientHolder)
