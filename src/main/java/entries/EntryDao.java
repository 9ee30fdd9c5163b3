/*
 * Declares the data operations on Entry records addressed by a string key: single fields, whole
 * records, lists and an observable LiveData list. Its one concrete method is built on count.
 */
package entries;

import androidx.lifecycle.LiveData;

import java.util.List;

public abstract class EntryDao {
    public abstract void deleteAll();

    public abstract void updateValue(String key, String value);

    public abstract Entry findByKey(String key);

    public abstract Entry findByValue(String value);

    public abstract int count();

    public abstract String getValue(String key);

    public abstract String getLabel(String key);

    public abstract String getType(String key);

    public abstract List<Entry> getAll();

    public abstract LiveData<List<Entry>> observeAll();

    public abstract int countActive();

    public abstract List<Entry> getActive();

    public abstract long insert(Entry entry);

    /**
     * Derived from count(): a count of 0 gives true and 3 gives false, and any value below 1
     * counts as empty.
     */
    public boolean isEmpty() {
        return count() < 1;
    }

    public abstract void updateLabel(String key, String label);

    public abstract void updateState(String key, boolean active, boolean visible, String type);

    public abstract void updateType(String key, String type);
}
