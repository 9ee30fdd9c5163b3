/*
 * When cancelled, sends an RST_STREAM frame with CANCEL for streamId through the connection's
 * writer, then unregisters the stream. An IOException is swallowed, and the fields other than
 * connection and streamId are only stored.
 */
package com.alrirex.android.sdk._internal;

import java.io.IOException;
import java.util.List;

/**
 * Cancels a stream by sending an RST stream frame with CANCEL to the remote peer.
 */
public class CancelStreamTask extends AsyncCall {
    public final Connection2 connection;
    public final int streamId;
    public final List headers;
    public final boolean outFinished;

    public CancelStreamTask(Connection2 connection, String format, Object[] args, int streamId, List headers, boolean outFinished) {
        super(format, args);
        this.connection = connection;
        this.streamId = streamId;
        this.headers = headers;
        this.outFinished = outFinished;
    }

    @Override
    public void cancel() {
        try {
            // If this write throws, control jumps to the catch block, so the removal below is
            // skipped and the stream stays in the map.
            connection.writer.rstStream(streamId, Callback.CANCEL);

            // The connection's monitor guards the shared streams map.
            synchronized (connection) {
                connection.streams.remove(streamId);
            }
        } catch (IOException e) {
        }
    }
}
