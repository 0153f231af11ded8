package elvelor.core.dexbuild.org.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.panda912.muddy.ObfuscatedString;

import elvelor.core.dexbuild.org.LayoutIds;
import elvelor.core.dexbuild.org.StringIds;
import elvelor.core.dexbuild.org.ViewIds;
import elvelor.core.dexbuild.org.wifi.MainActivityWifi;
import elvelor.core.dexbuild.org.utils.dnsUtil.dnsActivity;
import elvelor.core.dexbuild.org.adapter.ConfigSpinnerAdapter;

// The launcher: one button per screen.
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityMain);
        Toolbar toolbar = findViewById(ViewIds.toolbar);
        toolbar.setTitle(resString(StringIds.appName));
        setSupportActionBar(toolbar);
        findViewById(ViewIds.tunnelSettingsButton).setOnClickListener(v -> startActivity(new Intent(this, TunnelSettingsActivity.class)));
        findViewById(ViewIds.wifiButton).setOnClickListener(v -> startActivity(new Intent(this, MainActivityWifi.class)));
        findViewById(ViewIds.dnsButton).setOnClickListener(v -> startActivity(new Intent(this, dnsActivity.class)));
        findViewById(ViewIds.configListButton).setOnClickListener(v -> openConfigList("0"));
        findViewById(ViewIds.configListSecondButton).setOnClickListener(v -> openConfigList("1"));
    }

    // The extra's key is the literal ConfigSpinnerAdapter reads the mode with.
    private void openConfigList(String mode) {
        startActivity(new Intent(this, ConfigSpinnerAdapter.class)
                .putExtra(new ObfuscatedString(new long[]{2445446477932375460L, 4319676633125496868L, 6374491771177431949L}).toString(), mode));
    }
}
