package elvelor.core.dexbuild.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class MenuWrapperTest {
    private final MenuBuilder menu = new MenuBuilder(RuntimeEnvironment.getApplication());
    private final MenuWrapper wrapper = new MenuWrapper(RuntimeEnvironment.getApplication()) {};

    @Test
    public void wrapsEachSupportItemOnceAndLeavesPlainItems() {
        MenuItem item = menu.add(1, 10, 0, "a");
        MenuItem wrapped = wrapper.wrapMenuItem(item);
        assertNotSame(item, wrapped);
        assertSame(wrapped, wrapper.wrapMenuItem(item));

        MenuItem plain = new RoboMenuItem(11);
        assertSame(plain, wrapper.wrapMenuItem(plain));
        assertEquals(1, wrapper.wrappedItems.size());
    }

    @Test
    public void removeItemsByGroupDropsEveryWrapperOfThatGroup() {
        // three of group 1 among four keys: two of them sit next to each other in any key order
        MenuItem other = menu.add(2, 20, 0, "b");
        for (MenuItem item : new MenuItem[]{menu.add(1, 10, 0, "a"), menu.add(1, 11, 0, "a"), menu.add(1, 12, 0, "a"), other}) {
            wrapper.wrapMenuItem(item);
        }
        wrapper.removeItemsByGroup(1);
        assertEquals(1, wrapper.wrappedItems.size());
        assertSame(other, wrapper.wrappedItems.keyAt(0));
    }

    @Test
    public void removeItemByIdDropsOnlyTheFirstMatch() {
        MenuItem first = menu.add(1, 10, 0, "a");
        MenuItem second = menu.add(2, 10, 0, "a");
        MenuItem other = menu.add(1, 11, 0, "a");
        wrapper.wrapMenuItem(first);
        wrapper.wrapMenuItem(second);
        wrapper.wrapMenuItem(other);
        wrapper.removeItemById(10);
        assertEquals(2, wrapper.wrappedItems.size());
        assertTrue(wrapper.wrappedItems.containsKey(other));
        assertTrue(wrapper.wrappedItems.containsKey(first) != wrapper.wrappedItems.containsKey(second));
    }
}
