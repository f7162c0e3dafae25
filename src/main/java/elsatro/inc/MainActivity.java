/*
 * Sets up the filter screen. The tab container gets the root view, its bubble layer, the sample
 * categories and a listener, in that order, and the listener prints the three chosen ids.
 */
package elsatro.inc;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import elsatro.inc.mock.MockUtils;
import elsatro.inc.model.OnFilterSelectedListener;
import elsatro.inc.tab.TabLayoutContainer;

/**
 * Hosts the filter bar with the sample data and shows the ids that its listener reports.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final TabLayoutContainer tabLayoutContainer = findViewById(R.id.tabLayoutContainer);
        final TextView selectedIds = findViewById(R.id.selectedIds);

        // The root is what the blurred backdrop is drawn from. The tests find the backdrop is 0.4
        // times the root's width.
        tabLayoutContainer.setRootViewGroup(findViewById(R.id.root));
        tabLayoutContainer.addBubblesView();
        tabLayoutContainer.addItems(MockUtils.getJsonModel());
        tabLayoutContainer.setOnFilterSelectedListener(new OnFilterSelectedListener() {
            @Override
            public void onFilterSelected(int whenId, int whereId, int whatId) {
                // For example, picking where id 3 with the other two unset shows 0, 3, 0.
                selectedIds.setText(whenId + ", " + whereId + ", " + whatId);
            }
        });
        // The first bubble opens just below the tab bar.
        tabLayoutContainer.post(new Runnable() {
            @Override
            public void run() {
                // Posted so the height is read after layout, when it is no longer 0.
                tabLayoutContainer.setHeightFirstBubble(tabLayoutContainer.getHeight());
            }
        });
    }
}
