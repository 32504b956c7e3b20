package dk.obmenex.jobindex.ui.util;

import androidx.databinding.InverseMethod;

public class Converters {

    private static final int STEP = 5;
    private static final int START_STEP = 10;
    /**
     * 10 + (100 - 10) / 5 = 28.
     */
    public static final int MAX_PROGRESS = START_STEP + (100 - START_STEP) / STEP;

    /**
     * Converts a radius (1 to 10, then steps of 5 up to 100)
     * to a seekbar progress (0 to 28).
     */
    @InverseMethod("progressToRadius")
    public static int radiusToProgress(int radius) {
        // Radius 25 gives 25/5 + 8 = 13, and progressToRadius(13) = 25. Radii between steps round
        // down, so 12 gives 10, which maps back to 10.
        if (radius <= START_STEP) return radius-1;
        return radius/5 + START_STEP - 2;
    }

    /**
     * Converts a seekbar progress (0 to 28) to a radius:
     * progress below 10 gives 1 to 10, higher progress gives steps of 5 up to 100.
     */
    public static int progressToRadius(int progress) {
        if (progress < START_STEP) return progress+1;
        return (progress - START_STEP + 2)*STEP;
    }
}
