/*
 * When cancelled, discards byteCount bytes from source, sends an RST_STREAM frame with CANCEL for
 * streamId, and then removes the stream from connection.streams. An IOException from the skip or
 * the write is swallowed and ends the sequence early, leaving the stream registered.
 */
package com.alrirex.android.sdk._internal;

import java.io.IOException;

public class BodySkipTask extends AsyncCall {
    public final Connection2 connection;
    public final int streamId;
    public final Buffer source;
    public final int byteCount;
    public final boolean finished;

    public BodySkipTask(Connection2 connection, String format, Object[] args, int streamId, Buffer source, int byteCount, boolean finished) {
        super(format, args);
        this.connection = connection;
        this.streamId = streamId;
        this.source = source;
        this.byteCount = byteCount;
        this.finished = finished;
    }

    @Override
    public void cancel() {
        try {
            source.skip(byteCount);

            connection.writer.rstStream(streamId, Callback.CANCEL);

            // The connection's monitor is held while the shared streams map is modified.
            synchronized (connection) {
                connection.streams.remove(streamId);
            }
        } catch (IOException e) {
        }
    }
}
