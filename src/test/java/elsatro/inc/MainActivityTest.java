/*
 * Drives MainActivity under Robolectric with native graphics, so drawing the root yields real
 * pixels for the backdrop check. Every tap is a performClick followed by idling the main looper,
 * so posted work has run before the asserts. The counts, titles and ids checked come from the
 * sample data, where the when, where and what lists hold 5, 10 and 8 categories.
 */
package elsatro.inc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import elsatro.inc.tab.TabLayoutContainer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Taps through the example Activity as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    private MainActivity activity;
    private TabLayoutContainer container;
    private LinearLayout bubbles;
    private View mainContainer;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        container = activity.findViewById(R.id.tabLayoutContainer);
        bubbles = activity.findViewById(R.id.bubbleContainer);
        mainContainer = activity.findViewById(R.id.mainContainer);
        // Runs the task that onCreate posted, which sets the first bubble's top padding.
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(View view) {
        view.performClick();
        idle();
    }

    private void tap(int id) {
        tap(activity.findViewById(id));
    }

    private TextView text(int id) {
        return activity.findViewById(id);
    }

    /**
     * Bubbles are the TextView children of the bubble list, with the All bubble at index 0.
     */
    private TextView bubble(int index) {
        return (TextView) bubbles.getChildAt(index);
    }

    @Test
    public void tabsOpenTheirBubblesOverABlurredBackdrop() {
        // Each row is a tab id, its bubble count and its horizontal gravity. Each count is one
        // more than its list size; for example, 10 where categories plus All give 11.
        int[][] tabs = {{R.id.tabWhen, 6, Gravity.START}, {R.id.tabWhere, 11, Gravity.CENTER_HORIZONTAL},
                {R.id.tabWhat, 9, Gravity.END}};
        for (int[] tab : tabs) {
            tap(tab[0]);
            assertEquals(tab[1], bubbles.getChildCount());
            assertEquals("All", bubble(0).getText().toString());
            assertTrue(bubble(0).isSelected());
            assertFalse(bubble(1).isSelected());
            // The relative mask keeps only the horizontal bits, so START and END compare as they
            // were set.
            assertEquals(tab[2], bubbles.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
            assertEquals(View.VISIBLE, mainContainer.getVisibility());
            tap(mainContainer);
        }

        tap(R.id.tabWhen);
        assertTrue(container.getHeight() > 0);
        // The top padding equals the bar height set by the posted call in onCreate.
        assertEquals(container.getHeight(), bubbles.getPaddingTop());
        Bitmap backdrop = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imageViewBackground)).getDrawable()).getBitmap();
        int width = backdrop.getWidth();
        // For example, a 480 px root gives round(192.0) = 192 px, the 0.4 scale that BlurBuilder
        // draws at.
        assertEquals(Math.round(activity.findViewById(R.id.root).getWidth() * 0.4f), width);
        int[] pixels = new int[width * backdrop.getHeight()];
        backdrop.getPixels(pixels, 0, width, 0, 0, width, backdrop.getHeight());
        // The tab titles show through, but no edge stays sharp.
        int maxAlpha = 0;
        int maxStep = 0;
        for (int i = 1; i < pixels.length; i++) {
            maxAlpha = Math.max(maxAlpha, pixels[i] >>> 24);
            // Skips i at the start of a row, which would otherwise be compared with the end of the
            // row above.
            if (i % width != 0) {
                maxStep = Math.max(maxStep, Math.abs((pixels[i] >>> 24) - (pixels[i - 1] >>> 24)));
            }
        }
        assertTrue(maxAlpha > 0);
        // A hard 0 to 255 alpha edge averaged over a nine-pixel window changes by about 255 / 9,
        // near 28, per pixel. A step of 64 or more means some edge stayed sharp.
        assertTrue("step " + maxStep, maxStep < 64);
    }

    @Test
    public void pickingACategorySetsItsSubtitleAndReportsItsId() {
        assertEquals("All", text(R.id.whereSubtitle).getText().toString());
        tap(R.id.tabWhere);
        // Where bubble index 3 maps to id 3, as the id and listener text show.
        tap(bubbles.getChildAt(3));
        assertEquals("La Latina", text(R.id.whereSubtitle).getText().toString());
        assertEquals(12f, text(R.id.whereSubtitle).getTextSize(), 0f);
        assertEquals(3, container.getWhereId());
        assertEquals("0, 3, 0", text(R.id.selectedIds).getText().toString());
        // A choice without sub categories closes the bubbles and hides the overlay.
        assertEquals(0, bubbles.getChildCount());
        assertEquals(View.GONE, mainContainer.getVisibility());

        tap(R.id.tabWhat);
        tap(bubbles.getChildAt(5));
        assertEquals("Cinema - Concert", text(R.id.whatSubtitle).getText().toString());
        assertEquals(10f, text(R.id.whatSubtitle).getTextSize(), 0f);
        assertEquals("0, 3, 5", text(R.id.selectedIds).getText().toString());

        tap(R.id.tabWhere);
        // Reopening marks the current choice instead of All.
        assertFalse(bubble(0).isSelected());
        assertTrue(bubble(3).isSelected());
        tap(bubbles.getChildAt(0));
        assertEquals("All", text(R.id.whereSubtitle).getText().toString());
        // Choosing All sets the where id back to 0 and leaves the what id as it was.
        assertEquals("0, 0, 5", text(R.id.selectedIds).getText().toString());
    }

    @Test
    public void whenCategoriesWithSubCategoriesOpenThem() {
        tap(R.id.tabWhen);
        // Bubble 4 is the fourth when category, whose sub categories are null, so it is chosen at
        // once.
        tap(bubbles.getChildAt(4));
        assertEquals("Weekdays", text(R.id.whenSubTitle).getText().toString());
        assertEquals("4, 0, 0", text(R.id.selectedIds).getText().toString());
        assertEquals(0, bubbles.getChildCount());

        tap(R.id.tabWhen);
        TextView today = bubble(2);
        tap(today);
        // The tapped bubble moves to the top as the same view and is disabled, with its four sub
        // categories after it, making five children.
        assertSame(today, bubble(0));
        assertFalse(today.isEnabled());
        assertTrue(today.isSelected());
        assertEquals(5, bubbles.getChildCount());
        assertEquals("Morning", bubble(2).getText().toString());
        assertEquals("Today", text(R.id.whenSubTitle).getText().toString());
        assertEquals("2, 0, 0", text(R.id.selectedIds).getText().toString());

        tap(bubbles.getChildAt(2));
        assertEquals("Today - Morning", text(R.id.whenSubTitle).getText().toString());
        // Sub categories have ids of their own, here 11, not their parent's 2.
        assertEquals(11, container.getWhenId());
        assertEquals("11, 0, 0", text(R.id.selectedIds).getText().toString());
        assertEquals(0, bubbles.getChildCount());
    }

    @Test
    public void backdropAndOverlayTapsDismissTheBubbles() {
        tap(R.id.tabWhere);
        assertTrue(container.isBubbleLayoutShowed());
        // The overlay tap hides only the bubbles; the bubble layout counts as shown until the
        // overlay's parent is tapped.
        tap(mainContainer);
        assertEquals(0, bubbles.getChildCount());
        assertEquals(View.GONE, mainContainer.getVisibility());
        assertTrue(container.isBubbleLayoutShowed());

        tap((View) mainContainer.getParent());
        assertFalse(container.isBubbleLayoutShowed());
        container.showBubblesView();
        assertTrue(container.isBubbleLayoutShowed());

        tap(R.id.tabWhat);
        container.hideBubblesView();
        assertEquals(0, bubbles.getChildCount());
        assertEquals(View.GONE, mainContainer.getVisibility());
    }

    @Test
    public void choicesSetInCodeAndReset() {
        container.setWhenId(4);
        assertEquals(4, container.getWhenId());
        assertEquals("Weekdays", text(R.id.whenSubTitle).getText().toString());
        container.setWhenId(11);
        assertEquals(11, container.getWhenId());
        // A sub category id set in code shows only its own title, not Today - Morning as after a
        // tap.
        assertEquals("Morning", text(R.id.whenSubTitle).getText().toString());
        container.setWhenId(99);
        // An unknown id leaves the previous choice in place.
        assertEquals(11, container.getWhenId());

        container.setWhereId(3);
        container.setWhereId(99);
        assertEquals(3, container.getWhereId());
        assertEquals("La Latina", text(R.id.whereSubtitle).getText().toString());
        container.setWhatId(8);
        container.setWhatId(99);
        assertEquals(8, container.getWhatId());
        assertEquals("Mix", text(R.id.whatSubtitle).getText().toString());

        container.resetFilter();
        assertEquals(0, container.getWhenId() + container.getWhereId() + container.getWhatId());
        assertEquals("All", text(R.id.whenSubTitle).getText().toString());
        assertEquals("All", text(R.id.whereSubtitle).getText().toString());
        assertEquals("All", text(R.id.whatSubtitle).getText().toString());
    }
}
