/*
 * ERROR state that carries the failure. describe uses the HTTP status message for a Retrofit
 * HttpException and otherwise the throwable's message.
 */
package app.state2;

import retrofit2.HttpException;

public class ErrorState extends State2 {

    private Throwable error;

    /**
     * The error must be non-null, because both text methods dereference it.
     */
    public ErrorState(Throwable error) {
        super(StateKind.ERROR);
        this.error = error;
    }

    @Override
    public String describe() {
        if (error instanceof HttpException) {
            return ((HttpException) error).message();
        }
        return error.getMessage();
    }

    public Throwable getError() {
        return error;
    }

    @Override
    public String toString() {
        return error.getMessage();
    }
}
