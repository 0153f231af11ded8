package elvelor.core.dexbuild.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.panda912.muddy.ObfuscatedString;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import elvelor.core.dexbuild.org.activities.MainActivity;
import elvelor.core.dexbuild.org.adapter.ConfigSpinnerAdapter;
import elvelor.core.dexbuild.org.view.swipe.RecordAdapter;

/**
 * The entry list screen. Through the hidden-string stand-in its onCreate stops at RecordAdapter
 * (loadItemsFor gives null for mode "0"), so each test starts the screen as far as it runs, then
 * gives the screen's own list view a RecordAdapter with a listener standing where onCreate's was.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class ConfigListTest {
    // The mode extra's name, as ConfigSpinnerAdapter reads it.
    static final String MODE_KEY = new ObfuscatedString(new long[]{2445446477932375460L, 4319676633125496868L, 6374491771177431949L}).toString();
    // RecordAdapter.filter reads the title under this key.
    static final String TITLE = new ObfuscatedString(new long[]{-1103942529870226887L, 9031064131957081709L}).toString();

    ConfigSpinnerAdapter screen;
    RecyclerView list;
    final List<Integer> positions = new ArrayList<>();

    @Before
    public void openScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfigSpinnerAdapter.class)
                .putExtra(MODE_KEY, "0");
        ActivityController<ConfigSpinnerAdapter> controller = Robolectric.buildActivity(ConfigSpinnerAdapter.class, intent);
        try {
            controller.create();
            fail("the screen runs past RecordAdapter");
        } catch (NullPointerException stop) {
            assertTrue(Arrays.stream(stop.getStackTrace()).anyMatch(f ->
                    f.getClassName().equals(RecordAdapter.class.getName()) && f.getMethodName().equals("<init>")));
        }
        controller.start().postCreate(null).resume().visible();
        screen = controller.get();
        list = screen.dragList.getRecyclerView();
    }

    void showEntries(String... titles) throws Exception {
        ArrayList entries = new ArrayList();
        for (int i = 0; i < titles.length; i++) {
            entries.add(new KeyValue((long) i, new JSONObject().put(TITLE, titles[i]).put("n", i)
                    .put(ExtendedConfigDialog.KEYS[0], titles[i]).toString()));
        }
        screen.listAdapter = new RecordAdapter(screen, entries, LayoutIds.itemConfig, ViewIds.itemDragHandle, 0);
        screen.listAdapter.setListener(new RecordAdapter.ActionListener() {
            @Override
            public void onResult(String content) {
            }

            @Override
            public void onPositionChanged(int position) {
                positions.add(position);
            }
        });
        screen.refreshList(screen.dragList, screen.listAdapter);
        ShadowLooper.idleMainLooper();
    }

    // The titles of the shown rows.
    String order() throws Exception {
        StringBuilder titles = new StringBuilder();
        for (Object shown : screen.listAdapter.getItems()) {
            titles.append(new JSONObject((String) ((KeyValue) shown).value).getString(TITLE)).append(' ');
        }
        return titles.toString().trim();
    }

    void pickRowMenu(int row, int item) {
        list.getChildAt(row).findViewById(ViewIds.menuButton).performClick();
        pickFromPopup(item);
    }

    void pickFromPopup(int item) {
        ShadowLooper.idleMainLooper();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) popup.getContentView();
        items.performItemClick(items.getChildAt(item), item, items.getAdapter().getItemId(item));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void launcherButtonsOpenTheListInEachMode() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 2; i++) {
            main.findViewById(i == 0 ? ViewIds.configListButton : ViewIds.configListSecondButton).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(ConfigSpinnerAdapter.class.getName(), started.getComponent().getClassName());
            assertEquals(String.valueOf(i), started.getStringExtra(MODE_KEY));
        }
    }

    // Fills the extended form's first field and saves it.
    void saveExtendedForm(String first) {
        Dialog form = ShadowDialog.getLatestDialog();
        TextInputLayout field = (TextInputLayout) ((ViewGroup) form.findViewById(ViewIds.fieldList)).getChildAt(0);
        field.getEditText().setText(first);
        form.findViewById(ViewIds.saveButton).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(form.isShowing());
    }

    @Test
    public void addThroughTheScreenMenuAppendsAndReportsItsPosition() throws Exception {
        showEntries("alpha", "beta");
        // The header's menu (onCreate stopped before wiring its button): item 1 adds, and mode 0
        // takes the extended form.
        screen.showPopupMenu(screen.findViewById(ViewIds.menuButton));
        pickFromPopup(1);
        saveExtendedForm("gamma");
        JSONArray all = new JSONArray(screen.listAdapter.exportAll());
        assertEquals(3, all.length());
        assertEquals("gamma", all.getJSONObject(2).getString(ExtendedConfigDialog.KEYS[0]));
        assertEquals(2L, ((KeyValue) screen.listAdapter.getItems().get(2)).key);
        assertEquals(Arrays.asList(2), positions);
    }

    @Test
    public void editReplacesTheEntrysKeys() throws Exception {
        showEntries("alpha", "beta");
        pickRowMenu(1, 0);
        saveExtendedForm("beta2");
        JSONObject edited = new JSONArray(screen.listAdapter.exportAll()).getJSONObject(1);
        assertEquals("beta2", edited.getString(ExtendedConfigDialog.KEYS[0]));
        assertEquals("", edited.getString(ExtendedConfigDialog.KEYS[1]));
        assertEquals(1, edited.getInt("n"));
        assertEquals("alpha beta", order());
        assertEquals(Arrays.asList(1), positions);
    }

    @Test
    public void deleteRemovesTheRowAndRenumbers() throws Exception {
        showEntries("alpha", "beta", "gamma");
        pickRowMenu(1, 1);
        assertEquals("alpha gamma", order());
        assertEquals(1L, ((KeyValue) screen.listAdapter.getItems().get(1)).key);
        assertEquals(Arrays.asList(0), positions);
    }

    @Test
    public void filterKeepsMatchingTitlesAndEmptyQueryRestoresAll() throws Exception {
        showEntries("Home", "Office", "home2");
        screen.listAdapter.filter("HOME");
        assertEquals("Home home2", order());
        screen.listAdapter.filter("");
        assertEquals("Home Office home2", order());
    }

    @Test
    public void editAndDeleteWhileFilteredKeepTheHiddenEntries() throws Exception {
        showEntries("Home", "Office", "home2");
        screen.listAdapter.filter("home");
        ShadowLooper.idleMainLooper();
        pickRowMenu(1, 0);
        saveExtendedForm("edited");
        JSONArray all = new JSONArray(screen.listAdapter.exportAll());
        assertEquals("Home Office home2", order());
        assertEquals("edited", all.getJSONObject(2).getString(ExtendedConfigDialog.KEYS[0]));
        assertEquals(Arrays.asList(2), positions);

        screen.listAdapter.filter("home");
        ShadowLooper.idleMainLooper();
        pickRowMenu(1, 1);
        assertEquals("Home Office", order());
    }

    @Test
    public void dragByHandleReportsPositionsAndReorders() throws Exception {
        showEntries("a", "b", "c");
        List<int[]> drops = new ArrayList<>();
        screen.dragList.setDragListListener((from, to) -> drops.add(new int[]{from, to}));
        View first = list.getChildAt(0);
        View handle = first.findViewById(ViewIds.itemDragHandle);
        float x = first.getWidth() - handle.getWidth() / 2f;
        float y = first.getHeight() / 2f;
        // Just past the last row's bottom, short of the list's edge (where auto-scroll would start).
        float dy = list.getChildAt(2).getBottom() - first.getBottom() + 10;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 20; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 16, MotionEvent.ACTION_MOVE, x, y + dy * step / 20, 0));
            ShadowLooper.idleMainLooper();
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, y + dy, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, drops.size());
        assertEquals("[0, 2]", Arrays.toString(drops.get(0)));
        assertEquals("b c a", order());
    }

    @Test
    public void adminCodeDialogRefusesEmptyPartAndWrongCodeAndTakesTheStoredOne() throws Exception {
        showEntries("a");
        SharedPreferences prefs = MainApplication.getPrivateSharedPreferences();
        // The stored code is the four parts joined with showEditDialog's separators.
        String code = "10" + new ObfuscatedString(new long[]{8646005401745643370L, 2059317378667979102L}).toString()
                + "0" + new ObfuscatedString(new long[]{-3835666596809709317L, -4686070240052490052L}).toString()
                + "0" + new ObfuscatedString(new long[]{-1475755897588804344L, 8691228493658327117L}).toString() + "1";
        prefs.edit().putString(new ObfuscatedString(new long[]{-1223845876571411745L, -6006741725632432793L, 8391749091758356494L, -336688555440161635L}).toString(), code).apply();
        String unlocked = new ObfuscatedString(new long[]{2048933655637181407L, 6193430454810725717L, -1164185458572561088L, 4137430096822546918L}).toString();

        screen.showEditDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(ViewIds.dialogMessage);

        type(dialog, "10", "", "0", "1");
        assertTrue(dialog.isShowing());
        assertEquals(new ObfuscatedString(new long[]{6786654400960520893L, 6922898074763312282L, 3685180876407780114L}).toString(), message.getText().toString());

        type(dialog, "10", "0", "0", "2");
        assertTrue(dialog.isShowing());
        assertEquals(new ObfuscatedString(new long[]{-7528125055294584282L, -5063357542889278303L, 4345578471113347058L}).toString(), message.getText().toString());
        assertFalse(prefs.getBoolean(unlocked, false));

        type(dialog, "10", "0", "0", "1");
        assertFalse(dialog.isShowing());
        // The row menus read this flag under another literal, so here they stay hidden (README).
        assertTrue(prefs.getBoolean(unlocked, false));
    }

    void type(Dialog dialog, String... parts) {
        int[] ids = {ViewIds.ipPart1Input, ViewIds.ipPart2Input, ViewIds.ipPart3Input, ViewIds.ipPart4Input};
        for (int i = 0; i < 4; i++) {
            ((EditText) dialog.findViewById(ids[i])).setText(parts[i]);
        }
        dialog.findViewById(ViewIds.dialogSaveButton).performClick();
        ShadowLooper.idleMainLooper();
    }
}
