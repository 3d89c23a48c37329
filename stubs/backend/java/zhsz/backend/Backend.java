// Backend stand-in: the school's backend can't be had here, so this small in-memory server answers
// every call of the app's ApiService (form-encoded and multipart) and the version URL on localhost.
// State is seeded from stubs/backend/seed.json at each start. Replies are
// {"code":"200","msg":...,"data":...}; a refusal carries another code and a Chinese msg.
package zhsz.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {

    // Seed and state shapes; field names are the JSON names.
    static class Account { String userid, username, password, nickname, sex, phone, imgurl, classid;
        List<String> classes = new ArrayList<>(); List<String> scans = new ArrayList<>(); }
    static class Student { String id, student_name, imgurl; }
    static class Klass { String class_id, class_nickname; List<Student> students = new ArrayList<>(); }
    static class Medal { String id, medal_type, img_url, medal_name, kernel_name, element_name, is_valid; }
    static class Group { String vedioo_id, veidoo_name; List<Medal> data = new ArrayList<>(); }
    static class Rec { String medalscore_id, class_id, teacher_id, student_id, medal_id, score, description, source, day, dayTime;
        List<Map<String, Object>> files = new ArrayList<>(); }
    static class Proof { String id, teacher_id, student_id, title, day, dayTime, red_status, whetherEvaluate, medal_score_id, status, comment, score; }
    static class Seed { List<Account> accounts; List<Klass> classes; Map<String, List<Group>> medals;
        Map<String, List<String>> common; List<Rec> records; List<Proof> proofs; }

    /** A refusal: answered as {"code":code,"msg":msg}. */
    static class Refuse extends RuntimeException {
        final String code;
        Refuse(String code, String msg) { super(msg); this.code = code; }
    }

    /** One request's text values (form fields, query, multipart text parts) and its file parts. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        final List<Map<String, Object>> files = new ArrayList<>();
        String get(String name) { String v = p.get(name); return v == null ? "" : v.trim(); }
    }

    static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    static final Object lock = new Object();
    static final SecureRandom random = new SecureRandom();
    static final Comparator<Rec> NEWEST_REC = (a, b) -> (b.day + b.dayTime).compareTo(a.day + a.dayTime);
    static final Comparator<Proof> NEWEST_PROOF = (a, b) -> (b.day + b.dayTime).compareTo(a.day + a.dayTime);

    static HttpServer server;
    static ExecutorService pool;
    static int port;
    static Seed db;
    static final Map<String, String> tokens = new HashMap<>(); // token -> userid
    static final Map<String, String> codes = new HashMap<>();  // phone -> last SMS code issued
    static int seq;

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8686);
        System.out.println("backend listening on http://localhost:" + port + "/");
    }

    /** Starts on localhost with fresh state from the seed (port 0 picks a free port). */
    public static synchronized void start(int port) {
        stop();
        try {
            synchronized (lock) {
                db = loadSeed();
                for (Map.Entry<String, List<Group>> type : db.medals.entrySet()) {
                    for (Group g : type.getValue()) {
                        for (Medal m : g.data) m.medal_type = type.getKey();
                    }
                }
                db.records.sort(NEWEST_REC);
                db.proofs.sort(NEWEST_PROOF);
                tokens.clear();
                codes.clear();
                seq = 100;
            }
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend"); t.setDaemon(true); return t; });
        server.setExecutor(pool);
        server.createContext("/", Backend::handle);
        server.start();
        Backend.port = server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) { server.stop(0); pool.shutdownNow(); server = null; }
    }

    /** The file parts (name, filename, size) that came with the award of record id; for tests. */
    public static List<Map<String, Object>> files(String recordId) {
        synchronized (lock) {
            for (Rec x : db.records) if (x.medalscore_id.equals(recordId)) return x.files;
            return null;
        }
    }

    static Seed loadSeed() throws IOException {
        try (Reader r = new InputStreamReader(new FileInputStream("stubs/backend/seed.json"), StandardCharsets.UTF_8)) {
            return gson.fromJson(r, Seed.class);
        }
    }

    static void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object reply;
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/version.json")) {
                reply = map("version_code", "2", "version_name", "1.1", "version_title", "发现新版本",
                        "version_update_url", "http://localhost:" + port + "/zhsz-1.1.apk",
                        "version_update_content", "1. 勋章颁发支持录音\n2. 修复已知问题");
            } else {
                Req req = parse(ex);
                synchronized (lock) {
                    reply = route(path, req);
                }
                if (reply == null) { status = 404; reply = map("code", "404", "msg", "接口不存在"); }
            }
        } catch (Refuse r) {
            reply = map("code", r.code, "msg", r.getMessage());
        } catch (Exception e) {
            status = 500;
            reply = map("code", "500", "msg", "服务器错误：" + e);
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    /** Answers one API call; null for an unknown path. */
    static Object route(String path, Req r) {
        switch (path) {
            case "/accountApi/getRoleByAccount": {
                Account a = accountBy("username", r.get("username"));
                if (a == null || !a.password.equals(r.get("pwd"))) throw refuse("用户名或密码错误");
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, a.userid);
                Klass k = klass(a.classid);
                return ok("登录成功", map("token", token, "userid", a.userid, "username", a.username, "nickname", a.nickname,
                        "imgurl", a.imgurl, "sex", a.sex, "phone", a.phone, "classid", a.classid,
                        "classname", k == null ? "" : k.class_nickname));
            }
            case "/appapi/phoneSms/getCodePhone": {
                // The forgotten-password screen is signed out and sends an empty token.
                if (!r.get("token").isEmpty()) auth(r);
                String phone = r.get("phone");
                if (!phone.matches("1\\d{10}")) throw refuse("手机号格式错误");
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, code);
                return ok("验证码已发送", map("code", code));
            }
            case "/appapi/phoneSms/changeBindingPhone": {
                Account a = user(r.get("userid"), auth(r));
                checkCode(r);
                a.phone = r.get("phone");
                codes.remove(a.phone);
                return ok("绑定成功", null);
            }
            case "/appapi/phoneSms/resetPassword": {
                checkCode(r);
                Account a = accountBy("phone", r.get("phone"));
                if (a == null) throw refuse("该手机号未绑定账号");
                if (r.get("newPwd").isEmpty()) throw refuse("新密码不能为空");
                a.password = r.get("newPwd");
                codes.remove(a.phone);
                return ok("密码已重置", null);
            }
            case "/appapi/qrCode/receiveQrCode": {
                Account a = user(r.get("userid"), auth(r));
                if (r.get("infoStrs").isEmpty()) throw refuse("二维码内容为空");
                a.scans.add(r.get("infoStrs"));
                return ok("扫码成功", null);
            }
            case "/appapi/classInfo/getClassInfoByTeacherId": {
                List<Object> list = new ArrayList<>();
                for (String id : user(r.get("teacherId"), auth(r)).classes) {
                    Klass k = klass(id);
                    list.add(map("class_id", k.class_id, "class_nickname", k.class_nickname));
                }
                return ok("成功", list);
            }
            case "/appapi/classInfo/getStudentsByOldClassId": {
                auth(r);
                Klass k = klass(r.get("classId"));
                if (k == null) throw refuse("班级不存在");
                return ok("成功", k.students);
            }
            case "/appapi/medal/getMedalModelByType": {
                auth(r);
                List<Group> groups = db.medals.get(r.get("medalType"));
                if (groups == null) throw refuse("勋章类型错误");
                return ok("成功", groups);
            }
            case "/appapi/medal/getTeacherMedalByIdAndType": {
                Account t = user(r.get("teacherId"), auth(r));
                List<Medal> list = new ArrayList<>();
                for (String id : common(t)) {
                    Medal m = medal(id);
                    if (m.medal_type.equals(r.get("medalType"))) list.add(m);
                }
                return ok("成功", list);
            }
            case "/schoolApi/addModelToMedal": {
                Account t = user(r.get("teacherId"), auth(r));
                if (medal(r.get("medalId")) == null) throw refuse("勋章不存在");
                if (common(t).contains(r.get("medalId"))) return ok("该勋章已在常用勋章中", null);
                common(t).add(r.get("medalId"));
                return ok("添加成功", null);
            }
            case "/schoolApi/revocationMedal": {
                auth(r);
                if (!db.records.removeIf(x -> x.medalscore_id.equals(r.get("id")))) throw refuse("记录不存在");
                return ok("撤销成功", null);
            }
            case "/appapi/medal/awardMedalToStudent": {
                Account t = user(r.get("teacherId"), auth(r));
                Medal m = medal(r.get("medalId"));
                Klass k = klass(r.get("classId"));
                if (m == null) throw refuse("勋章不存在");
                if (k == null) throw refuse("班级不存在");
                List<String> ids = new ArrayList<>();
                for (String id : r.get("studentIds").split(",")) {
                    if (id.trim().isEmpty()) continue;
                    if (k.students.stream().noneMatch(s -> s.id.equals(id.trim()))) throw refuse("学生不存在：" + id);
                    ids.add(id.trim());
                }
                if (ids.isEmpty()) throw refuse("请选择学生");
                Date now = new Date();
                for (String id : ids) {
                    Rec x = new Rec();
                    x.medalscore_id = "ms" + (++seq);
                    x.class_id = k.class_id;
                    x.teacher_id = t.userid;
                    x.student_id = id;
                    x.medal_id = m.id;
                    x.score = r.get("score");
                    x.description = r.get("description");
                    x.source = r.get("source");
                    x.day = new SimpleDateFormat("yyyy-MM-dd").format(now);
                    x.dayTime = new SimpleDateFormat("HH:mm").format(now);
                    x.files.addAll(r.files);
                    db.records.add(0, x);
                }
                db.records.sort(NEWEST_REC);
                return ok("颁发成功", null);
            }
            case "/appapi/medal/queryMedalByTime": {
                auth(r);
                List<Object> list = new ArrayList<>();
                for (Rec x : db.records) {
                    if (!x.class_id.equals(r.get("classId"))) continue;
                    Medal m = medal(x.medal_id);
                    list.add(map("medalscore_id", x.medalscore_id, "score", x.score, "student_name", student(x.student_id).student_name,
                            "medal_name", m.medal_name, "day", x.day, "dayTime", x.dayTime, "img_url", m.img_url));
                }
                return ok("成功", page(list, r));
            }
            case "/appapi/selfProve/querySelfProveByTime": {
                Account t = user(r.get("teacherId"), auth(r));
                List<Object> list = new ArrayList<>();
                for (Proof p : db.proofs) {
                    if (!p.teacher_id.equals(t.userid)) continue;
                    JsonObject o = gson.toJsonTree(p).getAsJsonObject();
                    o.addProperty("student_name", student(p.student_id).student_name);
                    list.add(o);
                }
                return ok("成功", page(list, r));
            }
            case "/appapi/selfProve/queryUnRedSelfProveCount": {
                Account t = user(r.get("teacherId"), auth(r));
                long n = db.proofs.stream().filter(p -> p.teacher_id.equals(t.userid) && !"1".equals(p.red_status)).count();
                return ok("成功", map("noticeCount", n));
            }
            case "/appapi/selfProve/evaluateStudentSelfByTeacher": {
                auth(r);
                Proof p = db.proofs.stream().filter(x -> x.id.equals(r.get("studentSelfId"))).findFirst().orElse(null);
                if (p == null) throw refuse("自证不存在");
                p.red_status = "1";
                p.whetherEvaluate = "1";
                p.status = "1";
                p.comment = r.get("comment");
                p.score = r.get("score");
                if (p.medal_score_id == null || p.medal_score_id.isEmpty()) p.medal_score_id = "ms" + (++seq);
                return ok("评价成功", null);
            }
            case "/accountApi/changePwd": {
                auth(r);
                Account a = accountBy("username", r.get("username"));
                if (a == null || !a.password.equals(r.get("oldpwd"))) throw refuse("原密码错误");
                if (r.get("newpwd").isEmpty()) throw refuse("新密码不能为空");
                a.password = r.get("newpwd");
                return ok("修改成功", null);
            }
            default:
                return null;
        }
    }

    // ---- helpers over the state ----

    static Map<String, Object> ok(String msg, Object data) { return map("code", "200", "msg", msg, "data", data); }

    static Refuse refuse(String msg) { return new Refuse("400", msg); }

    /** The signed-in account of the request's token, else refused. */
    static Account auth(Req r) {
        String userid = tokens.get(r.get("token"));
        if (userid == null) throw new Refuse("401", "登录已失效");
        return accountBy("userid", userid);
    }

    /** The account with this userid, or the signed-in one when none is named. */
    static Account user(String userid, Account me) {
        if (userid.isEmpty()) return me;
        Account a = accountBy("userid", userid);
        if (a == null) throw refuse("用户不存在");
        return a;
    }

    static Account accountBy(String field, String value) {
        for (Account a : db.accounts) {
            String v = field.equals("userid") ? a.userid : field.equals("username") ? a.username : a.phone;
            if (value.equals(v)) return a;
        }
        return null;
    }

    static void checkCode(Req r) {
        String code = codes.get(r.get("phone"));
        if (code == null || !code.equals(r.get("identifyCode"))) throw refuse("验证码错误");
    }

    static List<String> common(Account t) { return db.common.computeIfAbsent(t.userid, k -> new ArrayList<>()); }

    static Klass klass(String id) {
        for (Klass k : db.classes) if (k.class_id.equals(id)) return k;
        return null;
    }

    static Student student(String id) {
        for (Klass k : db.classes) for (Student s : k.students) if (s.id.equals(id)) return s;
        return null;
    }

    static Medal medal(String id) {
        for (List<Group> groups : db.medals.values())
            for (Group g : groups) for (Medal m : g.data) if (m.id.equals(id)) return m;
        return null;
    }

    /** Page curpage (from 1) of pagesize items. */
    static List<Object> page(List<Object> list, Req r) {
        int cur, size;
        try {
            cur = Integer.parseInt(r.get("curpage"));
            size = Integer.parseInt(r.get("pagesize"));
        } catch (NumberFormatException e) {
            throw refuse("分页参数错误");
        }
        if (cur < 1 || size < 1) throw refuse("分页参数错误");
        int from = Math.min((cur - 1) * size, list.size());
        return new ArrayList<>(list.subList(from, Math.min(from + size, list.size())));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    // ---- request parsing ----

    static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    static final Pattern NAME = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"");
    static final Pattern FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");
    static final Pattern TYPE = Pattern.compile("(?i)content-type:\\s*([^\\r\\n;]+)");

    /** Query string, then an x-www-form-urlencoded or multipart/form-data body (UTF-8). */
    static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        parseForm(ex.getRequestURI().getRawQuery(), r);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        try (InputStream in = ex.getRequestBody()) {
            for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = BOUNDARY.matcher(type);
        if (type.toLowerCase().startsWith("multipart/") && b.find()) parseMultipart(buf.toByteArray(), b.group(1), r);
        else parseForm(new String(buf.toByteArray(), StandardCharsets.UTF_8), r);
        return r;
    }

    static void parseForm(String s, Req r) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            r.p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Text parts become values; parts with a filename or a non-text type are kept as files (name, filename, size). */
    static void parseMultipart(byte[] body, String boundary, Req r) {
        String s = new String(body, StandardCharsets.ISO_8859_1); // one char per byte, so sizes stay byte sizes
        for (String part : s.split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue; // preamble and the closing "--"
            String head = part.substring(0, h);
            String content = part.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = find(NAME, head), filename = find(FILENAME, head), type = String.valueOf(find(TYPE, head)).toLowerCase();
            boolean text = type.equals("null") || type.startsWith("text/");
            if (filename != null || !text) {
                r.files.add(map("name", name, "filename", filename, "size", content.length()));
            } else if (name != null) {
                r.p.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    static String find(Pattern p, String s) {
        Matcher m = p.matcher(s);
        return m.find() ? m.group(1) : null;
    }
}
