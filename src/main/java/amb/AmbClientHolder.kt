/*
 * Injectable holder that exposes a single AMBClient instance.
 */
package amb

import com.zennetec.amb.AMBClient
import javax.inject.Inject

class AmbClientHolder @Inject constructor(val ambClient: AMBClient)
