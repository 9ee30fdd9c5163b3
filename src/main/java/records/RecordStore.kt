package records

/**
 * The records the session keeps for its instance. The session hands it out through
 * EnvironmentManager.getRecordStore; InstanceSwitchHandler clears it when the user's data is cleared.
 */
interface RecordStore {
    /** Drops every record kept for the instance. */
    fun clear()
}
