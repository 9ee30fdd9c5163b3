// Stand-in for androidx.databinding.DataBindingComponent, which the data binding compiler generates
// into an app (none runs here): the component handed to the generated bindings. The bindings in the
// tree call no getter on it (all binding adapters are static), so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
