/*
 * Robolectric tests of NetworkWeb's GET and POST against a local HttpServer. Its handler stores
 * the method, raw query and body in received, and answers "12.50" for /price or 404 "no such page"
 * for any other path. Each test starts a request, then waitForFinish idles the main looper until
 * the listener has logged onFinish. The test then compares calls and received with the expected
 * values.
 */
package com.ralmelin.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.ab.http.AbHttpListener;
import com.ab.http.AbRequestParams;
import com.ab.util.AbDialogUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkWebTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * The listener appends here from main-looper tasks, which run on the test thread when the
     * looper is idled.
     */
    private final List<String> calls = new ArrayList<String>();
    private HttpServer server;
    private String base;
    /**
     * Written on the server's thread and read on the test thread.
     */
    private volatile String received;

    private final AbHttpListener listener = new AbHttpListener() {
        @Override
        public void onSuccess(String content) {
            calls.add("success:" + content);
        }

        @Override
        public void onFailure(String content) {
            calls.add("failure:" + content);
        }

        @Override
        public void onFinish() {
            calls.add("finish");
        }
    };

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port; base uses the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                // A missing query prints as "null", as the POST test expects.
                received = exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery() + " " + body;
                boolean found = exchange.getRequestURI().getPath().equals("/price");
                byte[] answer = (found ? "12.50" : "no such page").getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(found ? 200 : 404, answer.length);
                OutputStream out = exchange.getResponseBody();
                out.write(answer);
                out.close();
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private AbRequestParams params() {
        AbRequestParams params = new AbRequestParams();
        params.put("id", "7");
        params.put("name", "a b&c");
        return params;
    }

    private void waitForFinish() throws InterruptedException {
        // Runs up to 500 rounds of 10 ms, about five seconds; on timeout it returns quietly and
        // leaves the asserts to fail.
        for (int i = 0; i < 500 && !calls.contains("finish"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void getSendsQueryAndRemovesDialog() throws Exception {
        // A dialog shown through AbDialogUtil before the request must be closed once the request
        // finishes.
        AbDialogUtil.showDialog(new TextView(activity));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        NetworkWeb.newInstance(activity).getHttpRequst(base + "/price", params(), listener);
        waitForFinish();
        // Params are form-encoded in insertion order, with a space as '+' and '&' as %26; a GET
        // has no body, hence the trailing space.
        assertEquals("GET id=7&name=a+b%26c ", received);
        assertEquals("[success:12.50, finish]", calls.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void postSendsFormBody() throws Exception {
        NetworkWeb.newInstance(activity).postHttpRequst(base + "/price", params(), listener);
        waitForFinish();
        // A POST sends the params in the body and has no query.
        assertEquals("POST null id=7&name=a+b%26c", received);
        assertEquals("[success:12.50, finish]", calls.toString());
    }

    @Test
    public void failures() throws Exception {
        // A 404 reports the error body through onFailure, then onFinish.
        NetworkWeb.newInstance(activity).getHttpRequst(base + "/missing", new AbRequestParams(), listener);
        waitForFinish();
        assertEquals("[failure:no such page, finish]", calls.toString());

        calls.clear();
        // Opening and closing a socket on port 0 gives a port with no listener, so the connection
        // is normally refused.
        ServerSocket socket = new ServerSocket(0);
        int closedPort = socket.getLocalPort();
        socket.close();
        NetworkWeb.newInstance(activity).postHttpRequst("http://127.0.0.1:" + closedPort + "/", params(), listener);
        waitForFinish();
        assertEquals(2, calls.size());
        // The failure text depends on the connection error, so only its prefix is checked.
        assertTrue(calls.get(0).startsWith("failure:"));
        assertEquals("finish", calls.get(1));
    }
}
