/*
 * Computes each indicator's x position so that its centre sits in the middle of one equal slice of
 * the available width.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.guide_activity;

import java.util.ArrayList;

public interface IndicatorOffsetCalculator {

    public ArrayList<Integer> calculateOffsets(int groupSize, int measureWidth, int screenWidth);

    /**
     * Spreads the slices over factor times the screen width, centred on the screen.
     */
    class ScaledOffsetCalculator implements IndicatorOffsetCalculator {
        private float factor;

        public ScaledOffsetCalculator(float factor) {
            this.factor = factor;
        }

        @Override
        public ArrayList<Integer> calculateOffsets(int groupSize, int measureWidth, int screenWidth) {
            float factor = this.factor;
            ArrayList<Integer> indicatorOffsets = new ArrayList<>(groupSize);
            int scaledScreenWidth = (int) (factor * screenWidth);
            // A groupSize of 0 throws ArithmeticException from the integer division.
            int step = scaledScreenWidth / groupSize;
            // Example: factor 0.5, screenWidth 1080, 3 pages, width 40 give scaled 540, step 180,
            // initialOffset 70 and initialPositionOffset 270, so the offsets are 340, 520 and 700.
            int initialOffset = step / 2 - measureWidth / 2;
            int initialPositionOffset = (int) ((1 - factor) * screenWidth / 2);
            for (int i = 0; i < groupSize; i++) {
                int offset = initialOffset + initialPositionOffset + i*step;
                indicatorOffsets.add(offset);
            }
            return indicatorOffsets;
        }
    }

    class EvenOffsetCalculator implements IndicatorOffsetCalculator {

        @Override
        public ArrayList<Integer> calculateOffsets(int groupSize, int measureWidth, int screenWidth) {
            ArrayList<Integer> indicatorOffsets = new ArrayList<>(groupSize);
            // Example: screenWidth 1080, 3 pages, width 40 give step 360 and offsets 160, 520 and
            // 880.
            int step = screenWidth / groupSize;
            int initialOffset = step / 2 - measureWidth / 2;
            for (int i = 0; i < groupSize; i++) {
                int offset = initialOffset + i*step;
                indicatorOffsets.add(offset);
            }
            return indicatorOffsets;
        }
    }

}
