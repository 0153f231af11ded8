package elvelor.core.dexbuild.org;

import android.os.AsyncTask;

import org.xbill.DNS.ARecord;
import org.xbill.DNS.DClass;
import org.xbill.DNS.Message;
import org.xbill.DNS.Name;
import org.xbill.DNS.Rcode;
import org.xbill.DNS.Record;
import org.xbill.DNS.Section;
import org.xbill.DNS.SimpleResolver;
import org.xbill.DNS.Type;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;

// execute(domain, server): asks that one server ("host" or "host:port") for the domain's IPv4
// addresses off the main thread; each step and the outcome reach the callback on the main thread.
public class DnsLookupTask extends AsyncTask<String, String, String> {
    public final StatusCallback callback;

    public DnsLookupTask(StatusCallback callback) {
        this.callback = callback;
    }

    @Override
    protected String doInBackground(String... args) {
        String domain = args[0];
        String server = args[1];
        publishProgress("Looking up " + domain + " through " + server + " ...");
        try {
            // More than one colon is an IPv6 address without a port.
            int colon = server.indexOf(':');
            boolean hasPort = colon > 0 && colon == server.lastIndexOf(':');
            SimpleResolver resolver = new SimpleResolver(new InetSocketAddress(
                    hasPort ? server.substring(0, colon) : server,
                    hasPort ? Integer.parseInt(server.substring(colon + 1)) : SimpleResolver.DEFAULT_PORT));
            resolver.setTimeout(Duration.ofSeconds(5));
            // Absolute, so no search domain is tried.
            Message response = resolver.send(Message.newQuery(
                    Record.newRecord(Name.fromString(domain, Name.root), Type.A, DClass.IN)));
            if (response.getRcode() == Rcode.NXDOMAIN) {
                return "No such domain: " + domain;
            }
            if (response.getRcode() != Rcode.NOERROR) {
                return "The server answered " + Rcode.string(response.getRcode());
            }
            StringBuilder found = new StringBuilder();
            for (Record record : response.getSection(Section.ANSWER)) {
                if (record instanceof ARecord) {
                    found.append('\n').append(((ARecord) record).getAddress().getHostAddress());
                }
            }
            return found.length() == 0 ? "No answer for " + domain : "Addresses of " + domain + ":" + found;
        } catch (IOException | IllegalArgumentException e) {
            return "Lookup failed: " + e.getMessage();
        }
    }

    @Override
    protected void onProgressUpdate(String... status) {
        callback.setStatus(status[0]);
    }

    @Override
    protected void onPostExecute(String result) {
        callback.setStatus(result);
    }
}
