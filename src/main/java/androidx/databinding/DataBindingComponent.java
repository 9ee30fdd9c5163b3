package androidx.databinding;

/**
 * The component that the data binding runtime passes to every binding. None of the binding
 * adapters in this app are instance methods, so it declares no getters.
 */
public interface DataBindingComponent {
}
