// Backend replacement: a small in-memory HTTP server standing in for the app's server.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Users, their coin ledger, daily counters, redeem requests and teams, kept in memory. Request
 * bodies are {"data": Base64(AES/CBC/PKCS5Padding(json))}; answers are JSON with "flag" and, when
 * false, "message".
 */
public class BackendServer {

    static final int DAILY_SPINS = 10, SPIN_TURNS = 3, BONUS = 10, REFER_AMOUNT = 50, MAX_CLICK = 5;
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy hh:mm a", Locale.ENGLISH);
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    static class User {
        String uniqueId, loginId, name, email, referralCode, mobile, country, parent;
    }

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>(), logins = new HashMap<>(), codes = new HashMap<>();
    private final Map<String, List<JsonObject>> ledger = new HashMap<>(), redeems = new HashMap<>();
    private final Map<String, Integer> daily = new HashMap<>();
    private final Map<String, JsonObject> games = new HashMap<>();
    private final List<JsonObject> plans = new ArrayList<>(), tasks = new ArrayList<>(), news = new ArrayList<>();
    private final Map<String, byte[]> images = new HashMap<>();

    private BackendServer(int port) throws IOException {
        games.put("1", obj("coin", 20, "remarks", "Maths Puzzle"));
        games.put("2", obj("coin", 15, "remarks", "Dice Flip Coin"));
        plans.add(obj("plan_id", 1, "type", "Paytm", "country", "India", "amount", "10", "coin", 100));
        plans.add(obj("plan_id", 2, "type", "Paytm", "country", "India", "amount", "50", "coin", 500));
        plans.add(obj("plan_id", 3, "type", "Freecharge", "country", "India", "amount", "20", "coin", 200));
        plans.add(obj("plan_id", 4, "type", "Mobikwik", "country", "India", "amount", "20", "coin", 200));
        plans.add(obj("plan_id", 5, "type", "Paypal", "country", "Others", "amount", "1", "coin", 100));
        plans.add(obj("plan_id", 6, "type", "Paypal", "country", "Others", "amount", "5", "coin", 500));
        tasks.add(task(1, "Watch Video", 5, "coin", "facebook", "123456789012345_123456789012345"));
        tasks.add(task(2, "Extra Spin", 1, "spin", "google", "ca-app-pub-1234567890123456/1234567890"));
        tasks.add(task(3, "Watch & Earn", 10, "coin", "applovin", "rewarded"));
        tasks.add(task(4, "Spin More", 2, "spin", "appnext", "12345678-1234-1234-1234-123456789012"));
        LocalDateTime now = LocalDateTime.now();
        images.put("images/news1.png", png(96, 96, 0x2E7D32));
        news.add(obj("type", "video", "title", "How to play", "data", "aBcDeF12345", "date", DATE.format(now.minusDays(2))));
        news.add(obj("type", "image", "title", "New plans", "data", "images/news1.png", "date", DATE.format(now.minusDays(1))));
        news.add(obj("type", "text", "title", "Welcome", "data", "Spin the wheel daily and redeem your coins.", "date", DATE.format(now)));

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The user's coin balance: the sum of the ledger. */
    public synchronized int coins(String uniqueId) {
        int sum = 0;
        for (JsonObject e : ledger.getOrDefault(uniqueId, Collections.emptyList())) {
            sum += e.get("amount").getAsInt();
        }
        return sum;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] body = ex.getRequestBody().readAllBytes();
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        if (images.containsKey(path)) {
            out = images.get(path);
            type = "image/png";
        } else {
            JsonObject answer;
            try {
                answer = answer(path, read(body));
            } catch (RuntimeException e) {
                answer = fail("Invalid request");
            }
            if (answer == null) {
                status = 404;
                answer = fail("Unknown endpoint");
            }
            out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonObject read(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        String data = new JsonParser().parse(text).getAsJsonObject().get("data").getAsString();
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("SpinWheelKey2019".getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec("SpinWheelIv-2019".getBytes(StandardCharsets.UTF_8)));
            String json = new String(cipher.doFinal(Base64.getMimeDecoder().decode(data)), StandardCharsets.UTF_8);
            return new JsonParser().parse(json).getAsJsonObject();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private synchronized JsonObject answer(String name, JsonObject in) {
        if (name.startsWith("GetCurrentDate/")) {
            return ok("timestamp", System.currentTimeMillis() / 1000);
        }
        if (name.equals("Android_Login")) {
            return login(in);
        }
        if (name.equals("GetNotifications")) {
            return ok("data", newestFirst(news));
        }
        User u = users.get(in.has("user_unique_id") ? str(in, "user_unique_id") : str(in, "unique_id"));
        switch (name) {
            case "GetUserData": case "GetSpinnerCount": case "SpinnerRequest": case "AddBonus": case "GameWiseCoin":
            case "GameWiseCredit": case "GetExtraTask": case "ExtraTaskComplete": case "EarningHistory": case "GetMyTeam":
            case "UpdateProfile": case "RedeemPlans": case "RedeemRequest": case "UserRedeemHistory": case "AddParentReferCode":
                if (u == null) {
                    return fail("User not found");
                }
                break;
            default:
                return null;
        }
        switch (name) {
            case "GetUserData":
                return ok("user", obj("mobile_no", u.mobile, "country", u.country),
                        "g_banner", keys("1234567890123456", "1234567890", "1234567890123456", "1234567891"),
                        "g_fullscreen", keys("1234567890123456", "1234567892", "1234567890123456", "1234567893"),
                        "app_next", keys("12345678-1234-1234-1234-123456789012", "", "12345678-1234-1234-1234-123456789013", ""),
                        "fb_banner", keys("123456789012345", "100000000000001", "123456789012345", "100000000000002"),
                        "fb_fullscreen", keys("123456789012345", "100000000000003", "123456789012345", "100000000000004"),
                        "fb_native", keys("123456789012345", "100000000000005", "123456789012345", "100000000000006"),
                        "fb_native_banner", keys("123456789012345", "100000000000007", "123456789012345", "100000000000008"),
                        "max_click", MAX_CLICK,
                        "package", obj("hard_update", 0, "version_code", 1,
                                "url", "https://play.google.com/store/apps/details?id=" + str(in, "package_name")));
            case "GetSpinnerCount": {
                int extra = day(u, "extraSpin"), done = day(u, "spin");
                return ok("spinner", DAILY_SPINS, "extraSpin", extra, "spinnerComplete", done,
                        "spinnerRemain", DAILY_SPINS + extra - done, "spinnerSec", SPIN_TURNS,
                        "spinnerType", LocalDate.now().getDayOfYear() % 2 == 0 ? "click" : "download");
            }
            case "SpinnerRequest": {
                int amount = in.get("amount").getAsInt();
                if (amount < 0) {
                    return fail("Invalid amount");
                }
                if (DAILY_SPINS + day(u, "extraSpin") - day(u, "spin") <= 0) {
                    return fail("Your today's spins are completed. Please visit tomorrow");
                }
                bump(u, "spin", 1);
                credit(u, amount, "Spinner");
                return ok("amount", amount);
            }
            case "AddBonus":
                if (day(u, "bonus") > 0) {
                    return fail("You already received today bonus");
                }
                bump(u, "bonus", 1);
                credit(u, BONUS, "Daily Bonus");
                return ok("bonus", BONUS);
            case "GameWiseCoin": case "GameWiseCredit": {
                String id = str(in, "game_id");
                JsonObject game = id == null ? null : games.get(id);
                if (game == null) {
                    return fail("Game not found");
                }
                int coin = game.get("coin").getAsInt();
                boolean done = day(u, "game" + id) > 0;
                if (name.equals("GameWiseCoin")) {
                    return ok("data", obj("coin", coin), "gameCompleted", done);
                }
                if (done) {
                    return fail("Your today's game coins are already credited. Please visit tomorrow");
                }
                bump(u, "game" + id, 1);
                credit(u, coin, game.get("remarks").getAsString());
                return ok("coin", coin);
            }
            case "GetExtraTask": {
                JsonArray open = new JsonArray();
                for (JsonObject t : tasks) {
                    if (day(u, "task" + t.get("task_id").getAsInt()) == 0) {
                        open.add(t);
                    }
                }
                return open.size() == 0 ? fail("Your today's extra tasks are completed. Please visit tomorrow", "data", open) : ok("data", open);
            }
            case "ExtraTaskComplete": {
                int id = in.get("task_id").getAsInt();
                JsonObject task = null;
                for (JsonObject t : tasks) {
                    if (t.get("task_id").getAsInt() == id) {
                        task = t;
                    }
                }
                if (task == null) {
                    return fail("Task not found");
                }
                if (day(u, "task" + id) > 0) {
                    return fail("You already completed this task today");
                }
                bump(u, "task" + id, 1);
                int count = task.get("count").getAsInt();
                if (task.get("credit_type").getAsString().equals("coin")) {
                    credit(u, count, "Extra Task " + task.get("tab_name").getAsString());
                    return ok("message", "You got " + count + " coin");
                }
                bump(u, "extraSpin", count);
                return ok("message", "You got " + count + " extra spin for today");
            }
            case "EarningHistory": {
                List<JsonObject> list = ledger.getOrDefault(u.uniqueId, Collections.emptyList());
                return list.isEmpty() ? fail("No earning history found", "data", new JsonArray()) : ok("data", newestFirst(list));
            }
            case "GetMyTeam": {
                JsonArray team = new JsonArray();
                for (User m : users.values()) {
                    if (u.uniqueId.equals(m.parent)) {
                        team.add(obj("unique_id", m.uniqueId, "user_name", m.name, "email_id", m.email, "count", teamSize(m)));
                    }
                }
                return team.size() == 0 ? fail("No team member found", "data", team) : ok("data", team);
            }
            case "UpdateProfile": {
                String mobile = str(in, "mobile_no"), country = str(in, "country");
                if (mobile == null || mobile.trim().isEmpty()) {
                    return fail("Please enter your mobile number");
                }
                u.mobile = mobile.trim();
                if (country != null && !country.trim().isEmpty()) {
                    u.country = country.trim();
                }
                return ok("message", "Profile updated successfully");
            }
            case "RedeemPlans": {
                if (u.mobile == null) {
                    return fail("Please first complete your profile", "profileComplete", false);
                }
                JsonArray list = new JsonArray();
                for (JsonObject p : plans) {
                    if (p.get("country").getAsString().equals(planCountry(u))) {
                        list.add(p);
                    }
                }
                return ok("profileComplete", true, "data", list);
            }
            case "RedeemRequest": {
                JsonObject plan = null;
                for (JsonObject p : plans) {
                    if (p.get("plan_id").getAsInt() == in.get("plan_id").getAsInt() && p.get("country").getAsString().equals(planCountry(u))) {
                        plan = p;
                    }
                }
                if (plan == null) {
                    return fail("Plan not found");
                }
                boolean india = planCountry(u).equals("India");
                String to = str(in, india ? "mobile_no" : "email_id");
                if (to == null || to.trim().isEmpty()) {
                    return fail(india ? "Please enter your mobile number" : "Please enter your email address");
                }
                int coin = plan.get("coin").getAsInt();
                if (coins(u.uniqueId) < coin) {
                    return fail("You do not have enough coins for this plan");
                }
                String amount = plan.get("amount").getAsString();
                credit(u, -coin, "Redeem " + plan.get("type").getAsString() + " " + amount);
                redeems.computeIfAbsent(u.uniqueId, k -> new ArrayList<>()).add(obj("status", "pending", "message", null,
                        "req_date", DATE.format(LocalDateTime.now()), "country", india ? "India" : "Other",
                        "email_id", india ? null : to.trim(), "mobile_no", india ? to.trim() : null, "amount", amount, "coin", coin));
                return ok("message", "Your redeem request is pending");
            }
            case "UserRedeemHistory": {
                List<JsonObject> list = redeems.getOrDefault(u.uniqueId, Collections.emptyList());
                return list.isEmpty() ? fail("No redeem request found", "data", new JsonArray()) : ok("data", newestFirst(list));
            }
            default: { // AddParentReferCode
                String code = str(in, "refrell_code");
                User parent = code == null ? null : codes.get(code.trim().toUpperCase(Locale.ROOT));
                if (parent == null) {
                    return fail("Invalid referral code");
                }
                if (parent == u) {
                    return fail("You can not use your own referral code");
                }
                if (u.parent != null) {
                    return fail("You are already verified your team");
                }
                u.parent = parent.uniqueId;
                credit(u, REFER_AMOUNT, "Verify Parent Code");
                credit(parent, REFER_AMOUNT, "Verify Team Member");
                return ok("amount", REFER_AMOUNT);
            }
        }
    }

    private JsonObject login(JsonObject in) {
        String loginId = str(in, "login_id");
        if (loginId == null || loginId.isEmpty()) {
            return fail("Login id is required");
        }
        User u = logins.get(loginId);
        if (u == null) {
            u = new User();
            u.loginId = loginId;
            u.name = str(in, "user_name");
            u.email = str(in, "email_id");
            do {
                u.uniqueId = Long.toString(1000000000L + (random.nextLong() & Long.MAX_VALUE) % 9000000000L);
            } while (users.containsKey(u.uniqueId));
            StringBuilder code;
            do {
                code = new StringBuilder();
                for (int i = 0; i < 6; i++) {
                    code.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
                }
            } while (codes.containsKey(code.toString()));
            u.referralCode = code.toString();
            users.put(u.uniqueId, u);
            logins.put(loginId, u);
            codes.put(u.referralCode, u);
        }
        return ok("data", obj("unique_id", u.uniqueId, "refrell_code", u.referralCode, "mobile_no", u.mobile));
    }

    private String planCountry(User u) {
        return "India".equalsIgnoreCase(u.country) ? "India" : "Others";
    }

    private int teamSize(User u) {
        int n = 0;
        for (User m : users.values()) {
            if (u.uniqueId.equals(m.parent)) {
                n++;
            }
        }
        return n;
    }

    private void credit(User u, int amount, String remarks) {
        if (amount != 0) {
            ledger.computeIfAbsent(u.uniqueId, k -> new ArrayList<>())
                    .add(obj("amount", amount, "remarks", remarks, "date", DATE.format(LocalDateTime.now())));
        }
    }

    private int day(User u, String counter) {
        return daily.getOrDefault(LocalDate.now() + "/" + u.uniqueId + "/" + counter, 0);
    }

    private void bump(User u, String counter, int by) {
        daily.merge(LocalDate.now() + "/" + u.uniqueId + "/" + counter, by, Integer::sum);
    }

    private static JsonArray newestFirst(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            a.add(list.get(i));
        }
        return a;
    }

    private static String str(JsonObject in, String key) {
        JsonElement e = in.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject task(int id, String name, int count, String creditType, String adType, String videoId) {
        return obj("task_id", id, "tab_name", name, "count", count, "credit_type", creditType, "ad_type", adType, "video_id", videoId);
    }

    private static JsonArray keys(String... k) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < k.length; i += 2) {
            a.add(obj("key1", k[i], "key2", k[i + 1]));
        }
        return a;
    }

    private static JsonObject obj(Object... kv) {
        return put(new JsonObject(), kv);
    }

    private static JsonObject ok(Object... kv) {
        JsonObject o = new JsonObject();
        o.addProperty("flag", true);
        return put(o, kv);
    }

    private static JsonObject fail(String message, Object... kv) {
        JsonObject o = new JsonObject();
        o.addProperty("flag", false);
        o.addProperty("message", message);
        return put(o, kv);
    }

    private static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    /** A solid-colour RGB PNG, written by hand (signature, IHDR, IDAT, IEND). */
    static byte[] png(int w, int h, int rgb) {
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
