/*
 * Builds an immutable byte string view over the first byteCount bytes of a Buffer by keeping
 * references to its segment arrays instead of copying them. The directory holds one cumulative end
 * offset per segment, followed by each segment's start position within its array. Reads find the
 * owning segment by binary search. Text conversions, substring, d() and Java serialization first
 * flatten the bytes into a plain ByteString.
 */
package com.alrirex.android.sdk._internal;

import java.util.Arrays;

public final class SegmentedByteString extends ByteString {
    public final transient byte[][] segments;
    public final transient int[] directory;

    public SegmentedByteString(Buffer buffer, int byteCount) {
        // Passes no flat data to the superclass; the bytes live only in segments.
        super(null);
        // byteCount must lie within the buffer's size.
        BufferUtil.checkOffsetAndCount(buffer.size, 0, byteCount);

        // Walk through the buffer to count how many segments we'll need.
        int offset = 0;
        int segmentCount = 0;
        // The first pass only counts how many segments are needed to cover byteCount.
        for (Segment s = buffer.head; offset < byteCount; s = s.next) {
            if (s.limit == s.pos) {
                throw new AssertionError("s.limit == s.pos");
            }
            offset += s.limit - s.pos;
            segmentCount++;
        }

        // Walk through the buffer again to assign segments and build the directory.
        byte[][] segments = new byte[segmentCount][];
        // Example: two segments holding 3 and 5 readable bytes, starting at positions 2 and 0,
        // with byteCount 8, give directory = [3, 8, 2, 0].
        int[] directory = new int[segmentCount * 2];
        offset = 0;
        segmentCount = 0;
        for (Segment s = buffer.head; offset < byteCount; s = s.next) {
            segments[segmentCount] = s.data;
            offset += s.limit - s.pos;
            // The last segment may hold more bytes than requested, so its end offset is clamped to
            // byteCount.
            if (offset > byteCount) {
                // Despite sharing more bytes, only report having up to byteCount.
                offset = byteCount;
            }
            directory[segmentCount] = offset;
            directory[segments.length + segmentCount] = s.pos;
            s.shared = true; // Mark segment as shared.
            segmentCount++;
        }

        this.segments = segments;
        this.directory = directory;
    }

    @Override public String a() {
        return toByteString().a();
    }

    @Override public String b() {
        return toByteString().b();
    }

    @Override public ByteString substring(int beginIndex, int endIndex) {
        return toByteString().substring(beginIndex, endIndex);
    }

    /**
     * Returns the index of the segment containing the byte at {@code pos}.
     */
    public final int segmentIndex(int pos) {
        // Search for the initial segment.
        int i = Arrays.binarySearch(directory, 0, segments.length, pos + 1);
        return i >= 0 ? i : ~i;
    }

    @Override public byte getByte(int pos) {
        BufferUtil.checkOffsetAndCount(directory[segments.length - 1], pos, 1);
        int segment = segmentIndex(pos);
        int segOffset = segmentOffset(segment);
        int dirOffset = directory[segments.length + segment];
        // Using the example directory, pos 3 is in segment 1 with segOffset 3 and array start 0,
        // so the read is segments[1][0]. pos 1 is in segment 0 with array start 2, so the read is
        // segments[0][3].
        return segments[segment][pos - segOffset + dirOffset];
    }

    private int segmentOffset(int segment) {
        return segment == 0 ? 0 : directory[segment - 1];
    }

    @Override public int size() {
        return directory[segments.length - 1];
    }

    @Override public byte[] toByteArray() {
        byte[] result = new byte[directory[segments.length - 1]];
        int offset = 0;
        for (int s = 0, segCount = segments.length; s < segCount; s++) {
            int segOffset = directory[segCount + s];
            int nextOffset = directory[s];
            // Copies only nextOffset − offset bytes per segment, so the clamped tail of the last
            // segment is left out.
            System.arraycopy(segments[s], segOffset, result, offset, nextOffset - offset);
            offset = nextOffset;
        }
        return result;
    }

    @Override public void write(Buffer buffer) {
        for (int s = 0, segCount = segments.length, offset = 0; s < segCount; s++) {
            int off = directory[segCount + s];
            int next = directory[s];
            // Each new segment wraps the same array with no copy, is flagged as shared, and is
            // pushed onto the tail of the buffer's circular list.
            Segment seg = new Segment(segments[s], off, off + next - offset, true, false);
            if (buffer.head == null) {
                buffer.head = seg.prev = seg.next = seg;
            } else {
                buffer.head.prev.push(seg);
            }
            offset = next;
        }
        // The size is added once, after all segments are linked.
        buffer.size += size();
    }

    @Override public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
        if (offset < 0 || offset > size() - byteCount) {
            return false;
        }
        for (int i = segmentIndex(offset); byteCount > 0; ++i) {
            int segOffset = segmentOffset(i);
            // The count is bounded by the bytes left in segment i from offset, that is
            // directory[i] − offset, so the comparison goes one segment at a time.
            int toCheck = Math.min(byteCount, segOffset + (directory[i] - segOffset) - offset);
            int dirOffset = directory[segments.length + i];
            if (!other.rangeEquals(otherOffset, segments[i], offset - segOffset + dirOffset, toCheck)) {
                return false;
            }
            offset += toCheck;
            otherOffset += toCheck;
            byteCount -= toCheck;
        }
        return true;
    }

    @Override public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        // Unlike the ByteString variant, this also rejects ranges that fall outside the other
        // array.
        if (offset < 0 || offset > size() - byteCount
                || otherOffset < 0 || otherOffset > other.length - byteCount) {
            return false;
        }
        for (int i = segmentIndex(offset); byteCount > 0; i++) {
            int segOffset = segmentOffset(i);
            int toCheck = Math.min(byteCount, segOffset + (directory[i] - segOffset) - offset);
            int dirOffset = directory[segments.length + i];
            if (!BufferUtil.arrayRangeEquals(
                        segments[i], offset - segOffset + dirOffset, other, otherOffset, toCheck)) {
                return false;
            }
            offset += toCheck;
            otherOffset += toCheck;
            byteCount -= toCheck;
        }
        return true;
    }

    @Override public boolean equals(Object o) {
        // Compares content, so a flat ByteString with the same bytes is equal.
        return o == this || o instanceof ByteString
                && ((ByteString) o).size() == size()
                && rangeEquals(0, (ByteString) o, 0, size());
    }

    @Override public int hashCode() {
        // A cached 0 means "not yet computed", so content whose hash is 0 is hashed again on each
        // call.
        int result = hash;
        if (result != 0) return result;

        result = 1;
        for (int s = 0, segCount = segments.length, offset = 0; s < segCount; s++) {
            byte[] segment = segments[s];
            int segmentOffset = directory[segCount + s];
            int nextSegmentOffset = directory[s];
            int i = segmentOffset;
            for (int limit = nextSegmentOffset - offset + segmentOffset; i < limit; i++) {
                // The same 1-then-31·result+byte formula as Arrays.hashCode over toByteArray(),
                // computed without copying.
                result = 31 * result + segment[i];
            }
            offset = nextSegmentOffset;
        }
        hash = result;
        return result;
    }

    @Override public String toString() {
        return toByteString().toString();
    }

    @Override public ByteString d() {
        return toByteString().d();
    }

    @Override public String f() {
        return toByteString().f();
    }

    public final ByteString toByteString() {
        return new ByteString(toByteArray());
    }

    /**
     * Java serialization writes a flat ByteString in place of this object, whose fields are
     * transient.
     */
    private Object writeReplace() {
        return toByteString();
    }
}
