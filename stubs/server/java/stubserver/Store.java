// Stands in for the state of the car-service company's backend: drivers, sessions, SMS codes,
// the 4S shop and its adviser, the owner and his car, and orders with their statuses.
// Seeded from stubs/server/seed.json (system property stubserver.seed); kept in memory.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Store {

    /** An error answer: HTTP status and the errorCode the app's handlers map. */
    static class Fail extends RuntimeException {
        final int http;

        Fail(int http, String errorCode) {
            super(errorCode);
            this.http = http;
        }
    }

    /** Shop and owner steps that /admin may take, each with the statuses it may follow. */
    static final Map<String, List<String>> ADMIN_STEPS = Map.of(
            "MAINTAINING", List.of("DELIVERING"),
            "MAINTAIN_OVER", List.of("MAINTAINING"),
            "PAID", List.of("MAINTAIN_OVER", "DRIVER_ARRIVED"),
            "ARRIVED", List.of("RETURN", "DRIVER_REPORTED", "DRIVER_ARRIVED", "PAID"));
    static final List<String> BEFORE_PICKUP = List.of("NEW", "BOOK_OCCUPIED", "OCCUPIED");
    static final List<String> CAR_WITH_DRIVER = List.of("DELIVERING", "MAINTAINING", "MAINTAIN_OVER", "PAID");
    static final double OFFER_RADIUS_M = 20000;

    final JSONObject seed;
    final Map<String, JSONObject> drivers = new LinkedHashMap<>();
    final Map<String, JSONObject> sessions = new HashMap<>();
    final Map<String, JSONObject> smsCodes = new HashMap<>();
    final Map<String, JSONObject> orders = new LinkedHashMap<>();
    final SecureRandom random = new SecureRandom();
    int orderSeq;

    static String seedText() throws Exception {
        String path = System.getProperty("stubserver.seed", "stubs/server/seed.json");
        return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
    }

    /** host: "http://127.0.0.1:port", put before the seed's relative links ("/img/..."). */
    Store(String host) throws Exception {
        seed = new JSONObject(seedText().replace("\"/img/", "\"" + host + "/img/"));
        JSONArray list = seed.getJSONArray("drivers");
        for (int i = 0; i < list.length(); i++) {
            JSONObject d = list.getJSONObject(i);
            d.put("status", "OFFLINE").put("current", "").put("clientId", "");
            drivers.put(d.getString("phone"), d);
        }
    }

    static String fmt(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static long now() {
        return System.currentTimeMillis();
    }

    // ---- accounts -------------------------------------------------------------------------

    JSONObject login(JSONObject b) throws Exception {
        JSONObject d = drivers.get(b.optString("account"));
        if (d == null || !d.getString("password").equals(b.optString("password"))) {
            throw new Fail(401, "AUTHENTICATION_NOT_EXISTED");
        }
        sessions.values().remove(d);
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, d);
        return new JSONObject().put("token", token).put("driverId", d.getString("driverId"));
    }

    JSONObject driver(String token) {
        JSONObject d = token == null ? null : sessions.get(token);
        if (d == null) {
            throw new Fail(401, "INVALID_ACCESS_TOKEN");
        }
        return d;
    }

    JSONObject sms(String phone) throws Exception {
        if (phone == null || !phone.matches("\\d{11}")) {
            throw new Fail(400, "FIELD_VALIDATION_ERROR");
        }
        if (!drivers.containsKey(phone)) {
            throw new Fail(404, "ACCOUNT_NOT_EXIST");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, new JSONObject().put("phone", phone).put("code", code).put("expires", now() + 300000));
        System.out.println("SMS to " + phone + ": code " + code);
        return new JSONObject();
    }

    JSONObject forgetPwd(JSONObject b) throws Exception {
        String phone = b.optString("phone");
        JSONObject d = drivers.get(phone);
        JSONObject sms = smsCodes.get(phone);
        if (d == null) {
            throw new Fail(404, "ACCOUNT_NOT_EXIST");
        }
        if (sms == null || !sms.getString("code").equals(b.optString("authCode"))) {
            throw new Fail(400, "AUTH_CODE_NOT_CORRECT");
        }
        if (now() > sms.getLong("expires")) {
            throw new Fail(400, "AUTH_CODE_OVERDUE");
        }
        setPassword(d, b.optString("newPwd"));
        smsCodes.remove(phone);
        return new JSONObject();
    }

    JSONObject changePassword(JSONObject d, JSONObject b) throws Exception {
        String newPassword = b.optString("newPassword");
        if (!d.getString("password").equals(b.optString("oldPassword"))) {
            throw new Fail(400, "ERROR_PASSWORD");
        }
        if (newPassword.equals(d.getString("password"))) {
            throw new Fail(400, "PASSWORD_CANNOT_EQUAL");
        }
        setPassword(d, newPassword);
        return new JSONObject();
    }

    /** Ends the driver's session, as the app logs out after a password change. */
    void setPassword(JSONObject d, String password) throws Exception {
        if (password.length() < 6) {
            throw new Fail(400, "FIELD_VALIDATION_ERROR");
        }
        d.put("password", password);
        sessions.values().remove(d);
    }

    JSONObject updateInfo(JSONObject d, JSONObject b) throws Exception {
        String name = b.optString("userName").trim();
        if (name.isEmpty()) {
            throw new Fail(400, "FIELD_VALIDATION_ERROR");
        }
        d.put("name", name);
        return new JSONObject();
    }

    JSONObject clientId(JSONObject d, JSONObject b) throws Exception {
        d.put("clientId", b.optString("clientId"));
        return new JSONObject();
    }

    static String workingStatus(JSONObject d) {
        return d.optString("current").isEmpty() ? d.optString("status") : "BUSY";
    }

    JSONObject currentInfo(JSONObject d) throws Exception {
        String today = fmt(now()).substring(0, 10);
        int todayCount = 0, count = 0;
        double todayPrice = 0, price = 0;
        for (JSONObject o : orders.values()) {
            if (o.getString("driver").equals(d.getString("phone")) && !o.getString("status").equals("CANCEL")) {
                count++;
                price += o.getDouble("price");
                if (o.getString("timeCreated").startsWith(today)) {
                    todayCount++;
                    todayPrice += o.getDouble("price");
                }
            }
        }
        return new JSONObject().put("driverId", d.getString("driverId")).put("driverName", d.getString("name"))
                .put("level", d.getInt("level")).put("phoneNumber", d.getString("phone"))
                .put("avatarLink", d.getString("avatarLink")).put("license", d.getString("license"))
                .put("todayOrderNumber", todayCount).put("historyOrderNumber", count)
                .put("todayTotalPrice", todayPrice).put("historyTotalPrice", price)
                .put("orderId", d.getString("current")).put("workingStatus", workingStatus(d));
    }

    JSONObject setWorking(JSONObject d, String status) throws Exception {
        if (!status.equals("ONLINE") && !status.equals("OFFLINE")) {
            throw new Fail(400, "FIELD_VALIDATION_ERROR");
        }
        d.put("status", status);
        return new JSONObject();
    }

    /** Records the position; hands out one NEW order near the driver, else his order's status change. */
    JSONObject location(JSONObject d, JSONObject b) throws Exception {
        d.put("latitude", b.getDouble("latitude")).put("longitude", b.getDouble("longitude"))
                .put("cityName", b.optString("cityName")).put("locatedAt", now());
        if (workingStatus(d).equals("ONLINE")) {
            for (JSONObject o : orders.values()) {
                JSONObject offered = o.getJSONObject("offeredTo");
                if (o.getString("status").equals("NEW") && !offered.has(d.getString("phone"))
                        && distance(d, o.getJSONObject("pickup")) <= OFFER_RADIUS_M) {
                    offered.put(d.getString("phone"), fmt(now()));
                    // Stamped at hand-out: the app drops offers older than 180 s by its own clock.
                    JSONObject content = orderJson(o, d).put("timeCreated", fmt(now()));
                    return new JSONObject().put("responseType", "NEW_ORDER").put("content", content);
                }
            }
        }
        JSONObject o = orders.get(d.getString("current"));
        if (o != null && !o.getString("status").equals(d.optString("reportedStatus"))) {
            d.put("reportedStatus", o.getString("status"));
            return new JSONObject().put("responseType", "ORDER_STATUS").put("content", orderJson(o, d));
        }
        return new JSONObject().put("responseType", "NONE").put("content", new JSONObject());
    }

    // ---- orders: the driver's side --------------------------------------------------------

    JSONObject order(String uuid) {
        JSONObject o = orders.get(uuid);
        if (o == null) {
            throw new Fail(404, "ORDER_NOT_EXIST");
        }
        return o;
    }

    /** An order taken by this driver. */
    JSONObject mine(JSONObject d, String uuid) throws Exception {
        JSONObject o = order(uuid);
        if (!o.getString("driver").equals(d.getString("phone"))) {
            throw new Fail(404, "ORDER_NOT_EXIST");
        }
        return o;
    }

    static boolean storeOrder(JSONObject o) throws Exception {
        return o.getString("orderType").equals("IMMEDIATE") && o.getString("serviceType").equals("DRIVE");
    }

    static void require(JSONObject o, String... statuses) throws Exception {
        if (!Arrays.asList(statuses).contains(o.getString("status"))) {
            throw new Fail(409, "ORDER_STATUS_NOT_ALLOWED");
        }
    }

    JSONObject orderInfo(JSONObject d, String uuid) throws Exception {
        return new JSONObject().put("responseType", "ORDER_INFO").put("content", orderJson(order(uuid), d));
    }

    JSONObject acceptOrder(JSONObject d, String uuid) throws Exception {
        JSONObject o = orders.get(uuid);
        if (o == null) {
            throw new Fail(404, "RESOURCE_NOT_FOUND");
        }
        String status = o.getString("status");
        if (status.startsWith("CANCEL")) {
            throw new Fail(409, "ORDER_CANCELED");
        }
        if (!status.equals("NEW")) {
            throw new Fail(409, "ORDER_ALREADY_ACCEPT");
        }
        boolean booking = o.getString("orderType").equals("BOOKING");
        if (d.getString("status").equals("OFFLINE") || (!booking && !d.getString("current").isEmpty())) {
            throw new Fail(403, "DRIVER_CANNOT_ACCEPT_ORDER");
        }
        o.put("driver", d.getString("phone")).put("status", booking ? "BOOK_OCCUPIED" : "OCCUPIED");
        if (!booking) {
            d.put("current", uuid);
        }
        return new JSONObject();
    }

    JSONObject acceptCar(JSONObject d, String uuid, JSONObject b) throws Exception {
        JSONObject o = mine(d, uuid);
        require(o, "OCCUPIED");
        o.put("licensePlate", b.optString("licensePlate")).put("tripMile", b.optInt("tripMile"));
        o.put("status", storeOrder(o) ? "RETURN" : "DELIVERING");
        return new JSONObject();
    }

    /** PUT /mobile/order/{uuid}/{STATUS}: RETURN, OCCUPIED or DRIVER_ARRIVED. */
    JSONObject driverStatus(JSONObject d, String uuid, String status) throws Exception {
        JSONObject o = mine(d, uuid);
        if (status.equals("RETURN")) {
            require(o, "CANCEL_WAITING");
        } else if (status.equals("OCCUPIED")) {
            require(o, "BOOK_OCCUPIED");
            if (!d.getString("current").isEmpty()) {
                throw new Fail(403, "DRIVER_CANNOT_ACCEPT_ORDER");
            }
            d.put("current", uuid);
        } else if (status.equals("DRIVER_ARRIVED") && (storeOrder(o) || o.getString("cancelStatus").equals("CANCEL_WAITING"))) {
            require(o, "RETURN");
        } else {
            throw new Fail(409, "ORDER_STATUS_NOT_ALLOWED");
        }
        o.put("status", status);
        return new JSONObject();
    }

    JSONObject orderList(JSONObject d, int size, int index) throws Exception {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject o : orders.values()) {
            if (o.getString("driver").equals(d.getString("phone"))) {
                mine.add(0, o);
            }
        }
        JSONArray items = new JSONArray();
        for (int i = index * size; i < Math.min(mine.size(), (index + 1) * size); i++) {
            JSONObject o = mine.get(i), car = o.getJSONObject("owner").getJSONObject("car");
            items.put(new JSONObject().put("uuid", o.getString("uuid")).put("orderStatus", o.getString("status"))
                    .put("payment", o.getDouble("price")).put("brandName", car.getString("brandName"))
                    .put("categoryName", car.getString("categoryName")).put("carTypeName", car.getString("carTypeName"))
                    .put("maintenancePackage", car.getString("maintenancePackage"))
                    .put("orderType", o.getString("orderType")).put("serviceType", o.getString("serviceType"))
                    .put("cancelStatus", o.getString("cancelStatus")).put("timeCreated", o.getString("timeCreated")));
        }
        return new JSONObject().put("totalCount", mine.size()).put("pageIndex", index).put("pageSize", size)
                .put("pageItems", items);
    }

    JSONObject driverOrder(String uuid) throws Exception {
        JSONObject o = order(uuid), owner = o.getJSONObject("owner"), car = owner.getJSONObject("car");
        JSONObject pickup = o.getJSONObject("pickup"), store = o.getJSONObject("store"), back = o.getJSONObject("return");
        return new JSONObject().put("uuid", uuid).put("orderSn", o.getString("orderSn"))
                .put("orderType", o.getString("orderType")).put("serviceType", o.getString("serviceType"))
                .put("price", o.getDouble("price")).put("timeCreated", o.getString("timeCreated"))
                .put("bookingTime", o.getString("bookingTime")).put("serverTime", fmt(now()))
                .put("ownerName", owner.getString("name")).put("ownerPhone", owner.getString("phone"))
                .put("ownerAvatarLink", owner.getString("avatarLink"))
                .put("brandName", car.getString("brandName")).put("categoryName", car.getString("categoryName"))
                .put("carTypeName", car.getString("carTypeName"))
                .put("vehicle", new JSONObject().put("carTypeAvatarUrl", car.getString("avatarLink")))
                .put("pickupName", pickup.getString("name")).put("pickupAddress", pickup.getString("address"))
                .put("maintenanceStore", store.getString("name")).put("storeAddress", store.getString("address"))
                .put("backName", back.getString("name")).put("backAddress", back.getString("address"));
    }

    JSONObject orderStatus(String uuid) throws Exception {
        return new JSONObject().put("orderStatus", order(uuid).getString("status"));
    }

    JSONObject adviser(String uuid) throws Exception {
        JSONObject a = order(uuid).getJSONObject("store").getJSONObject("adviser");
        return new JSONObject().put("name", a.getString("name")).put("contactNumber", a.getString("phone"))
                .put("avatarLink", a.getString("avatarLink"));
    }

    /** Progress by the clock from the start of maintenance; reaching 100 ends it (MAINTAIN_OVER). */
    JSONObject schedule(String uuid) throws Exception {
        JSONObject o = order(uuid);
        long start = o.optLong("maintainStart", now());
        double hours = o.getDouble("hours");
        int percent = 0;
        if (o.getString("status").equals("MAINTAINING")) {
            percent = (int) Math.min(100, (now() - start) * 100 / (hours * 3600000));
            if (percent >= 100) {
                o.put("status", "MAINTAIN_OVER").put("maintainEnd", now());
            }
        } else if (o.has("maintainEnd")) {
            percent = 100;
        }
        return new JSONObject().put("startTime", fmt(start)).put("currentTime", fmt(now()))
                .put("hours", hours).put("currentSchedule", percent);
    }

    static final Pattern EXT = Pattern.compile("'ext'\\s*:\\s*'([^']*)'");
    static final Pattern BASE64 = Pattern.compile("'base64'\\s*:\\s*'([^']*)'");

    /** Form fields photo0..photoN, each "{'ext':'.jpg', 'base64':'...'}" (or a raw multipart part). */
    JSONObject upload(JSONObject d, String uuid, JSONObject form) throws Exception {
        JSONObject o = mine(d, uuid);
        JSONArray photos = new JSONArray();
        for (Iterator<String> it = form.keys(); it.hasNext(); ) {
            String name = it.next(), value = form.getString(name);
            if (!name.matches("photo\\d+")) {
                continue;
            }
            Matcher ext = EXT.matcher(value), data = BASE64.matcher(value);
            int size = data.find() ? Base64.getDecoder().decode(data.group(1)).length : value.length();
            photos.put(new JSONObject().put("name", name).put("ext", ext.find() ? ext.group(1) : "").put("size", size));
        }
        if (!o.getString("status").equals("PAID")) {
            throw new Fail(409, "ORDER_MAINTENANCE_NOT_PAY");
        }
        if (photos.length() > 5) {
            throw new Fail(400, "IMAGE_OVER_MAXIMUM_NUMBER");
        }
        for (int i = 0; i < photos.length(); i++) {
            JSONObject p = photos.getJSONObject(i);
            if (!p.getString("ext").matches("(?i)|\\.(jpe?g|png)")) {
                throw new Fail(400, "FILE_TYPE_NOT_SUPPORTED");
            }
            if (p.getInt("size") > 1024 * 1024) {
                throw new Fail(400, "IMAGE_OVER_MAXIMUM_SIZE");
            }
        }
        o.put("photos", photos).put("status", "RETURN");
        return new JSONObject();
    }

    JSONObject evaluation(JSONObject d, String uuid, JSONObject b) throws Exception {
        JSONObject o = mine(d, uuid);
        if (!o.getString("status").equals("ARRIVED")) {
            throw new Fail(409, "ORDER_CANNOT_EVALUATED");
        }
        o.put("ownerLevel", Integer.parseInt(b.optString("ownerLevel", "0"))).put("status", "COMMENTED");
        release(o);
        return new JSONObject();
    }

    JSONObject suggestion(JSONObject d, String uuid, JSONObject b) throws Exception {
        JSONObject o = mine(d, uuid);
        if (b.optString("suggestion").trim().isEmpty()) {
            throw new Fail(400, "FIELD_VALIDATION_ERROR");
        }
        o.put("suggestion", b.getString("suggestion"));
        return new JSONObject();
    }

    /** The order is over for its driver: he is no longer busy with it. */
    void release(JSONObject o) throws Exception {
        JSONObject d = drivers.get(o.getString("driver"));
        if (d != null && d.getString("current").equals(o.getString("uuid"))) {
            d.put("current", "");
        }
    }

    // ---- the other parties' steps (/admin) ------------------------------------------------

    /** A customer places an order near a driver's last reported position (b.driver, else the latest). */
    JSONObject placeOrder(JSONObject b) throws Exception {
        JSONObject near = drivers.get(b.optString("driver"));
        for (JSONObject d : drivers.values()) {
            if (!b.has("driver") && d.has("locatedAt") && (near == null || d.getLong("locatedAt") > near.getLong("locatedAt"))) {
                near = d;
            }
        }
        JSONObject owner = new JSONObject(seed.getJSONObject("owner").toString());
        JSONObject store = new JSONObject(seed.getJSONObject("shop").toString());
        // Where the owner waits: his home's name, about 1 km from the driver.
        JSONObject ownerPlace = place(owner.getJSONObject("home"));
        if (near != null && near.has("latitude")) {
            ownerPlace.put("latitude", near.getDouble("latitude") + 0.008).put("longitude", near.getDouble("longitude") + 0.006);
        }
        String orderType = b.optString("orderType", "IMMEDIATE"), serviceType = b.optString("serviceType", "DRIVE_MAINTENANCE");
        JSONObject o = new JSONObject().put("orderType", orderType).put("serviceType", serviceType);
        JSONObject pickup = storeOrder(o) ? store : b.has("pickup") ? b.getJSONObject("pickup") : ownerPlace;
        long created = now();
        String uuid = UUID.randomUUID().toString().replace("-", "");
        String tomorrow = fmt(created + 86400000).substring(0, 10) + " 09:00:00";
        boolean booking = orderType.equals("BOOKING");
        o.put("uuid", uuid).put("orderSn", "VN" + fmt(created).substring(0, 10).replace("-", "") + String.format("%04d", ++orderSeq))
                .put("status", "NEW").put("cancelStatus", "NONE").put("created", created).put("timeCreated", fmt(created))
                .put("bookingTime", b.optString("bookingTime", booking ? tomorrow : fmt(created)))
                .put("bookingStart", b.optString("bookingStart", booking ? "09:00" : ""))
                .put("bookingEnd", b.optString("bookingEnd", booking ? "11:00" : ""))
                .put("price", b.optDouble("price", seed.getDouble("price")))
                .put("hours", b.optDouble("hours", store.getDouble("maintenanceHours")))
                .put("owner", owner).put("store", store).put("pickup", place(pickup))
                .put("return", place(b.has("return") ? b.getJSONObject("return") : ownerPlace))
                .put("driver", "").put("offeredTo", new JSONObject()).put("photos", new JSONArray());
        orders.put(uuid, o);
        System.out.println("Order " + uuid + " placed: " + orderType + "/" + serviceType + " at " + o.getJSONObject("pickup"));
        return new JSONObject().put("uuid", uuid).put("orderSn", o.getString("orderSn"));
    }

    JSONObject adminStatus(String uuid, String status) throws Exception {
        JSONObject o = order(uuid);
        List<String> from = ADMIN_STEPS.get(status);
        if (from == null || !from.contains(o.getString("status"))) {
            throw new Fail(409, "ORDER_STATUS_NOT_ALLOWED");
        }
        if (status.equals("MAINTAINING")) {
            o.put("maintainStart", now());
        } else if (status.equals("MAINTAIN_OVER")) {
            o.put("maintainEnd", now());
        }
        return o.put("status", status);
    }

    /** Sets maintenance progress to percent by moving its start back on the clock. */
    JSONObject adminSchedule(String uuid, int percent) throws Exception {
        JSONObject o = order(uuid);
        require(o, "MAINTAINING");
        o.put("maintainStart", now() - (long) (percent * o.getDouble("hours") * 36000));
        return schedule(uuid);
    }

    /** The owner cancels: CANCEL before pickup, CANCEL_WAITING (car to be returned) after. */
    JSONObject cancel(String uuid) throws Exception {
        JSONObject o = order(uuid);
        String status = o.getString("status");
        if (BEFORE_PICKUP.contains(status)) {
            o.put("status", "CANCEL");
            release(o);
        } else if (CAR_WITH_DRIVER.contains(status)) {
            o.put("status", "CANCEL_WAITING").put("cancelStatus", "CANCEL_WAITING");
        } else {
            throw new Fail(409, "ORDER_STATUS_NOT_ALLOWED");
        }
        return o;
    }

    JSONObject smsCode(String phone) {
        JSONObject sms = smsCodes.get(phone);
        if (sms == null) {
            throw new Fail(404, "RESOURCE_NOT_FOUND");
        }
        return sms;
    }

    // ---- JSON shapes ----------------------------------------------------------------------

    static JSONObject place(JSONObject p) throws Exception {
        return new JSONObject().put("name", p.getString("name")).put("address", p.getString("address"))
                .put("latitude", p.getDouble("latitude")).put("longitude", p.getDouble("longitude"));
    }

    /** Great-circle distance in metres from the driver's last position. */
    static double distance(JSONObject d, JSONObject p) throws Exception {
        if (!d.has("latitude")) {
            return Double.MAX_VALUE;
        }
        double la1 = Math.toRadians(d.getDouble("latitude")), la2 = Math.toRadians(p.getDouble("latitude"));
        double dLng = Math.toRadians(p.getDouble("longitude") - d.getDouble("longitude"));
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** The order object of the location report and the order info, with the distance from this driver. */
    static JSONObject orderJson(JSONObject o, JSONObject d) throws Exception {
        JSONObject owner = o.getJSONObject("owner"), store = o.getJSONObject("store");
        double metres = distance(d, o.getJSONObject("pickup"));
        return new JSONObject().put("uuid", o.getString("uuid")).put("orderSn", o.getString("orderSn"))
                .put("status", o.getString("status")).put("cancelStatus", o.getString("cancelStatus"))
                .put("orderType", o.getString("orderType")).put("serviceType", o.getString("serviceType"))
                .put("driverEstimatePayment", o.getDouble("price"))
                .put("user", new JSONObject().put("name", owner.getString("name"))
                        .put("telephone", owner.getString("phone")).put("avatarLink", owner.getString("avatarLink")))
                .put("storeName", store.getString("name")).put("locationMaintainCar", place(store))
                .put("locationGetCar", o.getJSONObject("pickup")).put("locationReturnCar", o.getJSONObject("return"))
                .put("userDistance", metres == Double.MAX_VALUE ? "" : String.format("%.1f公里", metres / 1000))
                .put("bookingTime", o.getString("bookingTime")).put("bookingStart", o.getString("bookingStart"))
                .put("bookingEnd", o.getString("bookingEnd")).put("timeCreated", o.getString("timeCreated"));
    }
}
