package elvelor.core.dexbuild.org.activities;

import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelLazy;

import elvelor.core.dexbuild.org.AppConfig2;
import elvelor.core.dexbuild.org.MainApplication;
import elvelor.core.dexbuild.org.ServerListModel;
import kotlin.jvm.JvmClassMappingKt;

public class BaseActivity extends AppCompatActivity {

    public AppConfig2 getConfig() {
        return AppConfig2.getInstance(this);
    }

    public SharedPreferences getPref() {
        return MainApplication.getPrivateSharedPreferences();
    }

    public String resString(int id) {
        return getResources().getString(id);
    }

    // The store keeps the model, so every lookup gives the same one for this activity.
    public ServerListModel getServerViewModel() {
        return new ViewModelLazy<>(JvmClassMappingKt.getKotlinClass(ServerListModel.class),
                new StoreProvider(this), new DefaultFactoryProvider(this), new ExtrasProvider(null, this)).getValue();
    }
}
