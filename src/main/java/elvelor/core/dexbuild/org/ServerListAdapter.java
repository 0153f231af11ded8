package elvelor.core.dexbuild.org;

import android.content.Context;

import java.util.List;

// ConfigDialog's name for ConfigNameAdapter.
public class ServerListAdapter extends ConfigNameAdapter {

    public ServerListAdapter(Context context, List<String> names) {
        super(context, names);
    }
}
