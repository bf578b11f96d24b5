// Stands in for the car-service company's backend (REST API under /gaia/rest) and for its download
// host (https://downloads.example: the version file and the APK), on the JDK's com.sun.net.httpserver.
//
// Plain HTTP on 127.0.0.1:<port>:
//   /gaia/rest/...  every endpoint the app calls; EVA-ACCESS-TOKEN is required except on
//                   /mobile/auth/login, /mobile/auth/sms and /mobile/forgetPwd (else 401
//                   {"errorCode":"INVALID_ACCESS_TOKEN"}). Errors: {"errorCode":"..."}.
//   /img/<name>.png a small generated picture (the seed's avatar links point here).
// Admin routes, the other parties' steps (no token; JSON in and out; errors as above):
//   POST /admin/order                        a customer places an order; body (all optional):
//        {"orderType":"IMMEDIATE"|"BOOKING", "serviceType":"DRIVE_MAINTENANCE"|"DRIVE"|"MAINTENANCE",
//         "driver":"<phone>", "pickup":{"name","address","latitude","longitude"}, "return":{same},
//         "bookingTime":"yyyy-MM-dd HH:mm:ss", "bookingStart":"HH:mm", "bookingEnd":"HH:mm",
//         "price":60.0, "hours":2.0}
//        Pick-up and return default to the owner's home name about 1 km from the driver's last
//        reported position ("driver", else whoever reported last); DRIVE orders pick up at the shop.
//        The order is NEW and is handed out by the location report (POST .../location/order-info)
//        once to each ONLINE driver within 20 km of the pick-up. Returns {"uuid","orderSn"}.
//   POST /admin/order/{uuid}/status/{STATUS} the shop/owner move it on: MAINTAINING (from DELIVERING),
//        MAINTAIN_OVER (from MAINTAINING), PAID (from MAINTAIN_OVER or DRIVER_ARRIVED),
//        ARRIVED (from RETURN, DRIVER_REPORTED, DRIVER_ARRIVED or PAID). Else 409. Returns the order.
//   POST /admin/order/{uuid}/schedule/{percent} maintenance progress (status MAINTAINING); 100 ends it.
//   POST /admin/order/{uuid}/cancel          the owner cancels: NEW/BOOK_OCCUPIED/OCCUPIED -> CANCEL;
//        DELIVERING/MAINTAINING/MAINTAIN_OVER/PAID -> status and cancelStatus CANCEL_WAITING. Else 409.
//   GET  /admin/sms/{phone}                  the last SMS code sent: {"phone","code","expires"}.
//   GET  /admin/order/{uuid}                 the whole order state (driver, plate, photos, ownerLevel...).
//   GET  /admin/driver/{phone}               the driver's state (status, current order, clientId, position).
// HTTPS (own JVM; --https): GET /dl/app/driver_app_debug.txt {"verName","verCode","apkUrl"} and the APK.
//
// main: [port] [--https <port> --keystore <p12> --storepass <pw>] [--ver-code <n>]
//   port defaults to 8081 and plain HTTP starts unless only --https is given.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer {

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    final Store store;

    private BackendServer(HttpServer server) throws Exception {
        this.server = server;
        this.store = new Store("http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Starts the plain-HTTP server on 127.0.0.1 (port 0: a free one). */
    public static BackendServer start(int port) {
        try {
            BackendServer b = new BackendServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
            b.server.createContext("/gaia/rest", ex -> b.handle(ex, true));
            b.server.createContext("/admin", ex -> b.handle(ex, false));
            b.server.createContext("/img/", BackendServer::image);
            b.server.setExecutor(b.executor);
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/gaia/rest";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = -1, https = -1, verCode = -1;
        String keystore = null, storepass = null;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--https": https = Integer.parseInt(args[++i]); break;
                case "--keystore": keystore = args[++i]; break;
                case "--storepass": storepass = args[++i]; break;
                case "--ver-code": verCode = Integer.parseInt(args[++i]); break;
                default: port = Integer.parseInt(args[i]);
            }
        }
        if (port >= 0 || https < 0) {
            System.out.println(start(port < 0 ? 8081 : port).baseUrl());
        }
        if (https >= 0) {
            System.out.println(startHttps(https, keystore, storepass, verCode));
        }
    }

    /** One request on a plain route; rest: under /gaia/rest (token checked), else /admin. */
    private void handle(HttpExchange ex, boolean rest) throws IOException {
        int code = 200;
        String reply;
        try {
            Req r = new Req(ex);
            synchronized (store) {
                reply = (rest ? rest(r) : admin(r)).toString();
            }
        } catch (Store.Fail f) {
            code = f.http;
            reply = "{\"errorCode\":\"" + f.getMessage() + "\"}";
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            reply = "{\"errorCode\":\"SERVER_UNEXPECTED_ERROR\"}";
        }
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code);
        send(ex, code, "application/json;charset=UTF-8", reply.getBytes(StandardCharsets.UTF_8));
    }

    private JSONObject rest(Req r) throws Exception {
        if (r.is("POST", "/mobile/auth/login")) return store.login(r.body);
        if (r.is("GET", "/mobile/auth/sms")) return store.sms(r.query.optString("phone", null));
        if (r.is("PUT", "/mobile/forgetPwd")) return store.forgetPwd(r.body);
        JSONObject d = store.driver(r.token);
        if (r.is("PUT", "/mobile/password")) return store.changePassword(d, r.body);
        if (r.is("PUT", "/mobile/info/update")) return store.updateInfo(d, r.body);
        if (r.is("POST", "/mobile/driver/client-id")) return store.clientId(d, r.body);
        if (r.is("GET", "/mobile/driver/current-info")) return store.currentInfo(d);
        if (r.is("PUT", "/mobile/driver/*")) return store.setWorking(d, r.arg(0));
        if (r.is("POST", "/mobile/driver/location/order-info")) return store.location(d, r.body);
        if (r.is("GET", "/mobile/driver/order-info/*")) return store.orderInfo(d, r.arg(0));
        if (r.is("PUT", "/mobile/driver/accept-order/*")) return store.acceptOrder(d, r.arg(0));
        if (r.is("PUT", "/mobile/driver/accept-car/*")) return store.acceptCar(d, r.arg(0), r.body);
        if (r.is("GET", "/mobile/order")) return store.orderList(d, r.query.optInt("page_size", 8), r.query.optInt("page_index", 0));
        if (r.is("GET", "/mobile/order/*/driver-order")) return store.driverOrder(r.arg(0));
        if (r.is("GET", "/mobile/order/*/status")) return store.orderStatus(r.arg(0));
        if (r.is("GET", "/mobile/order/*/adviser")) return store.adviser(r.arg(0));
        if (r.is("GET", "/mobile/maintenance/schedule/order/*")) return store.schedule(r.arg(0));
        if (r.is("PUT", "/mobile/order/suggestion/*")) return store.suggestion(d, r.arg(0), r.body);
        if (r.is("PUT", "/mobile/order/*/*")) return store.driverStatus(d, r.arg(0), r.arg(1));
        if (r.is("POST", "/mobile/order/*/upload")) return store.upload(d, r.arg(0), r.body);
        if (r.is("PUT", "/mobile/order/*/driver/evaluation")) return store.evaluation(d, r.arg(0), r.body);
        throw new Store.Fail(404, "RESOURCE_NOT_FOUND");
    }

    private JSONObject admin(Req r) throws Exception {
        if (r.is("POST", "/admin/order")) return store.placeOrder(r.body);
        if (r.is("GET", "/admin/order/*")) return store.order(r.arg(0));
        if (r.is("GET", "/admin/driver/*")) return store.drivers.get(r.arg(0));
        if (r.is("POST", "/admin/order/*/status/*")) return store.adminStatus(r.arg(0), r.arg(1));
        if (r.is("POST", "/admin/order/*/schedule/*")) return store.adminSchedule(r.arg(0), Integer.parseInt(r.arg(1)));
        if (r.is("POST", "/admin/order/*/cancel")) return store.cancel(r.arg(0));
        if (r.is("GET", "/admin/sms/*")) return store.smsCode(r.arg(0));
        throw new Store.Fail(404, "RESOURCE_NOT_FOUND");
    }

    /** A request: path (after /gaia/rest), token, query and body, each body read as JSON or a form. */
    static class Req {
        final String method, path, token;
        final JSONObject query, body;
        List<String> args;

        Req(HttpExchange ex) throws Exception {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath().replaceFirst("^/gaia/rest", "");
            token = ex.getRequestHeaders().getFirst("EVA-ACCESS-TOKEN");
            query = form(ex.getRequestURI().getRawQuery());
            byte[] raw = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Matcher charset = Pattern.compile("charset=([\\w-]+)").matcher(type);
            String text = new String(raw, charset.find() ? Charset.forName(charset.group(1)) : StandardCharsets.UTF_8).trim();
            body = type.startsWith("multipart/form-data") ? multipart(raw, type)
                    : text.startsWith("{") ? new JSONObject(text) : form(text);
        }

        /** Matches "METHOD /a/* /b", keeping the * segments as args. */
        boolean is(String m, String pattern) {
            String[] have = path.split("/"), want = pattern.split("/");
            if (!m.equals(method) || have.length != want.length) {
                return false;
            }
            List<String> got = new ArrayList<>();
            for (int i = 0; i < want.length; i++) {
                if (want[i].equals("*")) {
                    got.add(have[i]);
                } else if (!want[i].equals(have[i])) {
                    return false;
                }
            }
            args = got;
            return true;
        }

        String arg(int i) {
            return args.get(i);
        }

        static JSONObject form(String s) throws Exception {
            JSONObject o = new JSONObject();
            for (String pair : s == null || s.isEmpty() ? new String[0] : s.split("&")) {
                String[] kv = pair.split("=", 2);
                o.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            return o;
        }

        /** Minimal multipart/form-data: part name -> content (bytes kept as ISO-8859-1 chars). */
        static JSONObject multipart(byte[] raw, String type) throws Exception {
            JSONObject o = new JSONObject();
            String boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : new String(raw, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                int start = part.indexOf("\r\n\r\n");
                if (name.find() && start >= 0) {
                    o.put(name.group(1), part.substring(start + 4, Math.max(start + 4, part.length() - 2)));
                }
            }
            return o;
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    /** GET /img/<name>.png: a 64x64 picture in a colour taken from the name. */
    static void image(HttpExchange ex) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(ex.getRequestURI().getPath().hashCode() & 0xffffff);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, (x - 32) * (x - 32) + (y - 32) * (y - 32) < 900 ? c.getRGB() : Color.WHITE.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        send(ex, 200, "image/png", out.toByteArray());
    }

    /**
     * Starts the download host on 127.0.0.1:port with the keystore's key (the run maps
     * downloads.example to 127.0.0.1). The version comes from seed.json's latestVersion, or
     * verCode when it is >= 0. Returns the version file's URL.
     */
    static String startHttps(int port, String keystore, String storepass, int verCode) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, storepass.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, storepass.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));

        JSONObject latest = new JSONObject(Store.seedText()).getJSONObject("latestVersion");
        int code = verCode >= 0 ? verCode : latest.getInt("verCode");
        String name = verCode >= 0 ? code / 1000 + "." + code / 100 % 10 + "." + code % 100 : latest.getString("verName");
        String host = "https://downloads.example" + (server.getAddress().getPort() == 443 ? "" : ":" + server.getAddress().getPort());
        String apk = "/dl/app/driver_app_" + name + ".apk";
        JSONObject version = new JSONObject().put("verName", name).put("verCode", code).put("apkUrl", host + apk);
        byte[] apkBytes = ("driver app " + name + " (" + code + ")\n").repeat(200).getBytes(StandardCharsets.UTF_8);

        server.createContext("/dl/app/", ex -> {
            String path = ex.getRequestURI().getPath();
            System.out.println("GET " + path);
            if (path.equals("/dl/app/driver_app_debug.txt")) {
                send(ex, 200, "text/plain;charset=UTF-8", version.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals(apk)) {
                send(ex, 200, "application/vnd.android.package-archive", apkBytes);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return host + "/dl/app/driver_app_debug.txt";
    }
}
