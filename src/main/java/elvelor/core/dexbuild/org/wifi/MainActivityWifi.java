package elvelor.core.dexbuild.org.wifi;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import com.github.angads25.toggle.model.ToggleableView;
import com.github.angads25.toggle.widget.LabeledSwitch;
import com.panda912.muddy.ObfuscatedString;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import elvelor.core.dexbuild.org.AppConfig2;
import elvelor.core.dexbuild.org.LayoutIds;
import elvelor.core.dexbuild.org.MenuRes;
import elvelor.core.dexbuild.org.StringIds;
import elvelor.core.dexbuild.org.ViewIds;
import elvelor.core.dexbuild.org.activities.BaseActivity;

public class MainActivityWifi extends BaseActivity {
    public TextView titleView;

    public LabeledSwitch toggleSwitch;

    public TextView statusView;
    public TextView addressView;

    public TextView portView;

    public final int proxyPort = Integer.parseInt(new ObfuscatedString(new long[]{-6559016896959044115L, 3182612567742902552L})
            .toString());
    public SharedPreferences prefs;

    public SharedPreferences.Editor prefsEditor;
    public AppConfig2 proxyState;
    public String getIpAddress(boolean useIPv4) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        boolean isIPv4 = sAddr != null && sAddr.indexOf(':') < 0;
                        if (useIPv4) {
                            if (isIPv4)
                                return sAddr;
                        } else {
                            if (!isIPv4) {
                                int delim = sAddr.indexOf('%'); // drop IPv6 zone index
                                return delim<0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {} // fall back to the default address
        return new ObfuscatedString(new long[]{1436571868232078121L}).toString();
    }
    public final void toggleProxy(ToggleableView toggleableView, boolean isOn) {
        String ipText = getIpAddress(true).trim();
        if (!ipText.startsWith(new ObfuscatedString(new long[]{6031517295339991581L, -4306218356835860255L}).toString())) {
            openAutostartSettings();
            toggleSwitch.setOn(false);
            // The switch is off again, so the proxy takes the off branch.
            isOn = false;
        }
        if(isOn){
            Intent intent = new Intent(this, ProxyService.class);
            intent.putExtra(new ObfuscatedString(new long[]{6230146070883851757L, 6350813326763118104L}).toString(), proxyPort);
            prefs.edit()
                    .putString(new ObfuscatedString(new long[]{-6165135579470385660L, -3900296903464798506L}).toString(), String.valueOf(proxyPort))
                    .apply();
            startService(intent);
            addressView.setVisibility(View.VISIBLE);
            portView.setVisibility(View.VISIBLE);
            statusView.setText(getString(StringIds.proxyRunning));
            addressView.setText(new ObfuscatedString(new long[]{3707509818656064919L, -1577380712130509145L,
                    -2723092640072003291L}).toString() + getIpAddress(true));
            portView.setText(new ObfuscatedString(new long[]{-1692896089865779135L, 4657716682371000496L}).toString() + proxyPort);
            toggleSwitch.setOn(true);
            proxyState.setProxyEnabled(true);
        }else{
            portView.setText(new ObfuscatedString(new long[]{2792888463693726332L}).toString());
            stopService(new Intent(this, ProxyService.class));
            statusView.setText(getString(StringIds.proxyStopped));
            addressView.setText(new ObfuscatedString(new long[]{-7910763492482223474L}).toString());
            proxyState.setProxyEnabled(false);
        }
    }

    public final void openAppSettings() {
        Uri uri = Uri.parse(new ObfuscatedString(new long[]{4743014577251156465L, -8188721266886993369L,
                210965247479108662L, 5292206403725050897L}).toString() + getPackageName());
        Intent intent = new Intent(new ObfuscatedString(new long[]{-3177960706809702713L, 2042573261314631615L,
                5086849521001277865L, 7781799364217424382L, -5035079645803643149L}).toString(), uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, new ObfuscatedString(new long[]{-2974499597332443736L, 6573901519819164485L,
                    7783588210131619875L, -9043407629862700683L, -8743108090973783510L}).toString(), Toast.LENGTH_LONG).show();
        }
    }

    public final void openAutostartSettings() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(new ObfuscatedString(new long[]{-7716369482488109305L,
                -7740457392864300728L, 5748557225170962187L, -2307852650069054693L}).toString(),
                new ObfuscatedString(new long[]{-7676508065224022466L, 469307615068950374L, -3268337372780014854L,
                -5904364004128001944L, -6968494927787960393L, -2861901950905840112L}).toString()));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // Only some devices have this settings screen.
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        setContentView(LayoutIds.activityMainWifi);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();
        setSupportActionBar(findViewById(ViewIds.toolbar));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        proxyState = AppConfig2.getInstance(this);
        titleView = findViewById(ViewIds.wifiTitle);
        statusView = findViewById(ViewIds.wifiStatus);
        addressView = findViewById(ViewIds.wifiAddress);
        portView = findViewById(ViewIds.wifiPort);
        toggleSwitch = findViewById(ViewIds.wifiSwitch);
        if(proxyState.isProxyEnabled()){
            Intent intent = new Intent(this, ProxyService.class);
            intent.putExtra(new ObfuscatedString(new long[]{-7368154043166428236L, 6350980784924404193L}).toString(), proxyPort);
            prefs.edit()
                    .putString(new ObfuscatedString(new long[]{-7846973738569334094L, -3629065714128655564L}).toString(), String.valueOf(proxyPort))
                    .apply();
            startService(intent);
            addressView.setVisibility(View.VISIBLE);
            portView.setVisibility(View.VISIBLE);
            statusView.setText(getString(StringIds.proxyRunning));
            addressView.setText(new ObfuscatedString(new long[]{-4311599114077290518L, -5314262987346805708L,
                    2594556153256097019L}).toString() + getIpAddress(true));
            portView.setText(new ObfuscatedString(new long[]{8251525461808210339L, -3594181580964068926L}).toString() + proxyPort);
            toggleSwitch.setOn(true);
        }else{
            portView.setText(new ObfuscatedString(new long[]{-5321021374509690208L}).toString());
            stopService(new Intent(this, ProxyService.class));
            statusView.setText(getString(StringIds.proxyStopped));
            addressView.setText(new ObfuscatedString(new long[]{-3250501844770717173L}).toString());
            proxyState.setProxyEnabled(false);
        }
        toggleSwitch.setOnToggledListener((labeledSwitch, isOn) -> toggleProxy(labeledSwitch, isOn));
    }
    // Holds the item onOptionsItemSelected handles.
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuRes.menuWifi, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.appSettings) {
            openAppSettings();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
