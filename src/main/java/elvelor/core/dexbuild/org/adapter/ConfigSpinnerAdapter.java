package elvelor.core.dexbuild.org.adapter;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.panda912.muddy.ObfuscatedString;

import java.util.ArrayList;
import java.util.Objects;

import elvelor.core.dexbuild.org.AnimationRes;
import elvelor.core.dexbuild.org.AppConfig2;
import elvelor.core.dexbuild.org.ColorRes;
import elvelor.core.dexbuild.org.ConfigProvider;
import elvelor.core.dexbuild.org.DrawableRes;
import elvelor.core.dexbuild.org.KeyValue;
import elvelor.core.dexbuild.org.LayoutIds;
import elvelor.core.dexbuild.org.ListItem;
import elvelor.core.dexbuild.org.Logger;
import elvelor.core.dexbuild.org.MainApplication;
import elvelor.core.dexbuild.org.StyleIds;
import elvelor.core.dexbuild.org.ViewIds;
import elvelor.core.dexbuild.org.view.swipe.DragListView;
import elvelor.core.dexbuild.org.view.swipe.RecordAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigSpinnerAdapter extends AppCompatActivity implements ConfigProvider {
    public RecordAdapter listAdapter;
    public DragListView dragList;
    public View emptyView;
    public EditText inputField;
    public ImageView clearButton, saveButton;
    public AppConfig2 theme;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor; // Объявляем SharedPreferences.Editor
    public String mode;
    public final ArrayList<ListItem> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        theme = AppConfig2.getInstance(this);

        prefs = MainApplication.getPrivateSharedPreferences();
        // One editor is kept for the activity's lifetime. Every put is followed by apply(), so
        // writes are not batched.
        prefsEditor = prefs.edit(); // Инициализируем редактор


        int themeId = theme.isDarkTheme() ? StyleIds.themeAlternate : StyleIds.themeDefault;
        setTheme(themeId);
        setContentView(LayoutIds.activityConfigList);

        Bundle bundle = getIntent().getExtras();
        // Without extras there is no mode, so the activity closes before any view is looked up.
        if (bundle == null) {
            finish();
            return;
        }

        inputField = findViewById(ViewIds.searchInput);
        dragList = findViewById(ViewIds.configList);
        TextView title = findViewById(ViewIds.titleText); // Находим TextView
        View saveBtn = findViewById(ViewIds.confirmButton);
        emptyView = findViewById(ViewIds.emptyView);

        inputField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);

        int mainTextColor = theme.isDarkTheme() ? Color.BLACK : Color.WHITE;
        title.setTextColor(mainTextColor);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        // mode comes from the extras. A null value fails neither mode check here but makes
        // Integer.parseInt throw below.
        mode = bundle.getString(new ObfuscatedString(new long[]{2445446477932375460L, 4319676633125496868L, 6374491771177431949L}).toString());

        if (Objects.equals(mode, new ObfuscatedString(new long[]{-3490660486613763482L, -3383648313091731063L}).toString())) {
            title.setText(new ObfuscatedString(new long[]{-2949238476597372503L, -3942749880985244461L, 6738363152363482821L, 8732396447506799442L}).toString());
            saveBtn.setVisibility(View.VISIBLE); // Показываем кнопку сохранения
        } else if (Objects.equals(mode, new ObfuscatedString(new long[]{-7605494643795416440L, -6952079033566752913L}).toString())) {
            title.setText(new ObfuscatedString(new long[]{2535997836825556148L, -4917676061497596748L, 5440297615756757651L, -5057200893080600237L}).toString());
            saveBtn.setVisibility(View.GONE); // Скрываем кнопку сохранения
        }


        dragList.setBackgroundColor(Color.TRANSPARENT);
        ((TextView) findViewById(ViewIds.headerText)).setTextColor(theme.isDarkTheme() ? Color.BLACK : Color.WHITE);
        ((TextView) findViewById(ViewIds.accentText)).setTextColor(theme.getTextColor());
        ((TextView) findViewById(ViewIds.smallTextFirst)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
        ((TextView) findViewById(ViewIds.smallTextSecond)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);

        findViewById(ViewIds.headerBar).setBackgroundColor(theme.getAccentColor());
        findViewById(ViewIds.contentLayout).setBackgroundColor(theme.isDarkTheme() ? getResources().getColor(ColorRes.backgroundAlternate) : Color.WHITE);






        boolean showEmptyView = prefs.getBoolean(new ObfuscatedString(new long[]{-7986383797078921193L, -4294694387463220792L, 27560720874175877L, -3224697217521931794L}).toString(), false);
        emptyView.setVisibility(showEmptyView ? View.VISIBLE : View.GONE);

        dragList.getRecyclerView().setVerticalScrollBarEnabled(false);
        dragList.setLayoutManager(layoutManager);

        // mode must be a numeric string: Integer.parseInt throws NumberFormatException on a
        // missing or non-numeric mode. loadItemsFor returns null when mode matches neither of its
        // two modes or the stored data fails to parse.
        listAdapter = new RecordAdapter(this, loadItemsFor(mode), LayoutIds.itemConfig, ViewIds.itemDragHandle, Integer.parseInt(mode));

        dragList.setAdapter(listAdapter, true);
        dragList.setCanDragHorizontally(false);
        dragList.setCanDragVertically(true);

        dragList.setDragListListener(new DragListView.OnDragListener() {
            @Override
            public void onItemDragged(int fromPosition, int toPosition) {
                // Each drop saves the whole reordered list along with the destination index.
                saveSelection(listAdapter.exportAll(), toPosition);
            }
        });

        clearButton = findViewById(ViewIds.clearSearchButton);
        saveButton = findViewById(ViewIds.applySearchButton);
        RelativeLayout backButton = findViewById(ViewIds.backButton);

        // Restores this mode's saved query. Setting it here fires no watcher, because the text
        // watcher is added later.
        inputField.setText(prefs.getString(new ObfuscatedString(new long[]{6776095682616881277L, -6262261822441113693L, 8653525887997272846L, 24936945458439870L}).toString() + mode, new ObfuscatedString(new long[]{7535348685640630784L}).toString()));

        listAdapter.setListener(new RecordAdapter.ActionListener() {
            @Override
            public void onResult(String result) {
                // Called only to rebuild items from the current stored list; the returned list is
                // discarded.
                loadItemsFor(mode);

                // The position defaults to 0 when no label equals result. The loop does not break,
                // so with duplicate labels the last match wins.
                int position = 0;
                for (ListItem item : items) {
                    String label = item.getLabel();
                    int index = item.getIndex();
                    if (label.equals(result)) {
                        position = index;
                    }
                }
                // Each mode stores the chosen position under its own key.
                if (Objects.equals(mode, new ObfuscatedString(new long[]{-1080494104975539310L, 8367780402098128742L}).toString())) {
                    prefsEditor.putInt(new ObfuscatedString(new long[]{7333114831056036290L, 1169686364842239804L, -2672746118531120280L, -648347022924460591L}).toString(), position).apply();
                    prefsEditor.putBoolean(new ObfuscatedString(new long[]{-5908514323900015320L, -8031377392280399262L}).toString(), false).apply();
                } else if (Objects.equals(mode, new ObfuscatedString(new long[]{6286230326566649171L, 6377089767574443438L}).toString())) {
                    prefsEditor.putInt(new ObfuscatedString(new long[]{2819298445086233961L, -8112114499384949776L, -5540115877661427253L, 7721143425585536493L}).toString(), position).apply();
                    try {
                        JSONArray networkItems = networkItemsFromPrefs();
                        // Reads back a stored index, defaulting to 0. An index outside the array
                        // throws JSONException, which skips the type mapping below but still
                        // reaches finish().
                        JSONObject entry = networkItems.getJSONObject(prefs.getInt(new ObfuscatedString(new long[]{-8310252354039586118L, 1070069891770713105L, -3640721588525763254L, 2319946834637087129L}).toString(), 0));
                        if (entry.has(new ObfuscatedString(new long[]{2669103027582590771L, -8055811878775194951L, -5281828888540334396L}).toString())) {
                            String typeName = entry.getString(new ObfuscatedString(new long[]{6747222887055146795L, 3006878104896978161L, 4212544800283565505L}).toString());
                            // Сохраняем числовой тип, соответствующий строковому значению
                            if (typeName.equals(new ObfuscatedString(new long[]{-2138514319995429323L, 8991115160831971902L}).toString())) {
                                prefsEditor.putInt(new ObfuscatedString(new long[]{-5039047049597573771L, -547030896470917712L, 3946259868662489401L, -5553094515297617937L}).toString(), 0).apply();
                            } else if (typeName.equals(new ObfuscatedString(new long[]{-6508914823223280200L, 2013125090866953155L}).toString())) {
                                prefsEditor.putInt(new ObfuscatedString(new long[]{7115448990558707816L, 2112126681437230324L, 1841423064296663047L, -8121191982410527871L}).toString(), 2).apply();
                            } else if (typeName.equals(new ObfuscatedString(new long[]{-7298505215364758350L, 6861418943803402912L}).toString())) {
                                prefsEditor.putInt(new ObfuscatedString(new long[]{8587258258341184176L, -4267789575481407560L, -7250117167057040719L, 2955842081467197368L}).toString(), 3).apply();
                            } else if (typeName.equals(new ObfuscatedString(new long[]{-8912072171586800871L, -3152597969327105966L}).toString())) {
                                prefsEditor.putInt(new ObfuscatedString(new long[]{1798066709723854807L, 5920878365353222930L, -8724849768094873960L, 2264196717281522724L}).toString(), 1).apply();
                            } else if (typeName.equals(new ObfuscatedString(new long[]{6212330498595426739L, -1490488522647192409L}).toString())) {
                                prefsEditor.putInt(new ObfuscatedString(new long[]{-1247397280086506667L, -8199116008985103847L, 8179545663316372295L, 8878418536857872858L}).toString(), 4).apply();
                            }
                        }
                    } catch (JSONException ignored) {
                    }
                }
                // Runs after every result, whether or not the JSON lookup succeeded.
                finish();
            }

            @Override
            public void onPositionChanged(int result) {
                saveSelection(listAdapter.exportAll(), result);
                dragList.getRecyclerView().scrollToPosition(result);

                boolean modeMatches = Objects.equals(mode, new ObfuscatedString(new long[]{8295630884291711319L, -245299639070721302L}).toString());
                onPreferenceChanged(modeMatches, prefs.getString(new ObfuscatedString(new long[]{-8304403645832951905L, -6782567689756774030L, 5191385461539584405L}).toString(), new ObfuscatedString(new long[]{-1323494021057926596L, -8769504289159228658L}).toString()));
            }
        });

        // onEditorAction returns false, so the editor action is not consumed and its default
        // handling still runs.
        inputField.setOnEditorActionListener((v, actionId, event) -> onEditorAction(saveBtn, v, actionId, event));

        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The query is stored under a prefix plus mode, so each mode keeps its own search
                // text. It is written on every keystroke.
                final String query = inputField.getText().toString().trim();
                prefsEditor.putString(new ObfuscatedString(new long[]{-8524516985504758981L, 5733244067746561353L, -1574298006614685471L, 524935312139845856L}).toString() + mode, query).apply();

                clearButton.setVisibility(inputField.length() > 0 ? View.VISIBLE : View.GONE);
                saveButton.setVisibility(inputField.length() > 0 ? View.VISIBLE : View.GONE);

                if (TextUtils.isEmpty(query)) {
                    // A blank query passes a fixed constant to filter instead of the empty trimmed
                    // text.
                    listAdapter.filter(new ObfuscatedString(new long[]{2971160461535436372L}).toString());
                } else {
                    listAdapter.filter(query);
                }

                refreshList(dragList, listAdapter);
                // Any text change shows the save button, regardless of the mode rule applied at
                // the end of onCreate.
                saveBtn.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        clearButton.setOnClickListener(view -> onClearClick(layoutManager, view));
        saveButton.setOnClickListener(this::onSaveClick);

        saveBtn.setBackgroundResource(prefs.getBoolean(new ObfuscatedString(new long[]{-702001445604335220L, -3684166059480684400L}).toString(), false) ? DrawableRes.buttonEnabled : DrawableRes.buttonDisabled);

        saveBtn.setOnClickListener(view -> onAcknowledgeClick(view));
        backButton.setBackgroundTintList(ColorStateList.valueOf(theme.getAccentColor()));
        backButton.setOnClickListener(view -> onBackClick(view));
        findViewById(ViewIds.menuButton).setOnClickListener(this::showPopupMenu);

        // Only an empty saved query restores the stored position. A non-empty query has already
        // filtered and refreshed inside updateClearVisibility.
        if (updateClearVisibility()) {
            boolean modeMatches = Objects.equals(mode, new ObfuscatedString(new long[]{6724414677075883113L, 1887925744916145020L}).toString());
            int savedPosition = modeMatches ? prefs.getInt(new ObfuscatedString(new long[]{-902108818188782102L, 4754474489809763487L, -3693417328584153808L, 3070208113766573672L}).toString(), 0) : prefs.getInt(new ObfuscatedString(new long[]{-7339503832932838653L, 3138485415357835739L, 3419187696247481456L, 4365077670293322870L}).toString(), 0);
            layoutManager.scrollToPosition(savedPosition);
        }
        // This block runs last in onCreate and decides the save button's final visibility. It
        // overrides the VISIBLE or GONE set in the mode branch above, so it is shown only when the
        // stored flag is on and the mode matches.
        String visibilityKey = new ObfuscatedString(new long[]{7928842585575898834L, -3772748007741150639L, -2952931069195008758L, -3312292090506192874L}).toString();
        String targetMode = new ObfuscatedString(new long[]{-1000194190176174533L, 3456775415733034204L}).toString();
        boolean visibilityEnabled = prefs.getBoolean(visibilityKey, false);
        boolean isTargetMode = Objects.equals(mode, targetMode);
        if (visibilityEnabled && isTargetMode) {
            saveBtn.setVisibility(View.VISIBLE);
        } else {
            saveBtn.setVisibility(View.GONE);
        }
    }


    /**
     * Rebuilds the shared items list as a side effect, pairing each label with its array index.
     * Each entry's id is also that index. Any exception returns null, including when mode matches
     * neither branch and ipArray stays null. items may then be left holding the entries read
     * before the failure.
     */
    public final ArrayList<KeyValue> loadItemsFor(String mode) {
        final ArrayList<KeyValue> entries = new ArrayList<>();
        items.clear();
        try {
            JSONArray ipArray = null;
            String firstMode = new ObfuscatedString(new long[]{8395143530681999939L, -7866943298094912020L}).toString();
            String secondMode = new ObfuscatedString(new long[]{3592414307003731292L, 4705962661337003302L}).toString();
            if (Objects.equals(mode, firstMode)) {
                ipArray = filteredItemsFromPrefs();
            } else if (Objects.equals(mode, secondMode)) {
                ipArray = selectedItemsFromPrefs();
            }
            for (int i = 0; i < ipArray.length(); i++) {
                String nameKey = new ObfuscatedString(new long[]{6503764602951061265L, -1649009257250084552L}).toString();
                String label = ipArray.getJSONObject(i).getString(nameKey);
                ListItem listItem = new ListItem(label, i);
                items.add(listItem);
                entries.add(new KeyValue((long) i, ipArray.getJSONObject(i).toString()));
            }
            return entries;
        } catch (Exception ignored) {
            return null;
        }
    }
    /**
     * Copies each element into a new array. A non-object element or unparsable stored text logs
     * the error and returns null.
     */
    public JSONArray selectedItemsFromPrefs() {
        try {
            JSONArray copy = new JSONArray();
            JSONArray ipArray = new JSONArray(prefs.getString(new ObfuscatedString(new long[]{-7707497123803460710L, -1334470943934506046L}).toString(), new ObfuscatedString(new long[]{4143840145160864991L, 4890274350196858609L}).toString()));
            for (int i = 0; i < ipArray.length(); i++) {
                copy.put(ipArray.getJSONObject(i));
            }
            return copy;
        } catch (JSONException e) {
            Logger.log(new ObfuscatedString(new long[]{11603051743915210L, -3121878550127012407L}).toString(), e.getMessage());
        }
        return null;
    }
    /**
     * The stored type code picks the source list and the filter. Code 0, which is also the default
     * when unset, keeps items whose field is 0. Codes 2, 3 and 1 keep field values 1, 2 and 4.
     * Codes 4, 5 and 6 require the first field to be 3 and the second to be 0, 1 or 2. Any other
     * code yields an empty array.
     */
    public JSONArray filteredItemsFromPrefs() {
        try {
            JSONArray selectIpRouters = new JSONArray();
            String typeKey = new ObfuscatedString(new long[]{-7185494518882741975L, 7046554396979456970L, -7712409167520244468L, -5177089779696019819L}).toString();
            if (prefs.getInt(typeKey, 0) == 0) {
                String common = new ObfuscatedString(new long[]{3975589036334308244L, 1000576294476616916L, 8609757195634247474L}).toString();
                String def = new ObfuscatedString(new long[]{-2130937504413145226L, 8487929952723536895L}).toString();
                JSONArray ipArray = new JSONArray(prefs.getString(common, def));
                for (int i = 0; i < ipArray.length(); i++) {
                    String fieldKey = new ObfuscatedString(new long[]{7116869179725711841L, 3359772113638795906L, 7764990688746885583L}).toString();
                    if (ipArray.getJSONObject(i).getInt(fieldKey) == 0) {
                        selectIpRouters.put(ipArray.getJSONObject(i));
                    }
                }
            } else if (prefs.getInt(new ObfuscatedString(new long[]{-25015284686716450L, 6416983837104691797L, -2985799641817389089L, -8376632654327767411L}).toString(), 0) == 2) {
                String common = new ObfuscatedString(new long[]{3439490403022836732L, 8420970132593828984L, 7599553255908693626L}).toString();
                String def = new ObfuscatedString(new long[]{-1045279047315546656L, -4719520379076409058L}).toString();
                JSONArray ipArray = new JSONArray(prefs.getString(common, def));
                for (int i = 0; i < ipArray.length(); i++) {
                    if (ipArray.getJSONObject(i).getInt(new ObfuscatedString(new long[]{-5488703579318341490L, -5119217396266738303L, 8653797366902128376L}).toString()) == 1) {
                        selectIpRouters.put(ipArray.getJSONObject(i));
                    }
                }
            } else if (prefs.getInt(new ObfuscatedString(new long[]{-5296376036349453448L, -2749523928794898503L, 1334591140859501479L, -3234490987270081520L}).toString(), 0) == 3) {
                String common = new ObfuscatedString(new long[]{-50372052548136015L, 4141720715354505592L, -7830706084286117306L}).toString();
                String def = new ObfuscatedString(new long[]{-4434223275688845536L, -7117712708755760630L}).toString();
                JSONArray ipArray = new JSONArray(prefs.getString(common, def));
                for (int i = 0; i < ipArray.length(); i++) {
                    if (ipArray.getJSONObject(i).getInt(new ObfuscatedString(new long[]{-2377602195176532690L, -8980436801714645049L, -8140287567394880218L}).toString()) == 2) {
                        selectIpRouters.put(ipArray.getJSONObject(i));
                    }
                }
            } else if (prefs.getInt(new ObfuscatedString(new long[]{-8338983849562518836L, -5913571997017376116L, 7144398461231665798L, -5396972988768423759L}).toString(), 0) == 1) {
                String common = new ObfuscatedString(new long[]{5299216188029437646L, 5437453599086172744L, -6300425758263551688L}).toString();
                String def = new ObfuscatedString(new long[]{-2942816195348256325L, -2948516532986987018L}).toString();
                JSONArray ipArray = new JSONArray(prefs.getString(common, def));
                for (int i = 0; i < ipArray.length(); i++) {
                    if (ipArray.getJSONObject(i).getInt(new ObfuscatedString(new long[]{-3401295765628859594L, -16638507557533453L, 3774318885719499354L}).toString()) == 4) {
                        selectIpRouters.put(ipArray.getJSONObject(i));
                    }
                }
            } else if (prefs.getInt(new ObfuscatedString(new long[]{-1274415217285344432L, -3206669844024433741L, 6381773477183433838L, -96611669281584475L}).toString(), 0) == 4) {
                String common = new ObfuscatedString(new long[]{-5520655014719742293L, 5636758956421720679L, -740389607922120578L}).toString();
                String def = new ObfuscatedString(new long[]{7140637025213781642L, -6161270785844194372L}).toString();
                JSONArray ipArray = new JSONArray(prefs.getString(common, def));
                for (int i = 0; i < ipArray.length(); i++) {

                    String fieldKeyFirst = new ObfuscatedString(new long[]{6722310508453137305L, -6366969486491303696L, -6509677375218009378L}).toString();
                    String fieldKeySecond = new ObfuscatedString(new long[]{-6515930060025899944L, 9078995791137365607L, -5666099418879705949L}).toString();

                    if (ipArray.getJSONObject(i).getInt(fieldKeyFirst) == 3 && ipArray.getJSONObject(i).getInt(fieldKeySecond) == 0) {
                        selectIpRouters.put(ipArray.getJSONObject(i));
                    }
                }
            } else if (prefs.getInt(new ObfuscatedString(new long[]{7073140452796947967L, 7810447645284948191L, 8439678744351566909L, -5755396268977922588L}).toString(), 0) == 5) {
                String common = new ObfuscatedString(new long[]{2445146330905463096L, -8065901405055902539L, -5304621805562790370L, 2105914718259019166L}).toString();
                String def = new ObfuscatedString(new long[]{-1511070042334905152L, 87678913576137822L}).toString();
                JSONArray ipArray = new JSONArray(prefs.getString(common, def));
                for (int i = 0; i < ipArray.length(); i++) {

                    String fieldKeyFirst = new ObfuscatedString(new long[]{4628085234326375322L, -6830045386380686845L, 7829859923028903780L}).toString();
                    String fieldKeySecond = new ObfuscatedString(new long[]{693867461060410962L, 7773821967044981836L, 2620019499299865514L}).toString();

                    if (ipArray.getJSONObject(i).getInt(fieldKeyFirst) == 3 && ipArray.getJSONObject(i).getInt(fieldKeySecond) == 1) {
                        selectIpRouters.put(ipArray.getJSONObject(i));
                    }
                }
            } else if (prefs.getInt(new ObfuscatedString(new long[]{-6800797807190870098L, 4989353323665741430L, 5127583399522943499L, 7951909906227791211L}).toString(), 0) == 6) {
                String common = new ObfuscatedString(new long[]{4040752957600566058L, 6518763875275378157L, -1801080996283672367L, 2738607284587274021L}).toString();
                String def = new ObfuscatedString(new long[]{9157441159781582605L, 8488373848147774794L}).toString();
                JSONArray ipArray = new JSONArray(prefs.getString(common, def));
                for (int i = 0; i < ipArray.length(); i++) {

                    String fieldKeyFirst = new ObfuscatedString(new long[]{1651292966321754282L, -8123133463337470896L, 3493606136129738637L}).toString();
                    String fieldKeySecond = new ObfuscatedString(new long[]{-2056662289610281655L, 6579659438135000950L, -5645291122415304417L}).toString();

                    if (ipArray.getJSONObject(i).getInt(fieldKeyFirst) == 3 && ipArray.getJSONObject(i).getInt(fieldKeySecond) == 2) {
                        selectIpRouters.put(ipArray.getJSONObject(i));
                    }
                }
            }
            // The flag is true only when at least two items pass the filter. For example, 1 match
            // sets it false and 2 matches set it true.
            if (selectIpRouters.length() >= 2) {
                prefsEditor.putBoolean(new ObfuscatedString(new long[]{3596624602552816126L, 6471011040669384260L, -8275237334621075141L, 6788805696376895260L}).toString(), true).apply();
            } else {
                prefsEditor.putBoolean(new ObfuscatedString(new long[]{-6535236251264018029L, 3353006195802013034L, 8540655685108399004L, 1316879946109562677L}).toString(), false).apply();
            }
            return selectIpRouters;
        } catch (JSONException e) {
            // A parse failure, including an element missing a filtered field, clears both flags
            // before returning null.
            prefsEditor.putBoolean(new ObfuscatedString(new long[]{1062491656051347999L, -8728664254026535443L}).toString(), false).apply();
            prefsEditor.putBoolean(new ObfuscatedString(new long[]{-3990315692210034007L, 1689988457057872601L, 2981528956859152721L, -1715540075020395922L}).toString(), false).apply();
            Logger.log(new ObfuscatedString(new long[]{-3917550362280941723L, -6812419129945619L}).toString(), e.getMessage());
        }
        return null;
    }

    /**
     * Visibility uses the untrimmed length, so whitespace-only input shows both buttons. The
     * filter, however, treats it as empty. Returns true only when the trimmed query is empty,
     * telling the caller to restore the saved position. Otherwise it filters and refreshes here.
     */
    public final boolean updateClearVisibility() {
        String query = inputField.getText().toString().trim();
        clearButton.setVisibility(inputField.length() > 0 ? View.VISIBLE : View.GONE);
        saveButton.setVisibility(inputField.length() > 0 ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(query)) {
            listAdapter.filter(query);
            refreshList(dragList, listAdapter);
            return false;
        }
        return true;
    }

    /**
     * Each call attaches a fresh LinearLayoutManager and re-sets the adapter. Any manager obtained
     * before this call is no longer the list's manager.
     */
    public final void refreshList(DragListView dragListView, RecordAdapter adapter) {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        emptyView.setVisibility(prefs.getBoolean(new ObfuscatedString(new long[]{-8109931363622083903L, 5595821003581535602L, 6022011544873551938L, 5959946221905291223L}).toString(), false) ? View.VISIBLE : View.GONE);
        dragListView.setLayoutManager(layoutManager);
        dragListView.setAdapter(adapter, true);
        dragListView.setCanDragHorizontally(false);
        dragListView.setCanDragVertically(true);

        boolean modeMatches = Objects.equals(mode, new ObfuscatedString(new long[]{-7198609640109154908L, -2014009872888285805L}).toString());

        // Which stored position is used depends on the mode; it defaults to 0 when unset.
        int savedPosition = modeMatches ? prefs.getInt(new ObfuscatedString(new long[]{-6482023960130333354L, -450026305581620465L, 8784741718270797538L, -5699097427249016371L}).toString(), 0) : prefs.getInt(new ObfuscatedString(new long[]{-6708501231493853465L, 8824169018594870856L, -5659074124009311376L, 8328812024964469964L}).toString(), 0);

        layoutManager.scrollToPosition(savedPosition);
    }

    /**
     * Menu item ids 0, 1 and 2 must match the branches in onMenuItemSelected. Item 0 is always
     * added. Item 1's label depends on the theme name and mode, and item 2 exists only for the
     * second theme group in one mode.
     */
    public final void showPopupMenu(View view) {
        String optionKey = new ObfuscatedString(new long[]{-7821824160866021309L, 2306359103823254914L, 4350235706211161442L, -8798009284774837543L}).toString();
        boolean optionEnabled = prefs.getBoolean(optionKey, false);
        PopupMenu popup = new PopupMenu(this, view);
        popup.getMenu().add(0, 0, 0, optionEnabled ? new ObfuscatedString(new long[]{-8041961686295538211L, 8400525346544778856L, -4880903349296987262L}).toString() : new ObfuscatedString(new long[]{8200322561270090352L, 2784239683949101568L, 3287314876989202063L}).toString());

        String themeNameFirst = new ObfuscatedString(new long[]{650201711277690572L, 1199799662412844976L, 5895996568147922919L}).toString();

        String themeNameSecond = new ObfuscatedString(new long[]{-8780448490465791066L, 3467110156033134976L, -5337260688897438311L}).toString();
        String themeNameThird = new ObfuscatedString(new long[]{6397600977991365969L, -1980364300393347620L, -6656268495820822497L}).toString();

        if (theme.getThemeName().equals(themeNameFirst)) {
            popup.getMenu().add(1, 1, 1, new ObfuscatedString(new long[]{7102671777397297639L, -8648178593295038236L, 3986179790253390123L}).toString());
        } else if (theme.getThemeName().equals(themeNameSecond) || theme.getThemeName().equals(themeNameThird)) {
            popup.getMenu().add(1, 1, 1, Objects.equals(mode, new ObfuscatedString(new long[]{-303521695861865236L, 7911323865467794498L}).toString()) ? new ObfuscatedString(new long[]{-2317055307266471278L, -5460519256211129039L, 4406335234410752681L}).toString() : new ObfuscatedString(new long[]{8580375463312296731L, -7068438503441126057L}).toString());
            if (Objects.equals(mode, new ObfuscatedString(new long[]{4984778384064589531L, 5401359319515110491L}).toString())) {
                popup.getMenu().add(2, 2, 2, new ObfuscatedString(new long[]{3467755545181342155L, -7328252447936953188L}).toString());
            }
        } else {
            popup.getMenu().add(1, 1, 1, Objects.equals(mode, new ObfuscatedString(new long[]{-520917969693075230L, 318510998993745018L}).toString()) ? new ObfuscatedString(new long[]{-1285084488757475828L, 2901366314573425017L, -1352828455339002205L}).toString() : new ObfuscatedString(new long[]{-2478467536275293871L, 1043355559944341535L, -2595237736046308556L}).toString());
        }
        // optionEnabled is captured when the menu is built, so the click acts on the flag's value
        // at that time.
        popup.setOnMenuItemClickListener(item -> onMenuItemSelected(optionEnabled, popup, item));
        popup.show();
    }

    public final void onBackClick(View v) {
        finish();
    }


    /**
     * Sets the flag before finishing, so it is persisted even though the activity closes right
     * away.
     */
    public final void onAcknowledgeClick(View view) {
        prefsEditor.putBoolean(new ObfuscatedString(new long[]{1396823480255958861L, -7159524984620297093L}).toString(), true).apply();
        finish();
    }

    /**
     * Clearing the text fires the text watcher first, which already saves and filters. The
     * explicit write and position restore then run after it.
     */
    public final void onClearClick(LinearLayoutManager layoutManager, View view) {
        inputField.getText().clear();
        prefsEditor.putString(new ObfuscatedString(new long[]{8355251882623635848L, -1188554280035468835L, -1727607357214043382L, -27378980856941911L}).toString() + mode, new ObfuscatedString(new long[]{-7689470617066784152L}).toString()).apply();
        if (updateClearVisibility()) {
            boolean modeMatches = Objects.equals(mode, new ObfuscatedString(new long[]{4067632817353623166L, -3075225160874016665L}).toString());
            int savedPosition = modeMatches ? prefs.getInt(new ObfuscatedString(new long[]{-41246219619758694L, 3100527279715232201L, 7307300084529058917L, 6253394929367412407L}).toString(), 0) : prefs.getInt(new ObfuscatedString(new long[]{6966468124509622171L, 924694704187783317L, -105698390220366993L, 8698588681043244716L}).toString(), 0);
            layoutManager.scrollToPosition(savedPosition);
        }
    }
    /**
     * Saves the trimmed query for this mode, filters, refreshes, shows the save button and hides
     * the keyboard. The system service must be an InputMethodManager for the cast to succeed.
     */
    public final boolean onEditorAction(View buttonSave, TextView v, int actionId, KeyEvent event) {
        final String query = inputField.getText().toString().trim();
        prefsEditor.putString(new ObfuscatedString(new long[]{-5689271801088992290L, -2794309365440419678L, 7984133991043199428L, -290604682534521919L}).toString() + mode, query).apply();

        if (TextUtils.isEmpty(query)) {
            listAdapter.filter(new ObfuscatedString(new long[]{1158975966489612211L}).toString());
        } else {
            listAdapter.filter(query);
        }
        refreshList(dragList, listAdapter);

        buttonSave.setVisibility(View.VISIBLE);

        String name = new ObfuscatedString(new long[]{5084867889248671640L, 501203295226369740L, 3064678616384397719L}).toString();
        InputMethodManager imm = (InputMethodManager) getSystemService(name);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        return false;
    }

    /**
     * Does the same as onEditorAction, except that it leaves the save button's visibility
     * unchanged.
     */
    private void onSaveClick(View v) {
        final String query = inputField.getText().toString().trim();
        prefsEditor.putString(new ObfuscatedString(new long[]{3309107782031811894L, 5961207610460917878L, 3342346153344587931L, -1516292420503073538L}).toString() + mode, query).apply();
        if (TextUtils.isEmpty(query)) {
            listAdapter.filter(new ObfuscatedString(new long[]{-1538926855717959925L}).toString());
        } else {
            listAdapter.filter(query);
        }
        refreshList(dragList, listAdapter);
        String key = new ObfuscatedString(new long[]{-7567853342994810476L, -3641945145008646877L, -7890360543613474418L}).toString();
        InputMethodManager imm = (InputMethodManager) getSystemService(key);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Item 0 either turns the option off and refreshes, or opens the entry dialog. Item 1 imports
     * through the extended or the config editor depending on migratePreferences(). Item 2 imports
     * through the source editor. The popup is dismissed for every item.
     */
    public final boolean onMenuItemSelected(boolean optionEnabled, PopupMenu popup, MenuItem item) {
        if (item.getItemId() == 0) {
            if (optionEnabled) {
                prefsEditor.putBoolean(new ObfuscatedString(new long[]{2214487235512715958L, 5902867771391284639L, 757394736129606700L, 2120230206623381566L}).toString(), false).apply();
                // Вызываем метод для обновления
                refreshList(dragList, listAdapter);
            } else {
                showEditDialog();
            }
        } else if (item.getItemId() == 1) {
            if (listAdapter != null) {
                if (listAdapter.migratePreferences()) {
                    listAdapter.importViaExtendedEditor();
                } else {
                    listAdapter.importViaConfigEditor();
                }
            }
        } else if (item.getItemId() == 2) {
            if (listAdapter != null) {
                listAdapter.importViaSourceEditor();
            }
        }
        popup.dismiss();
        return false;
    }

    /**
     * Validation follows a fixed order. The flag is cleared first, so every failed attempt leaves
     * it false. Then the first empty part (1 to 4) is reported. Last, the joined value must equal
     * entryKey exactly. Only a full match sets the flag and closes the dialog.
     */
    public final void validateAndSave(EditText ipPart1, EditText ipPart2, EditText ipPart3, EditText ipPart4, TextView message, String entryKey, AlertDialog dialog, View v) {
        // Сбрасываем флаг
        prefsEditor.putBoolean(new ObfuscatedString(new long[]{-605473206854447531L, -7055560995062233931L, 2839370381258296264L, 4991672733639529245L}).toString(), false).apply();

        // One animation instance is shared by every error branch. It is cancelled on success so no
        // error shake continues after the dialog closes.
        Animation animation = AnimationUtils.loadAnimation(this, AnimationRes.errorAnimation);
        // Получаем значение из EditText
        final String part1 = ipPart1.getText().toString().trim();
        final String part2 = ipPart2.getText().toString().trim();
        final String part3 = ipPart3.getText().toString().trim();
        final String part4 = ipPart4.getText().toString().trim();

        // The trimmed parts are joined with three fixed separators. Parts "1", "2", "3", "4"
        // become "1"+s1+"2"+s2+"3"+s3+"4". Any extra or missing character makes the comparison
        // with entryKey fail.
        final String netConfig = part1 + new ObfuscatedString(new long[]{8646005401745643370L, 2059317378667979102L}).toString() + part2 + new ObfuscatedString(new long[]{-3835666596809709317L, -4686070240052490052L}).toString() + part3 + new ObfuscatedString(new long[]{-1475755897588804344L, 8691228493658327117L}).toString() + part4;

        // Проверяем, является ли значение пустым
        if (part1.isEmpty()) {
            message.setText(new ObfuscatedString(new long[]{3602225929730641546L, 2059875330833374399L, -5453200851828237653L}).toString());
            message.startAnimation(animation);

            String name = new ObfuscatedString(new long[]{6136172430506879123L, 4869596135351356071L}).toString();
            Logger.log(name, new ObfuscatedString(new long[]{4360798723197667142L, 4426137561148167761L, 9160594619048634256L, -2950223541025303028L}).toString());

            return;
        } else if (part2.isEmpty()) {
            message.setText(new ObfuscatedString(new long[]{6786654400960520893L, 6922898074763312282L, 3685180876407780114L}).toString());
            message.startAnimation(animation);

            String name = new ObfuscatedString(new long[]{-1117607309097930116L, -2829431743850282472L}).toString();
            Logger.log(name, new ObfuscatedString(new long[]{-6785279251521891497L, 8793774230303301347L, -5870209900665539136L, -7741308737318551602L}).toString());

            return;
        } else if (part3.isEmpty()) {
            message.setText(new ObfuscatedString(new long[]{2573008265676382873L, -1754951584517361172L, -1793238064315560060L}).toString());
            message.startAnimation(animation);

            String name = new ObfuscatedString(new long[]{-6257624227849703216L, -5526852821776716892L}).toString();
            Logger.log(name, new ObfuscatedString(new long[]{-8301954564257969559L, 6971791156532553494L, 546513048994683531L, -8272992581474761985L}).toString());

            return;
        } else if (part4.isEmpty()) {
            message.setText(new ObfuscatedString(new long[]{-3941133213783994421L, 1518623127334132777L, -3250390786509074230L}).toString());
            message.startAnimation(animation);

            String name = new ObfuscatedString(new long[]{3692764067103106698L, -852311872613894839L}).toString();
            Logger.log(name, new ObfuscatedString(new long[]{-2628980671858386333L, 2941835845835197130L, -2261216079078280177L, -4119353778775912735L}).toString());

            return;
        } else {
            // On a mismatch the list is refreshed and the error is shown, but the dialog stays
            // open for another try.
            if (!netConfig.equals(entryKey)) {
                refreshList(dragList, listAdapter);
                message.setText(new ObfuscatedString(new long[]{-7528125055294584282L, -5063357542889278303L, 4345578471113347058L}).toString());
                message.startAnimation(animation);

                String name = new ObfuscatedString(new long[]{3345021212428834585L, -7800512731559346414L, -8718450896136543616L}).toString();
                Logger.log(name, new ObfuscatedString(new long[]{-812686858204436028L, -262348907933587050L, -7052843988330609678L}).toString());

                return;
            }
            // Устанавливаем флаг
            prefsEditor.putBoolean(new ObfuscatedString(new long[]{2048933655637181407L, 6193430454810725717L, -1164185458572561088L, 4137430096822546918L}).toString(), true).apply();

            message.clearAnimation();
            animation.cancel();

            refreshList(dragList, listAdapter);

            String name = new ObfuscatedString(new long[]{-739827994875781151L, -4482400785943090198L, 8814489805419050275L}).toString();
            Logger.log(name, new ObfuscatedString(new long[]{9128360871506695100L, -417299306522822686L, -8331453972081245291L, -5322135133880238695L, 5090363500803032423L}).toString());

            dialog.dismiss();
        }
    }
    /**
     * When the stored value is empty, nothing is shown and only a log line is written. Otherwise
     * that value is captured once, so later changes to the key do not affect this dialog's check.
     */
    public final void showEditDialog() {
        String key = new ObfuscatedString(new long[]{-1223845876571411745L, -6006741725632432793L, 8391749091758356494L, -336688555440161635L}).toString();
        final String netConfig = prefs.getString(key, new ObfuscatedString(new long[]{556641105614926639L}).toString());

        if (netConfig.isEmpty()) {
            String name = new ObfuscatedString(new long[]{8934521099991483160L, 1604295931488234446L, -4937194192029867317L}).toString();
            Logger.log(name, new ObfuscatedString(new long[]{-5392586102826259465L, 6028249214724552315L, -77175349941610831L, -2602626984970917805L, -8888107272792807689L}).toString());
            return;
        }

        // Hidden before the dialog opens. refreshList restores it from the stored flag when the
        // dialog is saved or cancelled.
        emptyView.setVisibility(View.GONE);

        // Создаем диалоговое окно
        final View dialogView = LayoutInflater.from(this).inflate(LayoutIds.dialogIpEntry, null);
        AlertDialog dialog = new AlertDialog.Builder(this, theme.getDialogThemeId()).create();

        // Инициализируем видимые элементы
        EditText ipPart1 = dialogView.findViewById(ViewIds.ipPart1Input);
        EditText ipPart2 = dialogView.findViewById(ViewIds.ipPart2Input);
        EditText ipPart3 = dialogView.findViewById(ViewIds.ipPart3Input);
        EditText ipPart4 = dialogView.findViewById(ViewIds.ipPart4Input);
        TextView message = dialogView.findViewById(ViewIds.dialogMessage);

        dialogView.findViewById(ViewIds.dialogHeader).setBackgroundColor(theme.getAccentColor());
        ((TextView) dialogView.findViewById(ViewIds.dialogTitle)).setTextColor(theme.getAccentColor());

        ((TextView) dialogView.findViewById(ViewIds.dialogLabel)).setTextColor(theme.isDarkTheme() ? Color.BLACK : Color.WHITE);
        message.setTextColor(theme.isDarkTheme() ? Color.BLACK : Color.WHITE);

        dialogView.findViewById(ViewIds.dialogSaveButton).setBackgroundTintList(ColorStateList.valueOf(theme.getAccentColor()));
        // The fields are prefilled before the text watchers are attached. Because of this order,
        // the prefill does not re-save the parts or move focus between fields.
        ipPart1.setText(prefs.getString(new ObfuscatedString(new long[]{-6002313394118438162L, -9193644843117035474L}).toString(), new ObfuscatedString(new long[]{5133363551860900884L}).toString()));
        ipPart2.setText(prefs.getString(new ObfuscatedString(new long[]{2711019040433517380L, -5013161036959948233L}).toString(), new ObfuscatedString(new long[]{3606546591422008413L}).toString()));
        ipPart3.setText(prefs.getString(new ObfuscatedString(new long[]{-9132721621583114620L, 5475146977963823957L}).toString(), new ObfuscatedString(new long[]{-6968571978911549551L}).toString()));
        ipPart4.setText(prefs.getString(new ObfuscatedString(new long[]{-950373770983578527L, -1071506897897229988L}).toString(), new ObfuscatedString(new long[]{1275782273186583963L}).toString()));
        message.setText(new ObfuscatedString(new long[]{-5605292390283999374L, 2083246173241714868L, 6073704548111084225L}).toString());

        // Устанавливаем обработчики событий для кнопок
        dialogView.findViewById(ViewIds.dialogSaveButton).setOnClickListener(v -> validateAndSave(ipPart1, ipPart2, ipPart3, ipPart4, message, netConfig, dialog, v));
        dialogView.findViewById(ViewIds.dialogCancelButton).setOnClickListener(v -> onDialogCancel(dialog, v));


        // Устанавливаем слушатель текста для каждого EditText
        ipPart1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each part is saved, trimmed, on every keystroke. Cancelling the dialog therefore
                // keeps what was typed for the next time it opens.
                prefsEditor.putString(new ObfuscatedString(new long[]{2557963569094148608L, -6472002165316428265L}).toString(), ipPart1.getText().toString().trim()).apply();

                // Focus moves on only when the field holds exactly one character. Typing further
                // characters does not move it again, but deleting back to one character does.
                if (ipPart1.getText().toString().length() == 1) {
                    ipPart2.requestFocus(); // Переключаемся на второе поле ввода
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        ipPart2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                prefsEditor.putString(new ObfuscatedString(new long[]{3115300228611857747L, -3903148153578832722L}).toString(), ipPart2.getText().toString().trim()).apply();

                if (ipPart2.getText().toString().length() == 1) {
                    ipPart3.requestFocus(); // Переключаемся на третье поле ввода
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        ipPart3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                prefsEditor.putString(new ObfuscatedString(new long[]{1723394546045594299L, -2799642649271647094L}).toString(), ipPart3.getText().toString().trim()).apply();

                if (ipPart3.getText().toString().length() == 1) {
                    ipPart4.requestFocus(); // Переключаемся на четвертое поле ввода
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ipPart4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                prefsEditor.putString(new ObfuscatedString(new long[]{-1862694951683517283L, -8745499060097121140L}).toString(), ipPart4.getText().toString().trim()).apply();
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        dialog.setView(dialogView);
        // Back and outside taps cannot close the dialog. Only a matching save or the cancel button
        // dismisses it.
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = StyleIds.dialogAnimation;
        dialog.show();
    }
    // Сохраняет список под ключом, выбранным по сохранённому типу
    public final void saveSelection(final String listArray, final int actionPos) {
        try {
            if (Objects.equals(mode, new ObfuscatedString(new long[]{2049355418310477039L, 8607615511085711154L}).toString())) {
                String targetKey = new ObfuscatedString(new long[]{-4590237520077315020L, 712944625382672495L, -522350574561589455L}).toString();
                // The position is stored before the list key is chosen, so it is saved even if the
                // list write is skipped by an exception.
                prefsEditor.putInt(new ObfuscatedString(new long[]{4826967170198791308L, 7581660365961757186L, -3545187983309242628L, 6004240696155309130L}).toString(), actionPos).apply();

                // Codes 0 to 6 each select their own key. Any other code keeps the default key set
                // above.
                if (prefs.getInt(new ObfuscatedString(new long[]{7263989386070272371L, 7936950995019585838L, 2394776181200209554L, 5057531335371635121L}).toString(), 0) == 0) {
                    targetKey = new ObfuscatedString(new long[]{-2546700887199430744L, 28522558904675420L, -8516714990317197029L}).toString();
                } else if (prefs.getInt(new ObfuscatedString(new long[]{-6864879397721114163L, 2013236668162837131L, 5874743678241705931L, -7935133042785122869L}).toString(), 0) == 1) {
                    targetKey = new ObfuscatedString(new long[]{2897496674528395726L, -8132625995554550380L, -1966010285216304784L}).toString();
                } else if (prefs.getInt(new ObfuscatedString(new long[]{-7507062736349378544L, 3866659795512521906L, -7487137270613427881L, 4931459301547643711L}).toString(), 0) == 2) {
                    targetKey = new ObfuscatedString(new long[]{8227898644198415550L, -4123733348602031828L, -457382276592567729L}).toString();
                } else if (prefs.getInt(new ObfuscatedString(new long[]{131117774475245905L, -5339303156585527194L, 5351824315093915169L, 4658786442756642435L}).toString(), 0) == 3) {
                    targetKey = new ObfuscatedString(new long[]{7668578843657897397L, -5677193621744185177L, -1011992312874303450L}).toString();
                } else if (prefs.getInt(new ObfuscatedString(new long[]{-8930696375902666132L, -232489819731316154L, -2104143725169769791L, 4924043496428267591L}).toString(), 0) == 4) {
                    targetKey = new ObfuscatedString(new long[]{-1435350767195566037L, -5915441751309779870L, 392097438321218511L}).toString();
                } else if (prefs.getInt(new ObfuscatedString(new long[]{-4610252478591641673L, -4052145349221600426L, 1626979554238510047L, -1050104425862412782L}).toString(), 0) == 5) {
                    targetKey = new ObfuscatedString(new long[]{8003230123712820603L, 3670435770220315083L, -7808770844326502656L, -6890983716577076021L}).toString();
                } else if (prefs.getInt(new ObfuscatedString(new long[]{-867036599272082461L, 2134392474473256852L, -7999098458922216411L, 5841432100958466561L}).toString(), 0) == 6) {
                    targetKey = new ObfuscatedString(new long[]{4353965490713860069L, -5181268824684061811L, 7808276509485639141L, 6267906956166681359L}).toString();
                }
                prefsEditor.putString(targetKey, listArray).apply();
            } else if (Objects.equals(mode, new ObfuscatedString(new long[]{2264378897778427908L, 4188552958142681459L}).toString())) {
                String targetKey = new ObfuscatedString(new long[]{-8660180404430928730L, 2631631435556084521L, -8611158840755760926L}).toString();
                prefsEditor.putInt(new ObfuscatedString(new long[]{6872304386158528303L, -4258879271961045404L, 8922544893999501531L, 6989604459856632224L}).toString(), actionPos).apply();

                // Codes 0 and 2 share the fallback key. Among the rest, only 1, 3, 4, 5 and 6 have
                // their own keys, and any other code keeps the initial key.
                if (prefs.getInt(new ObfuscatedString(new long[]{9220181643581722483L, 6417850895398241469L, -8098932222378979629L, 5201159057159309367L}).toString(), 0) != 0
                        && prefs.getInt(new ObfuscatedString(new long[]{3941246800617929792L, 179121003828765142L, -1429354765198467349L, 6761200957782372018L}).toString(), 0) != 2) {
                    if (prefs.getInt(new ObfuscatedString(new long[]{8098104170825487394L, 7997027315033864749L, 8398488648897479829L, -7560913608879607832L}).toString(), 0) == 1) {
                        targetKey = new ObfuscatedString(new long[]{6794252784039361765L, 8320146290394436460L}).toString();
                    } else if (prefs.getInt(new ObfuscatedString(new long[]{-8952087134473509735L, 6039108589206135547L, -2469391120701261516L, -638369450689319810L}).toString(), 0) == 3) {
                        targetKey = new ObfuscatedString(new long[]{-4805989406639391450L, -7179818400579732932L}).toString();
                    } else if (prefs.getInt(new ObfuscatedString(new long[]{-9176622116610126162L, -7048514974909175846L, -957799943430935583L, -2968933128154833161L}).toString(), 0) == 4) {
                        targetKey = new ObfuscatedString(new long[]{-1620952209482861785L, -4798134195554555699L}).toString();
                    } else if (prefs.getInt(new ObfuscatedString(new long[]{-8045588746276994203L, -7803893181188978943L, 654415344219189361L, 154189439253453865L}).toString(), 0) == 5) {
                        targetKey = new ObfuscatedString(new long[]{7148871764605346931L, 3903939008661407932L}).toString();
                    } else if (prefs.getInt(new ObfuscatedString(new long[]{-6581810612870806072L, 5275722693842088698L, 5706350385587296648L, 4640832706380721270L}).toString(), 0) == 6) {
                        targetKey = new ObfuscatedString(new long[]{4950475425145612865L, 2306101676872458579L}).toString();
                    }
                } else {
                    targetKey = new ObfuscatedString(new long[]{-3896026375501291195L, -1590436834405687664L}).toString();
                }
                prefsEditor.putString(targetKey, listArray).apply();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Same copy as selectedItemsFromPrefs, but over a different stored list. Returns null on a
     * parse failure.
     */
    public JSONArray networkItemsFromPrefs() {
        try {
            JSONArray copy = new JSONArray();
            JSONArray ipArray = new JSONArray(prefs.getString(new ObfuscatedString(new long[]{-9053665527326366286L, 3071484785733900554L}).toString(), new ObfuscatedString(new long[]{-5415560814408122674L, 558324004531586506L}).toString()));
            for (int i = 0; i < ipArray.length(); i++) {
                copy.put(ipArray.getJSONObject(i));
            }
            return copy;
        } catch (JSONException e) {
            Logger.log(new ObfuscatedString(new long[]{3506771868250652621L, -7227773027018835174L, -5379738367259642557L}).toString(), e.getMessage());
        }
        return null;
    }

    /**
     * The list is refreshed before dismissing. The parts typed so far stay stored.
     */
    public final void onDialogCancel(AlertDialog dialog, View v) {
        refreshList(dragList, listAdapter);
        dialog.dismiss();
    }

    public final void onPreferenceChanged(boolean modeMatches, String newValue) {
    }
}
