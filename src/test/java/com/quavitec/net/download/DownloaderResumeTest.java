/*
 * Serves 64 KiB of seeded random bytes from a local HTTP server that honours "bytes=from-to" Range
 * headers with a 206 and a Content-Range, then runs two Downloaders against it in the same
 * directory. The first pauses itself past 25 percent, and the test checks the JSON record it
 * leaves (app.dwl) against the partial temp file (app.tmp). The second must resume from the
 * recorded progress and finish with app.apk byte-identical to the server's content, removing both
 * the record and the temp file. The server handler thread and the test share the list of Range
 * headers seen, which tells the two requests apart.
 */
package com.quavitec.net.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.quavitec.motohud.JobTestBase;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A paused download leaves its record; a new Downloader resumes from it with a Range request and ends with the server's bytes. */
@RunWith(RobolectricTestRunner.class)
public class DownloaderResumeTest extends JobTestBase {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * 65536 bytes, filled with seed 7 in startServer so every run serves the same content.
     */
    private final byte[] content = new byte[64 * 1024];
    /**
     * Written by the server's handler threads and read by the test thread, so a copy-on-write list
     * avoids concurrent-modification trouble.
     */
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private String url;

    @Before
    public void startServer() throws IOException {
        new Random(7).nextBytes(content);
        // Port 0 lets the system choose a free port; the real port is read back into url once the
        // server has started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            int from = 0, to = content.length - 1;
            if (range != null) {
                ranges.add(range);
                // Group 2 may be empty: "bytes=1000-" keeps to at the last index, while
                // "bytes=0-65536" is capped to 65535, so 65536 bytes are sent.
                Matcher m = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range);
                // A Range header in any other form aborts the exchange instead of being served.
                if (!m.matches()) throw new IOException("bad range " + range);
                from = Integer.parseInt(m.group(1));
                if (!m.group(2).isEmpty()) to = Math.min(to, Integer.parseInt(m.group(2)));
                exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + content.length);
            }
            // The declared length is exactly the number of bytes written below, so the client can
            // tell a complete body from a cut one.
            exchange.sendResponseHeaders(range != null ? 206 : 200, to - from + 1);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(content, from, to - from + 1);
            } catch (IOException clientWentAway) {
                // a paused download closes its connection early
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Records the outcome; pauses the download once it passes pauseAt percent. */
    private static class Listener implements OnDownloadListener {
        final AtomicReference<String> result = new AtomicReference<>();
        /**
         * The progress value at which onDownloading stops the download; Float.MAX_VALUE is never
         * reached, so that listener never pauses.
         */
        final float pauseAt;
        /**
         * Set after construction and before download() is called, because the listener must stop
         * the very Downloader that reports to it.
         */
        Downloader downloader;

        Listener(float pauseAt) {
            this.pauseAt = pauseAt;
        }

        @Override
        public void onDownloading(float progress) {
            // Can be called on several progress ticks past the threshold; the outcome is recorded
            // only when onDownloadPause arrives.
            if (progress >= pauseAt) downloader.stopDownload();
        }

        @Override
        public void onDownloadPause() {
            result.set("pause");
        }

        @Override
        public void onDownloadSuccess(File file) {
            result.set("success");
        }

        @Override
        public void onDownloadFailed(Exception e) {
            result.set("failed");
        }
    }

    @Test
    public void pausedDownloadResumesFromItsRecord() throws Exception {
        String dir = tmp.getRoot().getAbsolutePath() + File.separator;
        File record = new File(dir, "app.dwl");
        File temp = new File(dir, "app.tmp");

        Listener first = new Listener(25f);
        first.downloader = new Downloader(app);
        first.downloader.download(url, dir, "app.apk", first);
        waitFor("the pause", () -> first.result.get() != null);
        assertEquals("pause", first.result.get());

        // The record is JSON decoded with fastjson into DownloadInfo; total must be the full size
        // and progress the bytes already on disk.
        DownloadInfo saved = JSONObject.parseObject(new String(Files.readAllBytes(record.toPath()), "UTF-8"), DownloadInfo.class);
        assertEquals(content.length, saved.total);
        // Strictly between 0 and the total, which proves the pause came mid-transfer and not
        // before or after it.
        assertTrue(saved.progress > 0 && saved.progress < content.length);
        assertEquals(saved.progress, temp.length());
        assertFalse(new File(dir, "app.apk").exists());

        // A fresh Downloader with no in-memory state, so resuming can only come from the record
        // and temp file on disk.
        Listener second = new Listener(Float.MAX_VALUE);
        second.downloader = new Downloader(app);
        second.downloader.download(url, dir, "app.apk", second);
        waitFor("the download", () -> second.result.get() != null);
        assertEquals("success", second.result.get());

        // The first request starts at 0 and names content.length as its end, one past the last
        // index, which the server caps.
        assertEquals("bytes=0-" + content.length, ranges.get(0));
        // The last request starts at the saved progress, which proves the second download resumed
        // and did not start over.
        assertEquals("bytes=" + saved.progress + "-" + content.length, ranges.get(ranges.size() - 1));
        assertArrayEquals(content, Files.readAllBytes(new File(dir, "app.apk").toPath()));
        // Both files must be gone after success, or a later download would try to resume from a
        // finished one.
        assertFalse(record.exists());
        assertFalse(temp.exists());
    }
}
