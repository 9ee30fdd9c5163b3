package records;

/**
 * The history the session keeps (AppModule.provideSessionHistory, from ServiceNowSession.getSessionHistory);
 * InstanceSwitchHandler clears it when the user's data is cleared.
 */
public interface SessionHistory {
    /** Drops everything the history holds. */
    void clear();
}
