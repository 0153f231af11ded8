package elvelor.core.dexbuild.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.panda912.muddy.ObfuscatedString;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import elvelor.core.dexbuild.org.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class EntryDialogsTest {

    MainActivity activity;
    JSONObject saved;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // The key and value literals are copied from the forms' own lines.
    static String k(long... hidden) {
        return new ObfuscatedString(hidden).toString();
    }

    // The asset folder of names is missing here, so save stops at its index.
    void saveStopsAndCancelCloses(View root, Dialog dialog) {
        root.findViewById(ViewIds.saveButton).performClick();
        assertTrue(dialog.isShowing());
        root.findViewById(ViewIds.cancelButton).performClick();
        assertFalse(dialog.isShowing());
        assertNull(saved);
    }

    @Test
    public void configDialogBlankLocksItsFieldsSavesNothingAndCancels() {
        ConfigDialog d = new ConfigDialog(activity);
        d.createEmptyDialog();
        d.bindActions(r -> saved = r);
        d.show();
        assertTrue(d.lockCheckBox.isChecked());
        assertFalse(d.valueInput.isEnabled());
        assertFalse(d.usernameInput.isEnabled());
        assertEquals(ViewIds.firstProtocolOption, d.protocolGroup.getCheckedRadioButtonId());

        d.lockCheckBox.performClick();
        assertTrue(d.valueInput.isEnabled() && d.usernameInput.isEnabled());
        assertEquals(k(1237347606282469295L), d.valueInput.getText().toString());
        d.lockCheckBox.performClick();
        assertFalse(d.valueInput.isEnabled() || d.usernameInput.isEnabled());
        assertEquals(k(2334143215210837341L, -4008180791931778519L, -762152050282656167L), d.valueInput.getText().toString());

        saveStopsAndCancelCloses(d.rootView, d.dialog);
    }

    @Test
    public void configDialogOpensFromStoredEntry() throws Exception {
        JSONObject e = new JSONObject()
                .put(k(-2813090856346433039L, 8199015230596330480L, 6332343011924631616L), 5)
                .put(k(-6816942381623252719L, -3133273460130594665L), "host")
                .put(k(3018731044155899708L, 3407602573045060128L), StringCodec.encode("name ü"))
                .put(k(-5305231628890298545L, 3195975343857690660L, 3255216709413809050L), StringCodec.encode("key"))
                .put(k(-7168643694149070035L, -670131672010286779L), "path")
                .put(k(7935254479191202469L, -1605426366076863717L, -629500807837775888L), false)
                .put(k(1995023491625179839L, -2235967851019075328L, 690339069202458442L), "user")
                .put(k(6055401769762877528L, 5664622085869927638L), "note")
                .put(k(1769166643677119173L, -6664850957289922496L, 7144560752245568327L), "-")
                .put(k(-1984624683565991668L, 2519825783047568118L, -1102173351760422606L), k(-5927214386802015159L, -663763615930817858L))
                .put(k(-6052152111133505870L, 2775323168526719082L, -3562247700652141389L), "-")
                .put(k(-4266908771999490658L, -7469929057260437084L, -4526909275226402960L), false)
                .put(k(-8159497518900291549L, 5311156691748183360L, -1601715369670806920L), StringCodec.encode("value"));
        ConfigDialog d = new ConfigDialog(activity);
        d.fillFromJson(e);
        d.bindActions(r -> saved = r);
        d.show();
        assertEquals(2, d.portSpinner.getSelectedItemPosition());
        assertEquals("host", d.hostInput.getText().toString());
        assertEquals("name ü", d.nameInput.getText().toString());
        assertEquals("key", d.keyInput.getText().toString());
        assertEquals("path|user|note", d.pathInput.getText() + "|" + d.usernameInput.getText() + "|" + d.noteInput.getText());
        assertEquals(ViewIds.secondProtocolOption, d.protocolGroup.getCheckedRadioButtonId());
        assertFalse(d.lockCheckBox.isChecked());
        assertTrue(d.valueInput.isEnabled() && d.usernameInput.isEnabled());
        assertEquals("value", d.valueInput.getText().toString());
        assertFalse(d.initialized);

        d.lockCheckBox.performClick();
        assertFalse(d.valueInput.isEnabled() || d.usernameInput.isEnabled());
        assertEquals(k(7798362263892497637L, -2526988279920514854L, -2662831972701849198L), d.valueInput.getText().toString());
    }

    @Test
    public void editorBlankLocksDomainAndCancels() {
        ConfigEditorDialog d = new ConfigEditorDialog(activity);
        d.setupForm();
        d.bindActions(r -> saved = r);
        d.showDialog();
        assertTrue(d.autoCheckBox.isChecked());
        assertFalse(d.domainField.isEnabled());
        assertEquals(ViewIds.modeRadioDefault, d.modeGroup.getCheckedRadioButtonId());

        d.autoCheckBox.performClick();
        assertTrue(d.domainField.isEnabled());
        assertEquals(k(5434910671637106713L), d.domainField.getText().toString());
        d.autoCheckBox.performClick();
        assertFalse(d.domainField.isEnabled());
        assertEquals(k(8388567966258895454L, -553880732060963093L, 2195051966824111076L), d.domainField.getText().toString());

        saveStopsAndCancelCloses(d.rootView, d.dialog);
    }

    @Test
    public void editorOpensFromStoredEntry() throws Exception {
        JSONObject e = new JSONObject()
                .put(k(-324650658290525828L, -4597622472072810680L, -5313840860203184315L), 6)
                .put(k(5856319179334841123L, 1350251994388526413L, -2228656994104017827L), 1)
                .put(k(6900789658687491824L, -2636746037681381529L), "name")
                .put(k(6471760267474803633L, 8348317536808077556L, 7127093265011537806L), StringCodec.encode("result"))
                .put(k(4294139355620613245L, 1582427905065916915L), "extra")
                .put(k(6169706554660544287L, -1729779374789511190L, -8648630156072018718L), false)
                .put(k(461149876242187080L, 1161964485255287788L, -1737197683557263943L), "443")
                .put(k(1604445975012992862L, -6184580373652394968L, -8645710775851132567L, -3632668753311848088L), StringCodec.encode("secret"))
                .put(k(7836425443878963486L, -1084402245756369779L, 8432458106577242164L), StringCodec.encode("key"))
                .put(k(5135430156949432191L, 445923076527536858L, -2712437159691861182L), true)
                .put(k(7831264783466414890L, 2232074619023584596L, 8677485228791189999L), "-")
                .put(k(6625158563756995505L, -524017840753491389L, 3809552267988579687L), "-")
                .put(k(4537856001241650138L, -1064814682328928006L, -2099811951538332897L), k(-1512139764122868L, -6595955390326631740L))
                .put(k(8706045350787385230L, -1287135920494987354L, -6810652986167505110L), false)
                .put(k(1111710322536320550L, 3096337202737866955L, -784260855346608704L), StringCodec.encode("domain"));
        ConfigEditorDialog d = new ConfigEditorDialog(activity);
        d.fillFromJson(e);
        d.showDialog();
        assertEquals(3, d.typeSpinner.getSelectedItemPosition());
        assertEquals(1, d.levelSpinner.getSelectedItemPosition());
        assertEquals("name|result|extra|443|secret|key", d.nameField.getText() + "|" + d.resultField.getText() + "|"
                + d.extraField.getText() + "|" + d.portField.getText() + "|" + d.secretField.getText() + "|" + d.keyField.getText());
        assertEquals(ViewIds.modeRadioThird, d.modeGroup.getCheckedRadioButtonId());
        assertFalse(d.autoCheckBox.isChecked() || d.optionCheckBox.isChecked());
        assertTrue(d.domainField.isEnabled());
        assertEquals("domain", d.domainField.getText().toString());
        assertTrue(d.initialized);

        d.autoCheckBox.performClick();
        assertFalse(d.domainField.isEnabled());
        assertEquals(k(7229890543812717013L, 3391732652167702051L, 6042362060712036873L), d.domainField.getText().toString());
    }

    @Test
    public void extendedDialogRoundTripsAnEntry() throws Exception {
        JSONObject e = new JSONObject().put(ExtendedConfigDialog.MARKER_KEY, true).put("other", "kept out");
        for (int i = 1; i < ExtendedConfigDialog.KEYS.length; i++) {
            e.put(ExtendedConfigDialog.KEYS[i], "value " + i);
        }
        ExtendedConfigDialog d = new ExtendedConfigDialog(activity);
        d.fillFromJson(e);
        d.bindActions(r -> saved = r);
        d.showDialog();
        assertEquals("", d.fields[0].getText().toString());
        d.rootView.findViewById(ViewIds.saveButton).performClick();

        assertFalse(d.dialog.isShowing());
        assertEquals(ExtendedConfigDialog.KEYS.length + 1, saved.length());
        assertEquals("", saved.getString(ExtendedConfigDialog.KEYS[0]));
        for (int i = 1; i < ExtendedConfigDialog.KEYS.length; i++) {
            assertEquals("value " + i, saved.getString(ExtendedConfigDialog.KEYS[i]));
        }
        assertTrue(saved.getBoolean(ExtendedConfigDialog.MARKER_KEY));

        // An entry without the marker is saved without it.
        ExtendedConfigDialog plain = new ExtendedConfigDialog(activity);
        plain.fillFromJson(new JSONObject());
        plain.bindActions(r -> saved = r);
        plain.rootView.findViewById(ViewIds.saveButton).performClick();
        assertFalse(saved.has(ExtendedConfigDialog.MARKER_KEY));
    }

    @Test
    public void extendedDialogBlankMarksItselfAndCancels() {
        ExtendedConfigDialog d = new ExtendedConfigDialog(activity);
        d.setupForm();
        d.bindActions(r -> saved = r);
        d.showDialog();
        assertEquals(ExtendedConfigDialog.KEYS.length, d.fields.length);
        assertTrue(d.initialized);
        d.rootView.findViewById(ViewIds.cancelButton).performClick();
        assertFalse(d.dialog.isShowing());
        assertNull(saved);
    }

    ConfigEditorDialog editorWithBuilder() {
        ConfigEditorDialog d = new ConfigEditorDialog(activity);
        d.setupForm();
        d.bindActions(r -> saved = r);
        d.showDialog();
        d.moreButton.performClick();
        return d;
    }

    static void fill(Dialog builder, String port) {
        for (int id : new int[]{ViewIds.builderNameInput, ViewIds.builderDomainInput, ViewIds.builderKeyInput, ViewIds.builderExtraInput,
                ViewIds.builderSecretInput, ViewIds.builderLevelInput, ViewIds.builderTypeInput}) {
            ((EditText) builder.findViewById(id)).setText("7");
        }
        ((EditText) builder.findViewById(ViewIds.builderPortInput)).setText(port);
    }

    @Test
    public void linkBuilderWritesTheResultAndRefusesNonNumbers() {
        ConfigEditorDialog d = editorWithBuilder();
        Dialog builder = ShadowDialog.getLatestDialog();
        fill(builder, "x");
        builder.findViewById(ViewIds.confirmButton).performClick();
        assertTrue(builder.isShowing());
        assertEquals("", d.resultField.getText().toString());

        fill(builder, "443");
        builder.findViewById(ViewIds.confirmButton).performClick();
        assertFalse(builder.isShowing());
        assertFalse(d.resultField.getText().toString().isEmpty());
        assertTrue(d.dialog.isShowing());
    }

    @Test
    public void dismissClickListenerClosesOnlyTheBuilder() {
        ConfigEditorDialog d = editorWithBuilder();
        Dialog builder = ShadowDialog.getLatestDialog();
        builder.findViewById(ViewIds.cancelButton).performClick();
        assertFalse(builder.isShowing());
        assertTrue(d.dialog.isShowing());
        assertNull(saved);
    }
}
