package elvelor.core.dexbuild.org;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

/**
 * Caches one wrapper per original item, so wrapping the same item again returns the same wrapper
 * object. The maps are created only on first use.
 */
public abstract class MenuWrapper {

    public final Context context;

    public IndexedMap wrappedItems;
    public IndexedMap wrappedSubMenus;

    public MenuWrapper(Context context) {
        this.context = context;
    }

    public final MenuItem wrapMenuItem(MenuItem menuItem) {
        // Items that are not WrappableMenuItem are returned unchanged and are never cached.
        if (menuItem instanceof WrappableMenuItem) {
            WrappableMenuItem menuItem2 = (WrappableMenuItem) menuItem;

            if (wrappedItems == null) {
                wrappedItems = new IndexedMap();
            }
            MenuItem wrappedMenuItem = (MenuItem) wrappedItems.get(menuItem2);

            if (wrappedMenuItem == null) {
                wrappedMenuItem = new MenuItemWrapper(context, menuItem2);
                wrappedItems.put(menuItem2, wrappedMenuItem);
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
            WrappableMenuItem item = (WrappableMenuItem) wrappedItems.keyAt(i);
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
            WrappableMenuItem item = (WrappableMenuItem) wrappedItems.keyAt(i);
            if (item.getItemId() == id) {
                wrappedItems.removeAt(i);
                break;
            }
        }
    }
}
