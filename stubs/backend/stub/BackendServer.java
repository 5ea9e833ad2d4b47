/* Stand-in for the app's backend: answers from latest.properties and serves files/ in its data folder. */
package stub;

import com.google.gson.Gson;

import java.io.*;
import java.util.*;

import fi.iki.elonen.NanoHTTPD;

public class BackendServer extends NanoHTTPD {

    public static final File DATA = new File("stubs/backend/data");
    private final File data;

    public BackendServer(File data) {
        super("127.0.0.1", 8090);
        this.data = data;
    }

    @Override
    public Response serve(IHTTPSession session) {
        String uri = session.getUri(), files = "http://" + session.getHeaders().get("host") + "/files/";
        File file = new File(data, uri);
        Map<String, Object> body = new HashMap<>();
        try {
            if (uri.startsWith("/files/") && file.isFile()) {
                return newFixedLengthResponse(Response.Status.OK, "application/octet-stream", new FileInputStream(file), file.length());
            } else if (uri.equals("/china/news/users/checkVersion")) {
                session.parseBody(new HashMap<>());
                Properties info = new Properties();
                info.load(new FileInputStream(new File(data, "latest.properties")));
                info.put("downloadUrl", files + info.getProperty("file"));
                Map<String, String> params = session.getParms();
                boolean known = info.get("appId").equals(params.get("appId"));
                boolean newer = !info.get("newVersion").equals(params.get("version"));
                body.put("code", known ? 0 : 1);
                body.put("message", !known ? "unknown appId" : (newer ? "new version for " : "up to date for ") + params.get("type") + "/" + params.get("language"));
                body.put("info", known ? info : null);
            } else {
                boolean held = new File(data, "files/german.zip").isFile();
                body.put("code", held ? 0 : 1);
                body.put("message", held ? "patch" : "no patch");
                body.put("downloadUrl", files + "german.zip");
            }
        } catch (IOException | ResponseException e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.toString());
        }
        return newFixedLengthResponse(Response.Status.OK, "application/json", new Gson().toJson(body));
    }
}
