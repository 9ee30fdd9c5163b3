// Stand-in for Room's RxJava 3 support (androidx.room:room-rxjava3), which no registry here serves:
// thrown when a Single query finds no row.
package androidx.room.rxjava3;

public final class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
