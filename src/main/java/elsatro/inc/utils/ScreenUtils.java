package elsatro.inc.utils;

import android.content.Context;

public class ScreenUtils {

    /**
     * Converts dp to pixels by the screen's density.
     */
    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
