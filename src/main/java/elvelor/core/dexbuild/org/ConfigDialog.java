package elvelor.core.dexbuild.org;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.panda912.muddy.ObfuscatedString;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Form for one server configuration. createEmptyDialog builds a blank form, fillFromJson builds
 * one from saved JSON, and onSaveClicked writes the form back as JSON. Both build methods inflate
 * a fresh layout and replace every view field, so bindActions must run after whichever one was
 * used.
 */
public class ConfigDialog implements ConfigProvider {

    public final Context context;
    public final AppConfig2 settings;
    public final AlertDialog dialog;
    public View rootView;
    public boolean initialized = false;
    public Spinner serverSpinner;
    public Spinner portSpinner;
    public RadioGroup protocolGroup;
    public EditText hostInput;
    public EditText nameInput;
    public EditText keyInput;
    public EditText pathInput;
    public CheckBox lockCheckBox;
    public EditText valueInput;
    public EditText usernameInput;
    public EditText noteInput;

    public ConfigDialog(Context context) {
        this.context = context;

        settings = AppConfig2.getInstance(context);

        dialog = new AlertDialog.Builder(context, settings.getDialogThemeId()).create();
        // Back press and outside touches do not close the dialog. Only the cancel and save buttons
        // dismiss it.
        dialog.setCancelable(false);
    }

    /**
     * Reads rootView when called, so the spinner listener always works on the layout that is
     * current at selection time.
     */
    public static View rootViewOf(ConfigDialog configDialog) {
        return configDialog.rootView;
    }

    /**
     * Builds a blank form. The lock box starts checked, the value and username fields start
     * disabled, and the first protocol is selected.
     */
    public void createEmptyDialog() {

        rootView = LayoutInflater.from(context).inflate(LayoutIds.configDialog, null);
        rootView.findViewById(ViewIds.headerBar).setBackgroundColor(settings.getAccentColor());
        ((TextView) rootView.findViewById(ViewIds.titleText)).setTextColor(settings.getAccentColor());
        rootView.findViewById(ViewIds.saveButton).setBackgroundTintList(ColorStateList.valueOf(settings.getAccentColor()));

        serverSpinner = rootView.findViewById(ViewIds.serverSpinner);
        portSpinner = rootView.findViewById(ViewIds.portSpinner);
        protocolGroup = rootView.findViewById(ViewIds.protocolGroup);
        hostInput = rootView.findViewById(ViewIds.hostInput);
        nameInput = rootView.findViewById(ViewIds.nameInput);
        keyInput = rootView.findViewById(ViewIds.keyInput);
        pathInput = rootView.findViewById(ViewIds.pathInput);
        lockCheckBox = rootView.findViewById(ViewIds.lockCheckBox);
        valueInput = rootView.findViewById(ViewIds.valueInput);
        usernameInput = rootView.findViewById(ViewIds.usernameInput);
        noteInput = rootView.findViewById(ViewIds.noteInput);
        lockCheckBox.setTextColor(settings.getAccentColor());
        lockCheckBox.setButtonTintList(ColorStateList.valueOf(settings.getAccentColor()));
        ((TextView) rootView.findViewById(ViewIds.primaryLabel)).setTextColor(settings.isLightTheme() ? Color.BLACK : Color.WHITE);

        ((TextView) rootView.findViewById(ViewIds.secondaryLabel)).setTextColor(settings.isLightTheme() ? Color.BLACK : Color.WHITE);

        for (int vi :
                new int[]{ViewIds.sectionHeader1, ViewIds.sectionHeader2, ViewIds.sectionHeader3, ViewIds.sectionHeader4}) {
            ((TextView) rootView.findViewById(vi)).setTextColor(settings.isLightTheme() ? Color.BLACK : Color.WHITE);
            rootView.findViewById(vi).setBackgroundColor(settings.getAccentColor());
        }

        for (int vi :
                new int[]{ViewIds.firstProtocolOption, ViewIds.secondProtocolOption, ViewIds.thirdProtocolOption}) {
            ((RadioButton) rootView.findViewById(vi)).setButtonTintList(ColorStateList.valueOf(settings.getAccentColor()));
        }


        for (int vi :
                new int[]{ViewIds.inputLayout1, ViewIds.inputLayout2, ViewIds.inputLayout3, ViewIds.inputLayout4, ViewIds.inputLayout5, ViewIds.inputLayout6, ViewIds.inputLayout7}) {
            ((TextInputLayout) rootView.findViewById(vi)).setBoxStrokeColor(settings.getAccentColor());
        }

        // 设置默认值
        lockCheckBox.setChecked(true);
        // Matches the disabled state that applyLockState gives a checked box. valueInput's text is
        // not set here, though.
        valueInput.setEnabled(false);
        usernameInput.setEnabled(false);
        protocolGroup.check(ViewIds.firstProtocolOption);

        // Position 0 hides both optional fields, 1 shows only the first, and 2 shows both. Any
        // other position leaves visibility unchanged. The position is saved as position + 3.
        portSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    rootViewOf(ConfigDialog.this).findViewById(ViewIds.firstOptionalField).setVisibility(View.GONE);
                    rootViewOf(ConfigDialog.this).findViewById(ViewIds.secondOptionalField).setVisibility(View.GONE);
                } else if (position == 1) {
                    rootViewOf(ConfigDialog.this).findViewById(ViewIds.firstOptionalField).setVisibility(View.VISIBLE);
                    rootViewOf(ConfigDialog.this).findViewById(ViewIds.secondOptionalField).setVisibility(View.GONE);
                } else if (position == 2) {
                    rootViewOf(ConfigDialog.this).findViewById(ViewIds.firstOptionalField).setVisibility(View.VISIBLE);
                    rootViewOf(ConfigDialog.this).findViewById(ViewIds.secondOptionalField).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // no-op
            }
        });

        // Clicks are handled here by applyLockState, while fillFromJson uses toggleLockState. Both
        // keep the same checked and unchecked rules.
        lockCheckBox.setOnClickListener(v -> applyLockState(v));

        // serverSpinner
        try {
            // Item order must match the order returned by list(), because onSaveClicked lists the
            // folder again and indexes it by the selected position. Each name goes through two
            // replacements before display.
            String fileList[] = context.getAssets().list(new ObfuscatedString(new long[]{-2696448324998655520L, -1114058662549038062L}).toString());
            ArrayList<String> items = new ArrayList<>();
            for (String fileName :
                    fileList) {
                items.add(fileName.replace(new ObfuscatedString(new long[]{-5156028957112092735L, -3402145351164481935L}).toString(), new ObfuscatedString(new long[]{-7727910635812523272L}).toString()).replace(new ObfuscatedString(new long[]{-8354795226489599956L, -767438875002494262L}).toString(), new ObfuscatedString(new long[]{-4999392915072973948L}).toString()));
            }

            ConfigNameAdapter arrayAdapter = new ConfigNameAdapter(context, items);

            serverSpinner.setAdapter(arrayAdapter);
        } catch (Exception e) {
            // If listing fails, the spinner gets no adapter. A later save then fails inside its
            // own catch, and the dialog stays open.
            Logger.error(new ObfuscatedString(new long[]{7245937922695656079L, -7920871218837069890L, -1205322502645185721L}).toString(), e.getMessage());
        }

        // A save from a blank form always adds the flag that onSaveClicked writes only when
        // initialized is true.
        initialized = true;

        dialog.setView(rootView);

    }

    /**
     * Rebuilds the form from saved JSON. The getString, getInt and getBoolean calls throw on a
     * missing key. All fields share one try, so the first missing key stops the rest from being
     * filled, while fields set before it keep their values.
     */
    public void fillFromJson(JSONObject data) {

        rootView = LayoutInflater.from(context).inflate(LayoutIds.configDialog, null);
        rootView.findViewById(ViewIds.headerBar).setBackgroundColor(settings.getAccentColor());
        ((TextView) rootView.findViewById(ViewIds.titleText)).setTextColor(settings.getAccentColor());
        rootView.findViewById(ViewIds.saveButton).setBackgroundTintList(ColorStateList.valueOf(settings.getAccentColor()));

        serverSpinner = rootView.findViewById(ViewIds.serverSpinner);
        portSpinner = rootView.findViewById(ViewIds.portSpinner);
        protocolGroup = rootView.findViewById(ViewIds.protocolGroup);
        hostInput = rootView.findViewById(ViewIds.hostInput);
        nameInput = rootView.findViewById(ViewIds.nameInput);
        keyInput = rootView.findViewById(ViewIds.keyInput);
        pathInput = rootView.findViewById(ViewIds.pathInput);
        lockCheckBox = rootView.findViewById(ViewIds.lockCheckBox);
        valueInput = rootView.findViewById(ViewIds.valueInput);
        usernameInput = rootView.findViewById(ViewIds.usernameInput);
        noteInput = rootView.findViewById(ViewIds.noteInput);
        lockCheckBox.setTextColor(settings.getAccentColor());
        ((TextView) rootView.findViewById(ViewIds.primaryLabel)).setTextColor(settings.isLightTheme() ? Color.BLACK : Color.WHITE);

        ((TextView) rootView.findViewById(ViewIds.secondaryLabel)).setTextColor(settings.isLightTheme() ? Color.BLACK : Color.WHITE);

        for (int vi :
                new int[]{ViewIds.sectionHeader1, ViewIds.sectionHeader2, ViewIds.sectionHeader3, ViewIds.sectionHeader4}) {
            ((TextView) rootView.findViewById(vi)).setTextColor(settings.isLightTheme() ? Color.BLACK : Color.WHITE);
            rootView.findViewById(vi).setBackgroundColor(settings.getAccentColor());
        }

        for (int vi :
                new int[]{ViewIds.firstProtocolOption, ViewIds.secondProtocolOption, ViewIds.thirdProtocolOption}) {
            ((RadioButton) rootView.findViewById(vi)).setButtonTintList(ColorStateList.valueOf(settings.getAccentColor()));
        }


        for (int vi : new int[]{ViewIds.inputLayout1, ViewIds.inputLayout2, ViewIds.inputLayout3, ViewIds.inputLayout4, ViewIds.inputLayout5, ViewIds.inputLayout6, ViewIds.inputLayout7}) {
            ((TextInputLayout) rootView.findViewById(vi)).setBoxStrokeColor(settings.getAccentColor());
        }


        portSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    rootViewOf(ConfigDialog.this).findViewById(ViewIds.firstOptionalField).setVisibility(View.GONE);
                    rootViewOf(ConfigDialog.this).findViewById(ViewIds.secondOptionalField).setVisibility(View.GONE);
                } else if (position == 1) {
                    rootViewOf(ConfigDialog.this).findViewById(ViewIds.firstOptionalField).setVisibility(View.VISIBLE);
                    rootViewOf(ConfigDialog.this).findViewById(ViewIds.secondOptionalField).setVisibility(View.GONE);
                } else if (position == 2) {
                    rootViewOf(ConfigDialog.this).findViewById(ViewIds.firstOptionalField).setVisibility(View.VISIBLE);
                    rootViewOf(ConfigDialog.this).findViewById(ViewIds.secondOptionalField).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // no-op
            }
        });

        lockCheckBox.setOnClickListener(v -> toggleLockState(v));


        // serverSpinner
        try {
            String fileList[] = context.getAssets().list(new ObfuscatedString(new long[]{-209915406020964923L, 3198211686456727570L}).toString());
            ArrayList<String> items = new ArrayList<>();
            for (String fileName :
                    fileList) {
                items.add(fileName.replace(new ObfuscatedString(new long[]{-2453472077951673007L, -6873890585182086854L}).toString(), new ObfuscatedString(new long[]{-541719318434777171L}).toString()).replace(new ObfuscatedString(new long[]{7973628208884153848L, -4669466639520360459L}).toString(), new ObfuscatedString(new long[]{341519769013192735L}).toString()));
            }

            ConfigNameAdapter arrayAdapter = new ConfigNameAdapter(context, items);

            serverSpinner.setAdapter(arrayAdapter);
        } catch (Exception e) {
            Logger.error(new ObfuscatedString(new long[]{3849381564289118411L, -6765507211284745901L, -2227657511057949605L}).toString(), e.getMessage());
        }

        try {
            String fileList[] = context.getAssets().list(new ObfuscatedString(new long[]{8955793481710141496L, 4715137121157535556L}).toString());
            // Applies the same two replacements used for display and compares the result to the
            // stored name. There is no break, so the last match wins. With no match the spinner
            // keeps its default selection.
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].replace(new ObfuscatedString(new long[]{-985459785478060473L, -1881150729241583932L}).toString(), new ObfuscatedString(new long[]{7829840386865465228L}).toString()).replace(new ObfuscatedString(new long[]{6810898096921334205L, 7127075308821831506L}).toString(), new ObfuscatedString(new long[]{-4737477458659230843L}).toString()).equals(data.getString(new ObfuscatedString(new long[]{-4836345454783347897L, -5047371701295154233L}).toString()))) {
                    serverSpinner.setSelection(i);
                }
            }

            // Reverses the + 3 applied on save. For example, a stored 5 gives position 2, and the
            // listener then shows both optional fields.
            portSpinner.setSelection(data.getInt(new ObfuscatedString(new long[]{-2813090856346433039L, 8199015230596330480L, 6332343011924631616L}).toString()) - 3);
            hostInput.setText(data.getString(new ObfuscatedString(new long[]{-6816942381623252719L, -3133273460130594665L}).toString()));
            // Name, key and value are stored through StringCodec.encode, so they are decoded here.
            // Host, path, username and note are stored as plain text.
            nameInput.setText(StringCodec.decode(data.getString(new ObfuscatedString(new long[]{3018731044155899708L, 3407602573045060128L}).toString())));
            keyInput.setText(StringCodec.decode(data.getString(new ObfuscatedString(new long[]{-5305231628890298545L, 3195975343857690660L, 3255216709413809050L}).toString())));
            pathInput.setText(data.getString(new ObfuscatedString(new long[]{-7168643694149070035L, -670131672010286779L}).toString()));
            lockCheckBox.setChecked(data.getBoolean(new ObfuscatedString(new long[]{7935254479191202469L, -1605426366076863717L, -629500807837775888L}).toString()));
            usernameInput.setText(data.getString(new ObfuscatedString(new long[]{1995023491625179839L, -2235967851019075328L, 690339069202458442L}).toString()));
            noteInput.setText(data.getString(new ObfuscatedString(new long[]{6055401769762877528L, 5664622085869927638L}).toString()));
            // initialized is true only when this key is present. onSaveClicked writes its flag
            // only while initialized is true.
            initialized = data.has(new ObfuscatedString(new long[]{4681427238845107229L, -2235905307379629318L, 3031494478740756602L}).toString());
            // These are three independent checks. If the stored value matches none of them, no
            // option is checked here, and selectedProtocol returns its last value.
            if (data.getString(new ObfuscatedString(new long[]{1769166643677119173L, -6664850957289922496L, 7144560752245568327L}).toString()).equals(new ObfuscatedString(new long[]{-3302004770707502598L, 3581403396413148763L}).toString())) {
                protocolGroup.check(ViewIds.firstProtocolOption);
            }
            if (data.getString(new ObfuscatedString(new long[]{-1984624683565991668L, 2519825783047568118L, -1102173351760422606L}).toString()).equals(new ObfuscatedString(new long[]{-5927214386802015159L, -663763615930817858L}).toString())) {
                protocolGroup.check(ViewIds.secondProtocolOption);
            }
            if (data.getString(new ObfuscatedString(new long[]{-6052152111133505870L, 2775323168526719082L, -3562247700652141389L}).toString()).equals(new ObfuscatedString(new long[]{-1320025049615804441L, -5683774617677184574L}).toString())) {
                protocolGroup.check(ViewIds.thirdProtocolOption);
            }
            // setChecked above does not fire the click listener, so the value and username fields
            // must be set explicitly to follow the restored lock state.
            if (data.getBoolean(new ObfuscatedString(new long[]{-4266908771999490658L, -7469929057260437084L, -4526909275226402960L}).toString())) {
                valueInput.setText(new ObfuscatedString(new long[]{-7275636606178870243L, 5349057019504192831L, 7029820736025953954L}).toString());
                valueInput.setEnabled(false);
                usernameInput.setEnabled(false);
            } else {
                valueInput.setText(StringCodec.decode(data.getString(new ObfuscatedString(new long[]{-8159497518900291549L, 5311156691748183360L, -1601715369670806920L}).toString())));
                valueInput.setEnabled(true);
                usernameInput.setEnabled(true);
            }
        } catch (Exception e) {
            Logger.error(new ObfuscatedString(new long[]{1401991539008967900L, 4823021180983298485L, 7550715626818034656L}).toString(), e.getMessage());
        }

        dialog.setView(rootView);
    }

    public void show() {
        dialog.show();
    }

    /**
     * When checked, valueInput gets fixed text and it and usernameInput are disabled. When
     * unchecked, it gets other fixed text and both become editable. Any earlier user entry in
     * valueInput is overwritten either way.
     */
    private void applyLockState(View v) {
        if (lockCheckBox.isChecked()) {
            valueInput.setText(new ObfuscatedString(new long[]{2334143215210837341L, -4008180791931778519L, -762152050282656167L}).toString());
            valueInput.setEnabled(false);
            usernameInput.setEnabled(false);
        } else {
            valueInput.setText(new ObfuscatedString(new long[]{1237347606282469295L}).toString());
            valueInput.setEnabled(true);
            usernameInput.setEnabled(true);
        }
    }

    /**
     * Same rules as applyLockState. This is the listener that fillFromJson installs.
     */
    public final void toggleLockState(View v) {
        if (lockCheckBox.isChecked()) {
            valueInput.setText(new ObfuscatedString(new long[]{7798362263892497637L, -2526988279920514854L, -2662831972701849198L}).toString());
            valueInput.setEnabled(false);
            usernameInput.setEnabled(false);
        } else {
            valueInput.setText(new ObfuscatedString(new long[]{-1083616234549262472L}).toString());
            valueInput.setEnabled(true);
            usernameInput.setEnabled(true);
        }
    }

    /**
     * Closes the dialog without calling the callback.
     */
    public final void onCancelClicked(View v) {
        dialog.dismiss();
    }

    /**
     * Collects every field into JSON and passes it to the callback. Any exception, including one
     * thrown by the callback, is logged, the callback's work stops, and the dialog stays open.
     */
    public final void onSaveClicked(SaveCallback callback, View v) {
        JSONObject data = new JSONObject();

        try {
            int serverPosition = serverSpinner.getSelectedItemPosition();
            // Lists the folder again and indexes it by spinner position. This relies on the
            // listing having the same order as when the adapter was built.
            String fileList[] = context.getAssets().list(new ObfuscatedString(new long[]{9158477915538546923L, -7866916032577032625L}).toString());
            data.put(new ObfuscatedString(new long[]{-6988811802007660364L, -8304094991311388362L}).toString(), fileList[serverPosition].replace(new ObfuscatedString(new long[]{9185936510233013531L, -8662675081363582910L}).toString(), new ObfuscatedString(new long[]{3696779958313939883L}).toString()).replace(new ObfuscatedString(new long[]{2419663180592113302L, -5257520347778281806L}).toString(), new ObfuscatedString(new long[]{-7695009285566258200L}).toString()));

            // Stored as position + 3. For example, position 0 is saved as 3, and fillFromJson
            // subtracts 3 again.
            data.put(new ObfuscatedString(new long[]{4054251064767181456L, 1238132775348274394L, 6297113241348376251L}).toString(), portSpinner.getSelectedItemPosition() + 3);

            data.put(new ObfuscatedString(new long[]{-3426137963461795921L, 5609727892207773081L, -5182933452060066240L}).toString(), selectedProtocol());

            data.put(new ObfuscatedString(new long[]{-1133057109165534783L, -1511110359447104689L}).toString(), hostInput.getText().toString());

            data.put(new ObfuscatedString(new long[]{-656886049093411899L, -452240848370925723L}).toString(), StringCodec.encode(nameInput.getText().toString()));

            data.put(new ObfuscatedString(new long[]{3841822690907502282L, 8568953649139823202L, 2493530714205905594L}).toString(), StringCodec.encode(keyInput.getText().toString()));

            data.put(new ObfuscatedString(new long[]{-8998851512535170587L, 7573213936506877606L}).toString(), pathInput.getText().toString());

            data.put(new ObfuscatedString(new long[]{-33183213558942203L, -6875643249196402026L, 349524221077445866L}).toString(), lockCheckBox.isChecked());

            // Encoded even when the lock box is checked, so the fixed text is what gets stored.
            data.put(new ObfuscatedString(new long[]{8700366428707159836L, 549376566203590743L, 6618240975395147961L}).toString(), StringCodec.encode(valueInput.getText().toString()));

            data.put(new ObfuscatedString(new long[]{-7681298366663440808L, 166896025021651198L, -1847146347980142382L}).toString(), usernameInput.getText().toString());

            data.put(new ObfuscatedString(new long[]{-7982646131794864027L, -2845013845821439598L}).toString(), noteInput.getText().toString());

            if (initialized) {
                data.put(new ObfuscatedString(new long[]{8289773071321326758L, -942338111772967445L, 5511972722412511726L}).toString(), true);
            }

            // The callback runs before dismiss. If it throws, the dialog remains open.
            callback.onSave(data);

            dialog.dismiss();
        } catch (Exception e) {
            Logger.error(new ObfuscatedString(new long[]{-4585896739126343497L, 2252821531524077096L, -7740961967527006404L}).toString(), e.getMessage());
        }
    }

    /**
     * Looks up the buttons in the current rootView. Calling it before a build method finds no
     * view, and any rebuild needs a fresh call.
     */
    public void bindActions(SaveCallback callback) {
        rootView.findViewById(ViewIds.cancelButton).setOnClickListener(v -> onCancelClicked(v));
        rootView.findViewById(ViewIds.saveButton).setOnClickListener(v -> onSaveClicked(callback, v));
    }

    /**
     * The third value also covers the case where no option is checked, because
     * getCheckedRadioButtonId then returns -1.
     */
    private String selectedProtocol() {
        if (protocolGroup.getCheckedRadioButtonId() == ViewIds.firstProtocolOption) {
            return new ObfuscatedString(new long[]{-228951133742764922L, 1657662937256094570L}).toString();
        }
        if (protocolGroup.getCheckedRadioButtonId() == ViewIds.secondProtocolOption) {
            return new ObfuscatedString(new long[]{-474464496893957553L, 1481374851787264670L}).toString();
        }
        return new ObfuscatedString(new long[]{-6479970685657414201L, 3838659974069362069L}).toString();
    }
}
