// Stand-in for the app's backend servers (not available here): rewards.example, callback.service.example,
// alb.service.example, callback.captcha.example and log.tracker.example. The tests and the start command
// run it on this machine; the hosts file stubs/hosts and the trust store stubs/truststore.p12 (surefire's
// argLine) send the app's unchanged URLs to it. It answers from the request and from the state it keeps.
//
// Start:  Backend.start();   (idempotent; http on 127.0.0.1:80, https on :443 and :8082, key store
//         stubs/server.p12 or -Dbackend.keystore=...). Backend.stop() closes the ports (state is kept).
//         Standalone: javac -cp gson.jar -d out Backend.java && java -cp out:gson.jar backend.Backend
//
// Adding a path: write one handler method `static Answer myPath(Req q) throws Exception` below and add
// one line to ROUTES, e.g. `ROUTES.put("/service/myPath", Backend::myPath);`. A key ending in "/" serves
// every path under it. The host is not part of the key (q.host has it); one route serves every port.
// Req gives q.method, q.host, q.path, q.param("name") (query, url-encoded form or multipart field),
// q.body (raw text), q.headers. Answers: ok(result) / fail(code, msg) for the usual
// {"code":..,"msg":..,"result":..} shape, Answer.json/html/bytes for anything else; hexAes(text, key)
// encrypts a result the way app.util2.AppUtils.aesDecrypt / CryptoUtils.decrypt read it (DECRYPT_KEY for
// rewards and WeChat, CAPTCHA_KEY for the captcha), signed(q) checks the request token.
// Keep state in static fields here (users, captchaTokens, pings, ...), so tests can read it.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend {

  /** Path -> handler. One line per path; see the file top. */
  public static final Map<String, Handler> ROUTES = new LinkedHashMap<>();

  static {
    ROUTES.put("/service/getsharebonus", Backend::getShareBonus);
    ROUTES.put("/service/wxbind", Backend::wxBind);
    ROUTES.put("/msyb", Backend::ping);
    ROUTES.put("/xs/check/conf", Backend::checkConf);
    ROUTES.put("/service/issueToken", Backend::issueToken);
    ROUTES.put("/service/checkVerifyCode", Backend::checkVerifyCode);
    ROUTES.put("/service/reportFailure", Backend::reportFailure);
    ROUTES.put("/agreement.html", Backend::agreement);
    ROUTES.put("/privacy.html", Backend::privacy);
    ROUTES.put("/dp/cover/", Backend::picture);
    ROUTES.put("/head/", Backend::picture);
    ROUTES.put("/service/applyextractcash", Backend::applyExtractCash);
  }

  // ---- state ----

  /** One user of the app, keyed by the phoneId the requests carry. */
  public static class User {
    public BigDecimal coins = BigDecimal.ZERO;
    public BigDecimal bonus = BigDecimal.ZERO;
    /** What the last getsharebonus added. */
    public BigDecimal lastCoins;
    public BigDecimal lastBonus;
    public int rewards;
    public String wxCode;
    public String nickName;
    public String headUrl;
    /** What the red-packet (coins) and WeChat (bonus) withdrawals took; balance = added less taken. */
    public BigDecimal hbOut = BigDecimal.ZERO;
    public BigDecimal wxOut = BigDecimal.ZERO;
    /** Withdrawal applications, newest first: amount, applyStatus, applyTime, note, type. */
    public final List<JsonObject> applies = Collections.synchronizedList(new ArrayList<>());
  }

  public static final Map<String, User> users = new ConcurrentHashMap<>();
  /** Captcha tokens issued and not yet used. */
  public static final Set<String> captchaTokens = ConcurrentHashMap.newKeySet();
  /** Bodies of the captcha failure reports. */
  public static final List<Map<String, String>> captchaFailures = Collections.synchronizedList(new ArrayList<>());
  /** usercode of each start-exception ping. */
  public static final List<String> pings = Collections.synchronizedList(new ArrayList<>());
  /** Body of each config request (check/conf). */
  public static final List<JsonObject> configRequests = Collections.synchronizedList(new ArrayList<>());
  /** Headers of the last request to each path (e.g. the isRoot header the app's Retrofit client adds). */
  public static final Map<String, Headers> lastHeaders = new ConcurrentHashMap<>();

  public static User user(String phoneId) {
    return users.computeIfAbsent(phoneId == null ? "" : phoneId, k -> new User());
  }

  // ---- handlers ----

  /** Reward after a reward video: coins and a smaller bonus, added to the user. */
  static Answer getShareBonus(Req q) throws Exception {
    if (!signed(q)) {
      return fail(0, "签名错误");
    }
    User u = user(q.param("phoneId"));
    synchronized (u) {
      // The reward falls as the user collects more, never below 0.01.
      int cents = Math.max(1, 30 - u.rewards * 2) + RANDOM.nextInt(5);
      u.lastCoins = BigDecimal.valueOf(cents, 2);
      u.lastBonus = BigDecimal.valueOf(Math.max(1, cents / 10), 2);
      u.coins = u.coins.add(u.lastCoins);
      u.bonus = u.bonus.add(u.lastBonus);
      u.rewards++;
      JsonObject result = new JsonObject();
      result.addProperty("coins", u.lastCoins.toPlainString());
      result.addProperty("bonus", u.lastBonus.toPlainString());
      return ok(new JsonPrimitive(hexAes(result.toString(), DECRYPT_KEY)));
    }
  }

  /** WeChat sign-in: binds the WeChat code to the user; its nickname and head follow from the code. */
  static Answer wxBind(Req q) throws Exception {
    String code = q.param("code");
    if (!signed(q)) {
      return fail(0, "签名错误");
    }
    if (code == null || code.isEmpty() || code.startsWith("bad")) {
      Answer refused = fail(0, "微信授权失败");
      refused.json.addProperty("paramvalue", 0);
      return refused;
    }
    User u = user(q.param("phoneId"));
    u.wxCode = code;
    String tail = code.length() > 4 ? code.substring(code.length() - 4) : code;
    u.nickName = "微信用户" + tail;
    u.headUrl = "https://callback.service.example/head/" + md5(code).substring(0, 8) + ".png";
    JsonObject result = new JsonObject();
    result.addProperty("NickName", u.nickName);
    result.addProperty("HeadUrl", u.headUrl);
    Answer a = ok(new JsonPrimitive(hexAes(result.toString(), DECRYPT_KEY)));
    a.json.addProperty("paramvalue", 0);
    return a;
  }

  /**
   * Withdrawal page of the red packet (type "hb") or WeChat (type "wx"): with an amount it applies
   * first, refusing what the user's balance here (coins or bonus getsharebonus added, less what was
   * withdrawn) cannot cover; then answers the level, its ratio table, the totals, what this apply
   * took (extractAmout, "0" without one) and the records (apply_log), encrypted like getsharebonus.
   */
  static Answer applyExtractCash(Req q) throws Exception {
    if (!signed(q)) {
      return fail(0, "签名错误");
    }
    User u = user(q.param("phoneId"));
    String type = "wx".equals(q.param("type")) ? "wx" : "hb";
    String amountText = q.param("amount");
    String now = java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    synchronized (u) {
      BigDecimal amount = BigDecimal.ZERO;
      if (amountText != null && !amountText.trim().isEmpty()) {
        try {
          amount = new BigDecimal(amountText.trim());
        } catch (NumberFormatException e) {
          return fail(0, "提现金额有误");
        }
        if (amount.signum() <= 0) {
          return fail(0, "提现金额有误");
        }
        BigDecimal balance = type.equals("wx") ? u.bonus.subtract(u.wxOut) : u.coins.subtract(u.hbOut);
        if (amount.compareTo(balance) > 0) {
          return fail(0, "余额不足，无法提现");
        }
        if (type.equals("wx")) {
          u.wxOut = u.wxOut.add(amount);
        } else {
          u.hbOut = u.hbOut.add(amount);
        }
        JsonObject log = new JsonObject();
        log.addProperty("amount", amount.toPlainString());
        log.addProperty("applyStatus", "0");
        log.addProperty("applyTime", now);
        log.addProperty("note", "审核中");
        log.addProperty("type", type);
        u.applies.add(0, log);
      }
      // one level per 5 rewards; the ratio table's row holding it is marked as in use
      int level = Math.min(29, 1 + u.rewards / 5);
      int[][] ranges = {{1, 5, 10}, {6, 10, 20}, {11, 20, 30}, {21, 29, 50}, {30, 30, 100}};
      com.google.gson.JsonArray ratioList = new com.google.gson.JsonArray();
      int ratio = 0;
      for (int[] r : ranges) {
        JsonObject row = new JsonObject();
        row.addProperty("AppCode", "xianqdj");
        row.addProperty("MinLevel", String.valueOf(r[0]));
        row.addProperty("MaxLevel", String.valueOf(r[1]));
        row.addProperty("Ratio", String.valueOf(r[2]));
        boolean current = level >= r[0] && level <= r[1];
        row.addProperty("useLevel", current ? "1" : "0");
        ratio = current ? r[2] : ratio;
        ratioList.add(row);
      }
      com.google.gson.JsonArray applyLog = new com.google.gson.JsonArray();
      BigDecimal total = BigDecimal.ZERO;
      int today = 0;
      synchronized (u.applies) {
        for (JsonObject log : u.applies) {
          if (type.equals(str(log, "type"))) {
            applyLog.add(log);
            total = total.add(new BigDecimal(str(log, "amount")));
            today += str(log, "applyTime").startsWith(now.substring(0, 10)) ? 1 : 0;
          }
        }
      }
      JsonObject result = new JsonObject();
      result.addProperty("level", String.valueOf(level));
      result.addProperty("ratio", String.valueOf(ratio));
      result.add("ratioList", ratioList);
      result.addProperty("totalAmount", total.toPlainString());
      result.addProperty("auditCount", String.valueOf(applyLog.size()));
      result.addProperty("passAmount", "0");
      result.addProperty("day_applyNum", String.valueOf(today));
      result.addProperty("extractAmout", amount.toPlainString());
      result.addProperty("IsLimit", "0");
      result.add("apply_log", applyLog);
      return ok(new JsonPrimitive(hexAes(result.toString(), DECRYPT_KEY)));
    }
  }

  /** Start-exception ping: records the user code. */
  static Answer ping(Req q) {
    pings.add(q.param("usercode"));
    return ok(new JsonPrimitive(""));
  }

  /** Config request: records the device report and answers the server time and what it read. */
  static Answer checkConf(Req q) throws Exception {
    JsonObject body = JsonParser.parseString(q.body).getAsJsonObject();
    configRequests.add(body);
    String timestamp = str(body, "timestamp");
    String token = str(body, "token");
    JsonObject answer = new JsonObject();
    long now = System.currentTimeMillis();
    if (timestamp.isEmpty() || !md5(timestamp + SIGN_KEY).equalsIgnoreCase(token)) {
      answer.addProperty("code", "1");
      answer.addProperty("msg", "签名错误");
      answer.addProperty("timeStamp", now);
      return Answer.json(answer);
    }
    JsonObject data = new JsonObject();
    data.addProperty("phoneId", str(body, "phoneId"));
    data.addProperty("flag", str(body, "flag"));
    // mobileInfo.report is "root:xposed:emulator:secondInstance:tdcode:pmcode"
    String report = "";
    try {
      report = str(JsonParser.parseString(str(body, "mobileInfo")).getAsJsonObject(), "report");
    } catch (Exception ignored) {
    }
    String[] flags = report.split(":");
    String prinfo = flags.length >= 4 ? String.join(":", flags[0], flags[1], flags[2], flags[3]) : "0";
    data.addProperty("prinfo", prinfo);
    // a device with any of the four flags set is marked risky
    data.addProperty("risk", prinfo.contains("1") ? 1 : 0);
    data.addProperty("serverTime", now);
    answer.addProperty("code", "0");
    answer.addProperty("msg", "success");
    answer.add("data", data);
    answer.addProperty("timeStamp", now);
    return Answer.json(answer);
  }

  /** Captcha SDK stand-in: the user solved the captcha, a fresh token is issued. */
  static Answer issueToken(Req q) {
    String token = UUID.randomUUID().toString().replace("-", "");
    captchaTokens.add(token);
    return ok(new JsonPrimitive(token));
  }

  /** Captcha check: "true" once for a token that was issued, else "false". */
  static Answer checkVerifyCode(Req q) throws Exception {
    String validate = q.param("validate");
    boolean passed = validate != null && captchaTokens.remove(validate);
    return ok(new JsonPrimitive(hexAes(String.valueOf(passed), CAPTCHA_KEY)));
  }

  static Answer reportFailure(Req q) {
    captchaFailures.add(q.params());
    return ok(new JsonPrimitive(""));
  }

  static Answer agreement(Req q) {
    return Answer.html(page("用户协议", "欢迎使用本应用。使用本应用即表示您同意本协议。"
        + "奖励与提现以服务器记录为准；违规获取奖励的账号将被限制提现。"));
  }

  static Answer privacy(Req q) {
    return Answer.html(page("隐私政策", "我们收集设备标识、网络类型与应用版本，用于账号识别、风险控制和奖励发放。"
        + "我们不会向第三方出售您的个人信息。"));
  }

  /** A plain one-colour PNG (drama covers, heads); the colour follows from the path. */
  static Answer picture(Req q) throws Exception {
    BufferedImage img = new BufferedImage(90, 120, BufferedImage.TYPE_INT_RGB);
    Color c = Color.getHSBColor((q.path.hashCode() & 0xff) / 255f, 0.45f, 0.8f);
    for (int y = 0; y < img.getHeight(); y++) {
      for (int x = 0; x < img.getWidth(); x++) {
        img.setRGB(x, y, c.getRGB());
      }
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(img, "png", out);
    return Answer.bytes("image/png", out.toByteArray());
  }

  // ---- helpers for handlers ----

  /** The request token key (ConfigLoader / CryptoUtils.SIGN_KEY). */
  public static final String SIGN_KEY = "SIGN_KEY_PLACEHOLDER";
  /** The key DrawFragmentPresenter and WeixinBindCallback pass to CryptoUtils.decrypt. */
  public static final String DECRYPT_KEY = "YOUR_DECRYPT_KEY";
  /** CaptchaHelper.key, which CaptchaVerifier passes to app.util2.AppUtils.aesDecrypt. */
  public static final String CAPTCHA_KEY = "YOUR_CAPTCHA_KEY";
  static final SecureRandom RANDOM = new SecureRandom();

  public static Answer ok(JsonElement result) {
    JsonObject o = new JsonObject();
    o.addProperty("code", 1);
    o.addProperty("msg", "ok");
    o.add("result", result);
    return Answer.json(o);
  }

  public static Answer fail(int code, String msg) {
    JsonObject o = new JsonObject();
    o.addProperty("code", code);
    o.addProperty("msg", msg);
    o.addProperty("result", "");
    return Answer.json(o);
  }

  /** True when the request's token is the MD5 of its timestamp and the sign key. */
  public static boolean signed(Req q) throws Exception {
    String ts = q.param("timestamp");
    return ts != null && !ts.isEmpty() && md5(ts + SIGN_KEY).equalsIgnoreCase(q.param("token"));
  }

  /** AES/ECB/PKCS5 with the key's bytes, as upper-case hex (app.util2.AppUtils.aesDecrypt reads it). */
  public static String hexAes(String plain, String key) throws Exception {
    Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
    c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
    StringBuilder sb = new StringBuilder();
    for (byte b : c.doFinal(plain.getBytes(StandardCharsets.UTF_8))) {
      sb.append(String.format("%02X", b));
    }
    return sb.toString();
  }

  public static String md5(String s) throws Exception {
    StringBuilder sb = new StringBuilder();
    for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
      sb.append(String.format("%02x", b));
    }
    return sb.toString();
  }

  static String str(JsonObject o, String name) {
    JsonElement e = o.get(name);
    return e == null || e.isJsonNull() ? "" : e.getAsString();
  }

  static String page(String title, String text) {
    return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
        + "<body><h2>" + title + "</h2><p>" + text + "</p></body></html>";
  }

  // ---- request, answer, server ----

  public interface Handler {
    Answer handle(Req q) throws Exception;
  }

  public static class Answer {
    public int status = 200;
    public String type;
    public byte[] body;
    /** The JSON object of a json answer, still open to additions until it is sent. */
    public JsonObject json;

    public static Answer json(JsonObject o) {
      Answer a = new Answer();
      a.type = "application/json; charset=utf-8";
      a.json = o;
      return a;
    }

    public static Answer html(String html) {
      return bytes("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    public static Answer bytes(String type, byte[] body) {
      Answer a = new Answer();
      a.type = type;
      a.body = body;
      return a;
    }
  }

  public static class Req {
    public String method;
    public String host;
    public String path;
    public String body;
    public Headers headers;
    final Map<String, String> query = new HashMap<>();
    final Map<String, String> form = new HashMap<>();

    /** A field of the url-encoded or multipart body, else of the query; null if absent. */
    public String param(String name) {
      return form.containsKey(name) ? form.get(name) : query.get(name);
    }

    public Map<String, String> params() {
      Map<String, String> all = new HashMap<>(query);
      all.putAll(form);
      return all;
    }

    Req(HttpExchange ex) throws Exception {
      method = ex.getRequestMethod();
      headers = ex.getRequestHeaders();
      String h = headers.getFirst("Host");
      host = h == null ? "" : h.replaceFirst(":\\d+$", "");
      path = ex.getRequestURI().getPath();
      decodeForm(ex.getRequestURI().getRawQuery(), query);
      byte[] raw;
      try (InputStream in = ex.getRequestBody()) {
        raw = in.readAllBytes();
      }
      body = new String(raw, StandardCharsets.UTF_8);
      String type = headers.getFirst("Content-Type");
      if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
        decodeForm(body, form);
      } else if (type != null && type.startsWith("multipart/form-data")) {
        decodeMultipart(type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
      }
    }

    static void decodeForm(String s, Map<String, String> into) {
      if (s == null || s.isEmpty()) {
        return;
      }
      for (String pair : s.split("&")) {
        int i = pair.indexOf('=');
        String k = i < 0 ? pair : pair.substring(0, i);
        String v = i < 0 ? "" : pair.substring(i + 1);
        into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
      }
    }

    /** Text parts only: name from Content-Disposition, value up to the CRLF before the next boundary. */
    void decodeMultipart(String boundary) {
      for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
        int split = part.indexOf("\r\n\r\n");
        if (split < 0) {
          continue;
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, split));
        if (m.find()) {
          String value = part.substring(split + 4);
          form.put(m.group(1), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
        }
      }
    }
  }

  static void serve(HttpExchange ex) {
    try {
      Answer a;
      try {
        Req q = new Req(ex);
        lastHeaders.put(q.path, q.headers);
        Handler h = ROUTES.get(q.path);
        if (h == null) {
          String best = null;
          for (String key : ROUTES.keySet()) {
            if (key.endsWith("/") && q.path.startsWith(key) && (best == null || key.length() > best.length())) {
              best = key;
            }
          }
          h = best == null ? null : ROUTES.get(best);
        }
        if (h == null) {
          a = Answer.html(page("404", q.path));
          a.status = 404;
        } else {
          a = h.handle(q);
        }
      } catch (Exception e) {
        a = Answer.html(page("500", String.valueOf(e)));
        a.status = 500;
      }
      byte[] out = a.json != null ? a.json.toString().getBytes(StandardCharsets.UTF_8) : a.body;
      ex.getResponseHeaders().set("Content-Type", a.type);
      ex.sendResponseHeaders(a.status, out.length == 0 ? -1 : out.length);
      try (OutputStream os = ex.getResponseBody()) {
        os.write(out);
      }
    } catch (Exception ignored) {
    } finally {
      ex.close();
    }
  }

  static final List<HttpServer> servers = new ArrayList<>();
  static ExecutorService executor;

  /** Starts the servers unless they run; http :80, https :443 and :8082, all on 127.0.0.1. */
  public static synchronized void start() {
    if (!servers.isEmpty()) {
      return;
    }
    try {
      if (executor == null) {
        executor = Executors.newCachedThreadPool(r -> {
          Thread t = new Thread(r, "backend-stand-in");
          t.setDaemon(true);
          return t;
        });
      }
      char[] pass = "changeit".toCharArray();
      KeyStore ks = KeyStore.getInstance("PKCS12");
      try (InputStream in = new FileInputStream(System.getProperty("backend.keystore", "stubs/server.p12"))) {
        ks.load(in, pass);
      }
      KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
      kmf.init(ks, pass);
      SSLContext ssl = SSLContext.getInstance("TLS");
      ssl.init(kmf.getKeyManagers(), null, null);

      // Another test JVM on this machine may hold the ports for a while: wait for them (5 min at most).
      for (int tries = 0; servers.isEmpty(); tries++) {
        try {
          servers.add(HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50));
          for (int port : new int[] {443, 8082}) {
            HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 50);
            s.setHttpsConfigurator(new HttpsConfigurator(ssl));
            servers.add(s);
          }
        } catch (java.net.BindException e) {
          stop();
          if (tries == 1500) {
            throw e;
          }
          Thread.sleep(200);
        }
      }
      for (HttpServer s : servers) {
        s.createContext("/", Backend::serve);
        s.setExecutor(executor);
        s.start();
      }
    } catch (Exception e) {
      stop();
      throw new IllegalStateException("backend stand-in did not start", e);
    }
  }

  /** Closes the ports (a test's way to cut the network); start() opens them again. */
  public static synchronized void stop() {
    for (HttpServer s : servers) {
      s.stop(0);
    }
    servers.clear();
  }

  public static void main(String[] args) throws Exception {
    start();
    System.out.println("backend stand-in on 127.0.0.1:80 (http), :443 and :8082 (https)");
    Thread.currentThread().join();
  }
}
