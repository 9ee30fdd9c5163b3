package connection

/**
 * What the session knows about its connection to the instance; the access state repository is
 * built from it (AccessUseCaseFactory). No caller reads a value from it yet.
 */
interface ConnectionInfo
