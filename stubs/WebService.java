/*
 * Stand-in for the app's web service (production default "https://service.example"): an HTTP server
 * on 127.0.0.1 (JDK com.sun.net.httpserver) holding users, bearer tokens, sign-in and deletion codes,
 * each user's contacts (ratings, interactions), sync updates with change stamps and uploaded phone
 * contacts. It loads them from stubs/seed.json (the 60 contacts are generated from its name lists)
 * and changes them as requests come in. Errors are always {"error": code, "message": text}. Every
 * /api/ path except auth/exchange and app/version needs "Authorization: Bearer <token>" (else 401
 * unauthorized); a user flagged rate_limited in the seed gets 429 rate_limited.
 *
 * GET   /login.html?app=android&state=S[&method=M][&user=ID]   the sign-in page: issues a one-time code
 *       (5 minutes) for user ID (default: the first user) and answers 302 contactsapp://signin?code=C&state=S
 * POST  /api/auth/exchange {code, state} -> {token, user: USER}   400 invalid_code | expired | state_mismatch
 *       USER = {id, full_name, company, title, personal_email, work_email, email} (those the user has)
 * POST  /api/tokens {label} -> {id, token, label}   (the new token works as a bearer)
 * GET   /api/me -> {user: USER, stats: {contacts, on_phone, rated, orgs, countries}, circles: [{name}]}
 * GET   /api/contacts?q=&sort=strength|last|name|rating&limit=50&offset=0 -> {items: [ITEM], total}
 *       ITEM = {id, name, title, company, city, country, email, phone, photo_url, rating, category,
 *       strength, last_interaction}; q: every word must occur in name/company/title/an e-mail
 * GET   /api/contacts/{id} -> DETAIL   404 not_found
 *       DETAIL = {person: {person_id, name, title, org, industry, city, country, photo_url, linkedin_url,
 *       is_member}, contact: {display_name, phones, emails, rating, category, strength, msg_count,
 *       call_count, email_count, last_interaction}, interactions: [{channel, direction, ts, snippet}]}
 * PATCH /api/contacts/{id} {rating: 1..5 | null} -> DETAIL   400 invalid_rating
 * GET   /api/sync/updates?source=&limit=100&since= -> {now, items: [UPDATE], more}
 *       UPDATE = {id, person_id, cursor, updated_at, local_id, local_ids, reasons, card: {full_name,
 *       title, company, city, country, linkedin_url, photo_url, emails, face_checked, photo_rejected},
 *       relations: [{relation, name, label}]}; cursor is the item's change stamp; items with a stamp
 *       after since, oldest first, at most limit; now is the server's current stamp (the app keeps the
 *       first page's now and pages on the last item's cursor). source is not checked.
 * POST  /api/me/delete/request-code -> {email}   409 active_subscription | last_workspace_owner
 * POST  /api/contacts/upload {contacts: [{local_id | key | lookup_key | id, name | display_name, phones,
 *       emails, ...}]} -> {received, total, matched}; kept per user, replaced by key. An uploaded contact
 *       matching a person (same e-mail, phone's last 8 digits or name) adds its key to that person's
 *       update local_ids and re-stamps the update, and counts for stats.on_phone.
 * GET   /api/app/version -> {versionName, versionCode, url}
 * GET   /photos/{name}.png   a 64x64 PNG in the colour the seed gives that photo name
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the seed into in-memory maps of users, tokens, contacts and stamped sync updates, with
 * contacts derived from the seed's lists by index arithmetic. Each request first waits at any
 * matching hold, outside the lock, and then runs route() while holding the instance monitor, so
 * handlers never overlap and the maps need no other guarding. route() logs the request, uses up a
 * matching injected failure, serves the unauthenticated paths and then resolves the bearer token
 * before dispatching. An ApiError thrown anywhere becomes the JSON error reply. Uploads re-stamp
 * any update whose matched phone keys change, which makes it show up again in sync pages taken
 * after the last cursor.
 */
public final class WebService {
    private static final long CODE_TTL = 5 * 60_000L;
    private static final Pattern CONTACT = Pattern.compile("/api/contacts/(\\d+)");
    private static final Pattern PHOTO = Pattern.compile("/photos/([A-Za-z0-9_-]+)\\.png");

    private final HttpServer http;
    private final Map<Long, JSONObject> users = new LinkedHashMap<>();
    private final Map<Long, JSONObject> contacts = new LinkedHashMap<>();
    private final List<JSONObject> updates = new ArrayList<>();
    private final Map<String, Long> bearers = new HashMap<>();
    private final Map<String, LoginCode> loginCodes = new HashMap<>();
    private final Map<Long, String> deletionCodes = new HashMap<>();
    private final Map<Long, Map<String, JSONObject>> uploads = new HashMap<>();
    private final Map<String, Integer> photos = new TreeMap<>();
    private final List<Failure> failures = new ArrayList<>();
    private final Map<String, CountDownLatch> holds = new ConcurrentHashMap<>();
    private final AtomicInteger held = new AtomicInteger();
    private final List<String> requests = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final JSONObject version;
    private long stamp, lastTokenId, unkeyed, skew;
    private int maxSyncPage = 1000, maxContactsPage = 500;

    private static final class Failure {
        final String prefix, code, message;
        final int status;
        int left;
        Failure(String prefix, int left, int status, String code, String message) {
            this.prefix = prefix; this.left = left; this.status = status; this.code = code; this.message = message == null ? "" : message;
        }
    }

    private static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;
        ApiError(int status, String code, String message) { super(message); this.status = status; this.code = code; }
    }

    private record LoginCode(String state, long user, long expires) {}

    private record Reply(int status, String type, byte[] body, String location) {}

    /** Starts on port (0: any free one) with stubs/seed.json from the working directory. */
    public static WebService start(int port) throws IOException { return start(port, Path.of("stubs", "seed.json")); }

    public static WebService start(int port, Path seed) throws IOException {
        try {
            WebService service = new WebService(new JSONObject(Files.readString(seed)), port);
            service.http.start();
            return service;
        } catch (JSONException e) {
            throw new IOException("Malformed seed " + seed, e);
        }
    }

    public static void main(String[] args) throws Exception {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }

    private WebService(JSONObject seed, int port) throws IOException, JSONException {
        for (JSONObject u : objects(seed.getJSONArray("users"))) {
            users.put(u.getLong("id"), u);
            for (String token : strings(u, "tokens")) bearers.put(token, u.getLong("id"));
        }
        JSONObject colours = seed.getJSONObject("photos");
        for (Iterator<String> it = colours.keys(); it.hasNext(); ) {
            String name = it.next();
            photos.put(name, Integer.parseInt(colours.getString(name).substring(1), 16));
        }
        generatePeople(seed.getJSONObject("people"));
        for (JSONObject u : objects(seed.getJSONArray("updates"))) {
            String photo = u.getJSONObject("card").optString("photo");
            if (!contacts.containsKey(u.getLong("person")) || !photo.isEmpty() && !photos.containsKey(photo)) {
                throw new IllegalArgumentException("seed update names an unknown person or photo: " + u);
            }
            updates.add(u.put("stamp", ++stamp).put("at", now()));
        }
        version = seed.getJSONObject("version");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        // Requests are taken in as they come, each on a thread of its own, as a real service does.
        http.setExecutor(Executors.newCachedThreadPool());
    }

    /** Builds the seed's contacts from its name, company, title and category lists. */
    private void generatePeople(JSONObject g) throws JSONException {
        List<String> first = strings(g, "first"), last = strings(g, "last"), titles = strings(g, "titles");
        List<String> categories = strings(g, "categories"), channels = strings(g, "channels");
        List<String> snippets = strings(g, "snippets"), pictures = new ArrayList<>(photos.keySet());
        List<JSONObject> orgs = objects(g.getJSONArray("companies"));
        Instant today = Instant.parse(g.getString("today"));
        for (int i = 0; i < g.getInt("count"); i++) {
            String fn = first.get(i % first.size()), ln = last.get((i + i / first.size()) % last.size());
            String slug = (fn + "." + ln).toLowerCase(Locale.ROOT);
            JSONObject org = orgs.get(i % orgs.size());
            JSONObject c = new JSONObject().put("id", g.getLong("first_id") + i).put("owner", g.getLong("owner"))
                    .put("name", fn + " " + ln).put("title", titles.get(i * 5 % titles.size()))
                    .put("city", org.getString("city")).put("country", org.getString("country"))
                    .put("category", categories.get(i % categories.size())).put("strength", (i * 37 + 11) % 100)
                    .put("is_member", i % 6 == 0).put("rating", i % 4 == 3 ? JSONObject.NULL : 1 + i * 3 % 5);
            if (i % 9 != 8) c.put("company", org.getString("name")).put("industry", org.getString("industry"));
            JSONArray phones = new JSONArray().put("+49 30 " + (5550100 + i * 17));
            if (i % 3 == 0) phones.put("+49 170 " + (4400000 + i * 31));
            JSONArray emails = new JSONArray().put(slug + "@" + org.getString("domain"));
            if (i % 4 == 0) emails.put(fn.toLowerCase(Locale.ROOT) + i + "@mail.example");
            c.put("phones", phones).put("emails", emails);
            if (i % 3 != 2) c.put("linkedin_url", "https://www.linkedin.com/in/" + slug.replace('.', '-'));
            if (i % 10 == 0) c.put("photo", pictures.get(i / 10 % pictures.size()));
            JSONArray history = new JSONArray();
            Instant latest = today.minus(Duration.ofDays(i * 13 % 120)).minus(Duration.ofHours(i));
            for (int k = 0; i % 15 != 14 && k <= i % 5; k++) {
                String channel = channels.get((i + k) % channels.size());
                JSONObject entry = new JSONObject().put("channel", channel)
                        .put("ts", latest.minus(Duration.ofDays(9L * k)).toString())
                        .put("snippet", snippets.get((2 * i + k) % snippets.size()));
                history.put(channel.equals("meeting") ? entry : entry.put("direction", (i + k) % 2 == 0 ? "out" : "in"));
            }
            contacts.put(c.getLong("id"), c.put("interactions", history));
        }
    }

    // ---- public API for the start command and the tests ----

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() { http.stop(0); }

    /** Issues a sign-in code for state and user, as the sign-in page does. */
    public synchronized String loginCode(String state, long userId) {
        if (!users.containsKey(userId)) throw new ApiError(404, "not_found", "No user " + userId + ".");
        String code = randomToken(12);
        loginCodes.put(code, new LoginCode(state, userId, now() + CODE_TTL));
        return code;
    }

    /** Makes the next request whose path starts with pathPrefix fail with this error. */
    public void failNext(String pathPrefix, int status, String code, String message) {
        failNext(pathPrefix, 1, status, code, message);
    }

    /** Makes the next times requests whose path starts with pathPrefix fail with this error. */
    public synchronized void failNext(String pathPrefix, int times, int status, String code, String message) {
        failures.add(new Failure(pathPrefix, times, status, code, message));
    }

    /** Keeps requests whose path and query start with prefix waiting (a load in flight) until the latch is counted down. */
    public CountDownLatch hold(String prefix) {
        CountDownLatch gate = new CountDownLatch(1);
        holds.put(prefix, gate);
        return gate;
    }

    /** How many requests wait at a hold now. */
    public int held() { return held.get(); }

    /** What the first user uploaded, in upload order (a replaced contact keeps its place). */
    public List<JSONObject> uploadedContacts() { return uploadedContacts(users.keySet().iterator().next()); }

    public synchronized List<JSONObject> uploadedContacts(long userId) {
        return new ArrayList<>(uploads.getOrDefault(userId, Map.of()).values());
    }

    /** The contact as GET /api/contacts/{id} shows it, or null. */
    public synchronized JSONObject contact(long id) {
        try {
            return contacts.containsKey(id) ? detail(contacts.get(id)) : null;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The last account-deletion code sent to the user, or null. */
    public synchronized String deletionCode(long userId) { return deletionCodes.get(userId); }

    /** The user a bearer token belongs to, or null. */
    public synchronized Long userForToken(String token) { return bearers.get(token); }

    /** Every request so far as "METHOD /path?query". */
    public synchronized List<String> requests() { return new ArrayList<>(requests); }

    /** Moves the server's clock on (sign-in codes expire after 5 minutes). */
    public synchronized void advanceClock(Duration by) { skew += by.toMillis(); }

    /** Publishes another app version (name and code), as a release does. */
    public synchronized void release(String name, int code) throws JSONException {
        version.put("versionName", name).put("versionCode", code);
    }

    /** Caps a sync-updates page at [max] items, as a server limits its page size. */
    public synchronized void maxSyncPage(int max) { maxSyncPage = max; }

    /** Caps a contacts page at [max] items. */
    public synchronized void maxContactsPage(int max) { maxContactsPage = max; }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            for (Map.Entry<String, CountDownLatch> hold : holds.entrySet()) {
                if (!ex.getRequestURI().toString().startsWith(hold.getKey())) continue;
                held.incrementAndGet();
                try { hold.getValue().await(); } finally { held.decrementAndGet(); }
            }
            synchronized (this) { r = route(ex); }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            r = error(503, "unavailable", "Interrupted.");
        } catch (ApiError e) {
            r = error(e.status, e.code, e.getMessage());
        } catch (JSONException | NumberFormatException e) {
            r = error(400, "bad_request", "Malformed request: " + e.getMessage());
        } catch (RuntimeException e) {
            r = error(500, "server_error", e.toString());
        }
        if (r.location() != null) ex.getResponseHeaders().set("Location", r.location());
        ex.getResponseHeaders().set("Content-Type", r.type());
        ex.sendResponseHeaders(r.status(), r.body().length == 0 ? -1 : r.body().length);
        try (OutputStream out = ex.getResponseBody()) { out.write(r.body()); }
    }

    private Reply route(HttpExchange ex) throws IOException, JSONException {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(method + " " + ex.getRequestURI());
        for (Iterator<Failure> it = failures.iterator(); it.hasNext(); ) {
            Failure f = it.next();
            if (!path.startsWith(f.prefix)) continue;
            if (--f.left <= 0) it.remove();
            throw new ApiError(f.status, f.code, f.message);
        }
        Matcher m = PHOTO.matcher(path);
        if (method.equals("GET") && m.matches()) return photo(m.group(1));
        if (method.equals("GET") && path.equals("/login.html")) return loginPage(q);
        if (method.equals("POST") && path.equals("/api/auth/exchange")) return json(exchange(new JSONObject(body)));
        if (method.equals("GET") && path.equals("/api/app/version")) {
            return json(new JSONObject().put("versionName", version.getString("versionName"))
                    .put("versionCode", version.getInt("versionCode")).put("url", baseUrl() + version.getString("path")));
        }
        if (!path.startsWith("/api/")) throw new ApiError(404, "not_found", "No page " + path + ".");
        JSONObject user = authorize(ex.getRequestHeaders().getFirst("Authorization"));
        long uid = user.getLong("id");
        switch (method + " " + path) {
            case "POST /api/tokens": return json(issueToken(uid, new JSONObject(body)));
            case "GET /api/me": return json(me(user));
            case "GET /api/contacts": return json(list(uid, q));
            case "GET /api/sync/updates": return json(syncUpdates(uid, q));
            case "POST /api/me/delete/request-code": return json(requestDeletion(user));
            case "POST /api/contacts/upload": return json(upload(uid, new JSONObject(body)));
            default: break;
        }
        if ((m = CONTACT.matcher(path)).matches()) {
            JSONObject c = contacts.get(Long.parseLong(m.group(1)));
            if (c == null || c.getLong("owner") != uid) throw new ApiError(404, "not_found", "No contact " + m.group(1) + ".");
            if (method.equals("GET")) return json(detail(c));
            if (method.equals("PATCH")) return json(detail(rate(c, new JSONObject(body))));
        }
        throw new ApiError(404, "not_found", "No endpoint " + method + " " + path + ".");
    }

    private JSONObject authorize(String header) throws JSONException {
        Long uid = header != null && header.startsWith("Bearer ") ? bearers.get(header.substring(7).trim()) : null;
        if (uid == null) throw new ApiError(401, "unauthorized", header == null ? "Sign-in required." : "Unknown token.");
        JSONObject user = users.get(uid);
        if (user.optBoolean("rate_limited")) throw new ApiError(429, "rate_limited", "Too many requests; try again later.");
        return user;
    }

    // ---- sign-in and account ----

    private Reply loginPage(Map<String, String> q) throws JSONException {
        String state = q.getOrDefault("state", "");
        if (state.isEmpty() || !"android".equals(q.get("app"))) throw new ApiError(400, "bad_request", "app=android and state are required.");
        long uid = q.containsKey("user") ? Long.parseLong(q.get("user")) : users.keySet().iterator().next();
        String location = "contactsapp://signin?code=" + enc(loginCode(state, uid)) + "&state=" + enc(state);
        return new Reply(302, "text/plain", new byte[0], location);
    }

    private JSONObject exchange(JSONObject b) throws JSONException {
        LoginCode code = loginCodes.get(b.optString("code"));
        if (code == null) throw new ApiError(400, "invalid_code", "Unknown or already used sign-in code.");
        if (!code.state().equals(b.optString("state"))) throw new ApiError(400, "state_mismatch", "The code belongs to another sign-in.");
        loginCodes.remove(b.optString("code"));
        if (now() > code.expires()) throw new ApiError(400, "expired", "The sign-in code has expired.");
        String token = "ws_" + randomToken(24);
        bearers.put(token, code.user());
        return new JSONObject().put("token", token).put("user", publicUser(users.get(code.user())));
    }

    private JSONObject issueToken(long uid, JSONObject b) throws JSONException {
        String token = "tok_" + randomToken(24);
        bearers.put(token, uid);
        return new JSONObject().put("id", ++lastTokenId).put("token", token).put("label", b.optString("label"));
    }

    private static JSONObject publicUser(JSONObject u) throws JSONException {
        JSONObject out = new JSONObject();
        for (String k : new String[] {"id", "full_name", "company", "title", "personal_email", "work_email", "email"}) out.put(k, u.opt(k));
        return out;
    }

    private JSONObject me(JSONObject user) throws JSONException {
        long uid = user.getLong("id");
        List<JSONObject> mine = owned(uid);
        Set<String> orgs = new HashSet<>(), countries = new HashSet<>();
        Collection<JSONObject> phone = uploads.getOrDefault(uid, Map.of()).values();
        int rated = 0, onPhone = 0;
        for (JSONObject c : mine) {
            if (!c.isNull("rating")) rated++;
            if (phone.stream().anyMatch(up -> matches(c, up))) onPhone++;
            if (c.has("company")) orgs.add(c.getString("company"));
            countries.add(c.getString("country"));
        }
        JSONArray circles = new JSONArray();
        for (String name : strings(user, "circles")) circles.put(new JSONObject().put("name", name));
        return new JSONObject().put("user", publicUser(user)).put("circles", circles).put("stats", new JSONObject()
                .put("contacts", mine.size()).put("on_phone", onPhone).put("rated", rated)
                .put("orgs", orgs.size()).put("countries", countries.size()));
    }

    private JSONObject requestDeletion(JSONObject u) throws JSONException {
        if (u.optBoolean("active_subscription")) {
            throw new ApiError(409, "active_subscription", "Cancel your subscription before deleting the account.");
        }
        if (u.optBoolean("last_workspace_owner")) {
            throw new ApiError(409, "last_workspace_owner", "You are the last owner of workspace \"" + u.optString("workspace") + "\". Hand it over first.");
        }
        deletionCodes.put(u.getLong("id"), String.format("%06d", random.nextInt(1_000_000)));
        String email = u.optString("personal_email", u.optString("work_email", u.optString("email")));
        return new JSONObject().put("email", email);
    }

    // ---- contacts ----

    private List<JSONObject> owned(long uid) throws JSONException {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject c : contacts.values()) if (c.getLong("owner") == uid) mine.add(c);
        return mine;
    }

    private JSONObject list(long uid, Map<String, String> q) throws JSONException {
        String[] words = q.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT).split("\\s+");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject c : owned(uid)) {
            String text = String.join("\n", c.getString("name"), c.optString("company"), c.optString("title"),
                    String.join("\n", strings(c, "emails"))).toLowerCase(Locale.ROOT);
            if (Arrays.stream(words).allMatch(text::contains)) hits.add(c);
        }
        hits.sort(order(q.getOrDefault("sort", "strength")));
        int limit = Math.min(intParam(q, "limit", 50, 1), maxContactsPage), offset = intParam(q, "offset", 0, 0);
        JSONArray items = new JSONArray();
        for (JSONObject c : hits.subList(Math.min(offset, hits.size()), Math.min(offset + limit, hits.size()))) {
            items.put(new JSONObject().put("id", c.getLong("id")).put("name", c.getString("name"))
                    .put("title", c.opt("title")).put("company", c.opt("company")).put("city", c.opt("city"))
                    .put("country", c.opt("country")).put("email", c.getJSONArray("emails").opt(0))
                    .put("phone", c.getJSONArray("phones").opt(0)).put("photo_url", photoUrl(c.optString("photo")))
                    .put("rating", c.get("rating")).put("category", c.opt("category")).put("strength", c.getInt("strength"))
                    .put("last_interaction", lastInteraction(c) == null ? null : lastInteraction(c).toString()));
        }
        return new JSONObject().put("items", items).put("total", hits.size());
    }

    private static Comparator<JSONObject> order(String sort) {
        Comparator<JSONObject> byName = Comparator.comparing((JSONObject c) -> c.optString("name").toLowerCase(Locale.ROOT))
                .thenComparingLong(c -> c.optLong("id"));
        switch (sort) {
            case "strength": return Comparator.comparingInt((JSONObject c) -> -c.optInt("strength")).thenComparing(byName);
            case "last": return Comparator.comparing(WebService::lastInteraction, Comparator.nullsLast(Comparator.<Instant>reverseOrder())).thenComparing(byName);
            case "name": return byName;
            case "rating": return Comparator.comparing((JSONObject c) -> c.isNull("rating") ? null : c.optInt("rating"),
                    Comparator.nullsLast(Comparator.<Integer>reverseOrder())).thenComparing(byName);
            default: throw new ApiError(400, "invalid_sort", "sort must be strength, last, name or rating.");
        }
    }

    private static Instant lastInteraction(JSONObject c) {
        Instant latest = null;
        for (JSONObject i : objects(c.optJSONArray("interactions"))) {
            Instant ts = Instant.parse(i.optString("ts"));
            if (latest == null || ts.isAfter(latest)) latest = ts;
        }
        return latest;
    }

    private JSONObject detail(JSONObject c) throws JSONException {
        Instant last = lastInteraction(c);
        Map<String, Integer> counts = new HashMap<>();
        List<JSONObject> history = objects(c.getJSONArray("interactions"));
        history.sort(Comparator.comparing((JSONObject i) -> Instant.parse(i.optString("ts"))).reversed());
        for (JSONObject i : history) counts.merge(i.getString("channel"), 1, Integer::sum);
        JSONObject person = new JSONObject().put("person_id", c.getLong("id")).put("name", c.getString("name"))
                .put("title", c.opt("title")).put("org", c.opt("company")).put("industry", c.opt("industry"))
                .put("city", c.opt("city")).put("country", c.opt("country")).put("photo_url", photoUrl(c.optString("photo")))
                .put("linkedin_url", c.opt("linkedin_url")).put("is_member", c.optBoolean("is_member"));
        JSONObject contact = new JSONObject().put("display_name", c.getString("name"))
                .put("phones", c.getJSONArray("phones")).put("emails", c.getJSONArray("emails"))
                .put("rating", c.get("rating")).put("category", c.opt("category")).put("strength", c.getInt("strength"))
                .put("msg_count", counts.getOrDefault("whatsapp", 0) + counts.getOrDefault("sms", 0))
                .put("call_count", counts.getOrDefault("call", 0)).put("email_count", counts.getOrDefault("email", 0))
                .put("last_interaction", last == null ? null : last.toString());
        return new JSONObject().put("person", person).put("contact", contact).put("interactions", new JSONArray(history));
    }

    private static JSONObject rate(JSONObject c, JSONObject b) throws JSONException {
        Object r = b.opt("rating");
        if (r != JSONObject.NULL && !(r instanceof Integer && (Integer) r >= 1 && (Integer) r <= 5)) {
            throw new ApiError(400, "invalid_rating", "rating must be 1 to 5 or null.");
        }
        return c.put("rating", r);
    }

    // ---- upload and sync updates ----

    private JSONObject upload(long uid, JSONObject b) throws JSONException {
        List<JSONObject> received = objects(b.getJSONArray("contacts"));
        Map<JSONObject, Set<String>> before = new IdentityHashMap<>();
        for (JSONObject u : updates) before.put(u, matchedKeys(uid, contacts.get(u.getLong("person"))));
        Map<String, JSONObject> mine = uploads.computeIfAbsent(uid, k -> new LinkedHashMap<>());
        int matched = 0;
        for (JSONObject c : received) {
            String key = uploadKey(c);
            mine.put(key.isEmpty() ? "#" + ++unkeyed : key, c);
            if (owned(uid).stream().anyMatch(p -> matches(p, c))) matched++;
        }
        for (JSONObject u : updates) {
            if (!matchedKeys(uid, contacts.get(u.getLong("person"))).equals(before.get(u))) u.put("stamp", ++stamp).put("at", now());
        }
        return new JSONObject().put("received", received.size()).put("total", mine.size()).put("matched", matched);
    }

    private static String uploadKey(JSONObject c) {
        for (String k : new String[] {"local_id", "key", "lookup_key", "id"}) if (!c.optString(k).isEmpty()) return c.optString(k);
        return "";
    }

    /** Keys of the user's uploaded contacts that match the person (none for another user's person). */
    private Set<String> matchedKeys(long uid, JSONObject person) throws JSONException {
        Set<String> keys = new LinkedHashSet<>();
        if (person.getLong("owner") != uid) return keys;
        for (Map.Entry<String, JSONObject> e : uploads.getOrDefault(uid, Map.of()).entrySet()) {
            if (matches(person, e.getValue()) && !e.getKey().startsWith("#")) keys.add(e.getKey());
        }
        return keys;
    }

    private static boolean matches(JSONObject person, JSONObject up) {
        String name = up.optString("name", up.optString("display_name")).trim().replaceAll("\\s+", " ");
        if (name.equalsIgnoreCase(person.optString("name"))) return true;
        for (String e : strings(up, "emails")) {
            for (String mine : strings(person, "emails")) if (e.trim().equalsIgnoreCase(mine)) return true;
        }
        for (String p : strings(up, "phones")) {
            String digits = p.replaceAll("\\D", "");
            for (String mine : strings(person, "phones")) {
                String own = mine.replaceAll("\\D", "");
                if (digits.length() >= 8 && own.length() >= 8 && digits.endsWith(own.substring(own.length() - 8))) return true;
            }
        }
        return false;
    }

    private JSONObject syncUpdates(long uid, Map<String, String> q) throws JSONException {
        long since = q.containsKey("since") ? Long.parseLong(q.get("since")) : 0;
        int limit = Math.min(intParam(q, "limit", 100, 1), maxSyncPage);
        List<JSONObject> changed = new ArrayList<>();
        for (JSONObject u : updates) {
            if (u.getLong("stamp") > since && contacts.get(u.getLong("person")).getLong("owner") == uid) changed.add(u);
        }
        changed.sort(Comparator.comparingLong(u -> u.optLong("stamp")));
        JSONArray items = new JSONArray();
        for (JSONObject u : changed.subList(0, Math.min(limit, changed.size()))) items.put(updateItem(uid, u));
        return new JSONObject().put("now", String.valueOf(stamp)).put("items", items).put("more", changed.size() > limit);
    }

    private JSONObject updateItem(long uid, JSONObject u) throws JSONException {
        JSONObject person = contacts.get(u.getLong("person"));
        Set<String> ids = new LinkedHashSet<>(strings(u, "local_ids"));
        ids.addAll(matchedKeys(uid, person));
        JSONObject card = new JSONObject(u.getJSONObject("card").toString());
        card.put("photo_url", photoUrl((String) card.remove("photo")));
        if (!card.has("full_name")) card.put("full_name", person.getString("name"));
        if (!card.has("emails")) card.put("emails", new JSONArray());
        return new JSONObject().put("id", person.getLong("id")).put("person_id", person.getLong("id"))
                .put("cursor", String.valueOf(u.getLong("stamp"))).put("updated_at", Instant.ofEpochMilli(u.getLong("at")).toString())
                .put("local_id", ids.isEmpty() ? null : ids.iterator().next()).put("local_ids", new JSONArray(ids))
                .put("reasons", new JSONArray(strings(u, "reasons"))).put("card", card)
                .put("relations", u.has("relations") ? u.getJSONArray("relations") : new JSONArray());
    }

    // ---- photos and helpers ----

    private String photoUrl(String name) {
        return name == null || name.isEmpty() ? null : baseUrl() + "/photos/" + name + ".png";
    }

    private Reply photo(String name) throws IOException {
        if (!photos.containsKey(name)) throw new ApiError(404, "not_found", "No photo " + name + ".");
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[64 * 64];
        Arrays.fill(pixels, photos.get(name));
        image.setRGB(0, 0, 64, 64, pixels, 0, 64);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Reply(200, "image/png", png.toByteArray(), null);
    }

    private static Reply json(JSONObject body) {
        return new Reply(200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8), null);
    }

    private static Reply error(int status, String code, String message) {
        String body = "{\"error\":" + JSONObject.quote(code) + ",\"message\":" + JSONObject.quote(message) + "}";
        return new Reply(status, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8), null);
    }

    private long now() { return System.currentTimeMillis() + skew; }

    private String randomToken(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private static int intParam(Map<String, String> q, String name, int fallback, int min) {
        int value = q.containsKey(name) ? Integer.parseInt(q.get(name)) : fallback;
        if (value < min) throw new ApiError(400, "bad_request", name + " must be at least " + min + ".");
        return value;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) q.put(dec(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : dec(pair.substring(eq + 1)));
        }
        return q;
    }

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    private static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }

    private static List<JSONObject> objects(JSONArray array) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) out.add(array.optJSONObject(i));
        return out;
    }

    private static List<String> strings(JSONObject o, String key) {
        List<String> out = new ArrayList<>();
        JSONArray array = o.optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++) out.add(array.optString(i));
        return out;
    }
}
