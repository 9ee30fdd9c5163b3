// Stand-in for the BR class the data binding build generates for androidx.databinding's adapters
// library (no artifact ships it): the id of "every property changed", which bindings compare with.
package androidx.databinding.library.baseAdapters;

public class BR {
    public static final int _all = 0;
}
