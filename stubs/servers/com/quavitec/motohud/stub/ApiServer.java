// Stand-in for the app's cloud HTTP API (all nine hosts): accounts, profile, car, favourites, rides, teams, talkback, feedback, uploads and versions, kept in memory on the loopback.
package com.quavitec.motohud.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

public class ApiServer {

    interface Route { Object handle(Req r) throws Exception; }

    static class Fail extends RuntimeException {
        final int status;
        Fail(int status, String message) { super(message); this.status = status; }
    }

    static class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        User user;
        String base;
        String get(String k) { String v = params.get(k); return v == null ? "" : v.trim(); }
        String need(String k, String message) { if (get(k).isEmpty()) throw new Fail(2, message); return get(k); }
        int num(String k, int def) { try { return Integer.parseInt(get(k)); } catch (NumberFormatException e) { return def; } }
    }

    static class User {
        int id;
        String phone = "", countryCode = "", email = "", password, name, avatar = "", gender = "", birthday = "", address = "";
        String model = "", brand = "", plate = "", hostCode = "", wxSn = "", wxBindAt = "", wxTicket = "";
        int displacement;
        Integer teamId;
        final List<JSONObject> favourites = new ArrayList<>();
        final List<JSONObject> talkbacks = new ArrayList<>();
    }

    static class Team {
        int id, leader;
        String name, code, createdAt;
        final Set<Integer> members = new LinkedHashSet<>();
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private final SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> open = new LinkedHashSet<>(Arrays.asList("register", "getCode", "login", "sms", "forgetTwo", "versionFirmware"));
    private final Map<Integer, User> users = new HashMap<>();
    private final Map<Integer, Team> teams = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<JSONObject> feedbacks = new ArrayList<>();
    private final List<JSONObject> rides = new ArrayList<>();
    private final JSONObject versions;
    private int nextId = 1;
    PushServer push;

    public ApiServer(int port) throws IOException {
        time.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        versions = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/data/versions.json")), StandardCharsets.UTF_8));
        for (Object ride : JSON.parseArray(new String(Files.readAllBytes(Paths.get("stubs/data/rides.json")), StandardCharsets.UTF_8))) {
            rides.add(rideStats((JSONObject) ride));
        }
        rides.sort((a, b) -> b.getString("start_time").compareTo(a.getString("start_time")));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::serve);
        accountRoutes();
        profileRoutes();
        teamRoutes();
        rideRoutes();
    }

    public void start() { http.start(); }

    public void stop() { http.stop(0); ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow(); }

    public int port() { return http.getAddress().getPort(); }

    public synchronized String codeFor(String target) { String[] c = codes.get(target); return c == null ? null : c[0]; }

    public synchronized void expireSessions() { sessions.clear(); }

    public synchronized List<JSONObject> feedbacks() { return new ArrayList<>(feedbacks); }

    public synchronized String uidOf(String token) { Integer uid = token == null ? null : sessions.get(token); return uid == null ? null : "" + uid; }

    private void accountRoutes() {
        routes.put("getCode", r -> { if (findAccount(r) != null) throw new Fail(2, r.get("email").isEmpty() ? "该手机号已注册" : "该邮箱已注册"); return sendCode(r); });
        routes.put("sms", r -> { if (findAccount(r) == null) throw new Fail(2, "该账号未注册"); return sendCode(r); });
        routes.put("phoneSms", r -> { User u = byPhone(r.need("phone", "请输入手机号")); if (u != null && u != r.user) throw new Fail(2, "该手机号已被使用"); return sendCode(r); });
        routes.put("codeForUpdateEmail", r -> { User u = byEmail(r.need("email", "请输入邮箱")); if (u != null && u != r.user) throw new Fail(2, "该邮箱已被使用"); return sendCode(r); });
        routes.put("register", r -> {
            if (findAccount(r) != null) throw new Fail(2, "该账号已注册");
            checkCode(r, target(r));
            if (r.need("password", "请输入密码").length() < 6) throw new Fail(2, "密码至少6位");
            User u = new User();
            u.id = nextId++;
            u.password = r.get("password");
            if (r.get("email").isEmpty()) {
                u.phone = r.get("phone");
                u.countryCode = r.need("country_code", "请选择国家或地区").replace("+", "");
                u.name = "用户" + u.phone.substring(Math.max(0, u.phone.length() - 4));
            } else {
                u.email = r.get("email");
                u.name = u.email.split("@")[0];
            }
            users.put(u.id, u);
            return new JSONObject().fluentPut("id", u.id);
        });
        routes.put("login", r -> {
            User u = findAccount(r);
            String country = r.get("country_code").replace("+", "");
            if (u == null || !country.isEmpty() && !u.countryCode.isEmpty() && !country.equals(u.countryCode)) throw new Fail(2, "账号不存在");
            if (!u.password.equals(r.get("password"))) throw new Fail(2, "密码错误");
            String token = UUID.randomUUID().toString().replace("-", "");
            sessions.put(token, u.id);
            JSONObject info = info(u);
            info.put("address", u.address);
            return new JSONObject().fluentPut("token", token).fluentPut("info", info);
        });
        routes.put("forgetTwo", r -> {
            User u = findAccount(r);
            if (u == null) throw new Fail(2, "该账号未注册");
            checkCode(r, target(r));
            u.password = newPassword(r);
            return null;
        });
        routes.put("updatePwd", r -> {
            if (!r.user.password.equals(r.get("low_password"))) throw new Fail(2, "原密码错误");
            r.user.password = newPassword(r);
            return null;
        });
        routes.put("updatePhone", r -> {
            String phone = r.need("phone", "请输入手机号");
            String[] code = checkCode(r, phone);
            r.user.phone = phone;
            r.user.countryCode = code[1];
            return null;
        });
        routes.put("updateEmail", r -> {
            String email = r.need("email", "请输入邮箱");
            checkCode(r, email);
            r.user.email = email;
            return null;
        });
        routes.put("hostToken", r -> {
            r.user.hostCode = token(16);
            return new JSONObject().fluentPut("code", r.user.hostCode);
        });
    }

    private void profileRoutes() {
        routes.put("getInfos", r -> info(r.user).fluentPut("address", r.user.address));
        routes.put("updateInfo", r -> {
            User u = r.user;
            for (String k : r.params.keySet()) {
                String v = r.get(k);
                switch (k) {
                    case "name": if (v.isEmpty()) throw new Fail(2, "昵称不能为空"); u.name = v; break;
                    case "gender": u.gender = v; break;
                    case "birthday": u.birthday = v; break;
                    case "address": u.address = v; break;
                    case "avatar": u.avatar = v; break;
                    default: throw new Fail(2, "不支持修改的字段：" + k);
                }
            }
            return info(u);
        });
        routes.put("carInfo", r -> car(r.user));
        routes.put("carUpdate", r -> {
            r.user.model = r.get("model");
            r.user.brand = r.get("brand");
            r.user.plate = r.get("license_plate");
            r.user.displacement = r.num("displacement", 0);
            return car(r.user);
        });
        routes.put("favoriteCreate", r -> {
            JSONObject f = new JSONObject().fluentPut("id", nextId++).fluentPut("title", r.need("title", "请输入地址名称"))
                    .fluentPut("lat", r.need("lat", "缺少纬度")).fluentPut("lon", r.need("lon", "缺少经度"))
                    .fluentPut("is_top", 0).fluentPut("created_at", now());
            r.user.favourites.add(f);
            return f;
        });
        routes.put("favoriteList", r -> {
            List<JSONObject> all = new ArrayList<>(r.user.favourites);
            all.sort((a, b) -> a.getIntValue("is_top") != b.getIntValue("is_top") ? b.getIntValue("is_top") - a.getIntValue("is_top") : b.getIntValue("id") - a.getIntValue("id"));
            return page(all, r.num("page", 1), r.num("limit", 10));
        });
        routes.put("favoriteDel", r -> {
            Set<String> ids = new LinkedHashSet<>(Arrays.asList(r.need("ids", "请选择要删除的收藏").split(",")));
            if (!r.user.favourites.removeIf(f -> ids.contains(f.getString("id")))) throw new Fail(2, "收藏不存在");
            return null;
        });
        routes.put("favoriteSetTop", r -> favourite(r).fluentPut("is_top", 1));
        routes.put("favoriteCancelTop", r -> favourite(r).fluentPut("is_top", 0));
        routes.put("feedback", r -> {
            JSONObject f = new JSONObject().fluentPut("uid", r.user.id).fluentPut("type", r.num("type", 0)).fluentPut("module", r.num("module", 0))
                    .fluentPut("description", r.need("description", "请填写反馈内容")).fluentPut("file", r.get("file")).fluentPut("created_at", now());
            feedbacks.add(f);
            System.out.println("[api] feedback from " + r.user.id + ": " + f.toJSONString());
            return null;
        });
        routes.put("uploadAvatar", r -> new JSONObject().fluentPut("url", saveUploads(r).getString(0)));
        routes.put("uploads", r -> new JSONObject().fluentPut("urls", saveUploads(r)));
        routes.put("version", r -> release(r, "app"));
        routes.put("versionFirmware", r -> release(r, "firmware"));
        routes.put("wxiot/bindInfo", r -> new JSONObject().fluentPut("sn", r.user.wxSn).fluentPut("bind_at", r.user.wxBindAt)
                .fluentPut("is_binded", r.user.wxBindAt.isEmpty() ? 0 : 1).fluentPut("wx_name", r.user.wxBindAt.isEmpty() ? "" : r.user.name)
                .fluentPut("model_name", r.user.wxBindAt.isEmpty() ? "" : "HUD " + r.user.wxSn));
        routes.put("wxiot/geneBindJumpUrl", r -> {
            r.user.wxSn = r.need("sn", "缺少设备序列号");
            r.user.wxBindAt = "";
            r.user.wxTicket = token(8);
            return new JSONObject().fluentPut("url", r.base + "/wxiot/bind?ticket=" + r.user.wxTicket);
        });
    }

    private void teamRoutes() {
        routes.put("createTeam", r -> {
            if (r.user.teamId != null) throw new Fail(2, "您已在队伍中，请先退出当前队伍");
            Team t = new Team();
            t.id = nextId++;
            t.leader = r.user.id;
            t.name = r.user.name + "的车队";
            t.createdAt = now();
            do { t.code = token(3).toUpperCase(); } while (teamByCode(t.code) != null);
            t.members.add(r.user.id);
            teams.put(t.id, t);
            r.user.teamId = t.id;
            return team(t);
        });
        routes.put("joinTeam", r -> {
            Team t = teamByCode(r.need("code", "请输入邀请码"));
            if (t == null) throw new Fail(0, "邀请码无效，队伍不存在");
            if (r.user.teamId != null && r.user.teamId != t.id) throw new Fail(2, "您已在其他队伍中，请先退出");
            t.members.add(r.user.id);
            r.user.teamId = t.id;
            notifyTeam(t, r.user, "joinTeam", r.user.name);
            return team(t);
        });
        routes.put("myTeam", r -> {
            Team t = myTeam(r);
            JSONArray members = new JSONArray();
            for (int uid : t.members) {
                User m = users.get(uid);
                members.add(new JSONObject().fluentPut("uid", m.id).fluentPut("name", m.name).fluentPut("avatar", m.avatar));
            }
            return new JSONObject().fluentPut("team", team(t)).fluentPut("members", members);
        });
        routes.put("updateTeam", r -> {
            Team t = leaderTeam(r);
            t.name = r.need("name", "请输入队名");
            notifyTeam(t, r.user, "updateTeam", t.name);
            return team(t);
        });
        routes.put("deleteUser", r -> {
            Team t = leaderTeam(r);
            int uid = r.num("uid", -1);
            if (uid == t.leader || !t.members.contains(uid)) throw new Fail(2, "该用户不在队伍中");
            User gone = users.get(uid);
            notifyTeam(t, r.user, "quitTeam", gone.name, gone.id);
            t.members.remove(uid);
            gone.teamId = null;
            return null;
        });
        routes.put("quitTeam", r -> {
            Team t = myTeam(r);
            if (t.leader == r.user.id) throw new Fail(2, "队长不能退出队伍，请解散队伍");
            t.members.remove(r.user.id);
            r.user.teamId = null;
            notifyTeam(t, r.user, "quitTeam", r.user.name);
            return null;
        });
        routes.put("dissolveTeam", r -> {
            Team t = leaderTeam(r);
            notifyTeam(t, r.user, "dissolveTeam", t.name);
            for (int uid : t.members) users.get(uid).teamId = null;
            teams.remove(t.id);
            return null;
        });
        routes.put("rtcToken", r -> {
            Team t = myTeam(r);
            if (!r.get("room_id").equals("" + t.id)) throw new Fail(0, "不是该队伍成员");
            // The token is random hex that Agora would reject; the RtcEngine stub never checks it.
            return new JSONObject().fluentPut("token", token(24)).fluentPut("room_id", t.id).fluentPut("uid", r.user.id);
        });
        routes.put("talkbackCreate", r -> {
            JSONObject rec = new JSONObject().fluentPut("id", nextId++).fluentPut("team_name", r.get("team_name"))
                    .fluentPut("start_time", r.need("start_time", "缺少开始时间")).fluentPut("end_time", r.get("end_time"))
                    .fluentPut("duration", r.num("duration", 0)).fluentPut("device_type", r.num("device_type", 1));
            r.user.talkbacks.add(0, rec);
            return rec;
        });
        routes.put("talkbackList", r -> page(r.user.talkbacks, r.num("page", 1), r.num("limit", 10)));
    }

    private void rideRoutes() {
        routes.put("drivingIndex", r -> sums(rides).fluentPut("count", rides.size()));
        routes.put("drivingList", r -> {
            String year = r.get("year"), month = r.get("month");
            String prefix = year.isEmpty() ? "" : month.isEmpty() ? year + "-" : String.format("%s-%02d-", year, Integer.parseInt(month));
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject ride : rides) {
                if (ride.getString("start_time").startsWith(prefix)) list.add(summary(ride));
            }
            return page(list, r.num("page", 1), r.num("limit", 10)).fluentPutAll(sums(list)).fluentPut("count", list.size());
        });
        routes.put("drivingInfo", r -> {
            for (JSONObject ride : rides) {
                if (ride.getString("id").equals(r.get("id"))) {
                    JSONObject driving = new JSONObject(new HashMap<>(ride));
                    driving.remove("track");
                    return new JSONObject().fluentPut("driving", driving).fluentPut("drivingTrack", new JSONObject().fluentPut("driving_id", ride.get("id")).fluentPut("track", ride.get("track")));
                }
            }
            throw new Fail(2, "行程不存在");
        });
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex);
        try {
            if (path.startsWith("/files/")) {
                sendFile(ex, path.substring(7));
                return;
            }
            Req r = new Req();
            r.base = "http://" + ex.getRequestHeaders().getFirst("Host");
            if (ex.getRequestURI().getRawQuery() != null) form(ex.getRequestURI().getRawQuery(), r.params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) multipart(body, type.substring(type.indexOf("boundary=") + 9), r);
            else form(new String(body, StandardCharsets.UTF_8), r.params);
            if (path.equals("/wxiot/bind")) {
                reply(ex, 200, "text/html; charset=utf-8", bindWx(r.get("ticket")).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String name = path.startsWith("/api/") ? path.substring(5) : "";
            Route route = routes.get(name);
            if (route == null) {
                reply(ex, 404, "text/plain", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JSONObject envelope = new JSONObject(true);
            synchronized (this) {
                try {
                    if (!open.contains(name)) {
                        Integer uid = sessions.get(String.valueOf(ex.getRequestHeaders().getFirst("Authorization")));
                        if (uid == null) throw new Fail(1001, "登录已过期，请重新登录");
                        r.user = users.get(uid);
                    }
                    Object data = route.handle(r);
                    envelope.fluentPut("status", 1).fluentPut("message", "操作成功").fluentPut("data", data);
                } catch (Fail f) {
                    envelope.fluentPut("status", f.status).fluentPut("message", f.getMessage()).fluentPut("data", null);
                }
            }
            System.out.println("[api] " + path + " " + r.params.keySet() + " -> " + envelope.getIntValue("status") + " " + envelope.getString("message"));
            reply(ex, 200, "application/json; charset=utf-8", JSON.toJSONString(envelope, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private User findAccount(Req r) {
        return r.get("email").isEmpty() ? byPhone(r.need("phone", "请输入手机号")) : byEmail(r.get("email"));
    }

    private User byPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    private User byEmail(String email) {
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    private static String target(Req r) { return r.get("email").isEmpty() ? r.get("phone") : r.get("email"); }

    private Object sendCode(Req r) {
        String target = target(r);
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(target, new String[]{code, r.get("country_code").replace("+", "")});
        // The code is printed here rather than sent by SMS or email; AppHost reads it back through
        // codeFor.
        System.out.println("[api] code for " + target + ": " + code);
        return null;
    }

    private String[] checkCode(Req r, String target) {
        String[] code = codes.get(target);
        if (code == null) throw new Fail(2, "请先获取验证码");
        if (!code[0].equals(r.get("code"))) throw new Fail(2, "验证码错误");
        codes.remove(target);
        if (code[1].isEmpty()) code[1] = r.get("country_code").replace("+", "");
        return code;
    }

    private static String newPassword(Req r) {
        String password = r.need("password", "请输入密码");
        if (password.length() < 6) throw new Fail(2, "密码至少6位");
        if (!password.equals(r.get("password_confirmation"))) throw new Fail(2, "两次输入的密码不一致");
        return password;
    }

    private static JSONObject info(User u) {
        return new JSONObject().fluentPut("id", u.id).fluentPut("name", u.name).fluentPut("avatar", u.avatar).fluentPut("gender", u.gender)
                .fluentPut("birthday", u.birthday).fluentPut("phone", u.phone).fluentPut("email", u.email).fluentPut("country_code", u.countryCode);
    }

    private static JSONObject car(User u) {
        return new JSONObject().fluentPut("model", u.model).fluentPut("brand", u.brand).fluentPut("license_plate", u.plate).fluentPut("displacement", u.displacement);
    }

    private static JSONObject favourite(Req r) {
        for (JSONObject f : r.user.favourites) if (f.getString("id").equals(r.get("id"))) return f;
        throw new Fail(2, "收藏不存在");
    }

    private static JSONObject page(List<JSONObject> all, int page, int limit) {
        page = Math.max(page, 1);
        limit = Math.max(limit, 1);
        int from = Math.min(all.size(), (page - 1) * limit);
        return new JSONObject().fluentPut("total", all.size()).fluentPut("current_page", page).fluentPut("per_page", limit)
                .fluentPut("last_page", (all.size() + limit - 1) / limit).fluentPut("data", new JSONArray(new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)))));
    }

    private JSONArray saveUploads(Req r) {
        if (r.files.isEmpty()) throw new Fail(2, "请选择要上传的文件");
        JSONArray urls = new JSONArray();
        for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
            String name = token(6) + "_" + f.getKey().replaceAll("[^A-Za-z0-9._-]", "_");
            uploads.put(name, f.getValue());
            urls.add(r.base + "/files/" + name);
        }
        return urls;
    }

    private JSONObject release(Req r, String kind) {
        JSONObject v = new JSONObject(new HashMap<>(versions.getJSONObject(kind)));
        String file = v.getString("url");
        v.put("url", r.base + "/files/" + file);
        v.put("package_size", Files.exists(dataFile(file)) ? dataFile(file).toFile().length() : 0);
        return v;
    }

    private synchronized String bindWx(String ticket) {
        for (User u : users.values()) {
            if (!ticket.isEmpty() && ticket.equals(u.wxTicket)) {
                u.wxTicket = "";
                u.wxBindAt = now();
                return "<html><body>设备 " + u.wxSn + " 已绑定到 " + u.name + "</body></html>";
            }
        }
        return "<html><body>绑定链接无效或已使用</body></html>";
    }

    private Team teamByCode(String code) {
        for (Team t : teams.values()) if (t.code.equalsIgnoreCase(code)) return t;
        return null;
    }

    private Team myTeam(Req r) {
        Team t = r.user.teamId == null ? null : teams.get(r.user.teamId);
        if (t == null) throw new Fail(0, "没有队伍数据");
        return t;
    }

    private Team leaderTeam(Req r) {
        Team t = myTeam(r);
        if (t.leader != r.user.id) throw new Fail(2, "只有队长可以操作");
        return t;
    }

    private static JSONObject team(Team t) {
        return new JSONObject().fluentPut("id", t.id).fluentPut("name", t.name).fluentPut("created_uid", t.leader).fluentPut("created_at", t.createdAt).fluentPut("code", t.code);
    }

    private void notifyTeam(Team t, User actor, String type, String name, Integer... subject) {
        if (push == null) return;
        Set<String> to = t.members.stream().filter(uid -> uid != actor.id).map(String::valueOf).collect(Collectors.toSet());
        int uid = subject.length > 0 ? subject[0] : actor.id;
        push.sendTeam(to, new JSONObject(true).fluentPut("type", type).fluentPut("uid", uid).fluentPut("name", name).fluentPut("team_id", t.id));
    }

    private JSONObject rideStats(JSONObject ride) {
        JSONArray track = ride.getJSONArray("track");
        double metres = 0, maxSpeed = 0, altSum = 0, maxAlt = -1e9, climb = 0;
        for (int i = 0; i < track.size(); i++) {
            JSONArray p = track.getJSONArray(i);
            maxSpeed = Math.max(maxSpeed, p.getDoubleValue(2));
            altSum += p.getDoubleValue(3);
            maxAlt = Math.max(maxAlt, p.getDoubleValue(3));
            if (i > 0) {
                JSONArray q = track.getJSONArray(i - 1);
                metres += distance(q.getDoubleValue(0), q.getDoubleValue(1), p.getDoubleValue(0), p.getDoubleValue(1));
                climb += Math.max(0, p.getDoubleValue(3) - q.getDoubleValue(3));
            }
        }
        long start = track.getJSONArray(0).getLongValue(5), end = track.getJSONArray(track.size() - 1).getLongValue(5);
        long seconds = (end - start) / 1000;
        return new JSONObject(true).fluentPut("id", ride.get("id")).fluentPut("start_time", time.format(new Date(start))).fluentPut("end_time", time.format(new Date(end)))
                .fluentPut("start_position", ride.get("start_position")).fluentPut("end_position", ride.get("end_position"))
                .fluentPut("mileage", Math.round(metres)).fluentPut("duration", seconds)
                .fluentPut("avg_speed", seconds == 0 ? 0 : Math.round(metres / seconds * 36) / 10.0).fluentPut("max_speed", Math.round(maxSpeed))
                .fluentPut("avg_elevation", Math.round(altSum / track.size())).fluentPut("max_elevation", Math.round(maxAlt))
                .fluentPut("total_climbing", Math.round(climb)).fluentPut("track", track);
    }

    private static JSONObject summary(JSONObject ride) {
        JSONObject s = new JSONObject(true);
        for (String k : new String[]{"id", "start_time", "end_time", "start_position", "end_position", "mileage", "duration", "avg_speed"}) s.put(k, ride.get(k));
        return s;
    }

    private static JSONObject sums(List<JSONObject> list) {
        long mileage = 0, duration = 0;
        for (JSONObject ride : list) {
            mileage += ride.getLongValue("mileage");
            duration += ride.getLongValue("duration");
        }
        return new JSONObject().fluentPut("sum_mileage", mileage).fluentPut("sum_duration", duration)
                .fluentPut("avg_speed", duration == 0 ? 0 : Math.round(mileage * 3.6 / duration));
    }

    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private String now() { return time.format(new Date()); }

    private static String token(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static Path dataFile(String name) { return Paths.get("stubs/data/files", name); }

    private void sendFile(HttpExchange ex, String name) throws IOException {
        byte[] data;
        synchronized (this) { data = uploads.get(name); }
        if (data == null && !name.contains("..") && Files.isRegularFile(dataFile(name))) data = Files.readAllBytes(dataFile(name));
        if (data == null) {
            reply(ex, 404, "text/plain", ("no such file " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range == null || !range.startsWith("bytes=")) {
            reply(ex, 200, "application/octet-stream", data);
            return;
        }
        String[] se = range.substring(6).split("-", -1);
        int from = Integer.parseInt(se[0]), to = se[1].isEmpty() ? data.length - 1 : Math.min(data.length - 1, Integer.parseInt(se[1]));
        ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        reply(ex, 206, "application/octet-stream", Arrays.copyOfRange(data, from, to + 1));
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    private static byte[] readAll(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void form(String body, Map<String, String> into) throws IOException {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split), value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String field = attribute(head, "name"), file = attribute(head, "filename");
            if (file != null) r.files.put(file, value.getBytes(StandardCharsets.ISO_8859_1));
            else if (field != null) r.params.put(field, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private static String attribute(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int start = i + key.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }
}
