package impersonation

/**
 * The instance's answer to an impersonation request. The app reads nothing from it: success is
 * the call completing, after which the role of the impersonated user is fetched.
 */
class ImpersonationResult
