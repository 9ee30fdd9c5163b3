/*
 * Computes pixel offsets for items on a CanvasModel and resolves scroll placement. Along the main
 * axis, an item's offset sums the sizes, margins and gaps of the items before it. Across the main
 * axis, the item size is used, tripled in DROP mode, and each axis adds its own padding.
 * resolvePosition may update the model's position.
 */
package layout;

import android.util.Pair;

import jc.ScrollMode;
import mc.CanvasModel;
import mc.Orientation;

public class LayoutOffsets {

    public static int getOffset(CanvasModel canvasModel, int position) {
        if (canvasModel == null) return 0;

        if (canvasModel.getOrientation() == Orientation.HORIZONTAL) return getHorizontalOffset(canvasModel, position);
        else return getVerticalOffset(canvasModel, position);

    }

    /**
     * Each earlier item adds pixels + gap + margin, and the target adds pixels + margin / 2.
     * Example: size 10, margin 4, gap 2 and position 1 give 12 + 14 + 12 = 38.
     */
    private static int computeOffset(CanvasModel canvasModel, int position) {
        int itemCount = canvasModel.getItemCount();
        int pixels = canvasModel.getItemSize();
        int margin = canvasModel.getItemMargin();
        int gap = canvasModel.getGap();

        int offset = 0;
        for (int i = 0; i < itemCount; i++) {
            offset += (pixels + margin / 2);
            if (position == i) {
                return offset;
            }

            offset += pixels + gap + margin / 2;
        }

        // final margin
        if (canvasModel.getScrollMode() == ScrollMode.DROP) offset += (pixels * 2);

        // Reached only when position is outside 0..itemCount-1, in which case DROP mode adds two
        // item sizes.
        return offset;
    }

    /**
     * Example: 5 items, model at 2, isHorizontal, position 1 and offset 0.3. The position is
     * mirrored to 3, which is above 2, so the model moves to 3; the nonzero offset then gives (2,
     * 0.3).
     */
    public static Pair<Integer, Float> resolvePosition(CanvasModel canvasModel, int position, float positionOffset, boolean isHorizontal) {
        int lastPosition = canvasModel.getItemCount() - 1;
        int currentPosition = canvasModel.getPosition();
        int resultPosition = position;
        float resultOffset = positionOffset;

        // the position is mirrored when the flag is set
        if (isHorizontal) {
            resultPosition = lastPosition - position;
        }

        if (resultPosition < 0) {
            resultPosition = 0;
        } else if (resultPosition > lastPosition) {
            resultPosition = lastPosition;
        }

        // With isHorizontal this always ends true, since result <= current implies result - 1 <
        // current. Otherwise it scrolls only when the target is above current or more than one
        // below it.
        boolean requiresScroll = resultPosition > currentPosition;
        if (!requiresScroll) {
            if (isHorizontal) {
                requiresScroll = (resultPosition - 1) < currentPosition;
            } else {
                requiresScroll = (resultPosition + 1) < currentPosition;
            }
        }

        if (requiresScroll) {
            canvasModel.setPosition(resultPosition);
            currentPosition = resultPosition;
        }

        if (currentPosition == resultPosition && positionOffset != 0) {
            if (isHorizontal) {
                resultPosition = resultPosition - 1;
            } else {
                resultPosition = resultPosition + 1;
            }

        } else {
            // Runs when the offset is 0 or, without isHorizontal, when the target sits one below
            // the model's position; the fraction is inverted, so 0 becomes 1.
            resultOffset = 1 - positionOffset;
        }

        // Clamps the fraction to the range 0..1.
        if (resultOffset > 1) {
            resultOffset = 1;
        } else if (resultOffset < 0) {
            resultOffset = 0;
        }

        Pair<Integer, Float> placement = new Pair<>(resultPosition, resultOffset);

        return placement;
    }

    private static int computeSize(CanvasModel canvasModel) {
        int pixels = canvasModel.getItemSize();
        if (canvasModel.getScrollMode() == ScrollMode.DROP) pixels *= 3;
        return pixels;
    }

    public static int getHorizontalOffset(CanvasModel canvasModel, int position) {
        int offset = 0;
        if (canvasModel == null) return offset;

        if (canvasModel.getOrientation() == Orientation.HORIZONTAL) {
            offset = computeOffset(canvasModel, position);
        } else {
            // On the cross axis the position is ignored.
            offset = computeSize(canvasModel);
        }


        return offset + canvasModel.getHorizontalPadding();
    }

    public static int getVerticalOffset(CanvasModel canvasModel, int position) {
        int offset = 0;
        if (canvasModel == null) return offset;

        if (canvasModel.getOrientation() == Orientation.HORIZONTAL) {
            offset = computeSize(canvasModel);
        } else {
            offset = computeOffset(canvasModel, position);
        }

        return offset + canvasModel.getVerticalPadding();
    }

}
