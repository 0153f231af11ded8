package elvelor.core.dexbuild.org;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.panda912.muddy.ObfuscatedString;

// Edits the two stored values the tunnel settings labels show.
public class ConfirmDialog {

    public interface Callback {
        void refreshLabels();

        void clearLabels();
    }

    public final AlertDialog dialog;
    public Callback callback;

    public ConfirmDialog(Context context) {
        // The keys TunnelSettingsActivity's LabelRefresher.refreshLabels reads, copied.
        final String firstKey = new ObfuscatedString(new long[]{510813437342406568L, -3503812427342930116L,
                792802814387923663L}).toString();
        final String secondKey = new ObfuscatedString(new long[]{925878187671144864L, 4915584538637045308L,
                4838012824876989405L}).toString();
        final SharedPreferences prefs = MainApplication.getPrivateSharedPreferences();

        View view = LayoutInflater.from(context).inflate(LayoutIds.confirmDialog, null);
        final EditText first = view.findViewById(ViewIds.confirmFirstValue);
        final EditText second = view.findViewById(ViewIds.confirmSecondValue);
        first.setText(prefs.getString(firstKey, ""));
        second.setText(prefs.getString(secondKey, ""));
        dialog = new AlertDialog.Builder(context).setView(view).create();

        view.findViewById(ViewIds.confirmSave).setOnClickListener(v -> {
            prefs.edit().putString(firstKey, first.getText().toString())
                    .putString(secondKey, second.getText().toString()).apply();
            callback.refreshLabels();
            dialog.dismiss();
        });
        view.findViewById(ViewIds.confirmReset).setOnClickListener(v -> {
            prefs.edit().remove(firstKey).remove(secondKey).apply();
            callback.clearLabels();
            dialog.dismiss();
        });
        view.findViewById(ViewIds.confirmCancel).setOnClickListener(v -> dialog.dismiss());
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void show() {
        dialog.show();
    }
}
