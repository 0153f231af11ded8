package elvelor.core.dexbuild.org.wifi;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.panda912.muddy.ObfuscatedString;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import elvelor.core.dexbuild.org.ClientHandler;
import elvelor.core.dexbuild.org.DrawableRes;
import androidx.core.app.NotificationCompat;

public class ProxyService extends Service {

    public static class ProxyAcceptThread extends Thread {

        public final int port;
        public volatile ServerSocket listener;

        public ProxyAcceptThread(int port) {
            this.port = port;
        }

        // An interrupt alone leaves accept blocked, so the socket is closed too.
        @Override
        public void interrupt() {
            super.interrupt();
            try {
                if (listener != null) {
                    listener.close();
                }
            } catch (IOException ignored) {
            }
        }

        @Override
        public void run() {
            try (ServerSocket proxySocket = new ServerSocket(port)) {
                listener = proxySocket;
                while (!Thread.interrupted()) {
                    Socket client = proxySocket.accept();
                    System.out.println(new ObfuscatedString(new long[]{6063465957951526708L, 7859128562549635241L,
                            -8090350361421896412L}).toString());
                    new ClientHandler(client).start();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public final String logTag = new ObfuscatedString(new long[]{-7381180006649567234L, 7630379608704249972L}).toString();
    public ProxyAcceptThread listenerThread;

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(new ObfuscatedString(new long[]{-1420114998584244727L, -7423726678150586042L}).toString(),
                new ObfuscatedString(new long[]{3024434995439266648L, -162227840654637854L}).toString());
        // We don't provide binding, so return null
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        listenerThread.interrupt();
        super.onDestroy();
        Log.d(new ObfuscatedString(new long[]{7835086699955929744L, 3163471955756088705L}).toString(),
                new ObfuscatedString(new long[]{8621461314372846407L, -7323704488079750441L, -3357489658019020188L})
                .toString());

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restarted sticky service receives a null intent
        int port = intent != null ? intent.getIntExtra(new ObfuscatedString(new long[]{-3076635044566510194L,
                -496174335697426238L}).toString(), 8080) : 8080;
        Intent notificationIntent = new Intent(this, MainActivityWifi.class);
        int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0;
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0, notificationIntent, flag);
        String channelId = getPackageName();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel chan = new NotificationChannel(
                    channelId,
                    new ObfuscatedString(new long[]{-1004768127015412201L, 6346313971399324564L, 429961634552047260L})
                            .toString(),
                    NotificationManager.IMPORTANCE_NONE);
            chan.setLightColor(Color.BLUE);
            chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager manager = (NotificationManager) getSystemService(new ObfuscatedString(new long[]{
                    9009107001908710849L, 7860048526169513070L, 3407050288729423756L}).toString());
            manager.createNotificationChannel(chan);
        }
        // Send the notification.
        Notification notification =
                new NotificationCompat.Builder(this, channelId)
                        .setOngoing(true)
                        .setSmallIcon(DrawableRes.notificationIcon)
                        .setContentTitle(new ObfuscatedString(new long[]{-520836517603729137L, 6015170509157954486L}).toString())
                        .setContentText(
                                new ObfuscatedString(new long[]{3154462653128343279L, -985535013719575408L,
                                        -6123810184780575555L, 6481831542412635867L, 2590201977355681886L})
                                        .toString())
                        .setContentIntent(pendingIntent)
                        .build();
        startForeground(1, notification);
        // A second start keeps the thread that already listens, which onDestroy then stops.
        if (listenerThread == null || !listenerThread.isAlive()) {
            listenerThread = new ProxyAcceptThread(port);
            listenerThread.setDaemon(true);
            listenerThread.start();
        }
        // The default result is sticky, so the service is restarted if killed by the OS
        return super.onStartCommand(intent, flags, startId);
    }
}
