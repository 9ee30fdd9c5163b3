package records

/**
 * The records the session keeps for its instance. The session hands it out through
 * EnvironmentManager.getRecordStore; no caller reads anything from it yet.
 */
interface RecordStore
