package elvelor.core.dexbuild.org;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;

// The proxy for one client of ProxyService: reads its request, opens the connection it asks for
// and relays bytes both ways until either side closes.
public class ClientHandler extends Thread {
    public static final int CONNECT_TIMEOUT = 10000;

    public final Socket client;
    public Socket target;

    public ClientHandler(Socket client) {
        this.client = client;
    }

    @Override
    public void run() {
        try {
            InputStream in = new BufferedInputStream(client.getInputStream());
            String[] request = readLine(in).split(" ");
            if (request.length != 3) {
                answer("400 Bad Request");
                return;
            }
            boolean tunnel = request[0].equalsIgnoreCase("CONNECT");
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            String host;
            int port;
            if (tunnel) {
                int colon = request[1].lastIndexOf(':');
                host = request[1].substring(0, colon);
                port = Integer.parseInt(request[1].substring(colon + 1));
                copyHeaders(in, null);
            } else {
                URI uri = new URI(request[1]);
                host = uri.getHost();
                port = uri.getPort() < 0 ? 80 : uri.getPort();
                if (host == null) {
                    answer("400 Bad Request");
                    return;
                }
                // The server gets the path, and one request per connection: the next may be for another host.
                String path = (uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath())
                        + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
                write(head, request[0] + " " + path + " " + request[2] + "\r\n");
                copyHeaders(in, head);
                write(head, "Connection: close\r\n\r\n");
            }
            target = new Socket();
            try {
                target.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
            } catch (IOException e) {
                answer("502 Bad Gateway");
                return;
            }
            if (tunnel) {
                answer("200 Connection established");
            } else {
                target.getOutputStream().write(head.toByteArray());
            }
            Thread upstream = new Thread(() -> relay(in, target));
            upstream.setDaemon(true);
            upstream.start();
            relay(target.getInputStream(), client);
        } catch (URISyntaxException | RuntimeException e) {
            // A target that is no host:port or URL.
            answer("400 Bad Request");
        } catch (IOException ignored) {
            // The client went away before its request was whole.
        } finally {
            closeAll();
        }
    }

    // Copies the headers into head (if given) but the hop-by-hop ones, up to the empty line.
    public static void copyHeaders(InputStream in, ByteArrayOutputStream head) throws IOException {
        for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
            String name = line.toLowerCase();
            if (head != null && !name.startsWith("connection:") && !name.startsWith("proxy-connection:")
                    && !name.startsWith("keep-alive:")) {
                write(head, line + "\r\n");
            }
        }
    }

    public static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                throw new IOException("request ended early");
            }
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }

    public static void write(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.ISO_8859_1));
    }

    public void answer(String status) {
        try {
            write(client.getOutputStream(), "HTTP/1.1 " + status + "\r\n\r\n");
            client.getOutputStream().flush();
        } catch (IOException ignored) {
        }
    }

    // Ends when either side closes, and then closes both so the other direction ends too.
    public void relay(InputStream from, Socket to) {
        byte[] buffer = new byte[8192];
        try {
            OutputStream out = to.getOutputStream();
            for (int n = from.read(buffer); n >= 0; n = from.read(buffer)) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
        }
        closeAll();
    }

    public synchronized void closeAll() {
        for (Socket socket : new Socket[]{client, target}) {
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException ignored) {
            }
        }
    }
}
