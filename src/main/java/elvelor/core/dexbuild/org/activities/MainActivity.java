package elvelor.core.dexbuild.org.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import elvelor.core.dexbuild.org.LayoutIds;
import elvelor.core.dexbuild.org.StringIds;
import elvelor.core.dexbuild.org.ViewIds;
import elvelor.core.dexbuild.org.wifi.MainActivityWifi;
import elvelor.core.dexbuild.org.utils.dnsUtil.dnsActivity;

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
    }
}
