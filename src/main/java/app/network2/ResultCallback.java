/*
 * Single-method callback that receives one result value of type T.
 */
package app.network2;

public interface ResultCallback<T> {
    void onResult(T t);
}
