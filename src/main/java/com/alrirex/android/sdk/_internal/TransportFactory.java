/*
 * Declares abstract hooks for reporting log events, opening streams or sockets for a connection,
 * route and spec, and checking a stream. The implementation is held in a mutable static instance
 * field.
 */
package com.alrirex.android.sdk._internal;

import java.net.Socket;

public abstract class TransportFactory {
    public static TransportFactory instance;

    public abstract void report(EventLog.LogEvent logEvent, String mode, String message);

    public abstract Stream newConnection(
            Connection connection,
            Route2 route,
            ConnectionSpec2 spec,
            ConnectionListener listener);

    public abstract Socket newSocket(Connection connection,
                                     Route2 route,
                                     ConnectionSpec2 spec);

    public abstract boolean check(
            Connection connection,
            Stream stream
    );
}
