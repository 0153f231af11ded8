package elvelor.core.dexbuild.org.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

// ProxyAcceptThread with ClientHandler, against servers on 127.0.0.1 that each test starts.
public class ProxyServiceTest {
    private static final int TIMEOUT = 5000;

    private ProxyService.ProxyAcceptThread proxy;
    private ServerSocket server;

    @Before
    public void startProxy() throws IOException {
        proxy = new ProxyService.ProxyAcceptThread(freePort());
        proxy.setDaemon(true);
        proxy.start();
    }

    @After
    public void stopAll() throws Exception {
        if (server != null) {
            server.close();
        }
        proxy.interrupt();
        proxy.join(TIMEOUT);
    }

    @Test
    public void interruptStopsTheProxyAndFreesItsPort() throws Exception {
        connectToProxy().close();
        proxy.interrupt();
        proxy.join(TIMEOUT);
        assertFalse(proxy.isAlive());
        new ServerSocket(proxy.port).close();
    }

    @Test
    public void connectRelaysBothWays() throws Exception {
        server = loopbackServer();
        Thread echo = new Thread(() -> {
            try (Socket s = server.accept()) {
                s.setSoTimeout(TIMEOUT);
                s.getInputStream().transferTo(s.getOutputStream());
            } catch (IOException ignored) {
            }
        });
        echo.start();
        try (Socket client = connectToProxy()) {
            send(client, "CONNECT 127.0.0.1:" + server.getLocalPort() + " HTTP/1.1\r\n\r\n");
            assertTrue(readLine(client.getInputStream()).startsWith("HTTP/1.1 200"));
            assertEquals("", readLine(client.getInputStream()));
            send(client, "hello\n");
            assertEquals("hello", readLine(client.getInputStream()));
        }
        echo.join(TIMEOUT);
    }

    @Test
    public void getWithAbsoluteUrlReturnsTheServersAnswer() throws Exception {
        server = loopbackServer();
        String[] seen = new String[1];
        Thread http = new Thread(() -> {
            try (Socket s = server.accept()) {
                s.setSoTimeout(TIMEOUT);
                seen[0] = readLine(s.getInputStream());
                while (!readLine(s.getInputStream()).isEmpty()) {
                    // the headers
                }
                send(s, "HTTP/1.1 200 OK\r\nContent-Length: 2\r\n\r\nok");
            } catch (IOException ignored) {
            }
        });
        http.start();
        try (Socket client = connectToProxy()) {
            send(client, "GET http://127.0.0.1:" + server.getLocalPort() + "/page?q=1 HTTP/1.1\r\nHost: 127.0.0.1\r\n\r\n");
            String answer = readAll(client.getInputStream());
            assertTrue(answer, answer.startsWith("HTTP/1.1 200 OK") && answer.endsWith("\r\n\r\nok"));
        }
        http.join(TIMEOUT);
        assertEquals("GET /page?q=1 HTTP/1.1", seen[0]);
    }

    @Test
    public void badTargetsGetAnErrorStatus() throws Exception {
        int closed = freePort();
        try (Socket client = connectToProxy()) {
            send(client, "CONNECT 127.0.0.1:" + closed + " HTTP/1.1\r\n\r\n");
            assertTrue(readAll(client.getInputStream()).startsWith("HTTP/1.1 502"));
        }
        try (Socket client = connectToProxy()) {
            send(client, "GET /no-host HTTP/1.1\r\n\r\n");
            assertTrue(readAll(client.getInputStream()).startsWith("HTTP/1.1 400"));
        }
    }

    private static ServerSocket loopbackServer() throws IOException {
        ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        s.setSoTimeout(TIMEOUT);
        return s;
    }

    private static int freePort() throws IOException {
        try (ServerSocket s = loopbackServer()) {
            return s.getLocalPort();
        }
    }

    // The accept thread may not be listening yet.
    private Socket connectToProxy() throws Exception {
        long deadline = System.currentTimeMillis() + TIMEOUT;
        while (true) {
            try {
                Socket s = new Socket(InetAddress.getLoopbackAddress(), proxy.port);
                s.setSoTimeout(TIMEOUT);
                return s;
            } catch (IOException e) {
                if (System.currentTimeMillis() > deadline) {
                    throw e;
                }
                Thread.sleep(50);
            }
        }
    }

    private static void send(Socket s, String text) throws IOException {
        OutputStream out = s.getOutputStream();
        out.write(text.getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.ISO_8859_1);
    }
}
