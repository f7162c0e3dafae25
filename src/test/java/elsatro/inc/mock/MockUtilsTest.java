/*
 * Checks the sample filter's shape: 5 when, 10 where and 8 what categories, with four sub
 * categories under the second and third when entries and none under the fourth.
 */
package elsatro.inc.mock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import elsatro.inc.model.Filter;

import org.junit.Test;

public class MockUtilsTest {

    @Test
    public void sampleDataIsNewOnEveryCall() {
        Filter filter = MockUtils.getJsonModel();
        assertEquals(5, filter.getWhen().size());
        assertEquals("Today", filter.getWhen().get(1).getTitle());
        assertEquals(4, filter.getWhen().get(1).getSubCategories().size());
        assertEquals(4, filter.getWhen().get(2).getSubCategories().size());
        assertNull(filter.getWhen().get(3).getSubCategories());
        assertEquals(10, filter.getWhere().size());
        assertEquals(8, filter.getWhat().size());
        // Two calls give different category objects, so each call builds new data.
        assertNotSame(filter.getWhen().get(0), MockUtils.getJsonModel().getWhen().get(0));
    }
}
