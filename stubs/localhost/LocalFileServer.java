// Stand-in for the app's remote file hosts (the azaan voice host and the recitation audio host
// with its file hashes): a small HTTP server on this machine that answers each path with the
// content it holds. The query string is not looked at.
package localhost;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LocalFileServer {

    private final HttpServer server;
    private final Map<String, byte[]> contents = new ConcurrentHashMap<>();
    private final Map<String, String> types = new ConcurrentHashMap<>();

    /** Starts serving on 127.0.0.1; port 0 picks a free port. */
    public LocalFileServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = contents.get(path);
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.getResponseHeaders().add("Content-Type", types.get(path));
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
    }

    public void put(String path, byte[] body, String contentType) {
        contents.put(path, body);
        types.put(path, contentType);
    }

    /**
     * Holds one ayat's recitation at /<folder>/<sss><aaa>.mp3 (the reciter's folder on the audio
     * host) and its MD5 at /hash/<reciterCode>/<surat>/<ayat>, as the recitation backend answers.
     */
    public void putRecitation(String reciterCode, String folder, int surat, int ayat, byte[] audio) {
        put(String.format("/%s/%03d%03d.mp3", folder, surat, ayat), audio, "audio/mpeg");
        StringBuilder md5 = new StringBuilder();
        try {
            for (byte b : MessageDigest.getInstance("MD5").digest(audio)) {
                md5.append(String.format("%02x", b));
            }
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        String json = "{\"surahNumber\":" + surat + ",\"ayahNumber\":" + ayat + ",\"hash\":\"" + md5 + "\"}";
        put("/hash/" + reciterCode + "/" + surat + "/" + ayat, json.getBytes(StandardCharsets.UTF_8), "application/json");
    }

    /** Base URL of this server, ending in a slash, e.g. http://127.0.0.1:41234/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }
}
