package elvelor.core.dexbuild.org;

import org.json.JSONObject;

// Receives the entry ConfigEditorDialog saved.
public interface ConfigCallback {
    void onConfigSaved(JSONObject data);
}
