/*
 * Wraps a Source so that each read runs between timeout.enter() and exitSchedule(), and a read
 * that outlasts the watchdog's deadline surfaces as an InterruptedIOException.
 */
package com.alrirex.android.sdk._internal;

import java.io.IOException;

import okio.Buffer;
import okio.Source;

/**
 * Source that applies a timeout around each read and close of its delegate.
 */
public class TimeoutSource implements Source {
    public final Timeout timeout;
    public final Source delegate;

    public TimeoutSource(Timeout timeout, Source delegate) {
        this.timeout = timeout;
        this.delegate = delegate;
    }

    @Override
    public okio.Timeout timeout() {
        return timeout;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        // This flag is set only after a successful read, so the finally block throws a timeout
        // only for a read that returned normally but overran its deadline.
        boolean throwOnTimeout = false;
        timeout.enter();
        try {
            long result = delegate.read(sink, byteCount);
            throwOnTimeout = true;
            return result;
        } catch (IOException e) {
            // exitSchedule returns true when the watchdog had already removed the node, and the
            // I/O error is then wrapped as the timeout's cause. Because exitSchedule clears
            // inQueue, the finally check that follows sees false and does not throw again.
            throw timeout.exitSchedule() ? timeout.timeoutException(e) : e;
        } finally {
            timeout.throwIfTimedOut(throwOnTimeout);
        }
    }

    @Override
    public void close() throws IOException {
        // Close never calls enter, so these checks report a timeout only if this Timeout was
        // entered elsewhere and is still queued.
        boolean throwOnTimeout = false;
        try {
            delegate.close();
            throwOnTimeout = true;
        } catch (IOException e) {
            throw timeout.exitSchedule() ? timeout.timeoutException(e) : e;
        } finally {
            timeout.throwIfTimedOut(throwOnTimeout);
        }
    }

    @Override
    public String toString() {
        return "AsyncTimeout.source(" + delegate + ")";
    }
}
