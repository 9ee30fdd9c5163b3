/*
 * Splits a string into lines that fit a pixel width and an optional pixel height, using a Paint's
 * measurements, then draws those lines onto a Canvas. setPaint must come before layoutText, and
 * layoutText before drawLines, because drawing reads the ranges, text and truncation flag stored
 * by the last layout. A line breaks at a newline, or else at the last space or hyphen, or else by
 * dropping one character at a time until it fits.
 */
package com.talreren.dce;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

final class TextLayout {
    private Paint.FontMetricsInt fontMetrics;
    private Paint paint;
    /**
     * Line starts are inclusive and line ends exclusive. At most 1024 lines are kept; past that,
     * layout stops and marks the text truncated.
     */
    private int[] lineStarts = new int[1024];
    private int[] lineEnds = new int[1024];
    private int lineCount = 0;
    private int totalHeight = 0;
    private Rect textBounds = new Rect();
    private String text = null;
    private boolean truncated = false;

    public void setPaint(Paint p) {
        fontMetrics = p.getFontMetricsInt();
        paint = p;
    }

    public int layoutText(String text, int width, int height) {
        lineCount = 0;
        totalHeight = 0;
        this.text = text;
        truncated = false;

        paint.getTextBounds("i", 0, 1, textBounds);
        // The narrow 'i' gives the starting character count for the first line. A 200 px width
        // with a 5 px 'i' starts at 40 characters, which the loop below then shortens.
        int charsPerLine = width / textBounds.width();

        int start, measureWidth, lastFeed, contentLen = text.length();
        if (contentLen < 1) {
            return 0;
        }
        int line_height = -fontMetrics.ascent + fontMetrics.descent;
        int lineBottom = Math.min(charsPerLine, contentLen);
        int end;

        for (start = 0; ; ) {
            // skip whitespace at the start of a line
            if (start < contentLen) {
                char c = text.charAt(start);
                if (c == '\n' || c == '\r' || c == '\t' || c == ' ') {
                    ++start;
                    continue;
                }
            }

            end = lineBottom + 1;
            while (lineBottom < end && lineBottom > start) {
                lastFeed = text.indexOf("\n", start);

                paint.getTextBounds(text, start, lineBottom, textBounds);
                measureWidth = textBounds.width();

                if ((lastFeed < start || lastFeed >= lineBottom)
                        && measureWidth <= width) {
                    break;
                }

                if (lastFeed < start || lastFeed > lineBottom - 1) {
                    int lastSpacePos = text.lastIndexOf(" ", lineBottom - 1);
                    int lastWordPos = text.lastIndexOf("-", lineBottom - 1);

                    if (lastSpacePos > start
                            && (lastWordPos < start || lastSpacePos > lastWordPos)) {
                        lastFeed = lastSpacePos;
                    } else if(lastWordPos > start){
                        lastFeed = lastWordPos;
                    }
                }

                if (lastFeed < start || lastFeed > lineBottom - 1) {
                    end = lineBottom;
                    --lineBottom;
                } else {
                    // If the candidate already ends in a newline or a space, the end moves onto
                    // the break character. Otherwise it moves just past it, so a hyphen stays on
                    // its line and a space there is trimmed below.
                    char last_ch = text.charAt(lineBottom - 1);
                    end = lineBottom;
                    if(last_ch != '\n' && last_ch != ' '){
                        lineBottom = lastFeed + 1;
                    }else{
                        lineBottom = lastFeed;
                    }
                }
            }

            if (lineBottom > start) {
                int ws = 0;
                // A trailing newline or space is left out of the stored range, except when the
                // line ends at the end of the text.
                if (lineBottom < contentLen) {
                    char c = text.charAt(lineBottom - 1);
                    if (c == '\n'
                            || c == ' ') {
                        ++ws;
                    }
                }

                // With a positive height, a line that would overflow is not stored. Layout stops,
                // and drawLines later gives the last stored line an ellipsis.
                if(height > 0 && totalHeight + line_height > height){
                    truncated = true;
                    break;
                }

                lineStarts[lineCount] = start;
                lineEnds[lineCount] = lineBottom - ws;
                ++lineCount;
                if (lineCount >= 1024) {
                    truncated = true;
                    break;
                }

                // Leading is added only between lines, so three 25 px lines with 2 px leading
                // total 25 + 27 + 27 = 79.
                if (totalHeight > 0) {
                    totalHeight += fontMetrics.leading;
                }
                totalHeight += line_height;

                if (lineBottom < contentLen) {
                    start = lineBottom;
                    lineBottom = contentLen;
                    continue;
                }
            }
            break;
        }
        return totalHeight;
    }

    public void drawLines(Canvas c, float xTopLeft, float yTopLeft) {
        if (totalHeight == 0) {
            return;
        }
        int lineTop = 0;
        // Each baseline sits ascent below its line top, and lines advance by line height plus
        // leading. With ascent -20, descent 5 and leading 2, baselines fall at 20, 47 and 74 below
        // yTopLeft.
        int lineBottom = -fontMetrics.ascent;
        int lineDelta = fontMetrics.descent + fontMetrics.leading;
        String d;
        int lastLineIndex = lineCount - 1;

        for (int spot = 0; spot < lineCount; ++spot) {
            // Only after a truncated layout do the last line's final three characters become an
            // ellipsis. A line of three characters or fewer is drawn unchanged.
            if (truncated && spot == lastLineIndex
                    && lineEnds[spot] - lineStarts[spot] > 3){
                d = text.substring(lineStarts[spot], lineEnds[spot] - 3) + "...";
            }else{
                d = text.substring(lineStarts[spot], lineEnds[spot]);
            }
            float dx = xTopLeft;
            float dy = yTopLeft + lineTop + lineBottom;
            c.drawText(d, dx, dy, paint);
            lineTop += lineBottom + lineDelta;
        }
    }
}
