/*
 * One-method interface that hands a Registrar of any type to the implementer's dispatch.
 */
package listeners;

public interface Callback {
    void dispatch(Registrar<?> registrar);
}
