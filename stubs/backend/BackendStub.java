/*
 * BACKEND STAND-IN: a stand-in for the app's servers, which can't be had here. Not part of the app.
 * One small HTTPS (443) + HTTP (80) server on loopback that answers every URL the app requests
 * (../../../shared/notes/urls.md), from in-memory state seeded by stubs/backend/seed.json:
 * teachers, SMS codes, captcha sessions, tasks, comments, comment scripts and an OSS-like object store.
 * Answers use the app's wrapper {code, status, payload, errors, metadata} (code 0 = success).
 * Run: java stubs/backend/BackendStub.java <keystore.p12> <storepass> <seed.json>   (see start.sh)
 * The app reaches it through a hosts file and a trust store (-Djdk.net.hosts.file, -Djavax.net.ssl.trustStore).
 */
import com.sun.net.httpserver.*;

import javax.imageio.ImageIO;
import javax.net.ssl.*;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.*;
import java.text.SimpleDateFormat;
import java.time.*;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.zip.*;

public class BackendStub {
  static Map<String, Object> seed;
  static final Map<String, Map<String, Object>> teachers = new LinkedHashMap<>(), students = new LinkedHashMap<>(),
      tasks = new LinkedHashMap<>(), courses = new LinkedHashMap<>(), captchas = new HashMap<>();
  static final Map<String, String> smsCodes = new HashMap<>(), tokens = new HashMap<>();
  static final Map<String, byte[]> objects = new HashMap<>();
  static final Set<String> stsKeys = new HashSet<>();
  /** Saved comment-script choices per student: templateId -> CommentSubmitBean map. */
  static final Map<String, Map<String, Map<String, Object>>> chosenScripts = new HashMap<>();
  static final SecureRandom rnd = new SecureRandom();
  static String files, ossHost;

  public static void main(String[] a) throws Exception {
    seed = cast(Json.parse(Files.readString(Path.of(a[2]))));
    loadSeed();
    var exec = Executors.newFixedThreadPool(16);
    InetAddress lo = InetAddress.getLoopbackAddress();
    HttpsServer https = HttpsServer.create(new InetSocketAddress(lo, Integer.getInteger("https.port", 443)), 64);
    KeyStore ks = KeyStore.getInstance("PKCS12");
    try (var in = new FileInputStream(a[0])) { ks.load(in, a[1].toCharArray()); }
    KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    kmf.init(ks, a[1].toCharArray());
    SSLContext ssl = SSLContext.getInstance("TLS");
    ssl.init(kmf.getKeyManagers(), null, null);
    https.setHttpsConfigurator(new HttpsConfigurator(ssl));
    HttpServer http = HttpServer.create(new InetSocketAddress(lo, Integer.getInteger("http.port", 80)), 64);
    for (HttpServer s : List.of(https, http)) { s.createContext("/", BackendStub::handle); s.setExecutor(exec); s.start(); }
    System.out.println("backend stand-in up: https " + https.getAddress() + ", http " + http.getAddress());
  }

  // ------------------------------------------------------------------ seed
  static void loadSeed() throws IOException {
    Map<String, Object> oss = cast(seed.get("oss"));
    files = s(oss.get("files"));
    ossHost = URI.create(s(oss.get("endpoint"))).getHost();
    for (Object o : list(seed.get("courses"))) { Map<String, Object> c = cast(o); courses.put(s(c.get("id")), c); }
    for (Object o : list(seed.get("teachers"))) {
      Map<String, Object> t = new LinkedHashMap<>(cast(o));
      t.putIfAbsent("commentOnlineStatus", 0); t.putIfAbsent("commentLevel", "");
      String id = s(t.get("id"));
      t.put("head", putImage("pics/teacher-" + id + ".png", 120, 120, s(t.get("color"))));
      teachers.put(id, t);
    }
    for (Object o : list(seed.get("students"))) {
      Map<String, Object> st = new LinkedHashMap<>(cast(o));
      String id = s(st.get("id"));
      st.put("head", putImage("pics/head-" + id + ".png", 120, 120, s(st.get("color"))));
      students.put(id, st);
    }
    for (Object o : list(seed.get("words"))) {
      Map<String, Object> w = cast(o);
      putImage("pics/word-" + w.get("id") + ".png", 200, 200, s(w.get("color")));
      putImage("pics/word-" + w.get("id") + ".gif", 200, 200, s(w.get("color")));
    }
    for (Object o : list(seed.get("tasks"))) {
      Map<String, Object> t = new LinkedHashMap<>(cast(o));
      String id = s(t.get("id"));
      Map<String, Object> c = courses.get(s(t.get("courseId")));
      t.put("type", num(c.get("type")));
      t.put("teacherId", num(t.get("teacherId")) == 0 ? "" : s(t.get("teacherId")));
      t.put("studentId", s(t.get("studentId")));
      List<String> imgs = new ArrayList<>();
      for (int i = 1; i <= num(t.get("images")); i++) imgs.add(putImage("pics/task-" + id + "-" + i + ".png", 600, 800, s(t.get("color"))));
      t.put("imageUrls", imgs);
      // a pupil's recorded sound: "sound" is its length in seconds, served as a silent clip
      t.put("taskSound", num(t.get("sound")) == 0 ? "" : putObject("android-aac/seed/task-" + id + ".wav", silentWav(num(t.get("sound")))));
      long ctime = parseTime(s(t.get("date")));
      t.put("ctime", ctime);
      t.put("commentCount", 0);
      boolean reviewed = Boolean.TRUE.equals(t.remove("reviewed"));
      t.put("reviewed", false);
      tasks.put(id, t);
      if (reviewed) { // a finished review with a generated 2 s silent voice file and a short action file
        String voice = putObject("android-aac/seed/" + id + ".wav", silentWav(2));
        String actions = putObject("android-images/seed/" + id + ".json", seedActions(list(t.get("imageUrls"))).getBytes(StandardCharsets.UTF_8));
        if (num(t.get("type")) == 2) { // a bear review is a camera video: its bytes are the same silent 2 s (no decoder reads them)
          t.put("videoUrl", putObject("android-aac/seed/" + id + ".mp4", silentWav(2)));
          t.put("videoCommentSecond", "2000");
        }
        markReviewed(t, s(t.get("teacherId")), M("soundComment", voice, "soundCommentSecond", "2000",
            "otherCommentJson", actions, "commentContent", voice, "commentLength", "2"), false, ctime + 3600_000L);
      }
    }
    Map<String, Object> v = cast(seed.get("version"));
    putObject("apk/review-" + v.get("versionName") + ".apk", apk(s(v.get("versionName"))));
  }

  // ------------------------------------------------------------------ dispatch
  static void handle(HttpExchange ex) {
    int code = 200;
    try {
      String host = Optional.ofNullable(ex.getRequestHeaders().getFirst("Host")).orElse("").replaceAll(":\\d+$", "").toLowerCase();
      String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
      byte[] body = ex.getRequestBody().readAllBytes();
      // Requests for this host get a fixed placeholder page from this process instead of the real
      // site's content.
      if (host.equals("www.baidu.com")) code = send(ex, 200, "text/html; charset=utf-8", "<html><body>stand-in</body></html>".getBytes(StandardCharsets.UTF_8));
      else if (host.endsWith(ossHost) && !host.equals(ossHost) || method.equals("PUT") || objectPath(path)) code = object(ex, method, path, body);
      else if (path.endsWith("/slideVerify")) code = html(ex, captchaPage(query(ex).getOrDefault("channel", "")));
      else if (path.endsWith("/h5/commentAgreement")) code = html(ex, "<!doctype html><html><head><meta charset=\"utf-8\"><title>用户协议</title></head><body><h3>用户协议与隐私政策</h3><p>" + seed.get("agreement") + "</p></body></html>");
      else {
        Map<String, Object> p = new HashMap<>(query(ex));
        Object j = body.length == 0 ? null : Json.parse(new String(body, StandardCharsets.UTF_8));
        if (j instanceof Map) p.putAll(cast(j)); else if (j instanceof List) p.put("_list", j);
        p.put("_token", Optional.ofNullable(ex.getRequestHeaders().getFirst("token")).orElse(""));
        Object payload;
        int status = 0; String err = null;
        try {
          synchronized (BackendStub.class) { payload = api(path, p); }
          if (payload == NO_ROUTE) { code = 404; status = 404; err = "no such API: " + path; payload = null; }
        } catch (Fail f) { status = f.code; err = f.getMessage(); payload = null; }
        Map<String, Object> w = M("code", status, "status", status == 0 ? "success" : "fail", "payload", payload, "errors", err, "metadata", null);
        code = send(ex, code, "application/json; charset=utf-8", Json.write(w).getBytes(StandardCharsets.UTF_8));
      }
      System.out.println(LocalTime.now().withNano(0) + " " + method + " " + host + ex.getRequestURI() + " -> " + code);
    } catch (Exception e) {
      e.printStackTrace();
      try { send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8)); } catch (IOException ignored) { }
    } finally { ex.close(); }
  }

  static final Object NO_ROUTE = new Object();

  static Object api(String path, Map<String, Object> p) {
    switch (path) {
      case "/api/m/v1/acs/vaildCaptcha": checkCaptcha(p, "sig"); return M("result", "success");
      case "/api/m/v1/sms/sendCode": case "/v1/teacher/login": return sendCode(s(p.get("mobile")));
      case "/1v1k8s/shy/api/getSmsCodeByMobile": checkCaptcha(p, "sign"); return M("result", sendCode(s(p.get("mobile"))));
      case "/api/t/v1/teacher/login": return login(p, "WRITE_APP".equals(p.get("subject")) ? 0 : 2);
      case "/v1/teacher/teacherLogin": return login(p, 1);
      case "/1v1k8s/shy/api/remark/login": return login(p, 3);
      case "/api/t/v1/teacher/getTeacher": case "/v1/teacher/getTeacher": return teacherInfo(teacher(p));
      case "/api/t/v1/teacher/workStatus": return workStatus(teacher(p), p);
      case "/1v1k8s/shy/api/admin/detail": return adminDetail(teacher(p));
      case "/1v1k8s/shy/api/admin/update": {
        Map<String, Object> t = teacher(p);
        if (p.containsKey("commentOnlineStatus")) t.put("commentOnlineStatus", num(p.get("commentOnlineStatus")));
        if (p.containsKey("commentLevel")) t.put("commentLevel", s(p.get("commentLevel")));
        return 1;
      }
      case "/1v1k8s/shy/api/getUpgradeAndPopupData": return upgrade(p);
      case "/api/tm/v2/teacher/manager/task/courseTask/count": case "/api/tm/v1/teacher/manager/task/courseTask/count":
      case "/v1/teaching/courseTask/count": {
        String tid = s(teacher(p).get("id"));
        return M("notCommentSize", tasks.values().stream().filter(t -> tid.equals(t.get("teacherId")) && !reviewed(t)).count(),
            "commentSize", tasks.values().stream().filter(t -> tid.equals(t.get("reviewerId"))).count());
      }
      case "/api/tm/v2/teacher/manager/task/getNotComment": case "/api/tm/v1/teacher/manager/task/getNotComment":
      case "/v1/teaching/teacher/comment/getNotComment": return taskPage(p, "stay");
      case "/api/tm/v2/teacher/manager/task/getComment": case "/api/tm/v1/teacher/manager/task/getComment":
      case "/v1/teaching/teacher/comment/getComment": return taskPage(p, "mine");
      case "/api/tm/v2/teacher/manager/task/findCommentForBzr": return taskPage(p, "other");
      case "/1v1k8s/shy/api/production/comment/list": {
        Map<String, Object> page = taskPage(p, Boolean.TRUE.equals(p.get("comment")) || "true".equals(p.get("comment")) ? "mine" : "stay");
        return M("list", page.get("content"), "total", page.get("totalElements"), "pageNumber", page.get("number"));
      }
      case "/1v1k8s/shy/api/production/comment/classTypeList": {
        List<Object> out = new ArrayList<>(); List<Object> names = list(seed.get("lessonTypes"));
        for (int i = 0; i < names.size(); i++) out.add(M("id", i, "type", i, "name", names.get(i)));
        return out;
      }
      case "/api/tm/v2/teacher/manager/write/dispatch/task/transmit": case "/v1/teaching/write/dispatch/task/transmit": return transmit(p);
      case "/api/tm/v2/teacher/comment/taskDetail": case "/api/tm/v1/teacher/manager/task/taskDetail":
      case "/v1/teaching/teacher/comment/taskDetail": return recordClass(ownTask(p));
      case "/api/tm/v2/teacher/comment/findTaskDetailForBzr": { // write screen: GET {taskId}; college screen: POST {id}
        Map<String, Object> t = task(p);
        return num(t.get("type")) == 3 ? reviewInfo(t) : recordClass(t);
      }
      case "/api/tm/v2/teacher/manager/start/comment": case "/api/tm/v1/teacher/manager/task/checkTaskUpdate": {
        Map<String, Object> t = ownTask(p);
        if (reviewed(t) && !"1".equals(s(p.get("reComment")))) throw new Fail(7, "该作业已被点评");
        t.put("startTime", System.currentTimeMillis());
        return recordClass(t);
      }
      case "/api/tm/v2/teacher/comment/commit/check": {
        for (Object o : list(p.get("_list"))) {
          Map<String, Object> img = cast(o);
          Map<String, Object> t = tasks.get(s(img.get("taskId")));
          if (t == null) throw new Fail(9, "作业不存在");
          Object url = img.get("taskImg") != null ? img.get("taskImg") : img.get("taskImage");
          if (url != null && !list(t.get("imageUrls")).contains(s(url))) throw new Fail(7, "学员作品已更新，请重新进入点评");
        }
        return M("result", "success");
      }
      case "/api/tm/v2/teacher/comment/commit": case "/api/tm/v1/teacher/manager/task/comment/commit":
      case "/v1/teaching/teacher/comment/commit": return commit(p, false);
      case "/api/tm/v2/teacher/comment/commitForBzr": return commit(p, true);
      case "/api/tm/v1/teacher/manager/task/course/commentScript/list": return scriptCatalog(s(task(p).get("courseId")));
      case "/api/tm/v1/teacher/manager/task/comment/script/set": {
        for (Object o : list(p.get("_list"))) {
          Map<String, Object> c = cast(o);
          chosenScripts.computeIfAbsent(s(c.get("studentId")), k -> new LinkedHashMap<>()).put(s(c.get("templateId")), c);
        }
        return M();
      }
      case "/api/tm/v1/teacher/manager/task/comment/script/get": return chosen(p);
      case "/api/home/v1/ossconfig/getStsPubWriteToken": return sts();
      case "/1v1k8s/shy/api/production/comment/commentDetails": return reviewInfo(task(p));
      case "/1v1k8s/shy/api/production/comment/inAndOutComment": {
        Map<String, Object> t = task(p); String tid = s(teacher(p).get("id"));
        Object lock = t.get("lockedBy");
        if (lock != null && !tid.equals(lock)) throw new Fail(9, "该作品正在被其他老师点评");
        if ("3".equals(s(p.get("status")))) t.put("lockedBy", tid); else t.remove("lockedBy");
        return M("id", num(t.get("id")), "status", num(p.get("status")));
      }
      case "/1v1k8s/shy/api/production/comment/commentClick": {
        Map<String, Object> t = task(p); String tid = s(teacher(p).get("id"));
        Object lock = t.get("lockedBy");
        if (lock != null && !tid.equals(lock)) throw new Fail(9, "该作品正在被其他老师点评");
        t.put("lockedBy", tid); t.put("clickStatus", "1"); t.put("startTime", System.currentTimeMillis());
        return "开始点评";
      }
      case "/1v1k8s/shy/api/production/comment/updateCommentContent": {
        Map<String, Object> t = task(p);
        needObject(p.get("commentContent"));
        markReviewed(t, s(teacher(p).get("id")), p, true, System.currentTimeMillis());
        return "点评已提交";
      }
      case "/api/tm/v2/teacher/manager/task/getStudentTaskDetailForBzr": case "/api/tm/v2/teacher/manager/task/getStudentTaskDetail":
      case "/v1/teaching/getStudentTaskDetail": case "/api/tm/v1/teacher/manager/task/getStudentTaskDetail": return previewInfo(task(p));
    }
    return NO_ROUTE;
  }

  static class Fail extends RuntimeException { final int code; Fail(int c, String m) { super(m); code = c; } }

  // ------------------------------------------------------------------ login / teacher
  static String sendCode(String phone) {
    phone = phone.replace(" ", "");
    if (teacherByPhone(phone) == null) throw new Fail(4, "该手机号未注册点评老师");
    int digits = num(seed.get("smsCodeDigits"));
    StringBuilder c = new StringBuilder();
    for (int i = 0; i < digits; i++) c.append(rnd.nextInt(10));
    smsCodes.put(phone, c.toString());
    System.out.println("SMS to " + phone + ": verification code " + c);
    return "验证码已发送";
  }

  static void checkCaptcha(Map<String, Object> p, String sigKey) {
    Map<String, Object> c = captchas.get(s(p.get("sessionId")));
    if (c == null || Boolean.TRUE.equals(c.get("used")) || !s(c.get("sig")).equals(s(p.get(sigKey))) || !s(c.get("nc_token")).equals(s(p.get("token"))))
      throw new Fail(3, "滑动验证未通过，请重试");
    c.put("used", true);
  }

  static final String[] LINES = {"写字", "美术", "小熊美术", "书画院"};

  static Object login(Map<String, Object> p, int type) {
    String phone = s(p.containsKey("mobile") ? p.get("mobile") : p.get("phone")).replace(" ", "");
    String code = s(p.get("code"));
    if (phone.isEmpty() || code.isEmpty()) throw new Fail(2, "请输入手机号和验证码");
    if (!code.equals(smsCodes.get(phone))) throw new Fail(2, "验证码错误");
    Map<String, Object> t = teacherByPhone(phone);
    if (num(t.get("type")) != type) throw new Fail(2, "该手机号不是" + LINES[type] + "点评老师");
    smsCodes.remove(phone);
    String token = "tk" + Long.toHexString(rnd.nextLong()) + Long.toHexString(rnd.nextLong());
    tokens.put(token, s(t.get("id")));
    if (type == 3) return M("id", num(t.get("id")), "name", t.get("name"), "headImg", t.get("head"), "mobile", phone, "token", token);
    return M("token", token, "userName", t.get("name"), "phone", phone, "subject", type == 0 ? "WRITE_APP" : "CALLIGRAPHY_APP", "teacher", teacherInfo(t));
  }

  static Map<String, Object> teacherInfo(Map<String, Object> t) {
    return M("id", s(t.get("id")), "jobnumber", "T" + t.get("id"), "realName", t.get("name"), "userName", t.get("name"),
        "nickname", t.get("name"), "headImage", t.get("head"), "status", "1", "sex", 2, "phone", t.get("phone"),
        "dutyId", t.get("dutyId"), "rankId", "1", "level", 1, "workPlaceCode", 1, "workPlace", "北京", "departmentId", "1",
        "del", "0", "isLogin", "1", "mid", "0", "subject", num(t.get("type")) == 0 ? "WRITE_APP" : "CALLIGRAPHY_APP");
  }

  static Map<String, Object> teacherByPhone(String phone) {
    return teachers.values().stream().filter(t -> phone.equals(t.get("phone"))).findFirst().orElse(null);
  }

  /** The teacher named by teacherId (or a phone under that key), else the one the token header belongs to. */
  static Map<String, Object> teacher(Map<String, Object> p) {
    String id = s(p.get("teacherId"));
    Map<String, Object> t = teachers.containsKey(id) ? teachers.get(id) : teacherByPhone(id);
    if (t == null) t = teachers.get(tokens.get(s(p.get("_token"))));
    if (t == null) throw new Fail(401, "老师不存在或登录已失效");
    return t;
  }

  static Object workStatus(Map<String, Object> t, Map<String, Object> p) {
    String today = LocalDate.now().toString();
    if (!today.equals(t.get("countDate"))) { t.put("countDate", today); t.put("offLineCount", num(seed.get("dailySwitches"))); }
    String want = s(p.get("workStatus"));
    if (want.isEmpty()) return M("teacherId", s(t.get("id")), "workStatus", t.get("workStatus"), "offLineCount", t.get("offLineCount"));
    if (!want.equals("ONLINE") && !want.equals("OFFLINE")) throw new Fail(6, "状态参数错误");
    boolean logout = "1".equals(s(p.get("scene")));
    if (!logout && !want.equals(t.get("workStatus"))) {
      if (num(t.get("offLineCount")) <= 0) throw new Fail(5, "今日切换次数已用完，请明天再来");
      t.put("offLineCount", num(t.get("offLineCount")) - 1);
    }
    t.put("workStatus", want);
    if (want.equals("ONLINE")) // an online teacher takes the waiting tasks of the pool of that business line
      for (Map<String, Object> k : tasks.values())
        if ("".equals(k.get("teacherId")) && !reviewed(k) && num(k.get("type")) == num(t.get("type"))) k.put("teacherId", s(t.get("id")));
    return num(t.get("offLineCount"));
  }

  static Object adminDetail(Map<String, Object> t) {
    return M("teacherId", num(t.get("id")), "name", t.get("name"), "mobile", t.get("phone"),
        "commentOnlineStatus", t.get("commentOnlineStatus"), "commentLevel", t.get("commentLevel"));
  }

  static Object upgrade(Map<String, Object> p) {
    Map<String, Object> v = cast(seed.get("version"));
    int have = num(p.get("buildCode"));
    boolean newer = have < num(v.get("buildCode"));
    String url = newer ? files + "apk/review-" + v.get("versionName") + ".apk" : "";
    String ver = newer ? s(v.get("versionName")) : s(p.get("appVersion"));
    return M("upgradeData", M("version", ver, "versionName", ver, "versionCode", newer ? v.get("buildCode") : have,
        "buildCode", newer ? v.get("buildCode") : have, "pushType", newer ? v.get("pushType") : 0, "title", newer ? v.get("title") : "",
        "content", newer ? v.get("content") : "", "downloadUrl", url, "apkSize", newer ? objects.get(url.substring(files.length())).length : 0),
        "popupData", null);
  }

  // ------------------------------------------------------------------ tasks
  static boolean reviewed(Map<String, Object> t) { return Boolean.TRUE.equals(t.get("reviewed")); }

  static Map<String, Object> task(Map<String, Object> p) {
    Map<String, Object> t = tasks.get(s(p.containsKey("taskId") ? p.get("taskId") : p.get("id")));
    if (t == null) throw new Fail(9, "作业不存在");
    return t;
  }

  /** A task that must still be with the asking teacher (or already reviewed by that teacher). */
  static Map<String, Object> ownTask(Map<String, Object> p) {
    Map<String, Object> t = task(p);
    String tid = s(teacher(p).get("id"));
    if (!tid.equals(t.get("teacherId")) && !tid.equals(t.get("reviewerId"))) throw new Fail(9, "该作业已转交给其他老师");
    return t;
  }

  static Map<String, Object> taskPage(Map<String, Object> p, String tab) {
    Map<String, Object> me = teacher(p);
    String tid = s(me.get("id"));
    int type = num(me.get("type"));
    String date = s(p.get("date")), sid = s(p.get("studentId")), uid = s(p.get("uid"));
    int courseType = num(p.get("courseType")), lessonType = num(p.get("lessonType"));
    List<Map<String, Object>> hit = new ArrayList<>();
    for (Map<String, Object> t : tasks.values()) {
      if (num(t.get("type")) != type) continue;
      boolean in = switch (tab) {
        case "stay" -> tid.equals(t.get("teacherId")) && !reviewed(t);
        case "mine" -> tid.equals(t.get("reviewerId"));
        default -> !tid.equals(t.get("teacherId"));
      };
      Map<String, Object> st = students.get(s(t.get("studentId")));
      Map<String, Object> c = courses.get(s(t.get("courseId")));
      if (!in || !s(t.get("date")).startsWith(date)) continue;
      if (type == 3 ? lessonType != 0 && num(c.get("lessonType")) != lessonType : courseType != 0 && num(t.get("courseType")) != courseType) continue;
      if (!sid.isEmpty() && !sid.equals(st.get("id") + "") && !sid.equalsIgnoreCase(s(st.get("userNum"))) && !sid.equals(st.get("name"))) continue;
      if (!uid.isEmpty() && !(st.get("id") + "").contains(uid) && !s(st.get("userNum")).toUpperCase().contains(uid.toUpperCase())
          && !s(st.get("name")).contains(uid)) continue;
      hit.add(t);
    }
    Comparator<Map<String, Object>> byTime = Comparator.comparingLong(t -> (Long) t.get("ctime"));
    hit.sort("asc".equals(p.get("sort")) ? byTime : byTime.reversed());
    int size = Math.max(1, p.containsKey("pageSize") ? num(p.get("pageSize")) : 10);
    int base = type == 2 ? 0 : 1; // the type-2 list counts pages from 0, the others from 1
    int page = p.containsKey("pageNumber") ? num(p.get("pageNumber")) : base;
    int from = Math.max(0, (page - base) * size);
    List<Object> content = new ArrayList<>();
    for (int i = from; i < Math.min(hit.size(), from + size); i++) content.add(row(hit.get(i)));
    return M("content", content, "empty", content.isEmpty(), "totalElements", hit.size(), "totalPages", (hit.size() + size - 1) / size,
        "size", size, "number", String.valueOf(page), "numberOfElements", String.valueOf(content.size()), "infoKind", 0);
  }

  static Map<String, Object> row(Map<String, Object> t) {
    Map<String, Object> st = students.get(s(t.get("studentId"))), c = courses.get(s(t.get("courseId")));
    List<Object> imgs = list(t.get("imageUrls"));
    int done = reviewed(t) ? 1 : 0;
    return M("id", s(t.get("id")), "studentId", s(st.get("id")), "systemNo", s(c.get("id")), "systemTitle", c.get("level") != null ? c.get("level") : c.get("name"),
        "taskImage", imgs.get(0), "taskSound", t.get("taskSound"), "teacherId", t.get("teacherId"), "countTask", imgs.size(),
        "allocationTime", (int) ((Long) t.get("ctime") / 1000), "taskImageBox", "", "taskImageWidth", "600", "taskImageHeight", "800",
        "isComment", done, "commentCount", t.get("commentCount"), "teamId", "", "courseType", t.get("courseType"), "courseLevel", s(c.get("level")),
        "ctime", t.get("ctime"), "reComment", num(t.get("reComment")), "reTaskCommentId", 0, "taskSoundSecond", num(t.get("sound")), "courseName", c.get("name"),
        "username", st.get("name"), "userNum", st.get("userNum"), "periods", "", "subjectName", c.get("name"), "head", st.get("head"),
        "birthday", String.valueOf(parseTime(st.get("birthday") + " 00:00") / 1000), "sex", st.get("sex"), "grade", st.get("grade"),
        "commentTime", t.get("commentTime") == null ? 0L : t.get("commentTime"), "lessonType", num(c.get("lessonType")),
        "onceTaskCount", imgs.size(), "courseId", s(c.get("id")), "commentStatus", done);
  }

  static Object transmit(Map<String, Object> p) {
    Map<String, Object> t = task(p);
    Map<String, Object> me = p.containsKey("teacherId") || tokens.containsKey(s(p.get("_token"))) ? teacher(p) : teachers.get(s(t.get("teacherId")));
    String tid = me == null ? "" : s(me.get("id"));
    if (!tid.equals(t.get("teacherId"))) throw new Fail(9, "该作业已不在您的待点评列表");
    if (reviewed(t)) throw new Fail(7, "该作业已被点评，不能转交");
    String next = teachers.values().stream().filter(o -> num(o.get("type")) == num(t.get("type")) && !tid.equals(s(o.get("id"))))
        .sorted(Comparator.comparing(o -> !"ONLINE".equals(o.get("workStatus")))).map(o -> s(o.get("id"))).findFirst().orElse("");
    t.put("teacherId", next); // "" = back to the pool, handed to the next teacher who goes online
    t.remove("lockedBy");
    return "转交成功";
  }

  static Object commit(Map<String, Object> p, boolean bzr) {
    Map<String, Object> t = task(p);
    String tid = s(teacher(p).get("id"));
    if (!bzr && !tid.equals(t.get("teacherId"))) throw new Fail(9, "该作业已转交给其他老师");
    if (!bzr && reviewed(t)) throw new Fail(7, "该作业已被点评");
    for (String k : List.of("soundComment", "videoUrl", "otherCommentJson", "commentContent")) needObject(p.get(k));
    markReviewed(t, tid, p, bzr, System.currentTimeMillis());
    return M("taskId", num(t.get("id")), "commentCount", t.get("commentCount"));
  }

  static void markReviewed(Map<String, Object> t, String tid, Map<String, Object> p, boolean again, long when) {
    if (again && reviewed(t)) t.put("reComment", 1);
    for (String k : List.of("soundComment", "soundCommentSecond", "videoUrl", "videoCommentSecond", "otherCommentJson", "commentContent", "commentLength"))
      if (p.get(k) != null) t.put(k, s(p.get(k)));
    t.put("reviewed", true); t.put("reviewerId", tid); t.put("commentTime", when);
    t.put("commentCount", num(t.get("commentCount")) + 1);
    t.remove("lockedBy");
  }

  /** A file URL naming this stand-in's object store must name an object that was uploaded. */
  static void needObject(Object url) {
    if (url == null || s(url).isEmpty()) return;
    URI u = URI.create(s(url));
    if (u.getHost() != null && u.getHost().endsWith(ossHost) && !objects.containsKey(u.getPath().substring(1)))
      throw new Fail(8, "文件未上传成功，请重新提交");
  }

  static Map<String, Object> recordClass(Map<String, Object> t) {
    Map<String, Object> st = students.get(s(t.get("studentId"))), c = courses.get(s(t.get("courseId")));
    List<Object> taskList = new ArrayList<>(), taskImages = new ArrayList<>(), ware = new ArrayList<>(), meta = new ArrayList<>();
    for (Object u : list(t.get("imageUrls"))) {
      taskList.add(M("id", s(t.get("id")), "taskId", s(t.get("id")), "taskImage", u, "taskImg", u, "taskSound", t.get("taskSound")));
      taskImages.add(M("taskImage", u, "taskImageWidth", "600", "taskImageHeight", "800"));
    }
    for (Object o : list(seed.get("words"))) {
      Map<String, Object> w = cast(o);
      if (s(w.get("courseId")).equals(s(c.get("id"))))
        ware.add(M("id", s(w.get("id")), "title", w.get("title"), "coverImage", files + "pics/word-" + w.get("id") + ".png",
            "gifImg", files + "pics/word-" + w.get("id") + ".gif", "gifImgId", s(w.get("id"))));
    }
    Map<String, Object> know = cast(seed.get("knowledge"));
    int k = 0;
    for (Object title : list(know.getOrDefault(s(c.get("id")), List.of())))
      meta.add(M("coursewareId", s(c.get("id")), "id", s(c.get("id")) + "-" + ++k, "img", "", "title", title, "type", "knowledge"));
    List<Object> scripts = new ArrayList<>();
    for (Object o : scriptCatalog(s(c.get("id")))) {
      Map<String, Object> tpl = cast(o);
      for (Object l : list(tpl.get("levelScriptList"))) {
        Map<String, Object> lv = cast(l);
        List<String> texts = new ArrayList<>();
        for (Object x : list(lv.get("scriptList"))) texts.add(s(((Map<?, ?>) x).get("scriptContent")));
        scripts.add(M("level", lv.get("levelNo"), "levelName", lv.get("levelName"), "scenario", tpl.get("templateName"), "other", "", "scenarioList", texts));
      }
    }
    List<Object> imgs = list(t.get("imageUrls"));
    return M("taskId", s(t.get("id")), "courseName", c.get("name"), "grade", st.get("grade"), "uploadTime", t.get("date"),
        "taskImage", imgs.get(0), "url", imgs.get(0), "taskImageWidth", "600", "taskImageHeight", "800", "taskSound", t.get("taskSound"), "taskSoundSecond", s(num(t.get("sound"))),
        "studentId", s(st.get("id")), "head", st.get("head"), "mobile", "", "sex", st.get("sex"), "birthday", st.get("birthday"),
        "username", st.get("name"), "userNum", st.get("userNum"), "batchTaskList", list(t.get("batchTaskList")), "taskList", taskList,
        "coursewareList", ware, "coursewareMetaList", meta, "taskImages", taskImages, "commentScript", scripts);
  }

  static Map<String, Object> previewInfo(Map<String, Object> t) {
    if (!reviewed(t)) throw new Fail(7, "该作业还没有点评");
    Map<String, Object> st = students.get(s(t.get("studentId"))), r = teachers.get(s(t.get("reviewerId")));
    List<Object> imgs = new ArrayList<>();
    for (Object u : list(t.get("imageUrls"))) imgs.add(M("taskImage", u, "taskImageWidth", "600", "taskImageHeight", "800"));
    String json = s(t.get("otherCommentJson"));
    Map<String, Object> comment = M("contentJson", json, "soundComment", s(t.get("soundComment")), "soundCommentSecond", num(t.get("soundCommentSecond")),
        "studentId", s(st.get("id")), "taskId", s(t.get("id")), "teacherId", s(r.get("id")),
        "videoCommentSecond", num(t.get("videoCommentSecond")), "videoUrl", s(t.get("videoUrl")));
    return M("id", s(t.get("id")), "birthday", st.get("birthday"), "coverImage", list(t.get("imageUrls")).get(0), "grade", st.get("grade"),
        "likeCount", 0, "nickname", st.get("name"), "otherCommentJson", json, "studentId", s(st.get("id")), "taskComment", comment,
        "taskImage", list(t.get("imageUrls")).get(0), "taskImageWidth", "600", "taskImageHeight", "800", "taskImages", imgs,
        "taskSound", t.get("taskSound"), "taskSoundSecond", num(t.get("sound")), "teacherHead", r.get("head"), "teacherId", s(r.get("id")), "teacherNickname", r.get("name"),
        "teacherPhone", r.get("phone"), "teacherRealName", r.get("name"), "userHead", st.get("head"), "userSex", st.get("sex"), "username", st.get("name"));
  }

  static Map<String, Object> reviewInfo(Map<String, Object> t) {
    Map<String, Object> st = students.get(s(t.get("studentId"))), c = courses.get(s(t.get("courseId")));
    long ctime = (Long) t.get("ctime"), ctm = t.get("commentTime") == null ? 0L : (Long) t.get("commentTime");
    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    int status = reviewed(t) ? 2 : t.get("lockedBy") != null ? 3 : 1;
    return M("uid", st.get("userNum"), "lessonTeaId", num(t.get("teacherId")), "commentTeaId", num(t.get("reviewerId")), "lessonId", num(c.get("id")),
        "productionId", num(t.get("id")), "productionName", c.get("name"), "lessonType", num(c.get("lessonType")), "allocationStatus", 1,
        "status", status, "allocationTime", ctime / 1000, "lessonStartTime", ctime / 1000, "commentContent", s(t.get("commentContent")),
        "commentTime", ctm / 1000, "commentListen", 0, "clickStatus", t.get("clickStatus") == null ? "0" : t.get("clickStatus"),
        "commentDate", ctm == 0 ? "" : f.format(new Date(ctm)), "stuId", num(st.get("id")), "url", list(t.get("imageUrls")).get(0),
        "stuName", st.get("name"), "courseName", c.get("name"), "headPic", st.get("head"), "id", num(t.get("id")), "ctime", ctime / 1000,
        "cid", 0, "utime", Math.max(ctime, ctm) / 1000, "mid", 0, "del", 0, "orderBeanList", "", "channel", 0, "high", "800", "width", "600",
        "commentLength", num(t.get("commentLength")), "name", st.get("name"), "workUploadTime", ctime / 1000,
        "birth", (int) (parseTime(st.get("birthday") + " 00:00") / 1000), "ctimeToStr", f.format(new Date(ctime)),
        "utimeToStr", f.format(new Date(Math.max(ctime, ctm))), "boxUrl", "", "sex", "BOY".equals(st.get("sex")) ? 1 : 2,
        "otherCommentJson", s(t.get("otherCommentJson")));
  }

  static List<Object> scriptCatalog(String courseId) {
    List<Object> out = new ArrayList<>();
    for (Object o : list(seed.get("scripts"))) {
      Map<String, Object> tpl = cast(o);
      if (!s(tpl.get("courseId")).equals(courseId)) continue;
      List<Object> levels = new ArrayList<>();
      for (Object l : list(tpl.get("levels"))) {
        Map<String, Object> lv = cast(l);
        List<Object> sc = new ArrayList<>();
        for (Object x : list(lv.get("scripts"))) sc.add(M("scriptId", s(((Map<?, ?>) x).get("scriptId")), "scriptContent", ((Map<?, ?>) x).get("content"), "select", false));
        levels.add(M("levelNo", lv.get("levelNo"), "levelName", lv.get("levelName"), "scriptList", sc, "select", false));
      }
      out.add(M("courseId", courseId, "templateId", s(tpl.get("templateId")), "templateName", tpl.get("templateName"), "levelScriptList", levels, "select", false));
    }
    return out;
  }

  static List<Object> chosen(Map<String, Object> p) {
    Map<String, Object> t = task(p);
    String sid = p.containsKey("studentId") ? s(p.get("studentId")) : s(t.get("studentId")), cid = s(t.get("courseId"));
    List<Object> out = new ArrayList<>();
    for (Map<String, Object> c : chosenScripts.getOrDefault(sid, Map.of()).values())
      for (Object o : list(seed.get("scripts"))) for (Object l : list(cast(o).get("levels"))) for (Object x : list(cast(l).get("scripts")))
        if (s(cast(x).get("scriptId")).equals(s(c.get("scriptId"))) && s(cast(o).get("courseId")).equals(cid))
          out.add(M("teacherId", s(c.get("teacherId")), "scriptId", s(c.get("scriptId")), "studentId", sid, "templateName", cast(o).get("templateName"),
              "templateId", s(cast(o).get("templateId")), "scriptContent", cast(x).get("content"), "levelNo", cast(l).get("levelNo"),
              "levelName", cast(l).get("levelName"), "courseId", cid));
    return out;
  }

  // ------------------------------------------------------------------ OSS-like object store
  static Object sts() {
    Map<String, Object> oss = cast(seed.get("oss"));
    String ak = "STS.stub" + Long.toHexString(rnd.nextLong());
    // Access keys issued here stay valid for the life of the process, and the expiration in the
    // answer is never checked, whereas OSS rejects requests signed with an STS key after it
    // expires.
    stsKeys.add(ak);
    return M("accessKeyId", ak, "accessKeySecret", Long.toHexString(rnd.nextLong()) + Long.toHexString(rnd.nextLong()),
        "securityToken", Base64.getEncoder().encodeToString(("stub-sts-" + ak).getBytes(StandardCharsets.UTF_8)),
        "expiration", Instant.now().plusSeconds(3600).toString(), "bucketName", oss.get("bucket"),
        "endpoint", oss.get("endpoint"), "realmName", oss.get("realm"));
  }

  static boolean objectPath(String path) {
    return path.startsWith("/android-images/") || path.startsWith("/android-aac/") || path.startsWith("/pics/") || path.startsWith("/apk/");
  }

  static int object(HttpExchange ex, String method, String path, byte[] body) throws IOException {
    String key = path.substring(1);
    // path-style requests (the SDK with a custom endpoint) name the bucket first: the key follows it
    String bucketPrefix = s(((Map<?, ?>) seed.get("oss")).get("bucket")) + "/";
    if (key.startsWith(bucketPrefix)) key = key.substring(bucketPrefix.length());
    if (method.equals("PUT")) {
      String auth = Optional.ofNullable(ex.getRequestHeaders().getFirst("Authorization")).orElse("");
      String ak = auth.startsWith("OSS ") && auth.contains(":") ? auth.substring(4, auth.indexOf(':')) : "";
      // Only the access key id in the Authorization header is looked up here; the signature and
      // the x-oss-security-token header are not verified. OSS checks both and rejects a mismatched
      // signature or token.
      if (!stsKeys.contains(ak)) return send(ex, 403, "application/xml", ossError("InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist."));
      synchronized (BackendStub.class) { objects.put(key, body); }
      ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
      ex.getResponseHeaders().set("x-oss-request-id", Long.toHexString(rnd.nextLong()));
      return send(ex, 200, null, new byte[0]);
    }
    byte[] data;
    synchronized (BackendStub.class) { data = objects.get(key); }
    if (data == null) return send(ex, 404, "application/xml", ossError("NoSuchKey", "The specified key does not exist."));
    ex.getResponseHeaders().set("ETag", "\"" + md5(data) + "\"");
    return send(ex, 200, contentType(key), method.equals("HEAD") ? null : data);
  }

  static byte[] ossError(String code, String msg) {
    return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + msg + "</Message><RequestId>"
        + Long.toHexString(rnd.nextLong()) + "</RequestId><HostId>" + ossHost + "</HostId></Error>").getBytes(StandardCharsets.UTF_8);
  }

  static String contentType(String key) {
    String e = key.substring(key.lastIndexOf('.') + 1).toLowerCase();
    return switch (e) {
      case "png" -> "image/png"; case "gif" -> "image/gif"; case "jpg", "jpeg" -> "image/jpeg"; case "json" -> "application/json";
      case "mp3" -> "audio/mpeg"; case "wav" -> "audio/wav"; case "aac" -> "audio/aac"; case "mp4" -> "video/mp4";
      case "apk" -> "application/vnd.android.package-archive"; default -> "application/octet-stream";
    };
  }

  static String putObject(String key, byte[] data) { objects.put(key, data); return files + key; }

  static String putImage(String key, int w, int h, String color) throws IOException {
    BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
    var g = img.createGraphics(); g.setColor(Color.decode(color)); g.fillRect(0, 0, w, h); g.dispose();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(img, key.endsWith(".gif") ? "gif" : "png", out);
    return putObject(key, out.toByteArray());
  }

  static byte[] silentWav(int seconds) throws IOException {
    var fmt = new javax.sound.sampled.AudioFormat(8000, 16, 1, true, false);
    ByteArrayOutputStream o = new ByteArrayOutputStream();
    javax.sound.sampled.AudioSystem.write(new javax.sound.sampled.AudioInputStream(new ByteArrayInputStream(new byte[16000 * seconds]), fmt, 8000L * seconds),
        javax.sound.sampled.AudioFileFormat.Type.WAVE, o);
    return o.toByteArray();
  }

  /**
   * The action file of a seeded review, as the review screens record it (ClassActionInfo JSON, sorted by timePoint ms):
   * action 4 = a stroke point, x/y fractions 0..1 of the picture, pTag 0 start / 2 move / 1 end (DrawboardView);
   * 1 = undo; 2 like; 5/6 GIF shown/hidden; 7 page change. Two strokes, the second undone, a like, a GIF, then the last page
   * (page 0 again, or the second picture with a third stroke).
   */
  static String seedActions(List<Object> pages) {
    List<Object> a = new ArrayList<>();
    float[][] pts = {{.2f, .2f}, {.3f, .25f}, {.4f, .3f}, {.45f, .35f}, {.2f, .6f}, {.35f, .65f}, {.5f, .7f}};
    int[] tags = {0, 2, 2, 1, 0, 2, 1};
    for (int i = 0; i < pts.length; i++)
      a.add(M("timePoint", 200 + i * 100, "action", 4, "pTag", tags[i], "x", pts[i][0], "y", pts[i][1], "color", "#FF0800", "storkeWidth", 6, "bgImageIndex", 0));
    a.add(M("timePoint", 1000, "action", 1, "bgImageIndex", 0));
    a.add(M("timePoint", 1200, "action", 2, "bgImageIndex", 0));
    a.add(M("timePoint", 1300, "action", 5, "bgImageIndex", 0, "gifUrl", files + "pics/word-901.gif"));
    a.add(M("timePoint", 1500, "action", 6, "bgImageIndex", 0));
    int last = pages.size() - 1; // a task of two pictures turns to the second, and a stroke is drawn on it
    a.add(M("timePoint", 1600, "action", 7, "bgImageIndex", last, "bgImageUrl", pages.get(last)));
    for (int i = 0; last > 0 && i < 3; i++)
      a.add(M("timePoint", 1700 + i * 50, "action", 4, "pTag", new int[]{0, 2, 1}[i], "x", .3f + i * .1f, "y", .5f, "color", "#FF0800", "storkeWidth", 6, "bgImageIndex", last));
    return Json.write(a);
  }

  /** The "newer version" package the upgrade answer points at: a zip holding a note (no installable code). */
  static byte[] apk(String version) throws IOException {
    ByteArrayOutputStream o = new ByteArrayOutputStream();
    try (ZipOutputStream z = new ZipOutputStream(o)) {
      z.putNextEntry(new ZipEntry("README.txt"));
      z.write(("review " + version + " (backend stand-in upgrade package)\n").getBytes(StandardCharsets.UTF_8));
    }
    return o.toByteArray();
  }

  // ------------------------------------------------------------------ captcha page
  static String captchaPage(String channel) {
    String sid = Long.toHexString(rnd.nextLong()) + Long.toHexString(rnd.nextLong());
    Map<String, Object> r = M("appkey", seed.get("captchaAppKey"), "scene", "nc_login_" + channel, "sessionid", sid,
        "sig", Long.toHexString(rnd.nextLong()), "nc_token", seed.get("captchaAppKey") + ":" + Long.toHexString(rnd.nextLong()));
    synchronized (BackendStub.class) { captchas.put(sid, new HashMap<>(r)); }
    return "<!doctype html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>滑动验证</title></head><body>"
        + "<p>请按住滑块，拖动到最右边</p><input id=\"slider\" type=\"range\" min=\"0\" max=\"100\" value=\"0\" style=\"width:90%\">"
        + "<script id=\"nc-result\" type=\"application/json\">" + Json.write(r) + "</script>"
        + "<script>document.getElementById('slider').addEventListener('change',function(){if(this.value>=100){"
        + "window.android.getSlideData(document.getElementById('nc-result').textContent);}else{this.value=0;}});</script></body></html>";
  }

  // ------------------------------------------------------------------ small helpers
  static int send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
    if (type != null) ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(code, body == null || body.length == 0 ? -1 : body.length);
    if (body != null && body.length > 0) ex.getResponseBody().write(body);
    return code;
  }

  static int html(HttpExchange ex, String page) throws IOException { return send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8)); }

  static Map<String, String> query(HttpExchange ex) {
    Map<String, String> m = new HashMap<>();
    String q = ex.getRequestURI().getRawQuery();
    if (q != null) for (String kv : q.split("&")) {
      if (kv.isEmpty()) continue;
      int i = kv.indexOf('=');
      m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
    }
    return m;
  }

  static long parseTime(String s) {
    return LocalDateTime.parse(s.replace(' ', 'T')).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
  }

  static String md5(byte[] b) {
    try { return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(b)).toUpperCase(); }
    catch (NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
  }

  static Map<String, Object> M(Object... kv) {
    Map<String, Object> m = new LinkedHashMap<>();
    for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
    return m;
  }

  @SuppressWarnings("unchecked") static Map<String, Object> cast(Object o) { return (Map<String, Object>) o; }
  @SuppressWarnings("unchecked") static List<Object> list(Object o) { return o == null ? List.of() : (List<Object>) o; }
  static String s(Object o) { return o == null ? "" : o instanceof Double d && d == Math.rint(d) ? String.valueOf(d.longValue()) : String.valueOf(o); }
  static int num(Object o) {
    if (o instanceof Number n) return n.intValue();
    try { return o == null || s(o).isEmpty() ? 0 : (int) Double.parseDouble(s(o)); } catch (NumberFormatException e) { return 0; }
  }

  // ------------------------------------------------------------------ minimal JSON
  static class Json {
    final String t; int i;
    Json(String t) { this.t = t; }
    static Object parse(String s) { Json j = new Json(s); Object v = j.value(); j.ws(); if (j.i != s.length()) throw new IllegalArgumentException("trailing JSON"); return v; }

    void ws() { while (i < t.length() && Character.isWhitespace(t.charAt(i))) i++; }

    Object value() {
      ws();
      char c = t.charAt(i);
      if (c == '{') {
        Map<String, Object> m = new LinkedHashMap<>(); i++; ws();
        if (t.charAt(i) == '}') { i++; return m; }
        while (true) { ws(); String k = str(); ws(); i++; m.put(k, value()); ws(); if (t.charAt(i++) == '}') return m; }
      }
      if (c == '[') {
        List<Object> l = new ArrayList<>(); i++; ws();
        if (t.charAt(i) == ']') { i++; return l; }
        while (true) { l.add(value()); ws(); if (t.charAt(i++) == ']') return l; }
      }
      if (c == '"') return str();
      for (String w : new String[]{"true", "false", "null"})
        if (t.startsWith(w, i)) { i += w.length(); return w.equals("null") ? null : Boolean.valueOf(w); }
      int st = i;
      while (i < t.length() && "+-0123456789.eE".indexOf(t.charAt(i)) >= 0) i++;
      String n = t.substring(st, i);
      if (n.isEmpty()) throw new IllegalArgumentException("bad JSON at " + st);
      return n.matches("-?\\d{1,18}") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
    }

    String str() {
      StringBuilder b = new StringBuilder(); i++;
      for (char c; (c = t.charAt(i++)) != '"'; ) {
        if (c != '\\') { b.append(c); continue; }
        char e = t.charAt(i++);
        switch (e) {
          case 'n' -> b.append('\n'); case 't' -> b.append('\t'); case 'r' -> b.append('\r'); case 'b' -> b.append('\b'); case 'f' -> b.append('\f');
          case 'u' -> { b.append((char) Integer.parseInt(t.substring(i, i + 4), 16)); i += 4; }
          default -> b.append(e);
        }
      }
      return b.toString();
    }

    static String write(Object o) { StringBuilder b = new StringBuilder(); w(b, o); return b.toString(); }

    static void w(StringBuilder b, Object o) {
      if (o == null) b.append("null");
      else if (o instanceof Map<?, ?> m) {
        b.append('{'); boolean f = true;
        for (var e : m.entrySet()) { if (!f) b.append(','); f = false; w(b, String.valueOf(e.getKey())); b.append(':'); w(b, e.getValue()); }
        b.append('}');
      } else if (o instanceof Collection<?> c) {
        b.append('['); boolean f = true;
        for (Object x : c) { if (!f) b.append(','); f = false; w(b, x); }
        b.append(']');
      } else if (o instanceof Number || o instanceof Boolean) b.append(o);
      else {
        b.append('"');
        for (char c : String.valueOf(o).toCharArray()) {
          if (c == '"' || c == '\\') b.append('\\').append(c);
          else if (c == '<') b.append("\\u003c"); // keeps "</script>" out of the captcha page
          else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
          else b.append(c);
        }
        b.append('"');
      }
    }
  }
}
