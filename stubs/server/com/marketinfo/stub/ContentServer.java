/*
 * Stands in for the app's content servers, which cannot be reached from here: api.marketinfo.example
 * (ApiConfig, articles, pages, images), appapi.kxt.com (news channels, quote charts), config.example and
 * config-backup.example (start-up config). A run points the app at it with http.proxyHost=127.0.0.1 and
 * http.proxyPort=<port>, so requests arrive with absolute urls. The content lives in files under
 * stubs/server/data; the code only picks from it with the request's parameters.
 *
 * Alone: java stubs/server/com/marketinfo/stub/ContentServer.java [port]   (from the project folder)
 * In-process: ContentServer.start(0) ... getPort() ... stop().
 */
package com.marketinfo.stub;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A small HTTP/1.1 server on a ServerSocket, one thread per connection, answering every url the app
 * calls from the JSON, HTML and PNG files of its data folder.
 */
public class ContentServer {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");
    private static final String API = "api.marketinfo.example";
    private static final String NEWS = "appapi.kxt.com";

    private final ServerSocket serverSocket;
    private final File dataDir;
    private final File configDir;
    private final Thread acceptThread;
    /** url (or "newsid:" + id, "code:" + code) -> title, gathered from the JSON content. */
    private final Map<String, String> titles = new HashMap<>();
    private volatile boolean running = true;
    private volatile boolean log;

    /** Serves the default data folder on the port (0: any free port). */
    public static ContentServer start(int port) throws IOException {
        return start(port, null, null);
    }

    /** Serves the given data folder (null: the default); the config files come from its config/. */
    public static ContentServer start(int port, File dataDir) throws IOException {
        return start(port, dataDir, null);
    }

    /**
     * Serves the given data folder and takes the files of config.example and config-backup.example
     * (app-ys.txt, 18/app.txt) from configDir. Null means the default folder, resp. dataDir/config.
     */
    public static ContentServer start(int port, File dataDir, File configDir) throws IOException {
        File data = dataDir != null ? dataDir : defaultDataDir();
        File config = configDir != null ? configDir : new File(data, "config");
        return new ContentServer(port, data, config);
    }

    /**
     * The folder stubs/server/data: from the system property contentserver.data, else looked for
     * from the working folder upwards.
     */
    public static File defaultDataDir() {
        String prop = System.getProperty("contentserver.data");
        if (prop != null) {
            return new File(prop);
        }
        File dir = new File("").getAbsoluteFile();
        while (dir != null) {
            File candidate = new File(dir, "stubs/server/data");
            if (candidate.isDirectory()) {
                return candidate;
            }
            dir = dir.getParentFile();
        }
        return new File("stubs/server/data");
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        ContentServer server = start(port);
        server.log = true;
        System.out.println("ContentServer on 127.0.0.1:" + server.getPort() + ", data " + server.dataDir);
        server.acceptThread.join();
    }

    private ContentServer(int port, File dataDir, File configDir) throws IOException {
        this.dataDir = dataDir;
        this.configDir = configDir;
        collectTitles(dataDir);
        serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        acceptThread = new Thread(new Runnable() {
            @Override
            public void run() {
                acceptLoop();
            }
        }, "ContentServer-" + serverSocket.getLocalPort());
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public void stop() {
        running = false;
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
    }

    private void acceptLoop() {
        while (running) {
            final Socket socket;
            try {
                socket = serverSocket.accept();
            } catch (IOException e) {
                if (running) {
                    e.printStackTrace();
                }
                return;
            }
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    handle(socket);
                }
            }, "ContentServer-conn");
            t.setDaemon(true);
            t.start();
        }
    }

    // ------------------------------------------------------------------ HTTP

    /** An answer: status, content type and body. */
    private static class Answer {
        final int status;
        final String type;
        final byte[] body;

        Answer(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private static final Answer NOT_FOUND = new Answer(404, "text/plain; charset=utf-8", "not found\n".getBytes(UTF8));

    private void handle(Socket socket) {
        try {
            socket.setSoTimeout(20000);
            InputStream in = new BufferedInputStream(socket.getInputStream());
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.trim().isEmpty()) {
                return;
            }
            Map<String, String> headers = new HashMap<>();
            String line;
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
                }
            }
            String[] parts = requestLine.split(" ");
            String method = parts[0];
            String target = parts.length > 1 ? parts[1] : "/";
            byte[] body = new byte[0];
            String length = headers.get("content-length");
            if (length != null) {
                body = readBytes(in, Integer.parseInt(length.trim()));
            }

            // The target is parsed by hand: through the proxy it is an absolute url, and its query may
            // hold a raw "%d", which a strict URI parser rejects.
            String host;
            String pathAndQuery;
            if (target.startsWith("http://") || target.startsWith("https://")) {
                String rest = target.substring(target.indexOf("://") + 3);
                int slash = rest.indexOf('/');
                host = slash < 0 ? rest : rest.substring(0, slash);
                pathAndQuery = slash < 0 ? "/" : rest.substring(slash);
            } else {
                host = headers.containsKey("host") ? headers.get("host") : API;
                pathAndQuery = target;
            }
            int colon = host.indexOf(':');
            if (colon >= 0) {
                host = host.substring(0, colon);
            }
            host = host.toLowerCase(Locale.ROOT);
            int question = pathAndQuery.indexOf('?');
            String path = question < 0 ? pathAndQuery : pathAndQuery.substring(0, question);
            Map<String, String> params = new LinkedHashMap<>();
            if (question >= 0) {
                parseForm(pathAndQuery.substring(question + 1), params);
            }
            if (body.length > 0) {
                parseForm(new String(body, LATIN1), params);
            }

            Answer answer;
            try {
                answer = route(host, percentDecode(path), params);
            } catch (Exception e) {
                e.printStackTrace();
                answer = new Answer(500, "text/plain; charset=utf-8", ("error: " + e + "\n").getBytes(UTF8));
            }
            if (log) {
                System.out.println(method + " http://" + host + pathAndQuery + (body.length > 0 ? " [" + new String(body, UTF8) + "]" : "")
                        + " -> " + answer.status + " " + answer.body.length + " bytes");
            }
            write(socket.getOutputStream(), answer, !"HEAD".equals(method));
        } catch (SocketException ignored) {
            // the client went away
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void write(OutputStream out, Answer answer, boolean withBody) throws IOException {
        String reason = answer.status == 200 ? "OK" : answer.status == 404 ? "Not Found" : "Internal Server Error";
        String head = "HTTP/1.1 " + answer.status + " " + reason + "\r\n"
                + "Content-Type: " + answer.type + "\r\n"
                + "Content-Length: " + answer.body.length + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(LATIN1));
        if (withBody) {
            out.write(answer.body);
        }
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            if (b == '\n') {
                break;
            }
            if (b != '\r') {
                buf.write(b);
            }
        }
        if (b == -1 && buf.size() == 0) {
            return null;
        }
        return new String(buf.toByteArray(), LATIN1);
    }

    private static byte[] readBytes(InputStream in, int n) throws IOException {
        byte[] bytes = new byte[n];
        int done = 0;
        while (done < n) {
            int r = in.read(bytes, done, n - done);
            if (r < 0) {
                return Arrays.copyOf(bytes, done);
            }
            done += r;
        }
        return bytes;
    }

    /** name=value pairs joined by '&' (query or form body); a later value of a name wins. */
    private static void parseForm(String form, Map<String, String> into) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(percentDecode(name.replace('+', ' ')), percentDecode(value.replace('+', ' ')));
        }
    }

    /** Decodes %XX escapes (UTF-8); a '%' not followed by two hex digits (e.g. "%d") stays as it is. */
    private static String percentDecode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] bytes = s.getBytes(LATIN1);
        for (int i = 0; i < bytes.length; i++) {
            if (bytes[i] == '%' && i + 2 < bytes.length && hex(bytes[i + 1]) >= 0 && hex(bytes[i + 2]) >= 0) {
                out.write(hex(bytes[i + 1]) * 16 + hex(bytes[i + 2]));
                i += 2;
            } else {
                out.write(bytes[i]);
            }
        }
        return new String(out.toByteArray(), UTF8);
    }

    private static int hex(byte b) {
        return Character.digit((char) b, 16);
    }

    // ------------------------------------------------------------------ routes

    private Answer route(String host, String path, Map<String, String> p) throws IOException {
        if (path.contains("..")) {
            return NOT_FOUND;
        }
        if (host.equals("config.example") || host.equals("config-backup.example")) {
            return file(new File(configDir, path.substring(1)));
        }
        if (host.equals(NEWS)) {
            if (path.equals("/data/jianwen2")) {
                return newsChannel(p);
            }
            if (path.equals("/Quotes/newchart2")) {
                return chart(p);
            }
            return NOT_FOUND;
        }
        if (!host.equals(API) && !host.equals("127.0.0.1") && !host.equals("localhost")) {
            return NOT_FOUND;
        }
        if (path.equals("/api/banner")) {
            return data("banner.json");
        } else if (path.equals("/api/rate")) {
            return data("rates.json");
        } else if (path.equals("/api/login")) {
            return data("login.json");
        } else if (path.equals("/api/country")) {
            return data("country.json");
        } else if (path.equals("/api/home/news")) {
            // page N of the home news; past the last page the "other" answer (an empty list)
            return json(select("home_news.json", p.containsKey("page") ? p.get("page") : "1"));
        } else if (path.equals("/api/calendar")) {
            return day("calendar.json", p.get("date"));
        } else if (path.equals("/api/event")) {
            return day("event.json", p.get("date"));
        } else if (path.equals("/api/news/recent")) {
            return data("recent.json");
        } else if (path.equals("/api/news/fast")) {
            return data("fastnews.json");
        } else if (path.equals("/api/news/comment")) {
            return data("comment.json");
        } else if (path.equals("/api/datacenter")) {
            return data("datacenter.json");
        } else if (path.equals("/api/video/list")) {
            return isName(p.get("channel")) ? data("video/channel/" + p.get("channel") + ".json") : NOT_FOUND;
        } else if (path.equals("/api/video/recommend")) {
            return data("video/recommend.json");
        } else if (path.equals("/api/video/detail")) {
            return videoDetail(p.get("vid"));
        } else if (path.equals("/api/quote")) {
            return isName(p.get("market")) ? data("market/" + p.get("market") + ".json") : NOT_FOUND;
        } else if (path.equals("/app_news_001.html")) {
            return article(p.get("newsid"));
        } else if (path.startsWith("/img/")) {
            return file(new File(new File(dataDir, "img"), path.substring(5)));
        } else if (path.startsWith("/page/")) {
            return page(path);
        }
        return NOT_FOUND;
    }

    /** The items of one news tag (tagid), at most num of them. */
    private Answer newsChannel(Map<String, String> p) throws IOException {
        Object answer = select("news/channels.json", p.get("tagid"));
        String num = p.get("num");
        if (answer instanceof Map && num != null && num.matches("\\d+")) {
            Object list = ((Map<?, ?>) answer).get("data");
            if (list instanceof List && ((List<?>) list).size() > Integer.parseInt(num)) {
                Map<String, Object> copy = new LinkedHashMap<>(castMap(answer));
                copy.put("data", new ArrayList<>(((List<?>) list).subList(0, Integer.parseInt(num))));
                answer = copy;
            }
        }
        return json(answer);
    }

    /**
     * The entries of a day (yyyy-M-d; none: today). They are stored by their offset in days from the
     * day the server answers, so every day around today has its own entries; "${date}" in them
     * becomes the day asked for.
     */
    private Answer day(String file, String date) throws IOException {
        LocalDate today = LocalDate.now();
        LocalDate asked = today;
        String key;
        try {
            if (date != null && !date.isEmpty()) {
                String[] ymd = date.trim().split("-");
                asked = LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
            }
            key = String.valueOf(ChronoUnit.DAYS.between(today, asked));
        } catch (RuntimeException e) {
            key = "other";
        }
        Object answer = select(file, key);
        if (answer == null) {
            return NOT_FOUND;
        }
        String text = Json.write(answer).replace("${date}", asked.getYear() + "-" + asked.getMonthValue() + "-" + asked.getDayOfMonth());
        return new Answer(200, "application/json; charset=utf-8", text.getBytes(UTF8));
    }

    /**
     * The video of that id, found in the channel files, with the other videos of its channel as the
     * recommended list, filled into the template video/detail.json.
     */
    private Answer videoDetail(String vid) throws IOException {
        File[] channels = new File(dataDir, "video/channel").listFiles();
        if (vid == null || channels == null) {
            return NOT_FOUND;
        }
        Arrays.sort(channels);
        for (File channel : channels) {
            Object videos = castMap(Json.parse(read(channel))).get("data");
            if (!(videos instanceof List)) {
                continue;
            }
            Object found = null;
            List<Object> others = new ArrayList<>();
            for (Object video : (List<?>) videos) {
                if (video instanceof Map && vid.equals(((Map<?, ?>) video).get("id"))) {
                    found = video;
                } else {
                    others.add(video);
                }
            }
            if (found != null) {
                Map<String, Object> detail = castMap(Json.parse(read(new File(dataDir, "video/detail.json"))));
                Map<String, Object> inner = castMap(detail.get("data"));
                inner.put("info", found);
                inner.put("list", others);
                return json(detail);
            }
        }
        return NOT_FOUND;
    }

    /** The article page of a home news item, by newsid. */
    private Answer article(String newsId) throws IOException {
        String title = newsId == null ? null : titles.get("newsid:" + newsId);
        if (title == null) {
            return NOT_FOUND;
        }
        return html("article.html", "${title}", title, "${newsid}", newsId);
    }

    /** The chart page of a quote code; the name comes from the quote files when the code is there. */
    private Answer chart(Map<String, String> p) throws IOException {
        String code = p.containsKey("code") ? p.get("code") : "";
        String title = titles.containsKey("code:" + code) ? titles.get("code:" + code) : code;
        return html("chart.html", "${title}", title, "${code}", code);
    }

    /** A page named in the content: its own file under html/, else the page template with its title. */
    private Answer page(String path) throws IOException {
        File own = new File(new File(dataDir, "html"), path.substring("/page/".length()));
        if (own.isFile()) {
            return file(own);
        }
        String title = titles.get("http://" + API + path);
        if (title == null) {
            return NOT_FOUND;
        }
        return html("page.html", "${title}", title, "${path}", path);
    }

    // ------------------------------------------------------------------ content

    private Answer data(String name) throws IOException {
        return file(new File(dataDir, name));
    }

    private static Answer file(File f) throws IOException {
        if (!f.isFile()) {
            return NOT_FOUND;
        }
        String name = f.getName();
        String type = name.endsWith(".json") ? "application/json; charset=utf-8"
                : name.endsWith(".html") ? "text/html; charset=utf-8"
                : name.endsWith(".png") ? "image/png"
                : "text/plain; charset=utf-8";
        return new Answer(200, type, Files.readAllBytes(f.toPath()));
    }

    private static Answer json(Object value) {
        if (value == null) {
            return NOT_FOUND;
        }
        return new Answer(200, "application/json; charset=utf-8", Json.write(value).getBytes(UTF8));
    }

    private Answer html(String template, String... replacements) throws IOException {
        String text = read(new File(new File(dataDir, "html"), template));
        for (int i = 0; i + 1 < replacements.length; i += 2) {
            text = text.replace(replacements[i], escapeHtml(replacements[i + 1]));
        }
        return new Answer(200, "text/html; charset=utf-8", text.getBytes(UTF8));
    }

    /** The entry of a JSON object file under key, or under "other" when the key is absent. */
    private Object select(String file, String key) throws IOException {
        File f = new File(dataDir, file);
        if (!f.isFile()) {
            return null;
        }
        Map<String, Object> map = castMap(Json.parse(read(f)));
        return key != null && map.containsKey(key) ? map.get(key) : map.get("other");
    }

    private static boolean isName(String s) {
        return s != null && s.matches("[A-Za-z0-9_]+");
    }

    private static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), UTF8);
    }

    private static String escapeHtml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<String, Object>();
    }

    /** Gathers the title of every url, home news id and quote code named in the JSON files. */
    private void collectTitles(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                collectTitles(f);
            } else if (f.getName().endsWith(".json")) {
                try {
                    collectTitles(Json.parse(read(f)));
                } catch (IOException | RuntimeException e) {
                    System.err.println("ContentServer: cannot read " + f + ": " + e);
                }
            }
        }
    }

    private void collectTitles(Object node) {
        if (node instanceof List) {
            for (Object o : (List<?>) node) {
                collectTitles(o);
            }
        } else if (node instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) node;
            String title = null;
            for (String key : new String[]{"title", "newsTitle", "name", "Name", "NFI"}) {
                if (map.get(key) instanceof String) {
                    title = (String) map.get(key);
                    break;
                }
            }
            if (title != null) {
                for (String key : new String[]{"url", "web_url"}) {
                    if (map.get(key) instanceof String) {
                        titles.put((String) map.get(key), title);
                    }
                }
                if (map.get("newsId") instanceof String) {
                    titles.put("newsid:" + map.get("newsId"), title);
                }
                if (map.get("Code") instanceof String) {
                    titles.put("code:" + map.get("Code"), title);
                }
            }
            for (Object o : map.values()) {
                collectTitles(o);
            }
        }
    }

    // ------------------------------------------------------------------ JSON

    /**
     * A minimal JSON reader and writer: objects become LinkedHashMaps, arrays ArrayLists, strings
     * Strings, numbers keep their text (Num), true/false Booleans, null null.
     */
    static final class Json {
        private final String s;
        private int i;

        /** A number, kept as written. */
        static final class Num {
            final String text;

            Num(String text) {
                this.text = text;
            }
        }

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            Json j = new Json(text.startsWith("\uFEFF") ? text.substring(1) : text);
            Object value = j.value();
            j.space();
            if (j.i != j.s.length()) {
                throw j.error("trailing text");
            }
            return value;
        }

        private Object value() {
            space();
            if (i >= s.length()) {
                throw error("unexpected end");
            }
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                i++;
                space();
                if (peek('}')) {
                    return map;
                }
                do {
                    space();
                    String key = string();
                    space();
                    expect(':');
                    map.put(key, value());
                    space();
                } while (peek(','));
                expect('}');
                return map;
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                i++;
                space();
                if (peek(']')) {
                    return list;
                }
                do {
                    list.add(value());
                    space();
                } while (peek(','));
                expect(']');
                return list;
            }
            if (c == '"') {
                return string();
            }
            if (s.startsWith("true", i)) {
                i += 4;
                return Boolean.TRUE;
            }
            if (s.startsWith("false", i)) {
                i += 5;
                return Boolean.FALSE;
            }
            if (s.startsWith("null", i)) {
                i += 4;
                return null;
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
                i++;
            }
            if (start == i) {
                throw error("unexpected character");
            }
            return new Num(s.substring(start, i));
        }

        private String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            while (i < s.length()) {
                char c = s.charAt(i++);
                if (c == '"') {
                    return b.toString();
                }
                if (c == '\\') {
                    char e = s.charAt(i++);
                    switch (e) {
                        case 'n': b.append('\n'); break;
                        case 't': b.append('\t'); break;
                        case 'r': b.append('\r'); break;
                        case 'b': b.append('\b'); break;
                        case 'f': b.append('\f'); break;
                        case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                        default: b.append(e);
                    }
                } else {
                    b.append(c);
                }
            }
            throw error("unterminated string");
        }

        private void space() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        private boolean peek(char c) {
            if (i < s.length() && s.charAt(i) == c) {
                i++;
                return true;
            }
            return false;
        }

        private void expect(char c) {
            if (!peek(c)) {
                throw error("expected '" + c + "'");
            }
        }

        private RuntimeException error(String what) {
            return new IllegalArgumentException("JSON: " + what + " at " + i);
        }

        static String write(Object value) {
            StringBuilder b = new StringBuilder();
            write(value, b);
            return b.toString();
        }

        private static void write(Object v, StringBuilder b) {
            if (v == null) {
                b.append("null");
            } else if (v instanceof Map) {
                b.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    if (!first) {
                        b.append(',');
                    }
                    first = false;
                    writeString(String.valueOf(e.getKey()), b);
                    b.append(':');
                    write(e.getValue(), b);
                }
                b.append('}');
            } else if (v instanceof List) {
                b.append('[');
                boolean first = true;
                for (Object o : (List<?>) v) {
                    if (!first) {
                        b.append(',');
                    }
                    first = false;
                    write(o, b);
                }
                b.append(']');
            } else if (v instanceof Num) {
                b.append(((Num) v).text);
            } else if (v instanceof Boolean) {
                b.append(v.toString());
            } else {
                writeString(v.toString(), b);
            }
        }

        private static void writeString(String s, StringBuilder b) {
            b.append('"');
            for (int k = 0; k < s.length(); k++) {
                char c = s.charAt(k);
                if (c == '"' || c == '\\') {
                    b.append('\\').append(c);
                } else if (c < 0x20) {
                    b.append(String.format("\\u%04x", (int) c));
                } else {
                    b.append(c);
                }
            }
            b.append('"');
        }
    }
}
