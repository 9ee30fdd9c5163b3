/*
 * Static constructors for each state kind. error() first passes the throwable to Logger, so each
 * error state created here is logged.
 */
package app.state2;

import logging.Logger;

public class StateFactory {

    public static State2 cancelled() {
        return new State2(StateKind.CANCELLED);
    }

    public static ErrorState error(Throwable throwable) {
        Logger.error(throwable);

        return new ErrorState(throwable);
    }

    public static State2 loading() {
        return new State2(StateKind.LOADING);
    }

    public static State2 success() {
        return new State2(StateKind.SUCCESS);
    }
}
