package entries;

/**
 * One row EntryDao reads and writes, keyed by its key.
 */
public class Entry {
    public String key;
    public String value;
    public String label;
    public String type;
    public boolean active;
    public boolean visible;
}
