package bridge

import javax.inject.Inject

/**
 * Injected into the launch screen by the application component; the launch screen uses none of
 * its members yet.
 */
class AppBridge @Inject constructor()
