package elvelor.core.dexbuild.org;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.panda912.muddy.ObfuscatedString;

import org.json.JSONObject;

/**
 * Form for an entry of the list's extended kind: one text field per key that
 * RecordAdapter.ItemViewHolder.applyExtendedEdits replaces. Call setupForm (new entry) or
 * fillFromJson (edit), then bindActions, then showDialog.
 */
public class ExtendedConfigDialog implements ConfigEditor {

    // The keys of applyExtendedEdits' shorter array, in its order.
    public static final String[] KEYS = {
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

    // The key applyExtendedEdits checks with has() to pick its longer array.
    public static final String MARKER_KEY =
            new ObfuscatedString(new long[]{9003455586765280761L, 8395918198299776594L, 7451489063065977070L}).toString();

    public final Context context;
    public final AppConfig2 themeHelper;
    public final AlertDialog dialog;
    public View rootView;
    public EditText[] fields;
    public boolean initialized = false;

    public ExtendedConfigDialog(Context context) {
        this.context = context;
        this.themeHelper = AppConfig2.getInstance(context);
        this.dialog = new AlertDialog.Builder(context, themeHelper.getDialogThemeId()).create();
        // Only cancel or a successful save closes the form.
        dialog.setCancelable(false);
    }

    /**
     * Inflates a fresh form, so bindActions must run after it.
     */
    public void setupForm() {
        buildForm();
        initialized = true;
    }

    /**
     * Builds the form from a stored entry; a missing key leaves its field empty.
     */
    public void fillFromJson(JSONObject obj) {
        buildForm();
        for (int i = 0; i < KEYS.length; i++) {
            fields[i].setText(obj.optString(KEYS[i]));
        }
        initialized = obj.has(MARKER_KEY);
    }

    private void buildForm() {
        rootView = LayoutInflater.from(context).inflate(LayoutIds.extendedConfigDialog, null);
        int accent = themeHelper.getAccentColor();
        rootView.findViewById(ViewIds.headerBackground).setBackgroundColor(accent);
        ((TextView) rootView.findViewById(ViewIds.titleText)).setTextColor(accent);
        rootView.findViewById(ViewIds.saveButton).setBackgroundTintList(ColorStateList.valueOf(accent));

        LinearLayout fieldList = rootView.findViewById(ViewIds.fieldList);
        fields = new EditText[KEYS.length];
        for (int i = 0; i < KEYS.length; i++) {
            TextInputLayout til = new TextInputLayout(context);
            til.setHint(KEYS[i]);
            til.setBoxStrokeColor(accent);
            fields[i] = new TextInputEditText(til.getContext());
            til.addView(fields[i]);
            fieldList.addView(til);
        }
        dialog.setView(rootView);
    }

    public void showDialog() {
        dialog.show();
    }

    /**
     * Hands the callback the fields under their keys; any failure is logged and keeps the form
     * open.
     */
    public final void saveConfig(SaveCallback callback, View v) {
        JSONObject out = new JSONObject();
        try {
            for (int i = 0; i < KEYS.length; i++) {
                out.put(KEYS[i], fields[i].getText().toString());
            }
            if (initialized) {
                out.put(MARKER_KEY, true);
            }
            callback.onSave(out);
            dialog.dismiss();
        } catch (Exception e) {
            Logger.error(ExtendedConfigDialog.class.getSimpleName(), e.getMessage());
        }
    }

    public void bindActions(SaveCallback callback) {
        rootView.findViewById(ViewIds.cancelButton).setOnClickListener(v -> dialog.dismiss());
        rootView.findViewById(ViewIds.saveButton).setOnClickListener(v -> saveConfig(callback, v));
    }
}
