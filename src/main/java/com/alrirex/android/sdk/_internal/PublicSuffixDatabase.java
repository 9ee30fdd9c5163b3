/*
 * Answers which trailing labels of a domain form its public suffix, using a rules list and an
 * exceptions list loaded once from a classpath resource. The first caller of publicSuffixLabels
 * loads both lists through readAndParseSuffixes, while later callers wait on the latch that
 * loading counts down. Lookups then run findRule, a binary search over sorted, newline-separated
 * rule bytes: first for exact rules, then for rules with one leading wildcard label, and, when a
 * wildcard matched, for exception rules.
 */
package com.alrirex.android.sdk._internal;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

// Public suffix list lookup backed by the bundled publicsuffixes.gz resource.
public final class PublicSuffixDatabase {

    public static final byte[] WILDCARD_RULE = new byte[]{(byte) '*'};
    public static final String[] EMPTY_LABELS = new String[0];
    public static final String[] WILDCARD_LABELS = new String[]{"*"};
    static final String RESOURCE_FILE = "publicsuffixes.gz";
    public static final PublicSuffixDatabase INSTANCE = new PublicSuffixDatabase();
    public final AtomicBoolean readCompleted = new AtomicBoolean(false);
    public final CountDownLatch latch = new CountDownLatch(1);

    /**
     * Assigned together under the instance lock by readAndParseSuffixes; null until loading stores
     * them.
     */
    public byte[] publicSuffixList;
    public byte[] publicSuffixExceptions;

    public final String[] publicSuffixLabels(String[] domainLabels) {
        // Only the thread that wins the compareAndSet loads. Every other caller waits on the
        // latch, which readAndParseSuffixes counts down after storing both lists.
        if (!readCompleted.get() && readCompleted.compareAndSet(false, true)) {
            boolean interrupted = false;

            try {
                while (true) {
                    try {
                        readAndParseSuffixes();
                        break;
                    }
                    catch (InterruptedIOException e) {
                        // retry, restoring the interrupt flag afterwards
                        Thread.interrupted();
                        interrupted = true;
                    }
                    catch (IOException e) {
                        Platform.logger.log(5, "Failed to read public suffix list", e);
                        break;
                    }
                }
            }
            finally {
                // An interrupt swallowed during the retry loop is restored here, once, after
                // loading ends.
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }

            }
        } else {
            try {
                this.latch.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        synchronized(this) {
            if (this.publicSuffixList == null) {
                throw new IllegalStateException("Unable to load publicsuffixes.gz resource from the classpath.");
            }
        }

        byte[][] domainLabelsBytes = new byte[domainLabels.length][];

        int i;
        // Labels are compared as UTF-8 bytes, matching the byte form of the rule lists.
        for(i = 0; i < domainLabels.length; ++i) {
            domainLabelsBytes[i] = domainLabels[i].getBytes(Util.UTF_8);
        }

        String exactMatch = null;

        String wildcardMatch;
        for(i = 0; i < domainLabelsBytes.length; ++i) {
            wildcardMatch = findRule(this.publicSuffixList, domainLabelsBytes, i);
            if(wildcardMatch != null) {
                exactMatch = wildcardMatch;
                break;
            }
        }

        wildcardMatch = null;
        if(domainLabelsBytes.length > 1) {
            byte[][] prevExact = (byte[][])domainLabelsBytes.clone();

            // Labels are replaced by '*' from the left and never restored, and each search starts
            // at the wildcard, so for the same domain the tries are *.example.com then *.com; the
            // last label alone is never wildcarded.
            for(int exception = 0; exception < prevExact.length - 1; ++exception) {
                prevExact[exception] = WILDCARD_RULE;
                wildcardMatch = findRule(this.publicSuffixList, prevExact, exception);
                if(wildcardMatch != null) {
                    break;
                }
            }
        }

        String prevExact = null;
        // Exception rules are consulted only after a wildcard rule matched, and the last label is
        // never tried on its own.
        if(wildcardMatch != null) {
            for(i = 0; i < domainLabelsBytes.length - 1; ++i) {
                prevExact = findRule(this.publicSuffixExceptions, domainLabelsBytes, i);
                if(prevExact != null) {
                    break;
                }
            }
        }

        if(prevExact != null) {
            // An exception result keeps a leading '!' on its first label.
            return ("!" + prevExact).split("\\.");
        } else {
            // With no match, the single label "*" is returned; otherwise the match with more
            // labels wins, and on a tie the wildcard match is returned.
            return exactMatch == null && wildcardMatch == null ? WILDCARD_LABELS : (exactMatch != null ? exactMatch.split("\\.") : EMPTY_LABELS).length > (wildcardMatch != null ? wildcardMatch.split("\\.") : EMPTY_LABELS).length?(exactMatch != null?exactMatch.split("\\."):EMPTY_LABELS):(wildcardMatch != null?wildcardMatch.split("\\."):EMPTY_LABELS);
        }
    }

    /**
     * rules must be sorted bytes in which each rule, the last included, ends with a newline (10).
     * labelIndex picks the first domain label compared, and later labels are joined with '.' (46).
     * Returns the matching rule text, or null.
     */
    public static String findRule(byte[] rules, byte[][] domainLabels, int labelIndex) {
        int lo = 0;
        int hi = rules.length;
        String result = null;

        while(lo < hi) {
            // + binds tighter than >>, so this is (lo + hi) / 2, a byte offset that may fall
            // inside a rule.
            int mid = lo + hi >> 1;

            // newline preceding the rule that contains mid
            int start;
            for(start = mid; start > -1 && rules[start] != 10; --start) {
                ;
            }
            // start is -1 when mid lies in the first rule, so ruleStart is then 0.
            int ruleStart = start + 1;

            int end;
            for(end = ruleStart + 1; rules[end] != 10; ++end) {
                ;
            }

            int ruleLength = end - ruleStart;
            int currentLabel = labelIndex;
            int labelByteIndex = 0;
            int ruleByteIndex = 0;
            int compareResult = 0;
            boolean expectDot = false;

            while(true) {
                int domainByte;
                if(expectDot) {
                    domainByte = 46;
                    expectDot = false;
                } else {
                    domainByte = domainLabels[currentLabel][labelByteIndex] & 255;
                }

                byte ruleByte = rules[ruleStart + ruleByteIndex];
                // Bytes are compared as unsigned values, 0 to 255.
                compareResult = domainByte - (ruleByte & 255);
                if(compareResult != 0) {
                    break;
                }

                ++labelByteIndex;
                if(++ruleByteIndex == ruleLength) {
                    break;
                }

                if(domainLabels[currentLabel].length == labelByteIndex) {
                    if(currentLabel == domainLabels.length - 1) {
                        break;
                    }

                    ++currentLabel;
                    expectDot = true;
                    // Set to -1 because the next step emits the dot and then increments it to 0,
                    // the first byte of the new label.
                    labelByteIndex = -1;
                }
            }

            // A positive difference means the domain sorts after this rule, so the search moves
            // past its newline; a negative one moves the search before the rule.
            if(compareResult >= 0) {
                if(compareResult > 0) {
                    lo = end + 1;
                } else {
                    // On an equal prefix, the bytes left on each side decide: a domain with bytes
                    // left sorts after the rule, a rule with bytes left sorts after the domain,
                    // and a match needs both to end together.
                    int ruleLabelLength = ruleLength - ruleByteIndex;
                    int domainLabelLength = domainLabels[currentLabel].length - labelByteIndex;

                    for(int i = currentLabel + 1; i < domainLabels.length; ++i) {
                        domainLabelLength += domainLabels[i].length;
                    }

                    if(domainLabelLength < ruleLabelLength) {
                        hi = start;
                    } else if(domainLabelLength > ruleLabelLength) {
                        lo = end + 1;
                    } else {
                        result = new String(rules, ruleStart, ruleLength, Util.UTF_8);
                        break;
                    }
                }
            } else {
                hi = start;
            }
        }

        return result;
    }

    /**
     * Reads a 4-byte length and then that many suffix-list bytes, and the same again for the
     * exception list. A missing resource returns without storing anything.
     */
    public final void readAndParseSuffixes() throws IOException {

        InputStream is = PublicSuffixDatabase.class.getResourceAsStream(RESOURCE_FILE);
        if (is == null) {
            return;
        }

        BufferedSource bytesIn = new BufferedSource(Sources.source(is));
        DataSource in = new DataSource(bytesIn);

        byte[] suffixListBytes;
        byte[] exceptionListBytes;
        try {
            int totalBytes = in.readInt();
            suffixListBytes = new byte[totalBytes];
            in.readFully(suffixListBytes);

            totalBytes = in.readInt();
            exceptionListBytes = new byte[totalBytes];
            in.readFully(exceptionListBytes);
        } finally {
            Util.closeQuietly(in);
        }

        // Both lists are stored under the lock checked in publicSuffixLabels, and the latch is
        // released only afterwards, so waiting callers see them.
        synchronized(this) {
            publicSuffixList = suffixListBytes;
            publicSuffixExceptions = exceptionListBytes;
        }

        this.latch.countDown();
    }
}
