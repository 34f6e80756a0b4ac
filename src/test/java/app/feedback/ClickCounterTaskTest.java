package app.feedback;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClickCounterTaskTest {
    private static void proxy(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    @After
    public void clearProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void clickIsPostedToTheCounterService() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final String[] request = new String[3];
        server.createContext("/", exchange -> {
            request[0] = exchange.getRequestHeaders().getFirst("SOAPAction");
            request[1] = exchange.getRequestURI().getPath();
            request[2] = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] reply = ("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>"
                    + "<clickcount_bypackagenameResponse xmlns=\"ns_allclickcounter\"><clickcount_bypackagenameResult>1"
                    + "</clickcount_bypackagenameResult></clickcount_bypackagenameResponse></s:Body></s:Envelope>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/xml");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        proxy(server.getAddress().getPort());
        try {
            new ClickCounterTask("com.promo", "com.sytenia.keyboardtheme", "corner").execute().get(20, TimeUnit.SECONDS);
        } finally {
            server.stop(0);
        }
        assertEquals("\"ns_allclickcounter/clickcount_bypackagename\"", request[0]);
        assertEquals("/ws_allclickcounter.asmx", request[1]);
        assertTrue(request[2], request[2].matches("(?s).*<clickcount_bypackagename xmlns=\"ns_allclickcounter\">"
                + "<packagefrom>com.sytenia.keyboardtheme</packagefrom><packageto>com.promo</packageto><type>corner</type>.*"));
    }

    @Test
    public void unreachableServiceEndsQuietly() throws Exception {
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        proxy(port);
        assertNull(new ClickCounterTask("com.promo", "com.sytenia.keyboardtheme", "corner").execute().get(20, TimeUnit.SECONDS));
    }
}
