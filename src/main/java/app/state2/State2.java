/*
 * Request state tagged with a StateKind; the base describe returns empty text.
 */
package app.state2;

public class State2 {

    private StateKind kind;

    public State2(StateKind kind) {
        this.kind = kind;
    }

    public String describe() {
        return "";
    }

    public StateKind getKind() {
        return kind;
    }

    /**
     * Equality compares the exact class and the kind only. Two ErrorStates holding different
     * errors are therefore equal, yet an ErrorState never equals a plain ERROR State2.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        State2 state2 = (State2) o;

        return kind == state2.kind;
    }

    @Override
    public int hashCode() {
        return kind != null ? kind.hashCode() : 0;
    }
}
