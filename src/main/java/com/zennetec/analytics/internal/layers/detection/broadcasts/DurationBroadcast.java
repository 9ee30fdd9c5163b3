/*
 * Session-scoped event for a timed span: it stores an absolute start time, an optional end time
 * and a threshold, and turns them into offsets from the session's resume point. The constructor
 * stores the session in the inherited field, and that session must be non-null before getDuration
 * or getStartOffset run.
 */
package com.zennetec.analytics.internal.layers.detection.broadcasts;

import com.zennetec.analytics.internal.layers.lifecycle.session.Session;
import com.zennetec.analytics.internal.utils.CounterRegistry;
import com.zennetec.analytics.internal.utils.Clock;
import com.zennetec.analytics.internal.utils.FileUtils;

import java.util.Objects;

public final class DurationBroadcast extends SessionBroadcast {
    private final long startTime;
    private final Long endTime;
    private final long threshold;

    public DurationBroadcast(long startTime, Long endTime, long threshold, Session session) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.threshold = threshold;
        this.session = session;
    }

    /**
     * Equality rests on startTime alone, so two broadcasts with the same start but different end
     * times or thresholds compare equal; hashCode hashes the same single field to stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DurationBroadcast that = (DurationBroadcast) o;
        return startTime == that.startTime;
    }

    @Override
    public int hashCode() {
        return Objects.hash(startTime);
    }

    /** @return time from the start offset to the end (or now), capped at the session's active duration */
    public long getDuration() {
        // Example: start offset 500 and no end time, with now at offset 3500, gives 3000, which a
        // 2000 active duration caps to 2000.
        return Math.min(session.offsetFromResume(endTime != null ? endTime : Clock.now()) - getStartOffset(), session.getActiveDuration());
    }

    @Override
    public String toString() {
        return CounterRegistry.decode("") + getDuration() + FileUtils.decode("") + session;
    }

    public long getStartOffset() {
        // A start before the resume point gives a negative offset, which is clamped to 0.
        return Math.max(session.offsetFromResume(startTime), 0L);
    }
}
