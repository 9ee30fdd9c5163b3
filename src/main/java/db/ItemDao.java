package db;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Data access for the stored environments (the EnvironmentEntity table), keyed by url.
 */
public abstract class ItemDao {

    /** All entries in list order, republished on every change of the table. */
    public abstract LiveData<List<EnvironmentEntry>> observeAll();

    /** All entries in list order. */
    public abstract List<EnvironmentEntry> listAll();

    /** The entries that came from the configuration (predefined), in list order. */
    public abstract List<EnvironmentEntry> listRecent();

    public abstract EnvironmentEntry findFirst(String url);

    public abstract EnvironmentEntry findByName(String name);

    /** Stores the entry, replacing the one stored under its url. */
    public abstract void insertItem(EnvironmentEntry entry);

    /** Removes the entry stored under this name and url. */
    public abstract void insertPair(String name, String url);

    /** Renames the entry stored under the url. */
    public abstract void updatePair(String url, String name);

    /** Removes the entry of this name whose email sys id is the given value. */
    public abstract void deletePair(String name, String emailSysId);

    public abstract void updateFlags(String url, boolean isMobileHop, boolean isReadWriteMode,
                                     String hopTaskNumber);

    public abstract void clearAll();

    /** The name stored for the url. */
    public abstract String getValueA(String url);

    /** The forced SSO id stored for the url. */
    public abstract String getValueB(String url);

    /** The url of the entry with this email sys id. */
    public abstract String getValueC(String emailSysId);

    public abstract int size();

    public abstract int count();

    public abstract boolean isEmpty();
}
