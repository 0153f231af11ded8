package elvelor.core.dexbuild.org;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

// Spinner adapter over a list of names.
public class ConfigNameAdapter extends ArrayAdapter<String> {

    public ConfigNameAdapter(Context context, List<String> names) {
        super(context, android.R.layout.simple_spinner_item, names);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
