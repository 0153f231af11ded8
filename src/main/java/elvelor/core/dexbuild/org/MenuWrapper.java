package elvelor.core.dexbuild.org;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenuItem;

/**
 * Caches one wrapper per original item, so wrapping the same item again returns the same wrapper
 * object. The maps are created only on first use.
 */
public abstract class MenuWrapper {

    public final Context context;

    public SimpleArrayMap wrappedItems;
    public SimpleArrayMap wrappedSubMenus;

    public MenuWrapper(Context context) {
        this.context = context;
    }

    public final MenuItem wrapMenuItem(MenuItem menuItem) {
        // Items that are not SupportMenuItem are returned unchanged and are never cached.
        if (menuItem instanceof SupportMenuItem) {
            SupportMenuItem supportItem = (SupportMenuItem) menuItem;

            if (wrappedItems == null) {
                wrappedItems = new SimpleArrayMap();
            }
            MenuItem wrappedMenuItem = (MenuItem) wrappedItems.get(supportItem);

            if (wrappedMenuItem == null) {
                wrappedMenuItem = new MenuItemWrapperICS(context, supportItem);
                wrappedItems.put(supportItem, wrappedMenuItem);
            }
            return wrappedMenuItem;
        }
        return menuItem;
    }

    /**
     * Returns the submenu unchanged. Nothing here adds to wrappedSubMenus.
     */
    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        return subMenu;
    }

    public final void clearWrappers() {
        if (wrappedItems != null) {
            wrappedItems.clear();
        }
        if (wrappedSubMenus != null) {
            wrappedSubMenus.clear();
        }
    }

    /**
     * Drops cached wrappers whose item has this group id. Wrappers for other groups stay.
     */
    public final void removeItemsByGroup(int groupId) {
        if (wrappedItems == null) {
            return;
        }

        for (int i = 0; i < wrappedItems.size(); ) {
            SupportMenuItem item = (SupportMenuItem) wrappedItems.keyAt(i);
            if (item.getGroupId() == groupId) {
                wrappedItems.removeAt(i);
                // Since we removed the current item, the next item has now the same index as the
                // removed item.
                i--;
            }
            i++;
        }
    }

    /**
     * Removes only the first cached wrapper with this id.
     */
    public final void removeItemById(int id) {
        if (wrappedItems == null) {
            return;
        }

        for (int i = 0; i < wrappedItems.size(); i++) {
            SupportMenuItem item = (SupportMenuItem) wrappedItems.keyAt(i);
            if (item.getItemId() == id) {
                wrappedItems.removeAt(i);
                break;
            }
        }
    }
}
