package adaptiveauth

/**
 * Fixed settings of the adaptive auth calls: the path, relative to the instance URL, devices
 * register at.
 */
class AdaptiveAuthConfig(val registrationPath: String)
