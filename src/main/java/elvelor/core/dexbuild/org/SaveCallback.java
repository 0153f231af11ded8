package elvelor.core.dexbuild.org;

import org.json.JSONObject;

// Receives the entry a form saved.
public interface SaveCallback {
    void onSave(JSONObject data);
}
