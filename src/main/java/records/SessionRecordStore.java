package records;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The records one session keeps for its instance, held in memory for the session's life
 * (ServiceNowSession.getRecordStore); InstanceSwitchHandler clears them with the user's data.
 */
public class SessionRecordStore implements RecordStore {

    private final Map<String, Object> records = new ConcurrentHashMap<>();

    @Override
    public void clear() {
        records.clear();
    }
}
