/*
 * Shows a list of JSON records in a swipe-capable RecyclerView, and lets the user filter, import,
 * edit and delete them through dialogs. Each row's value is a JSON object string wrapped in a
 * KeyValue whose key is its index. Every change goes the same way: exportAll serializes the
 * entries into a JSONArray, that array is changed, the full copy and the shown list are rebuilt
 * from it with keys renumbered from 0, and the ActionListener is told which position to use. The
 * int mode picks how rows are drawn and which editor a menu edit opens, with 0 handled apart from
 * all other values. Row selection and some display options come from the app's private
 * SharedPreferences, read when rows are bound or holders are created.
 */
package elvelor.core.dexbuild.org.view.swipe;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.panda912.muddy.ObfuscatedString;

import java.io.InputStream;
import java.text.DateFormat;
import java.text.Format;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import elvelor.core.dexbuild.org.ExtendedConfigDialog;
import elvelor.core.dexbuild.org.ConfigEditorDialog;
import elvelor.core.dexbuild.org.AnimationRes;
import elvelor.core.dexbuild.org.ConfigProvider;
import elvelor.core.dexbuild.org.MainApplication;
import elvelor.core.dexbuild.org.ConfigDialog;
import elvelor.core.dexbuild.org.Logger;
import elvelor.core.dexbuild.org.DrawableRes;
import elvelor.core.dexbuild.org.ViewIds;
import elvelor.core.dexbuild.org.KeyValue;
import elvelor.core.dexbuild.org.AppConfig2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordAdapter extends SwipeBaseAdapter implements ConfigProvider {

    /**
     * Set only by filter(). While true, exportAll reads the full copy in items rather than the
     * shown list, getEntryPosition maps rows back into that copy, and bindItem hides each row's
     * filterLayout.
     */
    public boolean filtering = false;

    /**
     * App-wide settings that give accent color, text color, light or dark theme and theme style.
     * They are read while binding rows and, for text colors, once per holder.
     */
    public final AppConfig2 settings;
    public final Context context;
    /**
     * Full copy of all entries. The constructor copies it from the caller's list. Every import,
     * edit and delete clears it and refills it with the same KeyValue objects it shows, so that
     * getEntryPosition can find a shown row here by indexOf.
     */
    public final ArrayList items;
    /**
     * Holds the very list the caller passed in, not a copy. filter() clears and refills it, so the
     * caller's list changes with every filter call.
     */
    public final ArrayList filteredItems;
    public final SharedPreferences prefs;
    /**
     * A single editor made once from prefs and shared by every write in migratePreferences. Each
     * write ends in apply(), which commits in the background.
     */
    public final SharedPreferences.Editor prefsEditor;
    /**
     * Always false here. Every ItemViewHolder passes it to the base holder with handleViewId.
     */
    public final boolean longPressDrag;
    public final int handleViewId;
    public final int layoutRes;
    /**
     * 0 picks the first row style and the extended editor. Any other value picks the second row
     * style and the dialog choice in onMenuAction. The selection highlight in bindItem only reacts
     * to 0 and 1.
     */
    public final int mode;
    /**
     * Called with no null check after imports, edits and deletes and on row clicks, so setListener
     * must run before any of these can happen.
     */
    public ActionListener listener;

    /**
     * items is a new copy of the given list, while filteredItems and the shown list both start as
     * the given list itself. Each value must be a JSON object string and each key a Long, since
     * bindItem and getItemKey cast them.
     */
    public RecordAdapter(Context context, ArrayList items, int layoutId, int handleViewId, int mode) {
        this.context = context;
        this.prefs = MainApplication.getPrivateSharedPreferences();
        this.prefsEditor = prefs.edit();
        this.settings = AppConfig2.getInstance(context);
        this.items = new ArrayList();
        this.mode = mode;
        this.layoutRes = layoutId;
        this.handleViewId = handleViewId;
        this.longPressDrag = false;
        this.filteredItems = items;
        this.items.addAll(items);
        setItems(items);
    }

    /**
     * Builds the detail label for a row when mode is not 0. Two string fields are each checked for
     * a substring, and the result marks the entry for the first branch. An int field is then
     * compared to 0 through 6 in turn and the first match gives the label. For 0, a marked entry
     * gets one of two labels, chosen by whether a third string field is empty. Any other value
     * gets the default label. A missing field throws JSONException, which bindItem catches.
     */
    private String getStatusLabel(JSONObject item) throws JSONException {
        boolean isSubscription = item.getString(new ObfuscatedString(new long[]{1936965777503297710L, 5391409548605184365L}).toString()).
                contains(new ObfuscatedString(new long[]{-6580640870424295449L, -6082402024078542816L}).toString())
                || item.getString(new ObfuscatedString(new long[]{141371851871096350L, -8451503851844510553L}).toString()).
                contains(new ObfuscatedString(new long[]{-5789926532329349190L, -2734237096672632046L}).toString());

        // Each comparison below reads its int field afresh through getInt. With a value of 4, the
        // checks for 0, 1, 2 and 3 fail and the fifth return is taken.
        if (item.getInt(new ObfuscatedString(new long[]{-8616121658373029224L, -5428628255856213729L, -4191005328753505593L}).toString()) == 0) {
            if (isSubscription) {
                return item.getString(new ObfuscatedString(new long[]{-7417571946926645427L, -842984494570489398L, 1974585745906022270L}).toString()).isEmpty()
                        ? new ObfuscatedString(new long[]{9758400675420693L, 4071658195807417306L}).toString()
                        : new ObfuscatedString(new long[]{-394468298278678644L, 8156325109540419456L, -3925820884855209243L}).toString();
            }
            return new ObfuscatedString(new long[]{-3396339028148135856L, 6412183629328090577L, -5834151239990542895L, 3903778732245014136L}).toString();
        }
        if (item.getInt(new ObfuscatedString(new long[]{6609682683990305140L, -2701065490959559887L, 632223859882152667L}).toString()) == 1) {
            return new ObfuscatedString(new long[]{1111418630867168722L, -6281044466464112988L, 8663870399459024115L}).toString();
        }
        if (item.getInt(new ObfuscatedString(new long[]{2932345262138419774L, -159942012804886547L, 6510320902427852510L}).toString()) == 2) {
            return new ObfuscatedString(new long[]{-8129129064161660016L, 5160687786338525479L}).toString();
        }
        if (item.getInt(new ObfuscatedString(new long[]{-7302883903662079835L, 2344742337990545082L, -5463988130803437483L}).toString()) == 3) {
            return new ObfuscatedString(new long[]{-4696242669322474241L, 1247793940202197000L, 3294443827919979194L, -2748536106043499870L}).toString();
        }
        if (item.getInt(new ObfuscatedString(new long[]{8819136727963308364L, -7402206074428576004L, 1698296105573382442L}).toString()) == 4) {
            return new ObfuscatedString(new long[]{-4070145021357552748L, 8569912796090949566L, -1450215291693933896L, 4348827706569383372L}).toString();
        }
        if (item.getInt(new ObfuscatedString(new long[]{1702471971150377405L, 2165097486138091530L, 5169701707455843318L}).toString()) == 5) {
            return new ObfuscatedString(new long[]{-2094714145756213762L, 1059052868190607841L, 8191771308348633181L, -2895190327186187897L}).toString();
        }
        if (item.getInt(new ObfuscatedString(new long[]{8860064092739576802L, -6559821774585061971L, 6609131918085430793L}).toString()) == 6) {
            return new ObfuscatedString(new long[]{3394251774161165278L, 3927754309743903253L, 2643017350635112047L}).toString();
        }
        // Any int outside 0 to 6, for instance 7 or -1, ends here.
        return new ObfuscatedString(new long[]{-9140375819104526460L, -7170714715568770208L}).toString();
    }

    /**
     * Maps an int field of 0, 1 or 2 to its own label, and any other value to a default label. It
     * is used for the detail text of rows in mode 0 that have no expiry or have not expired.
     */
    private String getPeriodLabel(JSONObject item) throws JSONException {
        if (item.getInt(new ObfuscatedString(new long[]{-726107797736648195L, 6000953580047080292L}).toString()) == 0) {
            return new ObfuscatedString(new long[]{1992864811299405434L, -5662321758249075271L}).toString();
        }
        if (item.getInt(new ObfuscatedString(new long[]{1452843942923375308L, 5472975736157978117L}).toString()) == 1) {
            return new ObfuscatedString(new long[]{-9133089730183291424L, 809978719385570938L}).toString();
        }
        if (item.getInt(new ObfuscatedString(new long[]{6741380987270585234L, 5564000814246702071L}).toString()) == 2) {
            return new ObfuscatedString(new long[]{-5275762427288184373L, 3089741764807898700L}).toString();
        }
        return new ObfuscatedString(new long[]{-6428594017913674937L, 7624195350438569022L}).toString();
    }

    /**
     * True only when the entry has the expiry field, and the part of it before the separator
     * parses as a positive millisecond time that has already passed. A missing field, a
     * non-numeric part, zero or a negative value all give false. Parse errors are swallowed.
     */
    private boolean isExpiredEntry(JSONObject item) {
        try {
            if (item.has(new ObfuscatedString(new long[]{7324269971486268511L, 1235051129237809093L, -6005277942856409660L}).toString())) {
                // String.split takes a regular expression. Index 0 is the text before the first
                // match, or the whole string when there is no match.
                long timestamp = Long.parseLong(item.getString(
                        new ObfuscatedString(new long[]{-5004674132310118055L, 1591005708588107949L, 8276665279168188827L}).toString())
                        .split(
                                new ObfuscatedString(new long[]{-1159457028521135212L, -6979658821686900731L, -8188763033182806926L}).toString()
                        )[0]);
                if (timestamp > 0 && isPastTime(timestamp)) {
                    return true;
                }
            }
        } catch (Exception ignored) {}
        return false;
    }

    /**
     * Compares against the current wall-clock time in epoch milliseconds, so the stored time must
     * be in milliseconds as well. The exact current millisecond already counts as past. For
     * example, a target of 1000 is past for any present-day clock.
     */
    private boolean isPastTime(long targetTime) {
        if (targetTime == 0) return false;
        Date currentTime = Calendar.getInstance().getTime();
        return currentTime.getTime() >= targetTime;
    }

    /**
     * Opens a blank editor. When the user confirms, onNodesImported appends its result as a new
     * entry. The newItems list is made here and captured by the callback, which fills it during
     * the rebuild.
     */
    public void importViaConfigEditor() {
        ArrayList newItems = new ArrayList();
        ConfigEditorDialog builder = new ConfigEditorDialog(context);
        builder.setupForm();
        builder.bindActions(result -> onNodesImported(newItems, result));
        builder.showDialog();
    }

    /**
     * Same flow as importViaConfigEditor, but with ConfigDialog, and the result goes to
     * onSubscriptionImported.
     */
    public void importViaSourceEditor() {
        ArrayList newItems = new ArrayList();
        ConfigDialog dialog = new ConfigDialog(context);
        dialog.createEmptyDialog();
        dialog.bindActions(result -> onSubscriptionImported(newItems, result));
        dialog.show();
    }

    /**
     * Same flow with ExtendedConfigDialog, and the result goes to onExtendedImported. Mode 0 rows
     * are edited with this same dialog.
     */
    public void importViaExtendedEditor() {
        ArrayList newItems = new ArrayList();
        ExtendedConfigDialog dialog = new ExtendedConfigDialog(context);
        dialog.setupForm();
        dialog.bindActions(result -> onExtendedImported(newItems, result));
        dialog.showDialog();
    }

    /**
     * Rebuilds the shown list from the full copy. An empty query turns filtering off and shows
     * every entry. Otherwise only entries whose title field, lower-cased, contains the lower-cased
     * query are shown. For example, the query "Ab" becomes "ab" and matches the title "LAB One".
     * Any failure, such as a null query, a value that is not JSON, or an entry without the title
     * field, is logged. In that case the shown list stays cleared and no change is notified.
     */
    public void filter(String query) {
        try {
            String filterText = query.toLowerCase(Locale.getDefault());
            // Both lists are emptied before refilling. Because filteredItems holds the caller's
            // list, that list is emptied too.
            filteredItems.clear();
            clearItems();
            if (filterText.isEmpty()) {
                filtering = false;
                filteredItems.addAll(items);
            } else {
                filtering = true;
                for (Object o : items) {
                    KeyValue item = (KeyValue) o;
                    JSONObject json = new JSONObject((String) item.value);
                    String title = json.getString(new ObfuscatedString(new long[]{-1103942529870226887L, 9031064131957081709L}).toString())
                            .toLowerCase(Locale.getDefault());
                    if (title.contains(filterText)) {
                        // The same KeyValue object as in items is added. getEntryPosition relies
                        // on this to find it again with indexOf.
                        filteredItems.add(item);
                    }
                }
            }
            setItems(filteredItems);
            notifyDataSetChanged();
        } catch (Exception e) {
            Logger.error(new ObfuscatedString(new long[]{-8654171312852821485L, -568408969009857677L}).toString(), e.getMessage());
        }
    }

    /**
     * Reads a string field from the JSON of the shown row at position. Any failure gives null,
     * including position -1 or past the end, bad JSON or a missing field. onItemClick passes that
     * null on to the listener.
     */
    public String getConfigAt(int position) {
        try {
            JSONObject json = new JSONObject((String) ((KeyValue) displayItems.get(position)).value);
            return json.getString(new ObfuscatedString(new long[]{-1739699448393847839L, -6839738263062792987L}).toString());
        } catch (Exception e) {
            return null;
        }
    }

    // Maps the stored selection between the two list modes; returns true for mode 0
    public boolean migratePreferences() {
        // In mode 0, a stored value of 0, 2, 3, 4 or 1 is written back as 0, 1, 2, 3 or 4 under
        // the second key. Because getInt defaults to 0, a missing preference writes 0. Any other
        // value, for example 7, writes nothing. True is returned whatever was written.
        if (mode == 0) {
            if (prefs.getInt(new ObfuscatedString(new long[]{-2095403226141059730L, -8953841772205437485L, 5046173146404312460L, -1338981139868359480L}).toString(), 0) == 0) {
                prefsEditor.putInt(new ObfuscatedString(new long[]{-1431331351254426187L, 8805291596213044039L, -6281666116749154601L, -521629431418799766L, -3363238289883858298L}).toString(), 0).apply();
            } else if (prefs.getInt(new ObfuscatedString(new long[]{-135602915477193779L, -3564365250630382882L, -7063158891737219385L, 6990429130489469957L}).toString(), 0) == 2) {
                prefsEditor.putInt(new ObfuscatedString(new long[]{-4576808855299362376L, 116136957210889310L, 766990266689434066L, 8780952102105508117L, -7996313407589411207L}).toString(), 1).apply();
            } else if (prefs.getInt(new ObfuscatedString(new long[]{3906259760874472712L, -4617853316076934300L, 2867961439139037448L, 745218700736922197L}).toString(), 0) == 3) {
                prefsEditor.putInt(new ObfuscatedString(new long[]{-955466398830945094L, -1023948728684500030L, 6334784630947928959L, 8125645984874147736L, 2267618161062541740L}).toString(), 2).apply();
            } else if (prefs.getInt(new ObfuscatedString(new long[]{8061671722750442401L, -5411394278573962420L, -442709250809918817L, 1791041710647270986L}).toString(), 0) == 4) {
                prefsEditor.putInt(new ObfuscatedString(new long[]{-309342458094624727L, 5760882780249523630L, 2893470912591440918L, -3578277417620103725L, 5529788682470710964L}).toString(), 3).apply();
            } else if (prefs.getInt(new ObfuscatedString(new long[]{-6017496011484338456L, 5235957658261127893L, 7292585850875557830L, -1371138166217891763L}).toString(), 0) == 1) {
                prefsEditor.putInt(new ObfuscatedString(new long[]{-733231256890144760L, -8503942409292774597L, 9204544989999545044L, -7023359218385663660L, -7102119542731014206L}).toString(), 4).apply();
            }
            return true;
        }
        // In other modes 0 and 2 both become 0, 3 becomes 2 and 1 stays 1. Any other value writes
        // nothing, and false is returned.
        if (prefs.getInt(new ObfuscatedString(new long[]{-8736146038958855594L, -3136925363597011007L, 1364341754367220127L, -6234340326599206028L}).toString(), 0) == 0
                || prefs.getInt(new ObfuscatedString(new long[]{8627092349550690127L, -8096868289692494460L, 7214879941145877718L, -4472179596198074879L}).toString(), 0) == 2) {
            prefsEditor.putInt(new ObfuscatedString(new long[]{-3263565785167444515L, -82803949713437616L, 1853758103171620569L, 111398947961352451L, 6774841643844000389L}).toString(), 0).apply();
        } else if (prefs.getInt(new ObfuscatedString(new long[]{-7648140934855352824L, -5523017611535450612L, -1183606694400780415L, 6970130158276531430L}).toString(), 0) == 3) {
            prefsEditor.putInt(new ObfuscatedString(new long[]{7029205484064999848L, 2888981112800078499L, -4984532185125893671L, 4283717365221679499L, 6360527925266294133L}).toString(), 2).apply();
        } else if (prefs.getInt(new ObfuscatedString(new long[]{226959049955311740L, 8793936322029762888L, 3710364581034614405L, 8823919274429655262L}).toString(), 0) == 1) {
            prefsEditor.putInt(new ObfuscatedString(new long[]{-8059325468036037724L, 591922878407604304L, -8494646039314351410L, 7015296071665782330L, -5319445614455161986L}).toString(), 1).apply();
        }
        return false;
    }

    /**
     * Appends the dialog result after all current entries and rebuilds both lists from that array.
     * For example, with 3 entries the array grows to 4, keys are renumbered 0 to 3, and the
     * listener gets position 3. While a filter is on, exportAll returns the full copy, so hidden
     * entries are kept. Only JSONException is caught.
     */
    public final void onNodesImported(ArrayList newItems, JSONObject result) {
        try {
            // The snapshot must be taken before items and the shown list are cleared just below.
            // Otherwise exportAll would return an empty array and the new entry would replace
            // everything.
            JSONArray array = new JSONArray(exportAll());
            array.put(result);
            // The field copy and the display are emptied before rebuilding.
            this.items.clear();
            clearItems();
            for (int i = 0; i < array.length(); i++) {
                // Keys are array indexes, so after every rebuild they run from 0 to n-1 in order
                // and getItemKey returns a row's place in the full list.
                newItems.add(new KeyValue(Long.valueOf(i), array.getJSONObject(i).toString()));
            }
            this.items.addAll(newItems);
            // The shown list now holds every entry, even if a filter was on before.
            setItems(newItems);
            notifyDataSetChanged();
            // Tells the listener the index of the newly appended entry, which is always the last
            // one.
            listener.onPositionChanged(array.length() - 1);
        } catch (JSONException e) {
            Logger.error(new ObfuscatedString(new long[]{873605888484943377L, 2804293328813881067L}).toString(), e.getMessage());
        }
    }

    /**
     * Same rebuild as onNodesImported, for results from ConfigDialog. The new entry is placed last
     * and reported at index n-1.
     */
    public final void onSubscriptionImported(ArrayList newItems, JSONObject result) {
        try {
            JSONArray array = new JSONArray(exportAll());
            array.put(result);
            this.items.clear();
            clearItems();
            for (int i = 0; i < array.length(); i++) {
                newItems.add(new KeyValue(Long.valueOf(i), array.getJSONObject(i).toString()));
            }
            this.items.addAll(newItems);
            setItems(newItems);
            notifyDataSetChanged();
            listener.onPositionChanged(array.length() - 1);
        } catch (JSONException e) {
            Logger.error(new ObfuscatedString(new long[]{-1729936264672721055L, -2460203338772393317L}).toString(), e.getMessage());
        }
    }

    /**
     * Same rebuild for results from ExtendedConfigDialog. Unlike the two others, it catches every
     * Exception, so a failing listener call is logged here as well.
     */
    public final void onExtendedImported(ArrayList newItems, JSONObject result) {
        try {
            JSONArray array = new JSONArray(exportAll());
            array.put(result);
            this.items.clear();
            clearItems();
            for (int i = 0; i < array.length(); i++) {
                newItems.add(new KeyValue(Long.valueOf(i), array.getJSONObject(i).toString()));
            }
            this.items.addAll(newItems);
            setItems(newItems);
            notifyDataSetChanged();
            listener.onPositionChanged(array.length() - 1);
        } catch (Exception e) {
            Logger.error(new ObfuscatedString(new long[]{4111017656038682729L, -5072224310990819467L, -8622495530198196384L, -3029463852823223799L}).toString(), e.getMessage());
        }
    }

    /**
     * Serializes the shown entries, or the full copy while a filter is on, so that a rebuild keeps
     * the entries the filter hides. Every value must be a JSON object string. After logging a
     * failure it returns null.
     */
    public String exportAll() {
        try {
            JSONArray array = new JSONArray();
            // Each value is cast to String and parsed. An entry that is not a JSON object string
            // sends control to the catch, and the whole export becomes null.
            for (Object o : filtering ? items : getItems()) {
                KeyValue item = (KeyValue) o;
                array.put(new JSONObject((String) item.value));
            }
            return array.toString();
        } catch (Exception e) {
            Logger.error(new ObfuscatedString(new long[]{2212598026487267332L, 1353268926495693540L}).toString(), e.getMessage());
            return null;
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout params but not attached, since
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Fills one row from the JSON of the shown entry at position. The base class binding runs
     * first. Everything after it is in a try block, so an entry that cannot be parsed or drawn
     * shows the exception message as its title and keeps the rest of its recycled state.
     */
    public void bindItem(ItemViewHolder holder, final int position) {
        super.bindSwipeViewHolder(holder, position);
        try {
            JSONObject json = new JSONObject((String) ((KeyValue) displayItems.get(position)).value);
            holder.titleText.setText(json.getString(new ObfuscatedString(new long[]{-8263899239035817362L, 7145196215540588040L}).toString()));
            // The row view is tagged with its KeyValue so code holding only the view can reach the
            // entry.
            holder.itemView.setTag(displayItems.get(position));
            InputStream stream;
            if (mode == 0) {
                // Rows in mode 0 are tinted with the accent color first. An expired entry
                // overrides this tint below.
                holder.tintLayout.setBackgroundTintList(ColorStateList.valueOf(settings.getAccentColor()));
                if (!json.has(new ObfuscatedString(new long[]{-5837492092085851353L, -6120575228994517209L, -2568570738163402523L}).toString())
                        || json.getString(new ObfuscatedString(new long[]{-5425144685506601641L, 6940371326386261546L, -2571713739376595355L}).toString()).isEmpty()) {
                    // A missing or empty subtitle field falls back to a fixed text. The visibility
                    // is left unchanged, so the expiry block below may still hide the view.
                    holder.subtitleText.setText(new ObfuscatedString(new long[]{1050130647165452935L}).toString());
                } else {
                    holder.subtitleText.setText(json.getString(new ObfuscatedString(new long[]{-7687166625230648609L, 5927162852136802259L, -4475471500418022710L}).toString()));
                    holder.subtitleText.setVisibility(View.VISIBLE);
                }
                if (json.has(new ObfuscatedString(new long[]{7347395323055469209L, 1983888487354801173L, 8143794980585343207L}).toString())) {
                    // The animation is loaded for every row with an expiry field. It is started
                    // only for expired rows and cancelled otherwise.
                    Animation expiredAnim = AnimationUtils.loadAnimation(context.getApplicationContext(), AnimationRes.expiredItem);
                    String expiryDate = formatExpiry(json);
                    // The subtitle is shown only when formatExpiry returns a non-empty text, and
                    // this check comes before the expired branch sets its own text.
                    holder.subtitleText.setVisibility(expiryDate.isEmpty() ? View.GONE : View.VISIBLE);
                    if (isExpiredEntry(json)) {
                        holder.subtitleText.setTextColor(Color.RED);
                        holder.detailText.setText(new ObfuscatedString(new long[]{-4935426263824400023L, -5524186344788988370L}).toString());
                        holder.subtitleText.setText(new ObfuscatedString(new long[]{1113220476769261845L, 4197048452655352967L, 3786412679763759257L, -5437108008749492204L}).toString());
                        holder.tintLayout.setBackgroundTintList(ColorStateList.valueOf(
                                Color.parseColor(
                                        new ObfuscatedString(new long[]{-8023546960870016271L, -5061544283738249322L}).toString()
                                )
                        ));
                        // The container keeps pulsing for as long as the row is bound to an
                        // expired entry.
                        holder.container.startAnimation(expiredAnim);
                    } else {
                        expiredAnim.cancel();
                        holder.subtitleText.setTextColor(Color.parseColor(
                                settings.isLightTheme()
                                        ? new ObfuscatedString(new long[]{137348965473134763L, 6851008532716526454L}).toString()
                                        : new ObfuscatedString(new long[]{-3877446498661350828L, -5713536913079386977L}).toString()
                        ));
                        holder.detailText.setText(getPeriodLabel(json));
                        holder.subtitleText.setText(expiryDate);
                        // Holders are recycled, so a holder that last showed an expired row may
                        // still be animating. Clearing the animation here stops it from carrying
                        // over to this row.
                        holder.container.clearAnimation();
                    }
                } else {
                    holder.detailText.setText(getPeriodLabel(json));
                    holder.subtitleText.setVisibility(View.GONE);
                }
                // Mode 0 icons are loaded from the APK assets, at a path built from a fixed
                // prefix, a field of the entry, and a fixed suffix. A missing asset throws an
                // IOException, which is caught like any other failure.
                stream = context.getAssets().open(
                        new ObfuscatedString(new long[]{-4748958841360382757L, -1695692324057885986L, -1177652278778224206L}).toString()
                                + json.getString(new ObfuscatedString(new long[]{-3632303624034546882L, -7105114349970392265L}).toString())
                                + new ObfuscatedString(new long[]{-5487750069895157420L, 6757677575421079579L}).toString()
                );
            } else {
                // Rows in other modes show getStatusLabel as their detail text and never show the
                // expiry info.
                holder.detailText.setText(getStatusLabel(json));
                if (!json.has(new ObfuscatedString(new long[]{1356541462282502403L, 7759922209536854170L}).toString())
                        || json.getString(new ObfuscatedString(new long[]{1999957483965777866L, -2030380308465549831L}).toString()).isEmpty()) {
                    holder.subtitleText.setText(new ObfuscatedString(new long[]{-5190287470352763085L}).toString());
                } else {
                    holder.subtitleText.setText(json.getString(new ObfuscatedString(new long[]{8699427930156964928L, 896413909580909621L}).toString()));
                    holder.subtitleText.setVisibility(View.VISIBLE);
                }
                stream = context.getAssets().open(
                        new ObfuscatedString(new long[]{1920452647386203257L, -8977971133327328269L, -4901516031074806370L}).toString()
                                + json.getString(new ObfuscatedString(new long[]{8461824510878641451L, -6500523845982649290L}).toString())
                                + new ObfuscatedString(new long[]{-4281325831661898364L, 923243165965877167L}).toString()
                );
                // Two theme styles hide the tint layout completely. Every other style shows it
                // with the accent color. Setting VISIBLE again is needed because a recycled holder
                // may have been hidden before.
                if (settings.getThemeStyle().equals(new ObfuscatedString(new long[]{-6767135262832012719L, 3142489150952756972L, 3063521164763911971L}).toString())) {
                    holder.tintLayout.setVisibility(View.GONE);
                } else if (settings.getThemeStyle().equals(new ObfuscatedString(new long[]{-8988166334688810717L, 7050316823291259638L, 862649306907341638L}).toString())) {
                    holder.tintLayout.setVisibility(View.GONE);
                } else {
                    holder.tintLayout.setVisibility(View.VISIBLE);
                    holder.tintLayout.setBackgroundTintList(ColorStateList.valueOf(settings.getAccentColor()));
                }
            }
            // The filterLayout is hidden while a filter is on. The test runs on every bind, so
            // rows update once notifyDataSetChanged is called after filtering.
            holder.filterLayout.setVisibility(filtering ? View.GONE : View.VISIBLE);
            // position is the shown index, compared with a stored int that defaults to 0, so with
            // no saved value the first row counts as selected. In mode 0 a stored boolean of true
            // turns the highlight off and shows the plain background instead.
            if (position == prefs.getInt(new ObfuscatedString(new long[]{-6076569834966398304L, -1571798990840712199L, -4715092197331033132L, 5116986192056871394L}).toString(), 0) && mode == 0) {
                holder.container.setBackgroundResource(prefs.getBoolean(new ObfuscatedString(new long[]{-5136233811231832458L, 2003214143692285946L}).toString(), false) ? DrawableRes.itemBackground : DrawableRes.itemBackgroundSelected);
            } else if (position == prefs.getInt(new ObfuscatedString(new long[]{3221044187817285804L, 494472113472623480L, -1055138859761822662L, -2860311832978284141L}).toString(), 0) && mode == 1) {
                holder.container.setBackgroundResource(DrawableRes.itemBackgroundSelected);
            } else {
                holder.container.setBackgroundResource(DrawableRes.itemBackground);
            }
            // The icon is decoded straight from the asset stream, and the stream is closed only
            // after decoding.
            holder.iconView.setImageDrawable(Drawable.createFromStream(stream, null));
            stream.close();
        } catch (Exception e) {
            holder.titleText.setText(e.getMessage());
        }
    }

    /**
     * Builds the expiry text from one string field. The part before the separator is the expiry
     * time in epoch milliseconds, and the part after it is added as a suffix. If the field has no
     * second part, index 1 throws ArrayIndexOutOfBoundsException, which is not a JSONException, so
     * it goes up to bindItem's catch. A time of 0 gives one fixed text, and a missing field gives
     * another.
     */
    public final String formatExpiry(JSONObject json) throws JSONException {
        if (json.has(new ObfuscatedString(new long[]{-5955117280636935214L, -4630052264271926591L, -7832651302962423857L}).toString())) {
            long expiryTime = Long.parseLong(
                    json.getString(
                            new ObfuscatedString(new long[]{6783055061797235259L, 6845418616300790891L, 5309381834974066435L}).toString()
                    ).split(
                            new ObfuscatedString(new long[]{-8089315938055362628L, -4897149252197566588L, -945398914195683549L}).toString()
                    )[0]);
            String expirySuffix = json.getString(
                    new ObfuscatedString(new long[]{3446716541090622086L, -6073683182920001036L, -8279986156416310580L}).toString()
            ).split(
                    new ObfuscatedString(new long[]{3718816381811090555L, 5509618178330680738L, 8362559848933650706L}).toString()
            )[1];
            if (expiryTime != 0) {
                Calendar calendar = Calendar.getInstance();
                long nowMillis = calendar.getTimeInMillis();
                // calendar is moved one day ahead but is not read again. Only nowMillis is used
                // below.
                calendar.setTimeInMillis(nowMillis + DateUtils.DAY_IN_MILLIS);
                Format dateFormat = DateFormat.getDateInstance();
                // Each step divides as a long, truncating toward zero. An expiry 2.5 days ahead
                // gives 216000 s, then 3600 min, then 60 h, then 2 days. An expiry one hour in the
                // past gives -3600 s, then -60 min, then -1 h, then 0 days, so past times close to
                // now still show 0.
                long diffSeconds = (expiryTime - nowMillis) / 1000;
                long diffMinutes = diffSeconds / 60;
                long diffHours = diffMinutes / 60;
                long days = diffHours / 24;
                // The first formatted text is used only to choose between the two result formats
                // below, by checking its start. The date part uses the default locale's date
                // format.
                String daysText = String.format(
                        new ObfuscatedString(new long[]{-7132633703373883659L, -2776341626661956618L}).toString(),
                        days,
                        dateFormat.format(expiryTime)
                );
                if (daysText.startsWith(new ObfuscatedString(new long[]{7784354282497330658L, -8938896929956144713L}).toString())) {
                    return String.format(
                            new ObfuscatedString(new long[]{2242947476566549706L, -2906847070752971913L, -5040694047168156347L, 6643329453602532589L}).toString(),
                            days,
                            dateFormat.format(expiryTime)
                    ) + expirySuffix;
                }
                // Unless the first text starts with the given prefix, the second format with the
                // same days and date is used, and the suffix is appended.
                return String.format(
                        new ObfuscatedString(new long[]{3305705418121266015L, 8590749218378603981L, -3968158764688519785L, 2105267096960081297L}).toString(),
                        days,
                        dateFormat.format(expiryTime)
                ) + expirySuffix;
            }
            return new ObfuscatedString(new long[]{-1564983501468901946L}).toString();
        }
        return new ObfuscatedString(new long[]{-2392484030979815285L}).toString();
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the Long key set at the last rebuild, which is the entry's index in the array it was
     * built from. The cast fails if a caller gave keys of another type.
     */
    @Override
    public long getItemKey(int position) {
        return (Long) ((KeyValue) displayItems.get(position)).key;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast always holds, because onCreateViewHolder only ever creates ItemViewHolder
        // instances.
        bindItem((ItemViewHolder) holder, position);
    }

    /**
     * Callback to the list's owner. onResult gets the string from getConfigAt, which may be null.
     * onPositionChanged gets the new entry's index after an import, the edited index after an
     * edit, and 0 after a delete.
     */
    public interface ActionListener {

        void onResult(String content);

        void onPositionChanged(int position);
    }

    /**
     * One row's views, plus the menu actions that edit or delete the entry behind that row. It is
     * an inner class, so it works directly on the adapter's items, filtering flag, prefs and
     * listener.
     */
    public class ItemViewHolder extends SwipeBaseAdapter.SwipeViewHolder {

        public LinearLayout container;
        public RelativeLayout tintLayout;
        public RelativeLayout filterLayout;
        public TextView titleText;
        public TextView subtitleText;
        public TextView detailText;
        public ImageView iconView;

        public ItemViewHolder(View view) {
            // The drag handle id and the long-press flag go to the base holder. The long-press
            // flag is always false.
            super(view, handleViewId, longPressDrag);
            container = view.findViewById(ViewIds.container);
            tintLayout = view.findViewById(ViewIds.tintLayout);
            titleText = view.findViewById(ViewIds.titleText);
            subtitleText = view.findViewById(ViewIds.subtitleText);
            detailText = view.findViewById(ViewIds.detailText);
            iconView = view.findViewById(ViewIds.iconView);
            filterLayout = view.findViewById(ViewIds.filterLayout);
            // Whether the menu button shows is read from a boolean preference once, when the
            // holder is made. A later change only affects holders created afterwards.
            view.findViewById(ViewIds.menuButton).setVisibility(
                    prefs.getBoolean(new ObfuscatedString(new long[]{-4913041494800770283L, -476459650508254580L, -4945455477167282487L, -9005896260362352467L}).toString(), false)
                            ? View.VISIBLE : View.GONE
            );
            // Colors and sizes are set once per holder, not per bind, so holders made before a
            // theme change keep the old colors.
            titleText.setTextColor(settings.getTextColor());
            detailText.setTextColor(settings.isLightTheme() ? Color.BLACK : Color.WHITE);
            // Sizes are given in dip, so the title at 9, the detail at 7 and the subtitle at 6
            // scale with screen density and not with the user's font scale.
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
            subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
            detailText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
            view.findViewById(ViewIds.menuButton).setOnClickListener(v -> showPopupMenu(v));
        }

        /**
         * Always reports the long press as handled and does nothing else.
         */
        @Override
        public boolean onItemLongClick(View view) {
            return true;
        }

        // The row's index in exportAll's array: while a filter is on, its place in the full copy.
        public final int getEntryPosition() {
            // getAdapterPosition may be -1 when the row is no longer bound. The check below keeps
            // -1 from being used as an index into displayItems, and -1 is returned as it is.
            int position = getAdapterPosition();
            // indexOf works because filter() puts the very KeyValue objects from items into the
            // shown list. For example, if rows 0 and 1 show entries 2 and 5 of the full list, row
            // 1 returns 5.
            return filtering && position >= 0 ? items.indexOf(displayItems.get(position)) : position;
        }

        @Override
        public void onItemClick(View view) {
            // The shown position is correct here, since getConfigAt reads displayItems and not the
            // full copy.
            listener.onResult(getConfigAt(getAdapterPosition()));
        }

        // Replaces the edited keys of the entry at position with the dialog result
        public final void applyShortEdits(JSONArray array, int position, ArrayList newItems, JSONObject result) {
            // The array is the snapshot taken when the editor opened, so entries are rebuilt from
            // that snapshot and not from the current lists.
            try {
                RecordAdapter.this.items.clear();
                clearItems();
                String[] keys = {
                        new ObfuscatedString(new long[]{-1783183849184276768L, 3782070573488716298L}).toString(),
                        new ObfuscatedString(new long[]{-2606418441035749753L, -6404285595402085528L, 2413182184428507768L}).toString(),
                        new ObfuscatedString(new long[]{6933735964227255934L, 7249327561960615624L, -3565951375526682681L}).toString(),
                        new ObfuscatedString(new long[]{8529649840583602276L, -716978525512279324L}).toString(),
                        new ObfuscatedString(new long[]{-94140018885893297L, -4375768419680240907L, -777499990885382544L}).toString(),
                        new ObfuscatedString(new long[]{-1518593104849586606L, 231830420249377583L}).toString(),
                        new ObfuscatedString(new long[]{-5899807324407042285L, -6173177761982515220L, -4108639090959425760L}).toString(),
                        new ObfuscatedString(new long[]{-1619919690683737132L, 2322610804619539561L, 8570546664270584207L}).toString(),
                        new ObfuscatedString(new long[]{978321031228291565L, 8779855628684991339L, 7213324633098158602L}).toString(),
                        new ObfuscatedString(new long[]{-5750342476181590527L, -7368931854001739600L, -4508666277855466083L}).toString(),
                        new ObfuscatedString(new long[]{5395162712572321937L, -2825500077958916653L, -8070196298180720507L, 4423963924112787742L}).toString(),
                        new ObfuscatedString(new long[]{-6292700530770829813L, 908887819565887015L, 7840927579833514332L}).toString()
                };
                // When the entry has a certain key, the 13-key list replaces the default 12-key
                // list.
                if (array.getJSONObject(position).has(new ObfuscatedString(new long[]{-5908805194598859396L, -8918763665279073903L, -4539648490723770891L}).toString())) {
                    keys = new String[]{
                            new ObfuscatedString(new long[]{7660662264497295873L, 4314338010721268106L}).toString(),
                            new ObfuscatedString(new long[]{-9136638202092547288L, -6771159770801362176L, -7334809761207929198L}).toString(),
                            new ObfuscatedString(new long[]{-4794036539061908434L, 7666048193239704650L, -2146494598712877257L}).toString(),
                            new ObfuscatedString(new long[]{-4694939520461316920L, -402657057028996097L}).toString(),
                            new ObfuscatedString(new long[]{4198039209319127195L, -1770434033786845849L, -4535370670764603621L}).toString(),
                            new ObfuscatedString(new long[]{-882086969002557506L, -124697183298140898L}).toString(),
                            new ObfuscatedString(new long[]{-1591155789646863786L, -7964339941876297638L, 7729901794318264943L}).toString(),
                            new ObfuscatedString(new long[]{4830521979744928313L, 6308599218115953908L, -5230150825188740890L}).toString(),
                            new ObfuscatedString(new long[]{-4469244032832453510L, 6877314764627931667L, 5783090546560544137L}).toString(),
                            new ObfuscatedString(new long[]{-6787585284760293567L, -7441235347082420193L, 4844199191530933593L}).toString(),
                            new ObfuscatedString(new long[]{4146537677706242059L, 9071327069235046244L, -4467513617176741768L, -4637115422284537158L}).toString(),
                            new ObfuscatedString(new long[]{5362845322922153389L, -8215520266637875103L, 5863905076423765466L}).toString(),
                            new ObfuscatedString(new long[]{-2269710945516090391L, 5154515102209002694L, -1610998431741790406L}).toString()
                    };
                }
                // Every listed key is removed first, so keys missing from the result do not keep
                // stale values. For example, a result of 10 fields on a 12-key list removes all
                // 12, writes back keys[0] to keys[9], and leaves out the last 2.
                for (String key : keys) {
                    array.getJSONObject(position).remove(key);
                }
                // Values are written by their place in the key list, so the result must hold
                // exactly keys[0] to keys[length-1]. A missing one, or a longer result that runs
                // past the list, throws and is logged. By then both lists are already cleared and
                // no change is notified.
                for (int i = 0; i < result.length(); i++) {
                    array.getJSONObject(position).put(keys[i], result.getString(keys[i]));
                }
                for (int i = 0; i < array.length(); i++) {
                    newItems.add(new KeyValue(Long.valueOf(i), array.getJSONObject(i).toString()));
                }
                RecordAdapter.this.items.addAll(newItems);
                setItems(newItems);
                notifyDataSetChanged();
                // The listener gets the edited index in the full list, which getEntryPosition
                // supplied when the editor opened.
                listener.onPositionChanged(position);
            } catch (JSONException e) {
                Logger.error(new ObfuscatedString(new long[]{4227005384940493802L, -7031080900599768197L}).toString(), e.getMessage());
            }
        }

        /**
         * Same replace-and-rebuild as applyShortEdits, for ConfigDialog results. It uses an 11-key
         * list, or a 12-key list when the entry has the marker key. The same rules apply: every
         * listed key is removed, and the first result.length() keys are written back from the
         * result.
         */
        public final void applyEdits(JSONArray array, int position, ArrayList newItems, JSONObject result) {
            try {
                RecordAdapter.this.items.clear();
                clearItems();
                String[] keys = {
                        new ObfuscatedString(new long[]{6425834081117610980L, -253309656665221207L}).toString(),
                        new ObfuscatedString(new long[]{3341404009253681633L, -8492365347313935275L, 8625677110634803460L}).toString(),
                        new ObfuscatedString(new long[]{-1685475369394059871L, 6642025262851909061L, -7600353464003932502L}).toString(),
                        new ObfuscatedString(new long[]{8105953757417438307L, 4781537498854576642L}).toString(),
                        new ObfuscatedString(new long[]{1345639297759673745L, 252392228103425157L}).toString(),
                        new ObfuscatedString(new long[]{-8670896831544425039L, 6665987812230153359L, -6763773414472184349L}).toString(),
                        new ObfuscatedString(new long[]{-6147080280922633285L, -4288699666334301738L}).toString(),
                        new ObfuscatedString(new long[]{2189061455797131788L, 4957310652202157596L, 1134110315910014457L}).toString(),
                        new ObfuscatedString(new long[]{-2715765259715758781L, 4478690214382740253L, 7237837754783693535L}).toString(),
                        new ObfuscatedString(new long[]{-3564350205585396731L, -8272065651554107456L, 6644628464610491351L}).toString(),
                        new ObfuscatedString(new long[]{-6294611471942769373L, -4323290334354252699L}).toString()
                };
                // The marker check reads the entry in the snapshot before its keys are removed.
                if (array.getJSONObject(position).has(new ObfuscatedString(new long[]{-9194153923513429461L, 5626974163655459976L, 3020030712440159525L}).toString())) {
                    keys = new String[]{
                            new ObfuscatedString(new long[]{-3329605223001420518L, -7115979451191899150L}).toString(),
                            new ObfuscatedString(new long[]{6623169135152617875L, 3532003926854315090L, -3972362138980806809L}).toString(),
                            new ObfuscatedString(new long[]{-6034655296284916724L, -7098799048054715117L, 8605033431011853878L}).toString(),
                            new ObfuscatedString(new long[]{-3626712259493542885L, 2957993902259846564L}).toString(),
                            new ObfuscatedString(new long[]{2126999553200769878L, -6412860507575661580L}).toString(),
                            new ObfuscatedString(new long[]{8262438200265884791L, -8892772322572516266L, 9126518352506374619L}).toString(),
                            new ObfuscatedString(new long[]{-5562149129750541373L, -4047652888361138210L}).toString(),
                            new ObfuscatedString(new long[]{-1663035321791484937L, -2257935058238737822L, 8843120033186864138L}).toString(),
                            new ObfuscatedString(new long[]{-1397323788574698101L, -3240800190091509484L, -3877051886865674956L}).toString(),
                            new ObfuscatedString(new long[]{-3681265440121422981L, 2276131442564945488L, 8019325844974666220L}).toString(),
                            new ObfuscatedString(new long[]{5979531659322669873L, 7412219348972098448L}).toString(),
                            new ObfuscatedString(new long[]{-8604535852784157784L, -691926470959893289L, -1484868070165611195L}).toString()
                    };
                }
                // Keys the result does not cover stay removed. With 11 keys and a result of 9
                // fields, keys[9] and keys[10] are lost from the entry.
                for (String key : keys) {
                    array.getJSONObject(position).remove(key);
                }
                for (int i = 0; i < result.length(); i++) {
                    array.getJSONObject(position).put(keys[i], result.getString(keys[i]));
                }
                for (int i = 0; i < array.length(); i++) {
                    newItems.add(new KeyValue(Long.valueOf(i), array.getJSONObject(i).toString()));
                }
                RecordAdapter.this.items.addAll(newItems);
                setItems(newItems);
                notifyDataSetChanged();
                listener.onPositionChanged(position);
            } catch (JSONException e) {
                Logger.error(new ObfuscatedString(new long[]{1796467772199379579L, -2742128213735063742L}).toString(), e.getMessage());
            }
        }

        /**
         * Same replace-and-rebuild for ExtendedConfigDialog results, which is used for every edit
         * in mode 0. It uses a 19-key list, or a 20-key list when the entry has the marker key.
         */
        public final void applyExtendedEdits(JSONArray array, int position, ArrayList newItems, JSONObject result) {
            try {
                RecordAdapter.this.items.clear();
                clearItems();
                String[] keys = {
                        new ObfuscatedString(new long[]{-7047896072955176914L, 7566509184363742106L}).toString(),
                        new ObfuscatedString(new long[]{-4037750963158424013L, 7133675974125366190L, -2533674979688265385L}).toString(),
                        new ObfuscatedString(new long[]{705850988879214101L, 1572100890475645027L}).toString(),
                        new ObfuscatedString(new long[]{5630795183773712L, -7046109374394176200L}).toString(),
                        new ObfuscatedString(new long[]{-7400814865622051975L, 6708134603372926559L}).toString(),
                        new ObfuscatedString(new long[]{-6631043772739581553L, -8653288043942806717L, -4324016898291166528L}).toString(),
                        new ObfuscatedString(new long[]{4058930095608878596L, 6331186367281844346L, 8635906746483899738L}).toString(),
                        new ObfuscatedString(new long[]{3862523121951269848L, 2440833038053354160L}).toString(),
                        new ObfuscatedString(new long[]{-3955705546949160928L, 8997188386508368757L}).toString(),
                        new ObfuscatedString(new long[]{-1161842533376242424L, 1826116625493647861L, -1431495261026062199L}).toString(),
                        new ObfuscatedString(new long[]{1364283239247676989L, 4729802646634500052L, 1221639242541177056L}).toString(),
                        new ObfuscatedString(new long[]{-7317067174824137967L, -1518970808781309874L, 2996627472248929123L}).toString(),
                        new ObfuscatedString(new long[]{5791575815509842508L, -187179021050898534L}).toString(),
                        new ObfuscatedString(new long[]{6426566823870649854L, 7683213038669351416L}).toString(),
                        new ObfuscatedString(new long[]{7681036940926254840L, 320844958964532965L, -8463710648382736032L}).toString(),
                        new ObfuscatedString(new long[]{9208154718475657244L, -1815938418681947464L, -7369515805330125136L}).toString(),
                        new ObfuscatedString(new long[]{-4724460222907746206L, -4031069623089676517L, 5302410733717458156L}).toString(),
                        new ObfuscatedString(new long[]{-5198140568306857188L, -772377635170229980L, -9197854712446710671L}).toString(),
                        new ObfuscatedString(new long[]{-3459674564446047880L, -6945885338768618378L, 1416841462442986949L}).toString()
                };
                if (array.getJSONObject(position).has(new ObfuscatedString(new long[]{9003455586765280761L, 8395918198299776594L, 7451489063065977070L}).toString())) {
                    keys = new String[]{
                            new ObfuscatedString(new long[]{9024179875594813175L, 4005813268161595252L}).toString(),
                            new ObfuscatedString(new long[]{-8260944138282349487L, 5687908282754088245L, 9003412430478632572L}).toString(),
                            new ObfuscatedString(new long[]{1866330469381338156L, -4419862324699356308L}).toString(),
                            new ObfuscatedString(new long[]{-705634796664051421L, 673505166976866581L}).toString(),
                            new ObfuscatedString(new long[]{5574773341631237732L, -579372227246852419L}).toString(),
                            new ObfuscatedString(new long[]{-7069626918565548112L, -7929976212251419766L, -4569997774368034611L}).toString(),
                            new ObfuscatedString(new long[]{2158579668004342867L, 5956836737439985201L, 324136863502883823L}).toString(),
                            new ObfuscatedString(new long[]{-8884405887929879567L, -8020153038375272774L}).toString(),
                            new ObfuscatedString(new long[]{5384707053029042495L, -4403570406045473803L}).toString(),
                            new ObfuscatedString(new long[]{4193296106786753101L, 7717012409033108876L, 4925764504252824616L}).toString(),
                            new ObfuscatedString(new long[]{-1395146621437024935L, 5708502464468783843L, -6538105292831442147L}).toString(),
                            new ObfuscatedString(new long[]{775506635872279212L, 252297256045212096L, -6727681534545721033L}).toString(),
                            new ObfuscatedString(new long[]{4688094881076346964L, 2419987524951205629L}).toString(),
                            new ObfuscatedString(new long[]{-3616774927058746670L, -7373283285585563225L}).toString(),
                            new ObfuscatedString(new long[]{-179216027153692996L, -2379029255367438074L, 3295144616874816598L}).toString(),
                            new ObfuscatedString(new long[]{-2124422068979474461L, -3270372502385760496L, 8665920855147297891L}).toString(),
                            new ObfuscatedString(new long[]{4172014399201416400L, -8294205970567787028L, 6680397792725113992L}).toString(),
                            new ObfuscatedString(new long[]{-4342652830335445575L, 5124515872854591284L, -4701940876252928967L}).toString(),
                            new ObfuscatedString(new long[]{-323609794030677417L, -1753567187784224316L, 233715973223588542L}).toString(),
                            new ObfuscatedString(new long[]{-4004483051372526618L, -8530851189941889566L, 1747480411109922576L}).toString()
                    };
                }
                for (String key : keys) {
                    array.getJSONObject(position).remove(key);
                }
                // result.length() must not be larger than the chosen list. A result of 20 fields
                // against the 19-key list reads keys[19] and throws
                // ArrayIndexOutOfBoundsException. That is not a JSONException, so this catch does
                // not handle it.
                for (int i = 0; i < result.length(); i++) {
                    array.getJSONObject(position).put(keys[i], result.getString(keys[i]));
                }
                for (int i = 0; i < array.length(); i++) {
                    newItems.add(new KeyValue(Long.valueOf(i), array.getJSONObject(i).toString()));
                }
                RecordAdapter.this.items.addAll(newItems);
                setItems(newItems);
                notifyDataSetChanged();
                listener.onPositionChanged(position);
            } catch (JSONException e) {
                Logger.error(new ObfuscatedString(new long[]{-405462645635019404L, -4983728568279131864L}).toString(), e.getMessage());
            }
        }

        /**
         * Item id 0 edits the row's entry and id 1 deletes it, matching the ids showPopupMenu
         * gives. Other ids do nothing. The click is always reported as handled.
         */
        public final boolean onMenuAction(MenuItem item) {
            switch (item.getItemId()) {
                case 0:
                    try {
                        switch (mode) {
                            // Mode 0 always opens the extended editor. Other modes choose by the
                            // entry's int field: 3, 4 or 5 open ConfigDialog, and anything else
                            // opens ConfigEditorDialog.
                            case 0:
                                editViaExtendedEditor();
                                break;
                            default:
                                // The full-list index from getEntryPosition picks the entry, so a
                                // filtered row still opens the entry it shows. If the int field is
                                // missing, getInt throws and the menu action is only logged.
                                JSONObject current = new JSONArray(exportAll()).getJSONObject(getEntryPosition());
                                if (current.getInt(new ObfuscatedString(new long[]{-6930851250502067759L, 5303499190840632219L, 8481341221716624409L}).toString()) == 3
                                        || current.getInt(new ObfuscatedString(new long[]{374054846379711175L, -2416120531148361358L, 2054706203166543233L}).toString()) == 4
                                        || current.getInt(new ObfuscatedString(new long[]{302916247774488764L, 5553851762381253710L, -2708060614143533474L}).toString()) == 5) {
                                    editViaSourceEditor();
                                } else {
                                    editViaConfigEditor();
                                }
                                break;
                        }
                    } catch (Exception e) {
                        Logger.error(new ObfuscatedString(new long[]{9207760469231763958L, -6374171753359544916L}).toString(), e.getMessage());
                    }
                    break;
                case 1:
                    try {
                        ArrayList newItems = new ArrayList();
                        JSONArray array = new JSONArray(exportAll());
                        // Removes the row's entry and renumbers the rest from 0. A position of -1
                        // removes nothing.
                        array.remove(getEntryPosition());
                        // Cleared after exportAll has read them. Clearing first would export an
                        // empty array.
                        items.clear();
                        clearItems();
                        for (int i = 0; i < array.length(); i++) {
                            newItems.add(new KeyValue(Long.valueOf(i), array.getJSONObject(i).toString()));
                        }
                        items.addAll(newItems);
                        setItems(newItems);
                        notifyDataSetChanged();
                        // After a delete the listener is always sent to position 0, whatever row
                        // was removed.
                        listener.onPositionChanged(0);
                    } catch (Exception e) {
                        Logger.error(new ObfuscatedString(new long[]{798302276272651199L, -2572045796714958792L}).toString(), e.getMessage());
                    }
                    break;
            }
            return true;
        }

        /**
         * Opens ConfigEditorDialog filled with the entry at the row's full-list index. The array
         * snapshot, the index and a new list are captured for applyShortEdits. Because they are
         * fixed now, the save writes into this snapshot even if the list changes while the dialog
         * is open. With index -1, getJSONObject throws and the dialog is not shown.
         */
        public final void editViaConfigEditor() {
            final int position = getEntryPosition();
            ConfigEditorDialog builder = new ConfigEditorDialog(context);
            try {
                final JSONArray array = new JSONArray(exportAll());
                final ArrayList newItems = new ArrayList();
                builder.fillFromJson(array.getJSONObject(position));
                builder.bindActions(result -> applyShortEdits(array, position, newItems, result));
                builder.showDialog();
            } catch (JSONException e) {
                Logger.error(new ObfuscatedString(new long[]{6998321569018628048L, 3928569635111282489L}).toString(), e.getMessage());
            }
        }

        /**
         * Opens ConfigDialog for the entry and sends its result to applyEdits, with the same
         * snapshot and captured index as editViaConfigEditor.
         */
        public final void editViaSourceEditor() {
            final int position = getEntryPosition();
            ConfigDialog builder = new ConfigDialog(context);
            try {
                final JSONArray array = new JSONArray(exportAll());
                final ArrayList newItems = new ArrayList();
                builder.fillFromJson(array.getJSONObject(position));
                builder.bindActions(result -> applyEdits(array, position, newItems, result));
                builder.show();
            } catch (JSONException e) {
                Logger.error(new ObfuscatedString(new long[]{2592862453338528305L, 4145764814993918107L}).toString(), e.getMessage());
            }
        }

        /**
         * Opens ExtendedConfigDialog for the entry and sends its result to applyExtendedEdits. In
         * mode 0 this is the only editor used.
         */
        public final void editViaExtendedEditor() {
            final int position = getEntryPosition();
            ExtendedConfigDialog dialog = new ExtendedConfigDialog(context);
            try {
                final JSONArray array = new JSONArray(exportAll());
                final ArrayList newItems = new ArrayList();
                dialog.fillFromJson(array.getJSONObject(position));
                dialog.bindActions(result -> applyExtendedEdits(array, position, newItems, result));
                dialog.showDialog();
            } catch (JSONException e) {
                Logger.error(new ObfuscatedString(new long[]{-7629178739068180943L, 1552858206572349656L}).toString(), e.getMessage());
            }
        }

        /**
         * Builds a two-item menu each time the row's menu button is tapped. The item ids 0 and 1
         * are the cases in onMenuAction. The orders Menu.NONE (0) and Menu.FIRST (1) place the
         * edit item above the delete item.
         */
        public final void showPopupMenu(View view) {
            PopupMenu popupMenu = new PopupMenu(context, view);
            popupMenu.getMenu().add(0, 0, Menu.NONE, new ObfuscatedString(new long[]{-3161628778203971474L, -2045915402631211087L}).toString());
            popupMenu.getMenu().add(1, 1, Menu.FIRST, new ObfuscatedString(new long[]{-3360147342220445995L, -7009315504343699212L}).toString());
            popupMenu.setOnMenuItemClickListener(item -> onMenuAction(item));
            popupMenu.show();
        }
    }
}
