package elvelor.core.dexbuild.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.xbill.DNS.ARecord;
import org.xbill.DNS.DClass;
import org.xbill.DNS.Flags;
import org.xbill.DNS.Message;
import org.xbill.DNS.Name;
import org.xbill.DNS.Rcode;
import org.xbill.DNS.Section;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import elvelor.core.dexbuild.org.activities.MainActivity;
import elvelor.core.dexbuild.org.utils.dnsUtil.dnsActivity;

@RunWith(RobolectricTestRunner.class)
public class DnsActivityTest {
    private DatagramSocket socket;

    // A DNS server on loopback only: known.test has 127.0.0.5, every other name is NXDOMAIN.
    @Before
    public void startServer() throws Exception {
        socket = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        socket.setSoTimeout(30000);
        Thread server = new Thread(() -> {
            byte[] buf = new byte[512];
            try {
                while (true) {
                    DatagramPacket packet = new DatagramPacket(buf, buf.length);
                    socket.receive(packet);
                    Message query = new Message(Arrays.copyOf(buf, packet.getLength()));
                    Message answer = new Message(query.getHeader().getID());
                    answer.getHeader().setFlag(Flags.QR);
                    answer.addRecord(query.getQuestion(), Section.QUESTION);
                    Name name = query.getQuestion().getName();
                    if (name.equals(Name.fromString("known.test."))) {
                        answer.addRecord(new ARecord(name, DClass.IN, 60, InetAddress.getByName("127.0.0.5")), Section.ANSWER);
                    } else {
                        answer.getHeader().setRcode(Rcode.NXDOMAIN);
                    }
                    byte[] out = answer.toWire();
                    socket.send(new DatagramPacket(out, out.length, packet.getSocketAddress()));
                }
            } catch (IOException closedOrIdle) {
                // stopped
            }
        });
        server.setDaemon(true);
        server.start();
    }

    @After
    public void stopServer() {
        socket.close();
    }

    // Opened through MainActivity's button; both spinner entries name the loopback server.
    private dnsActivity openOnLoopbackServer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(ViewIds.dnsButton).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        dnsActivity activity = Robolectric.buildActivity(dnsActivity.class, intent).setup().get();
        String server = "127.0.0.1:" + socket.getLocalPort();
        Spinner spinner = activity.findViewById(ViewIds.dnsSpinner);
        spinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, new String[]{server, server}));
        spinner.setSelection(1);
        return activity;
    }

    private static String lookUp(dnsActivity activity, String domain, String expected) throws InterruptedException {
        ((EditText) activity.findViewById(ViewIds.domainInput)).setText(domain);
        activity.findViewById(ViewIds.lookupButton).performClick();
        TextView status = activity.findViewById(ViewIds.statusText);
        long deadline = System.currentTimeMillis() + 10000;
        while (!status.getText().toString().contains(expected) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return status.getText().toString();
    }

    @Test
    public void showsTheAddressOrTheErrorFromTheChosenServer() throws Exception {
        dnsActivity activity = openOnLoopbackServer();
        String found = lookUp(activity, "known.test", "127.0.0.5");
        assertTrue(found, found.contains("127.0.0.5"));
        String missing = lookUp(activity, "unknown.test", "No such domain");
        assertTrue(missing, missing.contains("No such domain"));
    }

    @Test
    public void emptyDomainOrPositionZeroStartsNoLookup() {
        List<Runnable> started = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(started::add);
        dnsActivity activity = openOnLoopbackServer();
        Spinner spinner = activity.findViewById(ViewIds.dnsSpinner);
        activity.findViewById(ViewIds.lookupButton).performClick();
        ((EditText) activity.findViewById(ViewIds.domainInput)).setText("known.test");
        spinner.setSelection(0);
        activity.findViewById(ViewIds.lookupButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, started.size());
        assertEquals("", ((TextView) activity.findViewById(ViewIds.statusText)).getText().toString());
    }
}
