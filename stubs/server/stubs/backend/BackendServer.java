/*
 * Stand-in for the app's backend server (and for the referer server, which App points at the same
 * place). billing.purchase can't check Google's signature: it credits the pack named in the
 * purchase JSON it is given. facebook/auth can't ask Facebook: the access token itself stands for
 * the Facebook identity. Push tokens are stored, but no push is sent.
 */
package stubs.backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Users, tokens, photos, search, likes, dialogs, messages and balance, kept in memory and served
 * over HTTP on localhost with the paths and multipart parts that api/Api.java and
 * api/ApiReferer.java send.
 * <p>
 * Standalone: {@code main(port)}; tests: {@link #start(int)} with port 0. Seed users (password
 * "password") come from seed.json in src/test/resources/stubs/backend, on the test class path.
 */
public class BackendServer extends Dispatcher {

    /**
     * Credits each Play product gives, as PurchaseFragment lists them.
     */
    private static final Map<String, Integer> PACKS = new HashMap<>();

    static {
        PACKS.put("com.ballsy.app.min2", 10);
        PACKS.put("com.ballsy.app.middle2", 40);
        PACKS.put("com.ballsy.app.max2", 80);
    }

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final int MIN_PASSWORD = 6;
    private static final int MIN_AGE = 18;
    /**
     * The top of the app's age slider means "40 or older".
     */
    private static final int OPEN_MAX_AGE = 40;
    private static final int MAX_PHOTOS = 10;
    private static final int MAX_ABOUT = 1000;
    private static final int MESSAGE_PRICE = 1;
    private static final int DEFAULT_LIMIT = 20;
    private static final int PAYMENT_REQUIRED = 402;

    private final Gson gson = new Gson();
    private final MockWebServer server = new MockWebServer();

    /**
     * The data, public so that tests can look at it (under a lock on this server).
     */
    public final Map<Integer, Account> accounts = new LinkedHashMap<>();
    public final Map<String, Integer> tokens = new HashMap<>();
    public final Map<Integer, StoredPhoto> photos = new HashMap<>();
    public final List<StoredMessage> messages = new ArrayList<>();
    /**
     * Referer postbacks: the lttracking, ltid and aim query values of each 21.png call.
     */
    public final List<Map<String, String>> postbacks = new ArrayList<>();
    /**
     * The query string of each api/v2/user/search call, in order.
     */
    public final List<String> searches = new ArrayList<>();
    private int nextId = 1;
    private int nextPhotoId = 1;

    public static class Account {
        public int id;
        public String email;
        public String password;
        public String facebookId;
        public String name;
        public String birthday;
        public int sex;
        public String about;
        public String location;
        public String language;
        public int balance;
        public String originalUrl;
        public long lastSeen;
        public String pushToken;
        public String pushPlatform;
        public List<Integer> photos = new ArrayList<>();
        public Set<Integer> liked = new LinkedHashSet<>();
        public Set<Integer> declined = new LinkedHashSet<>();
        public Set<Integer> blocked = new LinkedHashSet<>();
        /**
         * Partner id to the time (seconds) of the dialog's last activity.
         */
        public Map<Integer, Long> dialogs = new LinkedHashMap<>();
        public List<String> complaints = new ArrayList<>();
        /**
         * messages.dialogs calls made with this account's token.
         */
        public int dialogsCalls;
    }

    public static class StoredPhoto {
        public int ownerId;
        public String contentType;
        public byte[] bytes;
    }

    public static class StoredMessage {
        public int from;
        public int to;
        public String text;
        public Integer photoId;
        public long timestamp;
        public boolean read;
    }

    /**
     * A seed user: an Account plus the file name of its photo.
     */
    private static class Seed extends Account {
        String photo;
    }

    private static class Part {
        String contentType;
        byte[] data;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        System.out.println("Backend stand-in on " + start(port).url());
    }

    /**
     * Starts a server with the seed users on localhost; port 0 picks a free one.
     */
    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer();
        backend.seed();
        backend.server.setDispatcher(backend);
        backend.server.start(InetAddress.getByName("localhost"), port);
        return backend;
    }

    /**
     * Base URL with a trailing slash, as Retrofit wants it.
     */
    public String url() {
        return "http://localhost:" + server.getPort() + "/";
    }

    private void seed() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            for (Seed seed : gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed[].class)) {
                add(seed);
                try (InputStream photo = BackendServer.class.getResourceAsStream(seed.photo)) {
                    seed.photos.add(storePhoto(seed.id, "image/png", new Buffer().readFrom(photo).readByteArray()));
                }
            }
        }
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        // Photo URLs are built from the address the client used.
        String base = "http://" + request.getHeader("Host") + "/";
        try {
            if (path.startsWith("/photos/")) {
                return photo(Integer.parseInt(path.substring("/photos/".length())));
            }
            switch (path) {
                case "/api/v1":
                    return v1(request, multipart(request), base);
                case "/api/v2/user/profile":
                    return profile(request, url, base);
                case "/api/v2/user/search":
                    return search(request, url, base);
                case "/api/v2/user/message":
                    return sendMessage(request, multipart(request), base);
                case "/facebook/auth":
                    return facebookAuth(url.queryParameter("accessToken"), base);
                case "/21.png":
                    Map<String, String> postback = new LinkedHashMap<>();
                    for (String name : new String[]{"lttracking", "ltid", "aim"}) {
                        postback.put(name, url.queryParameter(name));
                    }
                    postbacks.add(postback);
                    return new MockResponse();
                default:
                    return new MockResponse().setResponseCode(404);
            }
        } catch (NumberFormatException e) {
            return new MockResponse().setResponseCode(400);
        }
    }

    /**
     * The v1 calls: one path, the operation in the "method" part.
     */
    private MockResponse v1(RecordedRequest request, Map<String, Part> parts, String base) {
        String method = text(parts, "method");
        if ("user.login".equals(method)) {
            return login(text(parts, "email"), text(parts, "password"), base);
        }
        if ("user.reg".equals(method)) {
            return register(parts, base);
        }
        Account me = caller(request);
        if (me == null) {
            return fail("INVALID_TOKEN");
        }
        switch (String.valueOf(method)) {
            case "user.getInfo":
                return ok(ownUser(me, null, base));
            case "user.setInfo":
                return setInfo(me, parts, base);
            case "user.logout":
                tokens.remove(request.getHeader("X-Auth-Token"));
                return ok(null);
            case "user.uploadPhoto":
                return uploadPhoto(me, parts.get("photo"), base);
            case "user.delPhoto":
                return delPhoto(me, number(parts, "id", 0));
            case "user.abuse":
                return abuse(me, other(parts), text(parts, "text"));
            case "user.ban":
                return ban(me, other(parts));
            case "user.subscribeNotification":
                me.pushToken = text(parts, "notification_token");
                me.pushPlatform = text(parts, "platform");
                return ok(null);
            case "messages.dialogs":
                me.dialogsCalls++;
                return dialogs(me, base);
            case "messages.get":
                return messagesGet(me, other(parts), number(parts, "offset", 0),
                        number(parts, "limit", DEFAULT_LIMIT), "true".equals(text(parts, "only_unread")), base);
            case "messages.requests":
                return requests(me, base);
            case "messages.delDialog":
                return delDialog(me, other(parts));
            case "search.setAccepted":
                return rate(me, other(parts), true);
            case "search.setDeclined":
                return rate(me, other(parts), false);
            case "billing.purchase":
                return purchase(me, text(parts, "store"), text(parts, "data"), base);
            default:
                return fail("UNKNOWN_METHOD");
        }
    }

    private MockResponse login(String email, String password, String base) {
        if (email == null || !EMAIL.matcher(email).matches()) {
            return fail("INVALID_EMAIL");
        }
        if (password == null || password.isEmpty()) {
            return fail("INVALID_PASSWORD");
        }
        Account account = byEmail(email);
        if (account == null) {
            return fail("USER_NOT_FOUND");
        }
        if (!account.password.equals(password)) {
            return fail("WRONG_PASSWORD");
        }
        return ok(ownUser(account, newToken(account), base));
    }

    private MockResponse register(Map<String, Part> parts, String base) {
        Account account = new Account();
        account.name = text(parts, "name");
        account.email = text(parts, "email");
        account.birthday = text(parts, "birthday");
        account.language = text(parts, "language");
        account.sex = number(parts, "sex", 0);
        account.password = text(parts, "password");
        if (account.name == null || account.name.trim().isEmpty()) {
            return fail("INVALID_NAME");
        }
        if (account.email == null || !EMAIL.matcher(account.email).matches()) {
            return fail("INVALID_EMAIL");
        }
        if (age(account.birthday) < MIN_AGE) {
            return fail("INVALID_BIRTHDAY");
        }
        if (account.language == null || account.language.isEmpty()) {
            return fail("INVALID_LANGUAGE");
        }
        if (account.sex != 1 && account.sex != 2) {
            return fail("INVALID_SEX");
        }
        if (account.password == null || account.password.length() < MIN_PASSWORD) {
            return fail("INVALID_PASSWORD");
        }
        if (byEmail(account.email) != null) {
            return fail("USER_ALREADY_EXISTS");
        }
        add(account);
        return ok(ownUser(account, null, base));
    }

    /**
     * The app sends every field; an empty birthday or location leaves the user without one.
     */
    private MockResponse setInfo(Account me, Map<String, Part> parts, String base) {
        String name = text(parts, "name");
        String birthday = text(parts, "birthday");
        String about = text(parts, "about");
        int sex = number(parts, "sex", 0);
        if (name == null || name.trim().isEmpty()) {
            return fail("INVALID_NAME");
        }
        if (birthday != null && !birthday.isEmpty() && age(birthday) < MIN_AGE) {
            return fail("INVALID_BIRTHDAY");
        }
        if (sex != 1 && sex != 2) {
            return fail("INVALID_SEX");
        }
        if (about != null && about.length() > MAX_ABOUT) {
            return fail("INVALID_ABOUT");
        }
        me.name = name;
        me.birthday = birthday;
        me.sex = sex;
        me.about = about;
        me.language = text(parts, "language");
        me.location = text(parts, "location");
        return ok(ownUser(me, null, base));
    }

    private MockResponse uploadPhoto(Account me, Part photo, String base) {
        if (photo == null || photo.data.length == 0) {
            return fail("ERROR_UPLOADING_PHOTO");
        }
        if (me.photos.size() >= MAX_PHOTOS) {
            return fail("LIMIT_PHOTOS");
        }
        int id = storePhoto(me.id, photo.contentType, photo.data);
        me.photos.add(id);
        return ok(photoJson(id, base));
    }

    private MockResponse delPhoto(Account me, int id) {
        StoredPhoto photo = photos.get(id);
        if (photo == null) {
            return fail("PHOTO_NOT_FOUND");
        }
        if (photo.ownerId != me.id || !me.photos.contains(id)) {
            return fail("PHOTO_NOT_OWNER");
        }
        me.photos.remove(Integer.valueOf(id));
        photos.remove(id);
        return ok(null);
    }

    private MockResponse abuse(Account me, Account other, String text) {
        if (text == null || text.trim().isEmpty()) {
            return fail("INVALID_TEXT");
        }
        MockResponse error = checkOther(me, other);
        if (error != null) {
            return error;
        }
        other.complaints.add(me.id + ": " + text);
        return ok(null);
    }

    /**
     * A blocked user leaves the blocker's search, likes and dialogs, and the two can't write to
     * each other.
     */
    private MockResponse ban(Account me, Account other) {
        MockResponse error = checkOther(me, other);
        if (error != null) {
            return error;
        }
        me.blocked.add(other.id);
        return ok(null);
    }

    /**
     * Newest dialog first; a dialog from a mutual like has no last message yet.
     */
    private MockResponse dialogs(Account me, String base) {
        List<Map.Entry<Integer, Long>> entries = new ArrayList<>(me.dialogs.entrySet());
        entries.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<Map<String, Object>> dialogs = new ArrayList<>();
        for (Map.Entry<Integer, Long> entry : entries) {
            Account other = accounts.get(entry.getKey());
            if (other == null || me.blocked.contains(other.id)) {
                continue;
            }
            StoredMessage last = null;
            int unread = 0;
            for (StoredMessage message : conversation(me.id, other.id)) {
                last = message;
                if (message.to == me.id && !message.read) {
                    unread++;
                }
            }
            Map<String, Object> dialog = new LinkedHashMap<>();
            dialog.put("user_id", other.id);
            dialog.put("user_name", other.name);
            dialog.put("last_message", last == null ? null : messageJson(last, me.id, base));
            dialog.put("unread_count", unread);
            dialog.put("user_photo", other.photos.isEmpty() ? null : photoJson(other.photos.get(0), base));
            dialogs.add(dialog);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("dialogs", dialogs);
        return ok(result);
    }

    /**
     * Newest first, offset counted from the newest. Reading the history reads the whole dialog
     * (the unread ones older than the page are not new any more); with only_unread, the messages
     * the caller received in the answer are marked read.
     */
    private MockResponse messagesGet(Account me, Account other, int offset, int limit, boolean onlyUnread, String base) {
        if (other == null) {
            return fail("USER_NOT_FOUND");
        }
        List<StoredMessage> found = new ArrayList<>();
        for (StoredMessage message : conversation(me.id, other.id)) {
            if (!onlyUnread || (message.to == me.id && !message.read)) {
                found.add(0, message);
            }
        }
        List<Object> result = new ArrayList<>();
        for (int i = offset; i < found.size() && i < offset + limit; i++) {
            StoredMessage message = found.get(i);
            if (message.to == me.id) {
                message.read = true;
            }
            result.add(messageJson(message, me.id, base));
        }
        if (!onlyUnread) {
            for (StoredMessage message : found) {
                if (message.to == me.id) {
                    message.read = true;
                }
            }
        }
        return ok(result);
    }

    /**
     * The users who liked the caller and whom the caller has neither liked, declined nor blocked.
     */
    private MockResponse requests(Account me, String base) {
        List<Object> users = new ArrayList<>();
        for (Account other : accounts.values()) {
            if (other.liked.contains(me.id) && !me.liked.contains(other.id)
                    && !me.declined.contains(other.id) && !me.blocked.contains(other.id)) {
                users.add(publicUser(other, base));
            }
        }
        return ok(users);
    }

    /**
     * Clears the history of both sides and drops the dialog from the caller's list.
     */
    private MockResponse delDialog(Account me, Account other) {
        if (other == null) {
            return fail("USER_NOT_FOUND");
        }
        messages.removeAll(conversation(me.id, other.id));
        me.dialogs.remove(other.id);
        return ok(null);
    }

    /**
     * A like that answers the other's like opens a dialog for both.
     */
    private MockResponse rate(Account me, Account other, boolean like) {
        MockResponse error = checkOther(me, other);
        if (error != null) {
            return error;
        }
        (like ? me.liked : me.declined).add(other.id);
        (like ? me.declined : me.liked).remove(other.id);
        if (like && other.liked.contains(me.id)) {
            long now = now();
            me.dialogs.put(other.id, now);
            other.dialogs.put(me.id, now);
        }
        return ok(null);
    }

    /**
     * data is the Base64 of the Play purchase JSON; its productId names the pack.
     */
    private MockResponse purchase(Account me, String store, String data, String base) {
        if (!"google_play".equals(store)) {
            return fail("INVALID_STORE");
        }
        Map<?, ?> purchase;
        try {
            purchase = gson.fromJson(new String(Base64.getMimeDecoder().decode(data), StandardCharsets.UTF_8), Map.class);
        } catch (RuntimeException e) {
            return fail("INVALID_DATA");
        }
        Integer credits = purchase == null ? null : PACKS.get(purchase.get("productId"));
        if (credits == null) {
            return fail("INVALID_PRODUCT");
        }
        me.balance += credits;
        return ok(ownUser(me, null, base));
    }

    /**
     * api/v2/user/profile: {"result": user}; no status, so failures are HTTP codes.
     */
    private MockResponse profile(RecordedRequest request, HttpUrl url, String base) {
        if (caller(request) == null) {
            return new MockResponse().setResponseCode(401);
        }
        Account other = accounts.get(Integer.parseInt(String.valueOf(url.queryParameter("id"))));
        if (other == null) {
            return new MockResponse().setResponseCode(404);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("result", publicUser(other, base));
        return json(200, result);
    }

    /**
     * api/v2/user/search: {"users": [...]}, every filter optional; "near" keeps the users of the
     * caller's location.
     */
    private MockResponse search(RecordedRequest request, HttpUrl url, String base) {
        searches.add(url.query());
        Account me = caller(request);
        if (me == null) {
            return new MockResponse().setResponseCode(401);
        }
        int sex = query(url, "sex", 0);
        int minAge = query(url, "min_age", 0);
        int maxAge = query(url, "max_age", Integer.MAX_VALUE);
        boolean near = "true".equals(url.queryParameter("near"));
        int offset = query(url, "offset", 0);
        int limit = query(url, "limit", DEFAULT_LIMIT);
        List<Object> users = new ArrayList<>();
        int skipped = 0;
        for (Account other : accounts.values()) {
            int age = age(other.birthday);
            if (other.id == me.id || me.liked.contains(other.id) || me.declined.contains(other.id)
                    || me.blocked.contains(other.id) || other.blocked.contains(me.id)
                    || (sex != 0 && other.sex != sex) || age < minAge
                    || (maxAge < OPEN_MAX_AGE && age > maxAge)
                    || (near && !String.valueOf(me.location).equalsIgnoreCase(String.valueOf(other.location)))) {
                continue;
            }
            if (skipped++ >= offset && users.size() < limit) {
                users.add(publicUser(other, base));
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("users", users);
        return json(200, result);
    }

    /**
     * api/v2/user/message: text and/or the "image" part; each message costs MESSAGE_PRICE. With
     * too few credits the reply is HTTP 402 (ApiConstants.ERROR_PAYMENT_REQUIRED) carrying the
     * LOW_BALANCE code; nothing is stored or charged.
     */
    private MockResponse sendMessage(RecordedRequest request, Map<String, Part> parts, String base) {
        Account me = caller(request);
        if (me == null) {
            return fail("INVALID_TOKEN");
        }
        Account other = other(parts);
        MockResponse error = checkOther(me, other);
        if (error != null) {
            return error;
        }
        if (me.blocked.contains(other.id) || other.blocked.contains(me.id)) {
            return fail("BAN");
        }
        String text = text(parts, "text");
        Part image = parts.get("image");
        if (image != null && image.data.length == 0) {
            return fail("INVALID_IMAGE");
        }
        if (image == null && (text == null || text.trim().isEmpty())) {
            return fail("INVALID_TEXT");
        }
        if (me.balance < MESSAGE_PRICE) {
            return json(PAYMENT_REQUIRED, error("LOW_BALANCE"));
        }
        me.balance -= MESSAGE_PRICE;
        StoredMessage message = new StoredMessage();
        message.from = me.id;
        message.to = other.id;
        message.text = text == null ? "" : text;
        message.photoId = image == null ? null : storePhoto(me.id, image.contentType, image.data);
        message.timestamp = now();
        messages.add(message);
        me.dialogs.put(other.id, message.timestamp);
        other.dialogs.put(me.id, message.timestamp);
        return ok(messageJson(message, me.id, base));
    }

    /**
     * The first use of a Facebook token registers a user for it.
     */
    private MockResponse facebookAuth(String accessToken, String base) {
        if (accessToken == null || accessToken.isEmpty()) {
            return fail("INVALID_TOKEN");
        }
        Account account = null;
        for (Account a : accounts.values()) {
            if (accessToken.equals(a.facebookId)) {
                account = a;
            }
        }
        if (account == null) {
            account = new Account();
            account.facebookId = accessToken;
            account.name = "";
            add(account);
        }
        return ok(ownUser(account, newToken(account), base));
    }

    private MockResponse photo(int id) {
        StoredPhoto photo = photos.get(id);
        if (photo == null) {
            return new MockResponse().setResponseCode(404);
        }
        return new MockResponse().setHeader("Content-Type", photo.contentType).setBody(new Buffer().write(photo.bytes));
    }

    private MockResponse checkOther(Account me, Account other) {
        if (other == null) {
            return fail("USER_NOT_FOUND");
        }
        if (other.id == me.id) {
            return fail("SELF_ERROR");
        }
        return null;
    }

    private void add(Account account) {
        account.id = nextId++;
        account.lastSeen = now();
        accounts.put(account.id, account);
    }

    private Account byEmail(String email) {
        for (Account account : accounts.values()) {
            if (email.equalsIgnoreCase(account.email)) {
                return account;
            }
        }
        return null;
    }

    /**
     * The account of the X-Auth-Token header, which is now seen online.
     */
    private Account caller(RecordedRequest request) {
        Integer id = tokens.get(request.getHeader("X-Auth-Token"));
        Account account = id == null ? null : accounts.get(id);
        if (account != null) {
            account.lastSeen = now();
        }
        return account;
    }

    private Account other(Map<String, Part> parts) {
        return accounts.get(number(parts, "user_id", 0));
    }

    private String newToken(Account account) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, account.id);
        return token;
    }

    private int storePhoto(int ownerId, String contentType, byte[] bytes) {
        StoredPhoto photo = new StoredPhoto();
        photo.ownerId = ownerId;
        photo.contentType = contentType == null ? "application/octet-stream" : contentType;
        photo.bytes = bytes;
        int id = nextPhotoId++;
        photos.put(id, photo);
        return id;
    }

    private List<StoredMessage> conversation(int a, int b) {
        List<StoredMessage> found = new ArrayList<>();
        for (StoredMessage message : messages) {
            if ((message.from == a && message.to == b) || (message.from == b && message.to == a)) {
                found.add(message);
            }
        }
        return found;
    }

    /**
     * Full years since a "yyyy-MM-dd" birthday; -1 when there is none or it doesn't parse.
     */
    private static int age(String birthday) {
        try {
            return Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    // JSON in the shapes the app's models read (models.User, Photo, Message, Dialog).

    private Map<String, Object> publicUser(Account account, String base) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", account.id);
        user.put("name", account.name);
        user.put("birthday", account.birthday);
        user.put("age", Math.max(age(account.birthday), 0));
        user.put("sex", account.sex);
        user.put("about", account.about);
        user.put("location", account.location);
        user.put("language", account.language);
        List<Object> photoList = new ArrayList<>();
        for (int id : account.photos) {
            photoList.add(photoJson(id, base));
        }
        user.put("photos", photoList);
        user.put("user_photo", photoList.isEmpty() ? null : photoList.get(0));
        user.put("last_seen_timestamp", account.lastSeen);
        user.put("original_url", account.originalUrl);
        return user;
    }

    private Map<String, Object> ownUser(Account account, String token, String base) {
        Map<String, Object> user = publicUser(account, base);
        user.put("email", account.email);
        user.put("balance", account.balance);
        user.put("token", token);
        return user;
    }

    private Map<String, Object> photoJson(int id, String base) {
        Map<String, Object> photo = new LinkedHashMap<>();
        photo.put("id", id);
        photo.put("url", base + "photos/" + id);
        return photo;
    }

    /**
     * As the reader sees it: id is the chat partner's user id.
     */
    private Map<String, Object> messageJson(StoredMessage message, int readerId, String base) {
        Map<String, Object> json = new LinkedHashMap<>();
        Map<String, Object> author = new LinkedHashMap<>();
        author.put("id", message.from);
        json.put("id", message.from == readerId ? message.to : message.from);
        json.put("text", message.text);
        json.put("author", author);
        json.put("timestamp", message.timestamp);
        json.put("delivered", true);
        json.put("image", message.photoId == null ? null : photoJson(message.photoId, base));
        return json;
    }

    private MockResponse ok(Object result) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", "ok");
        body.put("result", result);
        return json(200, body);
    }

    /**
     * Errors travel as HTTP 200 with a status other than "ok" and the code that ErrorHandler
     * knows.
     */
    private MockResponse fail(String code) {
        return json(200, error(code));
    }

    private static Map<String, Object> error(String code) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", "error");
        body.put("code", code);
        return body;
    }

    private MockResponse json(int status, Object body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(gson.toJson(body));
    }

    // Request parts. Non-RequestBody parts (ints, Booleans) arrive as Gson JSON text: 5, true.

    private static String text(Map<String, Part> parts, String name) {
        Part part = parts.get(name);
        return part == null ? null : new String(part.data, StandardCharsets.UTF_8);
    }

    private static int number(Map<String, Part> parts, String name, int absent) {
        String text = text(parts, name);
        return text == null ? absent : Integer.parseInt(text.trim());
    }

    private static int query(HttpUrl url, String name, int absent) {
        String value = url.queryParameter(name);
        return value == null ? absent : Integer.parseInt(value);
    }

    /**
     * Splits a multipart/form-data body into its parts by name.
     */
    private static Map<String, Part> multipart(RecordedRequest request) {
        Map<String, Part> parts = new HashMap<>();
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(request.getHeader("Content-Type")));
        if (!boundary.find()) {
            return parts;
        }
        byte[] body = request.getBody().readByteArray();
        byte[] delimiter = ("\r\n--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blankLine = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        // The first delimiter has no CRLF before it; start as if it had.
        int at = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0) - 2;
        while (at >= -2) {
            int headersStart = at + delimiter.length + 2;
            int headersEnd = indexOf(body, blankLine, headersStart);
            int next = headersEnd < 0 ? -1 : indexOf(body, delimiter, headersEnd);
            if (next < 0) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile(";\\s*name=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                Part part = new Part();
                Matcher type = Pattern.compile("(?im)^content-type:\\s*(.+)$").matcher(headers);
                part.contentType = type.find() ? type.group(1).trim() : null;
                part.data = Arrays.copyOfRange(body, headersEnd + blankLine.length, next);
                parts.put(name.group(1), part);
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
