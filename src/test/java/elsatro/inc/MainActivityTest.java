package elsatro.inc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    private MainActivity activity;
    private LinearLayout bubbles;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        bubbles = activity.findViewById(R.id.bubbleContainer);
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(View view) {
        view.performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String bubble(int index) {
        return ((TextView) bubbles.getChildAt(index)).getText().toString();
    }

    @Test
    public void pickWhereCategoryReportsItsId() {
        assertEquals("All", text(R.id.whenSubTitle));
        tap(activity.findViewById(R.id.tabWhere));
        assertEquals(11, bubbles.getChildCount());
        assertEquals("La Latina", bubble(3));

        tap(bubbles.getChildAt(3));
        assertEquals("La Latina", text(R.id.whereSubtitle));
        assertEquals("0, 3, 0", text(R.id.selectedIds));
        assertEquals(0, bubbles.getChildCount());
    }
}
