package records;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The history one session keeps, held in memory for the session's life
 * (ServiceNowSession.getSessionHistory); InstanceSwitchHandler clears it with the user's data.
 */
public class SessionHistoryStore implements SessionHistory {

    private final List<Object> entries = new CopyOnWriteArrayList<>();

    @Override
    public void clear() {
        entries.clear();
    }
}
