/*
 * Exercises two outward services of the app with no network. Parse push registration is pointed at
 * a local HttpServer that records every request as path and body. Google Analytics hits are read
 * back from the log that the Tracker stub writes under the GAV3 tag. The Parse test polls the
 * recorded bodies and calls idle() between checks, since the saves finish on other threads.
 */
package com.zalvitra.meudiaalimentar;

import com.parse.Parse;
import com.parse.ParseReset;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zalvitra.meudiaalimentar.utils.AnaliticsUtils;
import com.zalvitra.meudiaalimentar.utils.ParseUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ServicesTest extends AppTestCase {

    /** Waits for a request body holding the text, answering each save as a Parse server does. */
    private static boolean awaitBody(List<String> bodies, String text) throws InterruptedException {
        // Polls for up to 20 seconds in steps of 50 ms. A false result lets the caller's assertion
        // print every body received so far.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (System.nanoTime() < end) {
            for (String body : bodies) {
                if (body.contains(text)) {
                    return true;
                }
            }
            Thread.sleep(50);
            idle();
        }
        return false;
    }

    @Test
    public void pushRegistrationSavesTheInstallationOnTheParseServer() throws Exception {
        // The server's handler thread appends while the test thread iterates in awaitBody, so a
        // copy-on-write list avoids concurrent modification errors.
        final List<String> bodies = new CopyOnWriteArrayList<String>();
        // Port 0 lets the system pick a free port, which is read back from getAddress when Parse
        // is configured.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                // Reads the request body one byte at a time until read returns -1 at the end of
                // the stream.
                for (int b = in.read(); b != -1; b = in.read()) {
                    body.write(b);
                }
                // Each entry is the request path, a space, then the body. This lets the last
                // assertion check the path prefix of the first request.
                bodies.add(exchange.getRequestURI() + " " + body.toString("UTF-8"));
                byte[] answer = "{\"objectId\":\"inst1\",\"createdAt\":\"2026-12-12T00:00:00.000Z\"}".getBytes("UTF-8");
                // Every request gets the same 201 reply with an objectId. Because the length
                // passed is positive, it must equal the number of bytes written afterwards.
                exchange.sendResponseHeaders(201, answer.length);
                OutputStream out = exchange.getResponseBody();
                out.write(answer);
                out.close();
            }
        });
        server.start();
        try {
            // The app's Parse keys, pointed at this machine instead of the hosted service.
            ParseReset.reset();
            // With the server path ending in /1/, Parse's installation save arrives at
            // /1/classes/_Installation.
            Parse.initialize(new Parse.Configuration.Builder(app).applicationId("0000").clientKey("0000")
                    .server("http://127.0.0.1:" + server.getAddress().getPort() + "/1/").build());
            ParseUtils.saveUser();
            // saveUser is expected to send an installation whose body has sendNotification true
            // and the quoted word default.
            assertTrue(bodies.toString(), awaitBody(bodies, "\"sendNotification\":true"));
            assertTrue(bodies.toString(), awaitBody(bodies, "\"default\""));
            // Turning the permission off must cause a further save, this time with
            // sendNotification false.
            ParseUtils.setPushPermission(false);
            assertTrue(bodies.toString(), awaitBody(bodies, "\"sendNotification\":false"));
            assertTrue(bodies.get(0).startsWith("/1/classes/_Installation"));
        } finally {
            // This runs in finally so the port is released even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void analyticsSendsScreenAndActionHitsToTheTracker() {
        AnaliticsUtils.trackScreen(app, "MyDay");
        AnaliticsUtils.trackAction(app, "add_piece");
        // The Tracker stub logs the tracking id, a space, then the fields in a TreeMap sorted by
        // key. Its toString writes them as key=value pairs, which is why the checks look for
        // substrings such as &t=event.
        List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("GAV3");
        assertEquals(2, hits.size());
        assertTrue(hits.get(0).msg.startsWith(app.getString(R.string.ga_trackingId)));
        assertTrue(hits.get(0).msg.contains("&cd=MyDay"));
        assertTrue(hits.get(0).msg.contains("&t=appview"));
        assertTrue(hits.get(1).msg.contains("&ea=action"));
        assertTrue(hits.get(1).msg.contains("&el=add_piece"));
        assertTrue(hits.get(1).msg.contains("&t=event"));
    }
}
