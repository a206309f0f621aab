// Stand-in for the app's backend server (task, user, voice, sts, behaviour upload, ad reward callback, prize images).
package com.garriro.lierjiao.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * In-memory replacement of the app server: every answer is computed from the per-user state and the request.
 */
public class AppServer {
    public static final String POS_GIFT_BOX = "1001";
    public static final String POS_COMMON_CARD = "1002";
    public static final String POS_APPOINT_CARD = "1003";
    private static final String[][] PRIZES = {{"1", "手机", "1"}, {"2", "平板", "2"}, {"3", "烤箱", "3"}};
    private static final int[] COLORS = {0x9E9E9E, 0xE53935, 0x1E88E5, 0x43A047, 0xFB8C00, 0x8E24AA};
    private static final int DAY_LIMIT = 3;
    private static final long TASK_MILLIS = 12L * 3600 * 1000;

    private static AppServer instance;

    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final List<String> batches = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Map<String, String>> headers = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private final int port;
    private HttpServer http;

    /** One user's state. */
    public static class User {
        public int[] pieces = new int[10];
        public String currentCardIndex = "0";
        public long deadline;
        public double showProcess;
        public int commonCardFetches;
        public int videoProcess;
        public boolean videoClaimed;
        public int qiandaoProcess;
        public String advertAppointCardIndex = "";
        public String qiandaoAppointCardIndex = "";
        public Set<String> giftLogIds = new HashSet<>();
        public JSONObject address;
        public String pendingRewardUuid;
        public List<JSONObject> rewards = new ArrayList<>();
        public int voiceRequests;
        public LocalDate day = LocalDate.now();

        boolean taskRunning() {
            return !"0".equals(currentCardIndex) && now() < deadline;
        }

        void rollDay() {
            if (!LocalDate.now().equals(day)) {
                day = LocalDate.now();
                commonCardFetches = 0;
                voiceRequests = 0;
            }
        }

        void clearTask() {
            Arrays.fill(pieces, 0, 9, 0);
            videoProcess = 0;
            videoClaimed = false;
            qiandaoProcess = 0;
            advertAppointCardIndex = "";
            qiandaoAppointCardIndex = "";
        }
    }

    private AppServer(int port) {
        this.port = port;
    }

    /** Starts the server once on lierjiao.server.port (default 18080) and returns it. */
    public static synchronized AppServer ensureStarted() {
        if (instance == null) {
            instance = new AppServer(Integer.parseInt(System.getProperty("lierjiao.server.port", "18080")));
        }
        if (instance.http == null) {
            try {
                HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", instance.port), 50);
                s.createContext("/", instance::handle);
                s.setExecutor(Executors.newFixedThreadPool(8, r -> {
                    Thread t = new Thread(r, "app-server");
                    t.setDaemon(true);
                    return t;
                }));
                s.start();
                instance.http = s;
            } catch (IOException e) {
                throw new IllegalStateException("cannot start server on port " + instance.port, e);
            }
        }
        return instance;
    }

    /** Stops serving; the state stays for the next ensureStarted(). */
    public void stop() {
        synchronized (AppServer.class) {
            if (http != null) {
                http.stop(0);
                ((ExecutorService) http.getExecutor()).shutdown();
                http = null;
            }
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    public User user(String userId) {
        return users.computeIfAbsent(userId, k -> new User());
    }

    public List<String> behaviorBatches() {
        synchronized (batches) {
            return new ArrayList<>(batches);
        }
    }

    public Map<String, String> lastHeaders(String path) {
        return headers.get(path);
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println("App server running at " + ensureStarted().baseUrl());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> h = new HashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> h.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            headers.put(path, h);
            if (path.startsWith("/img/") && path.endsWith(".png")) {
                sendPng(ex, path.substring(5, path.length() - 4));
                return;
            }
            Object answer;
            synchronized (this) {
                answer = answer(path, ex.getRequestURI().getRawPath(), ex.getRequestURI().getRawQuery(), h, body);
            }
            byte[] out = JSON.toJSONString(answer == null ? result(404, "not found", null) : answer)
                    .getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(answer == null ? 404 : 200, out.length);
            ex.getResponseBody().write(out);
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private Object answer(String path, String rawPath, String query, Map<String, String> h, String body) {
        if (path.equals("/v1/behavior")) {
            batches.add(body);
            return result(200, "ok", map("received", JSON.parseArray(body).size()));
        }
        if (path.equals("/ad/reward_callback")) {
            return rewardCallback(parseQuery(query));
        }
        String userId = h.getOrDefault("user_id", "");
        if (userId.isEmpty() || !sha256(userId + "\n" + rawPath + "\n" + body).equals(h.get("sign"))) {
            return result(401, "登录已失效，请重新登录", null);
        }
        JSONObject p = body.trim().startsWith("{") ? JSON.parseObject(body) : new JSONObject();
        User u = user(userId);
        u.rollDay();
        switch (path) {
            case "/task/card_list": return result(200, "ok", cardList(u));
            case "/task/common_card_process": return result(200, "ok", map("show_process", u.showProcess));
            case "/task/fetch_common_card": return fetchCommonCard(u);
            case "/task/open_gift_box": return openGiftBox(u, p);
            case "/task/compound_card": return compoundCard(u);
            case "/user/add_address": return addAddress(u, p);
            case "/task/fetch_reward": return fetchReward(u, p);
            case "/task/stop_collect":
                u.currentCardIndex = "0";
                u.deadline = 0;
                u.clearTask();
                return result(200, "任务已结束", null);
            case "/task/fetch_appoint_card": return fetchAppointCard(u, p.getString("type"));
            case "/task/start_collect": return startCollect(u, p.getString("reward_index"));
            case "/user/address": {
                JSONObject a = u.address == null ? new JSONObject() : u.address;
                return result(200, "ok", map("name", a.getString("name"), "phone", a.getString("phone"),
                        "address", a.getString("address")));
            }
            case "/task/change_common_card": return changeCommonCard(u, p.getString("index"));
            case "/task/appoint_card_process":
                return result(200, "ok", map("video_process", u.videoProcess, "qiandao_process", u.qiandaoProcess));
            case "/voice/status":
                u.voiceRequests++;
                return u.voiceRequests <= DAY_LIMIT ? result(200, "ok", map("status", true, "message", "可以领取语音红包"))
                        : result(200, "ok", map("status", false, "message", "今日语音红包次数已用完"));
            case "/sts/info": return result(200, "ok", map("AccessKeyId", "STS." + hex(8), "AccessKeySecret", hex(16),
                    "SecurityToken", hex(32), "Expiration", Instant.now().plusSeconds(3600).toString(),
                    "Region", "cn-shanghai"));
            case "/task/sign_in":
                if (!u.taskRunning()) return result(400, "暂无进行中的任务", null);
                if (u.qiandaoProcess != 0) return result(400, "今日已签到", null);
                u.qiandaoProcess = 1;
                return result(200, "签到成功", map("video_process", u.videoProcess, "qiandao_process", u.qiandaoProcess));
            case "/task/reward_list": return result(200, "ok", new ArrayList<>(u.rewards));
            default: return null;
        }
    }

    private Object rewardCallback(Map<String, String> q) {
        String userId = q.getOrDefault("user_id", "");
        String position = q.getOrDefault("position", "");
        String logId = q.getOrDefault("log_id", "");
        if (userId.isEmpty() || logId.isEmpty()) {
            return result(400, "缺少参数", null);
        }
        User u = user(userId);
        switch (position) {
            case POS_COMMON_CARD: u.showProcess = Math.min(100, u.showProcess + 42.5); break;
            case POS_APPOINT_CARD: u.videoProcess++; break;
            case POS_GIFT_BOX: u.giftLogIds.add(logId); break;
            default: return result(400, "未知广告位", null);
        }
        return result(200, "ok", null);
    }

    private JSONObject cardList(User u) {
        List<Integer> cards = new ArrayList<>();
        for (int n : u.pieces) cards.add(n);
        List<Object> rewards = new ArrayList<>();
        for (String[] prize : PRIZES) {
            rewards.add(map("index", prize[0], "name", prize[1], "unit", prize[2], "img", baseUrl() + "img/" + prize[0] + ".png"));
        }
        boolean running = u.taskRunning();
        JSONObject d = map("current_card_list", cards, "advert_gift_box_position", POS_GIFT_BOX,
                "advert_common_card_position", POS_COMMON_CARD, "advert_appoint_card_position", POS_APPOINT_CARD,
                "rest_of_time", String.valueOf(running ? (u.deadline - now()) / 1000 : 0),
                "reward_list", rewards, "cash_flag", 0, "common_card_day_limit", DAY_LIMIT);
        d.putAll(map("common_card_user_day_fetch", u.commonCardFetches, "contact_wx", "lierjiao_kf",
                "appoint_card_task_require_times", "3", "appoint_card_task_qiandao_process", u.qiandaoProcess,
                "current_card_index", u.currentCardIndex, "advert_appoint_card_index", u.advertAppointCardIndex,
                "qiandao_appoint_card_index", u.qiandaoAppointCardIndex, "appoint_card_task_qiandao_status", running ? "1" : "0"));
        return d;
    }

    private Object fetchCommonCard(User u) {
        if (u.commonCardFetches >= DAY_LIMIT) return result(400, "今日万能卡领取次数已用完", null);
        if (u.showProcess < 100) return result(400, "充能未满，无法领取", null);
        u.pieces[9]++;
        u.showProcess = 0;
        u.commonCardFetches++;
        return result(200, "领取成功", map("common_card_count", u.pieces[9]));
    }

    private Object openGiftBox(User u, JSONObject p) {
        if (!POS_GIFT_BOX.equals(p.getString("advert_position")) || !u.giftLogIds.remove(p.getString("log_id"))) {
            return result(400, "广告未完成，无法开启礼盒", null);
        }
        if (random.nextBoolean()) {
            return result(200, "ok", map("point", 10 + random.nextInt(91), "card_index", -1));
        }
        int card = random.nextInt(9);
        u.pieces[card]++;
        return result(200, "ok", map("point", 0, "card_index", card));
    }

    private Object compoundCard(User u) {
        String[] prize = prize(u.currentCardIndex);
        if (!u.taskRunning() || prize == null) return result(400, "碎片未集齐，无法合成", null);
        for (int i = 0; i < 9; i++) {
            if (u.pieces[i] < Integer.parseInt(prize[2])) return result(400, "碎片未集齐，无法合成", null);
        }
        u.pendingRewardUuid = UUID.randomUUID().toString();
        return result(200, "合成成功", map("reward_uuid", u.pendingRewardUuid));
    }

    private Object addAddress(User u, JSONObject p) {
        JSONObject a = map("name", p.getString("name"), "phone", p.getString("phone"), "type", p.getString("type"),
                "address", p.getString("address"));
        for (Object v : a.values()) {
            if (v == null || v.toString().isEmpty()) return result(400, "请填写完整的地址信息", null);
        }
        u.address = a;
        return result(200, "保存成功", a);
    }

    private Object fetchReward(User u, JSONObject p) {
        String uuid = p.getString("reward_uuid");
        String[] prize = prize(u.currentCardIndex);
        if (uuid == null || !uuid.equals(u.pendingRewardUuid) || prize == null) return result(400, "奖品凭证无效", null);
        u.rewards.add(map("reward_uuid", uuid, "name", prize[1], "img", baseUrl() + "img/" + prize[0] + ".png",
                "address", p.getString("address"),
                "create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        Arrays.fill(u.pieces, 0, 9, 0);
        u.pendingRewardUuid = null;
        return result(200, "领取成功", map("reward_uuid", uuid, "name", prize[1]));
    }

    private Object fetchAppointCard(User u, String type) {
        if (!u.taskRunning()) return result(400, "暂无进行中的任务", null);
        if ("0".equals(type)) {
            if (u.videoClaimed) return result(400, "视频任务奖励已领取", null);
            if (u.videoProcess < 3) return result(400, "视频任务未完成", null);
            u.videoClaimed = true;
            return grantPiece(u, u.advertAppointCardIndex);
        }
        if ("1".equals(type)) {
            if (u.qiandaoProcess != 1) return result(400, u.qiandaoProcess == 2 ? "已领取签到奖励" : "请先签到", null);
            u.qiandaoProcess = 2;
            return grantPiece(u, u.qiandaoAppointCardIndex);
        }
        return result(400, "参数错误", null);
    }

    private Object grantPiece(User u, String index) {
        int card = Integer.parseInt(index);
        u.pieces[card]++;
        return result(200, "领取成功", map("card_index", card));
    }

    private Object startCollect(User u, String rewardIndex) {
        if (prize(rewardIndex) == null) return result(400, "奖品不存在", null);
        u.currentCardIndex = rewardIndex;
        u.clearTask();
        u.deadline = now() + TASK_MILLIS;
        u.advertAppointCardIndex = String.valueOf(random.nextInt(9));
        u.qiandaoAppointCardIndex = String.valueOf(random.nextInt(9));
        return result(200, "开始收集", null);
    }

    private Object changeCommonCard(User u, String index) {
        int i;
        try {
            i = Integer.parseInt(index);
        } catch (RuntimeException e) {
            i = -1;
        }
        if (i < 0 || i > 8) return result(400, "参数错误", null);
        if (u.pieces[9] <= 0) return result(400, "万能卡数量不足", null);
        u.pieces[9]--;
        u.pieces[i]++;
        return result(200, "兑换成功", map("index", index, "count", u.pieces[i]));
    }

    private void sendPng(HttpExchange ex, String name) throws IOException {
        int n;
        try {
            n = Integer.parseInt(name);
        } catch (NumberFormatException e) {
            n = 0;
        }
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int color = COLORS[Math.floorMod(n, COLORS.length)];
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) img.setRGB(x, y, color);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bytes);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, bytes.size());
        try (OutputStream os = ex.getResponseBody()) {
            bytes.writeTo(os);
        }
    }

    /** Wall-clock millis (java.time, so Robolectric's paused clock does not stand in for it). */
    static long now() {
        return Instant.now().toEpochMilli();
    }

    private static String[] prize(String index) {
        for (String[] prize : PRIZES) {
            if (prize[0].equals(index)) return prize;
        }
        return null;
    }

    /** {code, message, data}; data left out when null. */
    private static JSONObject result(int code, String message, Object data) {
        JSONObject o = map("code", code, "message", message);
        if (data != null) o.put("data", data);
        return o;
    }

    private static JSONObject map(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> q = new HashMap<>();
        if (query == null) return q;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", random.nextInt(256)));
        return sb.toString();
    }

    static String sha256(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
