package elvelor.core.dexbuild.org;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.panda912.muddy.ObfuscatedString;

import org.json.JSONArray;
import org.json.JSONException;

// Holds the stored server list for the activity's screens.
public class ServerListModel extends ViewModel {
    public final MutableLiveData<JSONArray> serverList = new MutableLiveData<>();

    public void reloadServerList() {
        // Key and default as ConfigSpinnerAdapter.filteredItemsFromPrefs reads them.
        String common = new ObfuscatedString(new long[]{3975589036334308244L, 1000576294476616916L, 8609757195634247474L}).toString();
        String def = new ObfuscatedString(new long[]{-2130937504413145226L, 8487929952723536895L}).toString();
        try {
            serverList.postValue(new JSONArray(MainApplication.getPrivateSharedPreferences().getString(common, def)));
        } catch (JSONException e) {
            Logger.log(ServerListModel.class.getSimpleName(), e.getMessage());
        }
    }
}
