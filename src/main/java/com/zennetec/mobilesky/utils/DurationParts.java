/*
 * Splits a millisecond count into whole hours, minutes and seconds by repeated division and drops
 * the leftover milliseconds; formatDuration reads the three fields.
 */
package com.zennetec.mobilesky.utils;

class DurationParts
{
    final int seconds;
    final int minutes;
    final int hours;

    private static class QuotientRemainder
    {
        final long quotient;
        final long remainder;

        QuotientRemainder(long quotient, long remainder)
        {
            this.quotient = quotient;
            this.remainder = remainder;
        }
    }

    private static int clampToInt(long s)
    {
        return (int)Math.max(Math.min((long)Integer.MAX_VALUE, s), (long)Integer.MIN_VALUE);
    }

    private static QuotientRemainder divideWithRemainder(long millis, long divisor)
    {
        long quotient = millis / divisor;
        long remainder = millis % divisor;
        return new QuotientRemainder(quotient, remainder);
    }

    DurationParts(long millis)
    {
        QuotientRemainder secondsAndRemaining = divideWithRemainder(millis, 1000);
        QuotientRemainder minutesAndRemaining = divideWithRemainder(secondsAndRemaining.quotient, 60);
        QuotientRemainder hoursAndRemaining = divideWithRemainder(minutesAndRemaining.quotient, 60);
        // For 3,725,000 ms the steps are 3725 s, then 62 min with 5 s left, then 1 h with 2 min
        // left. Negative input yields negative parts, because Java's remainder keeps the
        // dividend's sign. Only hours can exceed int range and be clamped.
        seconds = clampToInt(minutesAndRemaining.remainder);
        minutes = clampToInt(hoursAndRemaining.remainder);
        hours = clampToInt(hoursAndRemaining.quotient);
    }
}
