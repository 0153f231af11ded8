package elvelor.core.dexbuild.org;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.panda912.muddy.ObfuscatedString;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Form for creating or editing one config entry, shown in a single non-cancelable dialog. Call
 * setupForm (new entry) or fillFromJson (edit), then bindActions, then showDialog; bindActions
 * looks its buttons up in the rootView built by those calls.
 */
public class ConfigEditorDialog implements ConfigEditor {
    
    public final AlertDialog dialog;
    public final Context context;
    public final SharedPreferences prefs;
    public final AppConfig2 themeHelper;
    public View rootView;
    public Spinner configSpinner;
    public Spinner typeSpinner;
    public Spinner levelSpinner;
    public RadioGroup modeGroup;
    public EditText nameField;
    public EditText domainField;
    public EditText portField;
    public EditText resultField;
    public EditText extraField;
    public EditText secretField;
    public EditText keyField;
    public CheckBox autoCheckBox;
    public CheckBox optionCheckBox;
    public ImageButton moreButton;
    public boolean initialized = false;
    
    /**
     * The AlertDialog is created here once and reused. Each form build only swaps its content
     * view, so this object never owns more than one dialog.
     */
    public ConfigEditorDialog(Context ctx) {
        this.context = ctx;
        this.themeHelper = AppConfig2.getInstance(ctx);
        this.prefs = MainApplication.getPrivateSharedPreferences();
        this.dialog = new AlertDialog.Builder(context, themeHelper.getDialogThemeId()).create();
        // Back press and outside taps do not close the editor. Only the cancel button or a
        // successful save dismisses it.
        dialog.setCancelable(false);
    }
    
    /**
     * Builds the form for a new entry on a freshly inflated view and replaces every view field.
     * Calling it after bindActions leaves the new buttons without handlers, so bindActions must
     * run again.
     */
    public void setupForm() {
        // создаем и настраиваем
        rootView = LayoutInflater.from(context).inflate(LayoutIds.configEditorDialog, null);
        
        int accent = themeHelper.getAccentColor();
        
        rootView.findViewById(ViewIds.headerBackground).setBackgroundColor(accent);
        TextView headerTitle = rootView.findViewById(ViewIds.titleText);
        headerTitle.setTextColor(accent);
        
        View fab = rootView.findViewById(ViewIds.saveButton);
        fab.setBackgroundTintList(ColorStateList.valueOf(accent));
        
        // привязываем элементы
        configSpinner = rootView.findViewById(ViewIds.configSpinner);
        typeSpinner = rootView.findViewById(ViewIds.typeSpinner);
        levelSpinner = rootView.findViewById(ViewIds.levelSpinner);
        modeGroup = rootView.findViewById(ViewIds.modeGroup);
        nameField = rootView.findViewById(ViewIds.nameInput);
        resultField = rootView.findViewById(ViewIds.resultInput);
        extraField = rootView.findViewById(ViewIds.extraInput);
        autoCheckBox = rootView.findViewById(ViewIds.autoCheckBox);
        domainField = rootView.findViewById(ViewIds.domainInput);
        portField = rootView.findViewById(ViewIds.portInput);
        secretField = rootView.findViewById(ViewIds.secretInput);
        keyField = rootView.findViewById(ViewIds.keyInput);
        moreButton = rootView.findViewById(ViewIds.moreButton);
        moreButton.setColorFilter(accent, PorterDuff.Mode.SRC_IN);
        optionCheckBox = rootView.findViewById(ViewIds.optionCheckBox);
        
        optionCheckBox.setTextColor(accent);
        autoCheckBox.setTextColor(accent);
        
        optionCheckBox.setButtonTintList(ColorStateList.valueOf(accent));
        autoCheckBox.setButtonTintList(ColorStateList.valueOf(accent));
        
        // Labels drawn on an accent background switch between black and white by accent lightness
        // so they stay readable. Header titles use the accent itself as text color.
        int textColor = themeHelper.isAccentLight() ? Color.BLACK : Color.WHITE;
        ((TextView) rootView.findViewById(ViewIds.primaryLabel)).setTextColor(textColor);
        ((TextView) rootView.findViewById(ViewIds.secondaryLabel)).setTextColor(textColor);
        
        int[] labels = new int[]{ViewIds.sectionHeader1, ViewIds.sectionHeader2, ViewIds.sectionHeader3, ViewIds.sectionHeader4};
        // The same id is looked up twice, so text color and background land on one view: readable
        // text over an accent fill.
        for (int id : labels) {
            TextView tv = rootView.findViewById(id);
            tv.setTextColor(textColor);
            View bg = rootView.findViewById(id);
            bg.setBackgroundColor(accent);
        }
        
        int[] radios = new int[]{ViewIds.modeRadioDefault, ViewIds.modeRadioSecond, ViewIds.modeRadioThird};
        for (int id : radios) {
            RadioButton rb = rootView.findViewById(id);
            rb.setButtonTintList(ColorStateList.valueOf(accent));
        }
        
        int[] inputLayouts = new int[]{
                ViewIds.textInputLayout1, ViewIds.textInputLayout2, ViewIds.textInputLayout3, ViewIds.textInputLayout4,
                ViewIds.textInputLayout5, ViewIds.textInputLayout6, ViewIds.hostInputLayout};
        for (int id : inputLayouts) {
            TextInputLayout til = rootView.findViewById(id);
            til.setBoxStrokeColor(accent);
        }
        
        // настройки по умолчанию
        autoCheckBox.setChecked(true);
        // Starts in the same state that onAutoCheckChanged gives a checked box: the domain field
        // is locked.
        domainField.setEnabled(false);
        modeGroup.check(ViewIds.modeRadioDefault);
        // Type and level cannot be changed here. Their positions come from preferences and fall
        // back to position 0 when nothing was stored.
        typeSpinner.setEnabled(false);
        int savedType = prefs.getInt(new ObfuscatedString(new long[]{
                7756001424862862078L,
                4908189466566050881L,
                -2661188147804471015L,
                -6353639387333135808L,
                1420074920832764415L
        }).toString(), 0);
        typeSpinner.setSelection(savedType);
        levelSpinner.setEnabled(false);
        int savedLevel = prefs.getInt(new ObfuscatedString(new long[]{
                5751547234007619727L,
                6531814184266867695L,
                8068965334920145178L,
                3101325385778335400L,
                1824667255592105722L
        }).toString(), 0);
        levelSpinner.setSelection(savedLevel);
        
        // The listener is attached after setSelection. A Spinner reports its current selection
        // once it is laid out, so the panels still switch to match the stored type when the dialog
        // first appears.
        typeSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        
                        // Positions 0 to 3 each set the host hint and the panel visibility. Any
                        // other position leaves the panels as the previous selection left them.
                        if (position == 0) {
                            TextInputLayout hostIn = rootView.findViewById(ViewIds.hostInputLayout);
                            hostIn.setHint(new ObfuscatedString(new long[]{
                                    -5943866894388752311L, -7502858950679885707L
                            }).toString());
                            rootView.findViewById(ViewIds.primaryTypeOptions).setVisibility(View.VISIBLE);
                            rootView.findViewById(ViewIds.commonTypeOptions).setVisibility(View.VISIBLE);
                            moreButton.setVisibility(View.GONE);
                            rootView.findViewById(ViewIds.extendedTypeOptions).setVisibility(View.GONE);
                        } else if (position == 1) {
                            TextInputLayout hostIn = rootView.findViewById(ViewIds.hostInputLayout);
                            hostIn.setHint(new ObfuscatedString(new long[]{
                                    3504829152556186226L, 8144880444290628389L, -1472827381912337766L
                            }).toString());
                            rootView.findViewById(ViewIds.primaryTypeOptions).setVisibility(View.GONE);
                            rootView.findViewById(ViewIds.commonTypeOptions).setVisibility(View.VISIBLE);
                            moreButton.setVisibility(View.VISIBLE);
                            rootView.findViewById(ViewIds.extendedTypeOptions).setVisibility(View.GONE);
                        } else if (position == 2) {
                            TextInputLayout hostIn = rootView.findViewById(ViewIds.hostInputLayout);
                            hostIn.setHint(new ObfuscatedString(new long[]{
                                    3303985390352571135L, -8448004873532974087L, 546237431580582163L
                            }).toString());
                            rootView.findViewById(ViewIds.primaryTypeOptions).setVisibility(View.GONE);
                            rootView.findViewById(ViewIds.commonTypeOptions).setVisibility(View.GONE);
                            moreButton.setVisibility(View.GONE);
                            rootView.findViewById(ViewIds.extendedTypeOptions).setVisibility(View.GONE);
                        } else if (position == 3) {
                            TextInputLayout hostIn = rootView.findViewById(ViewIds.hostInputLayout);
                            hostIn.setHint(new ObfuscatedString(new long[]{
                                    1146382409260249853L, -4015467764933673250L, 4046639273351290284L
                            }).toString());
                            // Only position 3 sets the host layout visible, and no branch hides
                            // it.
                            rootView.findViewById(ViewIds.hostInputLayout).setVisibility(View.VISIBLE);
                            rootView.findViewById(ViewIds.primaryTypeOptions).setVisibility(View.GONE);
                            rootView.findViewById(ViewIds.commonTypeOptions).setVisibility(View.GONE);
                            rootView.findViewById(ViewIds.extendedTypeOptions).setVisibility(View.VISIBLE);
                            moreButton.setVisibility(View.GONE);
                        }
                    }
                    
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
        
        autoCheckBox.setOnClickListener(v -> onAutoCheckChanged(v));
        moreButton.setOnClickListener(v -> openNewDialog(v));
        
        // The config spinner lists the files in one asset folder. saveConfig reads the same folder
        // again and indexes it by spinner position.
        try {
            String[] files = context.getAssets().list(new ObfuscatedString(new long[]{
                    -3778941046797013088L, -240133512467944745L
            }).toString());
            List<String> names = new ArrayList<>();
            // Each file name is turned into a display name by two fixed replacements. saveConfig
            // and fillFromJson repeat the same replacements, so stored names compare equal to the
            // entries shown here.
            for (String f : files) {
                names.add(
                        f.replace(new ObfuscatedString(new long[]{
                                -3171022827355475135L, 5219873608654527813L
                        }).toString(), new ObfuscatedString(new long[]{
                                1422528956928105784L
                        }).toString())
                         .replace(new ObfuscatedString(new long[]{
                                 3559104467026656532L, 5448879328911316257L
                         }).toString(), new ObfuscatedString(new long[]{
                                 8897287006166557343L
                         }).toString()));
            }
            // Entries keep the order of the asset list. Spinner position i must map to file i,
            // because saveConfig uses the position as an index into a fresh listing.
            ConfigNameAdapter adapter = new ConfigNameAdapter(context, names);
            configSpinner.setAdapter(adapter);
        } catch (Exception ex) {
            // If listing fails, the spinner has no adapter. The form still opens, and a later save
            // fails on the index lookup and is only logged.
            Logger.error(new ObfuscatedString(new long[]{
                             -4001766972811208705L, 51128081828747850L, 110755819318332163L
                     }).toString(),
                     ex.getMessage());
        }
        
        // Marks the entry as made by this form. saveConfig writes an extra flag only while this is
        // true.
        initialized = true;
        
        dialog.setView(rootView);
    }
    
    /**
     * Builds the edit form from a stored entry on a new view, and repeats the theming of
     * setupForm. Keys read here must match the keys saveConfig writes, and encoded fields must be
     * decoded.
     */
    public void fillFromJson(JSONObject obj) {
        rootView = LayoutInflater.from(context).inflate(LayoutIds.configEditorDialog, null);
        
        int accent = themeHelper.getAccentColor();
        
        rootView.findViewById(ViewIds.headerBackground).setBackgroundColor(accent);
        TextView headerTitle = rootView.findViewById(ViewIds.titleText);
        headerTitle.setTextColor(accent);
        
        View fab = rootView.findViewById(ViewIds.saveButton);
        fab.setBackgroundTintList(ColorStateList.valueOf(accent));
        
        configSpinner = rootView.findViewById(ViewIds.configSpinner);
        typeSpinner = rootView.findViewById(ViewIds.typeSpinner);
        modeGroup = rootView.findViewById(ViewIds.modeGroup);
        levelSpinner = rootView.findViewById(ViewIds.levelSpinner);
        nameField = rootView.findViewById(ViewIds.nameInput);
        resultField = rootView.findViewById(ViewIds.resultInput);
        extraField = rootView.findViewById(ViewIds.extraInput);
        autoCheckBox = rootView.findViewById(ViewIds.autoCheckBox);
        domainField = rootView.findViewById(ViewIds.domainInput);
        portField = rootView.findViewById(ViewIds.portInput);
        secretField = rootView.findViewById(ViewIds.secretInput);
        keyField = rootView.findViewById(ViewIds.keyInput);
        moreButton = rootView.findViewById(ViewIds.moreButton);
        moreButton.setColorFilter(accent, PorterDuff.Mode.SRC_IN);
        optionCheckBox = rootView.findViewById(ViewIds.optionCheckBox);
        
        optionCheckBox.setTextColor(accent);
        autoCheckBox.setTextColor(accent);
        
        optionCheckBox.setButtonTintList(ColorStateList.valueOf(accent));
        autoCheckBox.setButtonTintList(ColorStateList.valueOf(accent));
        
        int textColor = themeHelper.isAccentLight() ? Color.BLACK : Color.WHITE;
        ((TextView) rootView.findViewById(ViewIds.secondaryLabel)).setTextColor(textColor);
        ((TextView) rootView.findViewById(ViewIds.primaryLabel)).setTextColor(textColor);
        
        int[] labelIds = {ViewIds.sectionHeader1, ViewIds.sectionHeader2, ViewIds.sectionHeader3, ViewIds.sectionHeader4};
        for (int id : labelIds) {
            TextView tv = rootView.findViewById(id);
            tv.setTextColor(textColor);
            View bg = rootView.findViewById(id);
            bg.setBackgroundColor(accent);
        }
        
        int[] inputLayouts = new int[]{
                ViewIds.textInputLayout1, ViewIds.textInputLayout2, ViewIds.textInputLayout3, ViewIds.textInputLayout4,
                ViewIds.textInputLayout5, ViewIds.textInputLayout6, ViewIds.hostInputLayout};
        for (int id : inputLayouts) {
            TextInputLayout til = rootView.findViewById(id);
            til.setBoxStrokeColor(accent);
        }
        
        // The preference positions are only a starting point. The JSON values read further down
        // override them whenever reading reaches that far.
        typeSpinner.setEnabled(false);
        int savedType = prefs.getInt(new ObfuscatedString(new long[]{
                3378972193017545285L, 427681550649930555L, -4013465417644763478L,
                -5363828803734672572L, 7812805732567395448L
        }).toString(), 0);
        typeSpinner.setSelection(savedType);
        levelSpinner.setEnabled(false);
        int savedLevel = prefs.getInt(new ObfuscatedString(new long[]{
                -1487974848734580724L, 8775167181633019556L, -5682377267406104639L,
                -7065338356468345366L, -2979885056010560130L
        }).toString(), 0);
        levelSpinner.setSelection(savedLevel);
        
        typeSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        
                        if (position == 0) {
                            TextInputLayout hostIn = rootView.findViewById(ViewIds.hostInputLayout);
                            hostIn.setHint(new ObfuscatedString(new long[]{
                                    5039919570598055730L, 5680311165647102926L
                            }).toString());
                            rootView.findViewById(ViewIds.primaryTypeOptions).setVisibility(View.VISIBLE);
                            rootView.findViewById(ViewIds.commonTypeOptions).setVisibility(View.VISIBLE);
                            moreButton.setVisibility(View.GONE);
                            rootView.findViewById(ViewIds.extendedTypeOptions).setVisibility(View.GONE);
                        } else if (position == 1) {
                            TextInputLayout hostIn = rootView.findViewById(ViewIds.hostInputLayout);
                            hostIn.setHint(new ObfuscatedString(new long[]{
                                    3511378021192102807L, 2279740252675748345L, 6788381202504289405L
                            }).toString());
                            rootView.findViewById(ViewIds.primaryTypeOptions).setVisibility(View.GONE);
                            rootView.findViewById(ViewIds.commonTypeOptions).setVisibility(View.VISIBLE);
                            moreButton.setVisibility(View.VISIBLE);
                            rootView.findViewById(ViewIds.extendedTypeOptions).setVisibility(View.GONE);
                        } else if (position == 2) {
                            TextInputLayout hostIn = rootView.findViewById(ViewIds.hostInputLayout);
                            hostIn.setHint(new ObfuscatedString(new long[]{
                                    -5668978654102444159L, -5352140744270174121L, -7400333275497469765L
                            }).toString());
                            rootView.findViewById(ViewIds.primaryTypeOptions).setVisibility(View.GONE);
                            rootView.findViewById(ViewIds.commonTypeOptions).setVisibility(View.GONE);
                            moreButton.setVisibility(View.GONE);
                            rootView.findViewById(ViewIds.extendedTypeOptions).setVisibility(View.GONE);
                        }
                        
                        if (position == 6) {
                            typeSpinner.getSelectedItemPosition();
                        } else if (position == 3) {
                            TextInputLayout hostIn = rootView.findViewById(ViewIds.hostInputLayout);
                            hostIn.setHint(new ObfuscatedString(new long[]{
                                    -2923811780607862314L, 8647876522532691786L, 3482910960415414977L
                            }).toString());
                            rootView.findViewById(ViewIds.hostInputLayout).setVisibility(View.VISIBLE);
                            rootView.findViewById(ViewIds.primaryTypeOptions).setVisibility(View.GONE);
                            rootView.findViewById(ViewIds.commonTypeOptions).setVisibility(View.GONE);
                            rootView.findViewById(ViewIds.extendedTypeOptions).setVisibility(View.VISIBLE);
                            moreButton.setVisibility(View.GONE);
                        }
                    }
                    
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
        
        // The edit form gets its own auto-check handler and opens a link builder that writes
        // through exportFormattedConfig.
        autoCheckBox.setOnClickListener(v -> onAutoCheckChangedAlt(v));
        moreButton.setOnClickListener(v -> openEditDialog(v));
        
        try {
            String[] files = context.getAssets().list(new ObfuscatedString(new long[]{
                    2141675419397268572L, 756967066674714829L
            }).toString());
            List<String> cfgNames = new ArrayList<>();
            for (String f : files) {
                cfgNames.add(
                        f.replace(new ObfuscatedString(new long[]{4683372561166873324L, 624412117361975459L}).toString(),
                                       new ObfuscatedString(new long[]{5419409064804158096L}).toString())
                         .replace(new ObfuscatedString(new long[]{3895166083643537854L, 7475758695742825763L}).toString(),
                                       new ObfuscatedString(new long[]{-827358329603294695L}).toString()));
            }
            ConfigNameAdapter cfgAdapter = new ConfigNameAdapter(context, cfgNames);
            configSpinner.setAdapter(cfgAdapter);
        } catch (Exception e) {
            Logger.error(new ObfuscatedString(new long[]{
                             -6317278046050311325L, 686670888745449665L, 6193477029425251134L
                     }).toString(),
                     e.getMessage());
        }
        
        // All JSON reads share one try block. getString, getInt and getBoolean throw on a missing
        // key, so the first missing key stops filling there: later fields keep their inflated
        // defaults and the error is only logged.
        try {
            String[] names = context.getAssets().list(new ObfuscatedString(new long[]{2051777797548428800L, -1915076961313675547L}).toString());
            for (int i = 0; i < names.length; ++i) {
                String cleaned = names[i]
                        .replace(new ObfuscatedString(new long[]{-2841187444303554317L, 6114147974645190989L}).toString(), new ObfuscatedString(new long[]{3433697007486811333L}).toString())
                        .replace(new ObfuscatedString(new long[]{6856002818355799190L, 5020119877286887657L}).toString(), new ObfuscatedString(new long[]{1817854066233329720L}).toString());
                String key = new ObfuscatedString(new long[]{
                        -3583089613066524363L, -5329829769624686215L
                }).toString();
                // There is no break after a match. If several names match, the last one is
                // selected; if none match, the spinner stays at its first entry.
                if (cleaned.equals(obj.getString(key))) {
                    configSpinner.setSelection(i);
                }
            }
            
            String typeKey = new ObfuscatedString(new long[]{
                    -324650658290525828L, -4597622472072810680L, -5313840860203184315L
            }).toString();
            int type = obj.getInt(typeKey);
            // Stored type 6 is shown at spinner position 3, and saveConfig writes 6 back for that
            // entry. Example: stored 6 selects position 3, stored 2 selects position 2.
            if (type == 6) {
                typeSpinner.setSelection(3);
            } else {
                typeSpinner.setSelection(type);
            }
            
            String levelKey = new ObfuscatedString(new long[]{
                    5856319179334841123L, 1350251994388526413L, -2228656994104017827L
            }).toString();
            levelSpinner.setSelection(obj.getInt(levelKey));
            
            String nameKey = new ObfuscatedString(new long[]{
                    6900789658687491824L, -2636746037681381529L
            }).toString();
            nameField.setText(obj.getString(nameKey));
            
            String resultKey = new ObfuscatedString(new long[]{
                    6471760267474803633L, 8348317536808077556L, 7127093265011537806L
            }).toString();
            // These fields are stored through StringCodec.encode in saveConfig and must be decoded
            // here. Name, extra and port are stored as plain text.
            resultField.setText(StringCodec.decode(obj.getString(resultKey)));
            
            String extraKey = new ObfuscatedString(new long[]{
                    4294139355620613245L, 1582427905065916915L
            }).toString();
            extraField.setText(obj.getString(extraKey));
            
            String autoKey = new ObfuscatedString(new long[]{
                    6169706554660544287L, -1729779374789511190L, -8648630156072018718L
            }).toString();
            autoCheckBox.setChecked(obj.getBoolean(autoKey));
            
            String optKey = new ObfuscatedString(new long[]{
                    5104596832887906526L, 8899600449685061541L, 741191039800502981L
            }).toString();
            // This is the one optional flag read here. When has() finds no key the box is left
            // unchecked instead of throwing.
            optionCheckBox.setChecked(obj.has(optKey) ?
                                              obj.getBoolean(new ObfuscatedString(new long[]{
                                                      3670291712388268842L, -1806980305176644393L, 6685629141929467183L
                                              }).toString()) : false);
            
            String portKey = new ObfuscatedString(new long[]{
                    461149876242187080L, 1161964485255287788L, -1737197683557263943L
            }).toString();
            portField.setText(obj.getString(portKey));
            
            String secretKey = new ObfuscatedString(new long[]{
                    1604445975012992862L, -6184580373652394968L, -8645710775851132567L,
                    -3632668753311848088L
            }).toString();
            secretField.setText(StringCodec.decode(obj.getString(secretKey)));
            
            String keyKey = new ObfuscatedString(new long[]{
                    7836425443878963486L, -1084402245756369779L, 8432458106577242164L
            }).toString();
            keyField.setText(StringCodec.decode(obj.getString(keyKey)));
            
            String initKey = new ObfuscatedString(new long[]{
                    5135430156949432191L, 445923076527536858L, -2712437159691861182L
            }).toString();
            // Keeps the creation flag across edits: it is set only when the stored entry already
            // has that key.
            initialized = obj.has(initKey);
            
            // The radio tint is applied only if every read above succeeded.
            int[] radios = new int[]{ViewIds.modeRadioDefault, ViewIds.modeRadioSecond, ViewIds.modeRadioThird};
            for (int id : radios) {
                RadioButton rb = rootView.findViewById(id);
                rb.setButtonTintList(ColorStateList.valueOf(accent));
            }
            
            String modeKey = new ObfuscatedString(new long[]{
                    7831264783466414890L, 2232074619023584596L, 8677485228791189999L
            }).toString();
            // The three mode checks run independently. When several match, the last check wins;
            // when none match, no radio is checked and getProtocolName falls back to its third
            // value.
            if (obj.getString(modeKey).equals(new ObfuscatedString(new long[]{
                    5634714110738967484L, 8824740571940478225L
            }).toString())) {
                modeGroup.check(ViewIds.modeRadioDefault);
            }
            
            String modeKey2 = new ObfuscatedString(new long[]{
                    6625158563756995505L, -524017840753491389L, 3809552267988579687L
            }).toString();
            if (obj.getString(modeKey2).equals(new ObfuscatedString(new long[]{
                    -8315837939726412974L, -8600760131025717127L
            }).toString())) {
                modeGroup.check(ViewIds.modeRadioSecond);
            }
            
            String modeKey3 = new ObfuscatedString(new long[]{
                    4537856001241650138L, -1064814682328928006L, -2099811951538332897L
            }).toString();
            if (obj.getString(modeKey3).equals(new ObfuscatedString(new long[]{
                    -1512139764122868L, -6595955390326631740L
            }).toString())) {
                modeGroup.check(ViewIds.modeRadioThird);
            }
            
            String autoFlagKey = new ObfuscatedString(new long[]{
                    8706045350787385230L, -1287135920494987354L, -6810652986167505110L
            }).toString();
            // Mirrors onAutoCheckChangedAlt. With the auto flag set, the stored domain is ignored
            // and a fixed value is shown locked; otherwise the decoded stored domain is editable.
            if (obj.getBoolean(autoFlagKey)) {
                domainField.setText(new ObfuscatedString(new long[]{
                        6034055669922104720L, -7950889926828620834L, 8877267623046660092L
                }).toString());
                domainField.setEnabled(false);
            } else {
                String domainKey = new ObfuscatedString(new long[]{
                        1111710322536320550L, 3096337202737866955L, -784260855346608704L
                }).toString();
                domainField.setText(StringCodec.decode(obj.getString(domainKey)));
                domainField.setEnabled(true);
            }
            
        } catch (Exception ex) {
            Logger.error(new ObfuscatedString(new long[]{
                             5225328581832939454L, 8243069261407153584L, -7753531997310692321L
                     }).toString(),
                     ex.getMessage());
        }
        
        dialog.setView(rootView);
    }
    
    public void showDialog() {
        dialog.show();
    }
    
    /**
     * Called on click, after the box has already toggled, so isChecked gives the new state. Each
     * toggle overwrites the domain field, so text the user typed there is lost.
     */
    public final void onAutoCheckChanged(View v) {
        if (autoCheckBox.isChecked()) {
            domainField.setText(new ObfuscatedString(new long[]{
                    8388567966258895454L, -553880732060963093L, 2195051966824111076L
            }).toString());
            domainField.setEnabled(false);
        } else {
            domainField.setText(new ObfuscatedString(new long[]{
                    5434910671637106713L
            }).toString());
            domainField.setEnabled(true);
        }
    }
    
    /**
     * Builds one result string from the link builder fields and writes it into the main form's
     * result field. The main dialog stays open.
     */
    public final void exportFormattedLink(EditText nameFld,
                                          EditText domainFld,
                                          EditText portFld,
                                          EditText keyFld,
                                          EditText extraFld,
                                          EditText secretFld,
                                          EditText levelFld,
                                          EditText typeFld,
                                          AlertDialog frame,
                                          View v) {
        try {
            String name = nameFld.getText().toString();
            // The domain always gets a fixed prefix, even when the field is empty.
            String domain = new ObfuscatedString(new long[]{
                    7726416789444904650L, 9170602212065506695L
            }).toString() + domainFld.getText().toString();
            String special = new ObfuscatedString(new long[]{
                    -1058797320656373963L, -5413220356124289054L
            }).toString();
            // Six fields must hold valid int text. An empty or non-numeric field throws
            // NumberFormatException, the error is logged, and the builder stays open with its
            // input intact.
            int port = Integer.parseInt(portFld.getText().toString());
            int key = Integer.parseInt(keyFld.getText().toString());
            int extra = Integer.parseInt(extraFld.getText().toString());
            int secret = Integer.parseInt(secretFld.getText().toString());
            String protocol = new ObfuscatedString(new long[]{
                    6573769719718133126L, 2129599094246007299L, -8814153476230522494L
            }).toString();
            String mode = new ObfuscatedString(new long[]{
                    6689394950775921382L, 4961051127146945343L, 6198710938422391427L
            }).toString();
            String dns = new ObfuscatedString(new long[]{
                    4855898073229670662L
            }).toString();
            int level = Integer.parseInt(levelFld.getText().toString());
            int type = Integer.parseInt(typeFld.getText().toString());
            
            String template = new ObfuscatedString(new long[]{
                    3427044418035261006L, -4981862612554589552L, 3459095852777847698L,
                    -867419105608166038L, -5838716457319055265L, -5340179742443736671L,
                    -7110096023802755975L, -2809113852027788222L, 3002665446007014914L,
                    178533457732627001L, 124298154718947809L, 686115501363940595L,
                    8608147913170909639L, 3263237578287308200L, 1017768186507377717L,
                    730736609431736095L, 3581311105387682943L, 5640832289498034051L,
                    2612549330148013690L, 8884576327778478539L, -1660065024916190502L,
                    7556552055713954290L, 6494436736617526040L, 6230234722424187052L,
                    5358765906443551117L, -3958676362525294945L, 5620130019088343091L,
                    -4593148229970195857L, 683078428685247653L, -8493636107965478066L,
                    1159501803372146375L, -5548399584166857635L, 1317321254636050676L,
                    -6390251690711225106L, 1416635631575579613L, 4504193695552501009L,
                    -3952998401333163118L, -8950249609449098709L, -5712136196117377058L,
                    3792136012481819558L
            }).toString();
            
            // String.format binds these 13 arguments by position, so their order must match the
            // template's conversions. A mismatch throws an IllegalFormatException, which is caught
            // like a parse error.
            resultField.setText(String.format(template, domain, name, special, port,
                                              key, extra, secret, protocol, mode, true,
                                              dns, level, type));
            // The builder closes only after the result has been written.
            frame.dismiss();
        } catch (Exception e) {
            Logger.error(new ObfuscatedString(new long[]{
                             -8297351543180818143L, -1879233148934129571L, -7417785196179787622L
                     }).toString(),
                     e.getMessage());
        }
    }
    
    /**
     * Opens a second, non-cancelable dialog on top of the editor to compose the result value for
     * the new-entry form.
     */
    public final void openNewDialog(View v) {
        AlertDialog frame = new AlertDialog.Builder(context, themeHelper.getDialogThemeId()).create();
        View view = LayoutInflater.from(context).inflate(LayoutIds.linkBuilderDialog, null);
        
        EditText nameFld = view.findViewById(ViewIds.builderNameInput);
        EditText domainFld = view.findViewById(ViewIds.builderDomainInput);
        EditText portFld = view.findViewById(ViewIds.builderPortInput);
        EditText keyFld = view.findViewById(ViewIds.builderKeyInput);
        EditText extraFld = view.findViewById(ViewIds.builderExtraInput);
        EditText secretFld = view.findViewById(ViewIds.builderSecretInput);
        EditText levelFld = view.findViewById(ViewIds.builderLevelInput);
        EditText typeFld = view.findViewById(ViewIds.builderTypeInput);
        
        int textColor = themeHelper.isAccentLight() ? Color.BLACK : Color.WHITE;
        
        TextView primaryLabel = view.findViewById(ViewIds.builderPrimaryLabel);
        primaryLabel.setTextColor(textColor);
        view.findViewById(ViewIds.headerBackground).setBackgroundColor(themeHelper.getAccentColor());
        
        TextView secondaryLabel = view.findViewById(ViewIds.builderSecondaryLabel);
        secondaryLabel.setTextColor(textColor);
        
        TextView headerTitle = view.findViewById(ViewIds.titleText);
        headerTitle.setTextColor(themeHelper.getAccentColor());
        
        View confirmButton = view.findViewById(ViewIds.confirmButton);
        confirmButton.setBackgroundTintList(
                ColorStateList.valueOf(themeHelper.getAccentColor()));
        
        int[] inputLayouts = {
                ViewIds.textInputLayout1, ViewIds.textInputLayout2, ViewIds.textInputLayout3, ViewIds.textInputLayout4,
                ViewIds.textInputLayout5, ViewIds.textInputLayout6, ViewIds.textInputLayout7, ViewIds.textInputLayout8
        };
        for (int id : inputLayouts) {
            TextInputLayout til = view.findViewById(id);
            til.setBoxStrokeColor(themeHelper.getAccentColor());
        }
        
        // exportFormattedLink reads the fields by parameter position, so they are passed in its
        // order.
        view.findViewById(ViewIds.confirmButton)
                .setOnClickListener(
                        v2 -> exportFormattedLink(nameFld,
                                                  domainFld,
                                                  portFld,
                                                  keyFld,
                                                  extraFld,
                                                  secretFld,
                                                  levelFld,
                                                  typeFld,
                                                  frame,
                                                  v2)
                );
        // Closes only the builder and leaves the editor and its fields unchanged.
        view.findViewById(ViewIds.cancelButton).setOnClickListener(
                new DismissClickListener(this, frame));
        
        frame.setCancelable(false);
        // The window animation is set before show() so it already applies to the opening
        // transition.
        frame.getWindow().getAttributes().windowAnimations =
                StyleIds.dialogAnimation;
        frame.setView(view);
        frame.show();
    }
    
    /**
     * Same behavior as onAutoCheckChanged, used by the edit form. Both pick their fixed domain
     * text independently.
     */
    public final void onAutoCheckChangedAlt(View v) {
        if (autoCheckBox.isChecked()) {
            domainField.setText(new ObfuscatedString(new long[]{
                    7229890543812717013L, 3391732652167702051L, 6042362060712036873L
            }).toString());
            domainField.setEnabled(false);
        } else {
            domainField.setText(new ObfuscatedString(new long[]{
                    -4073235783968225520L
            }).toString());
            domainField.setEnabled(true);
        }
    }
    
    /**
     * Edit-form version of exportFormattedLink, with its own template and constants. It has the
     * same parse rules, and the builder closes only on success.
     */
    public final void exportFormattedConfig(EditText nameFld,
                                            EditText domainFld,
                                            EditText portFld,
                                            EditText keyFld,
                                            EditText extraFld,
                                            EditText secretFld,
                                            EditText levelFld,
                                            EditText typeFld,
                                            AlertDialog frame,
                                            View v) {
        try {
            String name = nameFld.getText().toString();
            String domain = new ObfuscatedString(new long[]{
                    6304892547706186095L, -1704132965890475L
            }).toString() + domainFld.getText().toString();
            String special = new ObfuscatedString(new long[]{
                    -4106610313682267452L, -9170294929776811082L
            }).toString();
            int port = Integer.parseInt(portFld.getText().toString());
            int key = Integer.parseInt(keyFld.getText().toString());
            int extra = Integer.parseInt(extraFld.getText().toString());
            int secret = Integer.parseInt(secretFld.getText().toString());
            String protocol = new ObfuscatedString(new long[]{
                    -5308528010701069583L, -7500259248841793250L, 8240646345043852335L
            }).toString();
            String mode = new ObfuscatedString(new long[]{
                    6585695089799944233L, -5396257759112637900L, 8660323259541797790L
            }).toString();
            String dns = new ObfuscatedString(new long[]{
                    -5689963591170189247L
            }).toString();
            int level = Integer.parseInt(levelFld.getText().toString());
            int type = Integer.parseInt(typeFld.getText().toString());
            
            String fmt = new ObfuscatedString(new long[]{
                    8370276828817575119L, 3398312362792670772L, 4169437326603078641L,
                    3619878701535869930L, 5297909837863357593L, 3594374224656226674L,
                    6881416281070055841L, -4601239803586638942L, 2405724670632534239L,
                    -3440692474386869523L, -2338910203595884614L, -7380090967741787108L,
                    -8786020500556917778L, 1220097430959883219L, 8457282568461885430L,
                    898560020246972436L, 7883863285145306169L, -4087952358048564716L,
                    4906709277176394881L, 2754097953097698416L, -200939379693775171L,
                    5529487506982340584L, -5676167855257077006L, -5920363811086369469L,
                    -8760839018126684246L, 5465590556185550506L, -7416337571671078083L,
                    2792124010299699137L, -5108792179112849868L, 3658977605602950174L,
                    -4714416629142430151L, -2299249063459106732L, 5839373268023068557L,
                    538915973129957947L, 7728075306610551239L, -4189304262539678719L,
                    -1614630861391144749L, 3242882949686981409L, -5851819405023470966L,
                    7739066925943413259L
            }).toString();
            
            // The argument order must match this template's conversions, as in
            // exportFormattedLink.
            resultField.setText(String.format(fmt, domain, name, special, port,
                                              key, extra, secret, protocol, mode, true,
                                              dns, level, type));
            frame.dismiss();
        } catch (Exception e) {
            Logger.error(new ObfuscatedString(new long[]{
                             -8742335329209307701L, -1219290084286452541L, -7780365653401261709L
                     }).toString(),
                     e.getMessage());
        }
    }
    
    /**
     * Link builder for the edit form. The confirm button writes through exportFormattedConfig;
     * cancel closes only this builder.
     */
    public final void openEditDialog(View v) {
        AlertDialog frame = new AlertDialog.Builder(context, themeHelper.getDialogThemeId()).create();
        View view = LayoutInflater.from(context).inflate(LayoutIds.linkBuilderDialog, null);
        
        EditText nameFld = view.findViewById(ViewIds.builderNameInput);
        EditText domainFld = view.findViewById(ViewIds.builderDomainInput);
        EditText portFld = view.findViewById(ViewIds.builderPortInput);
        EditText keyFld = view.findViewById(ViewIds.builderKeyInput);
        EditText extraFld = view.findViewById(ViewIds.builderExtraInput);
        EditText secretFld = view.findViewById(ViewIds.builderSecretInput);
        EditText levelFld = view.findViewById(ViewIds.builderLevelInput);
        EditText typeFld = view.findViewById(ViewIds.builderTypeInput);
        
        int textColor = themeHelper.isAccentLight() ? Color.BLACK : Color.WHITE;
        
        TextView primaryLabel = view.findViewById(ViewIds.builderPrimaryLabel);
        primaryLabel.setTextColor(textColor);
        view.findViewById(ViewIds.headerBackground).setBackgroundColor(themeHelper.getAccentColor());
        
        TextView secondaryLabel = view.findViewById(ViewIds.builderSecondaryLabel);
        secondaryLabel.setTextColor(textColor);
        TextView headerTitle = view.findViewById(ViewIds.titleText);
        headerTitle.setTextColor(themeHelper.getAccentColor());
        
        View confirmButton = view.findViewById(ViewIds.confirmButton);
        confirmButton.setBackgroundTintList(
                ColorStateList.valueOf(themeHelper.getAccentColor()));
        
        int[] inputIds = {
                ViewIds.textInputLayout1, ViewIds.textInputLayout2, ViewIds.textInputLayout3, ViewIds.textInputLayout4,
                ViewIds.textInputLayout5, ViewIds.textInputLayout6, ViewIds.textInputLayout7, ViewIds.textInputLayout8
        };
        for (int iid : inputIds) {
            TextInputLayout input = view.findViewById(iid);
            input.setBoxStrokeColor(themeHelper.getAccentColor());
        }
        
        view.findViewById(ViewIds.confirmButton)
                .setOnClickListener(
                        v2 -> exportFormattedConfig(nameFld,
                                                    domainFld,
                                                    portFld,
                                                    keyFld,
                                                    extraFld,
                                                    secretFld,
                                                    levelFld,
                                                    typeFld,
                                                    frame,
                                                    v2)
                );
        view.findViewById(ViewIds.cancelButton).setOnClickListener(
                v2 -> frame.dismiss());
        
        frame.setCancelable(false);
        frame.getWindow().getAttributes().windowAnimations =
                StyleIds.dialogAnimation;
        frame.setView(view);
        frame.show();
    }
    
    /**
     * Closes the editor without calling the callback, so nothing is saved.
     */
    public final void dismissMainDialog(View v) {
        dialog.dismiss();
    }
    
    /**
     * Collects the form into a new JSONObject and hands it to the callback. Any failure, such as a
     * missing adapter, an index out of range or a JSON error, is logged and keeps the editor open.
     */
    public final void saveConfig(ConfigCallback callback, View v) {
        JSONObject out = new JSONObject();
        try {
            int cfgIdx = configSpinner.getSelectedItemPosition();
            String[] list = context.getAssets().list(new ObfuscatedString(new long[]{
                    -2973889904242681413L, 1246392012470889196L
            }).toString());
            // Assumes the folder lists in the same order as when the adapter was built. With no
            // adapter the position is -1 and this throws.
            String cfgName = list[cfgIdx];
            
            int type = typeSpinner.getSelectedItemPosition();
            String sel = typeSpinner.getSelectedItem().toString();
            // Entries are matched by their displayed text, not by position, and the matching one
            // is stored as type 6. fillFromJson maps 6 back to position 3.
            if (sel.equals(new ObfuscatedString(new long[]{
                    -811240447758528124L, -3034490725426275528L, -7245441279981100743L
            }).toString())) {
                type = 6;
            }
            
            out.put(new ObfuscatedString(new long[]{
                    -3959908237489728618L, -1527675061405911340L
            }).toString(),
                 cfgName
                         .replace(new ObfuscatedString(new long[]{-1467418815003676795L, 6667648764969940411L}).toString(),
                                  new ObfuscatedString(new long[]{8334483949518836470L}).toString())
                         .replace(new ObfuscatedString(new long[]{-5068528954688505117L, 3784062899262015815L}).toString(),
                                  new ObfuscatedString(new long[]{-3879363012104440336L}).toString()));
            out.put(new ObfuscatedString(new long[]{
                    1383111447227327340L, -6996990268993968145L, 6542909703301002675L
            }).toString(), type);
            out.put(new ObfuscatedString(new long[]{
                    3440001001236233089L, -3676692597384664790L, -4733242396166315456L
            }).toString(), getProtocolName());
            out.put(new ObfuscatedString(new long[]{
                    1254547244152262958L, 1985863112324734637L
            }).toString(), nameField.getText().toString());
            // Result, domain, secret and key go through StringCodec.encode. fillFromJson decodes
            // exactly these four.
            out.put(new ObfuscatedString(new long[]{
                    -5190232928186207026L, 6013522003894651969L, 4894769164798304213L
            }).toString(),
                    StringCodec.encode(resultField.getText().toString()));
            out.put(new ObfuscatedString(new long[]{
                    9190528920444624049L, 4422044706359745456L
            }).toString(), extraField.getText().toString());
            out.put(new ObfuscatedString(new long[]{
                    7871177555920260978L, 710318889263903106L, 285048735446252914L
            }).toString(), autoCheckBox.isChecked());
            out.put(new ObfuscatedString(new long[]{
                    5363151314224704609L, 377939766209970063L, 6229704297587248221L
            }).toString(), optionCheckBox.isChecked());
            out.put(new ObfuscatedString(new long[]{
                            -8974280697488625317L, 6910205483133152363L, -5115606216978889410L
                    }).toString(),
                    StringCodec.encode(domainField.getText().toString()));
            out.put(new ObfuscatedString(new long[]{
                    -5934644063132231422L, 7755592174661783954L, -5482556357010112026L
            }).toString(), portField.getText().toString());
            out.put(new ObfuscatedString(new long[]{
                    4018679407994213058L, -3982057658969290409L, 8102232133594175897L
            }).toString(),
                 levelSpinner.getSelectedItemPosition());
            out.put(new ObfuscatedString(new long[]{
                    -7365381609737883936L, 2985868020417078684L, -6828685124807817717L,
                    1742578153177305116L
            }).toString(),
                 StringCodec.encode(secretField.getText().toString()));
            out.put(new ObfuscatedString(new long[]{
                    -4548050477096233186L, 4313477992278647507L, 6903529548840587393L
            }).toString(),
                 StringCodec.encode(keyField.getText().toString()));
            // The flag is written only when true, so its presence alone carries the meaning.
            // fillFromJson checks it with has().
            if (initialized) {
                out.put(new ObfuscatedString(new long[]{
                        2495119600773591661L, 8289385852655156966L, -3355890928221543237L
                }).toString(), true);
            }
            // The callback runs before dismiss. If it throws, the editor stays open and the error
            // is logged.
            callback.onConfigSaved(out);
            dialog.dismiss();
        } catch (Exception ex) {
            Logger.error(new ObfuscatedString(new long[]{
                             2774834979499910308L, 6978673467002293748L, 5834606302966665296L
                     }).toString(),
                     ex.getMessage());
        }
    }
    
    /**
     * Maps the checked radio to a fixed protocol string. Any id other than the first two,
     * including no selection, gives the third value.
     */
    public final String getProtocolName() {
        if (modeGroup.getCheckedRadioButtonId() == ViewIds.modeRadioDefault) {
            return new ObfuscatedString(new long[]{
                    9146060727679261488L, -2372440177317553381L
            }).toString();
        } else if (modeGroup.getCheckedRadioButtonId() == ViewIds.modeRadioSecond) {
            return new ObfuscatedString(new long[]{
                    -5488658301565026401L, 5837504922450689950L
            }).toString();
        } else {
            return new ObfuscatedString(new long[]{
                    2714689320720006114L, 5851290914704644468L
            }).toString();
        }
    }
    
    /**
     * Must run after setupForm or fillFromJson, because both buttons are looked up in the current
     * rootView. Save closes the editor only when saveConfig finishes.
     */
    public void bindActions(ConfigCallback callback) {
        rootView.findViewById(ViewIds.cancelButton).setOnClickListener(
                v -> dismissMainDialog(v));
        rootView.findViewById(ViewIds.saveButton).setOnClickListener(
                v -> saveConfig(callback, v));
    }
}
