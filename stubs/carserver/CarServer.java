// stand-in: the car-rental API server (it commands cars and is not rebuilt). Answers the paths that
// api/CarApi posts to, on 127.0.0.1 only, from stubs/carserver/data.json and the state the requests build.
package carserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CarServer {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Order states: 00 reserved, 10 driving, 15 returned (bill to pay), 40 cancelled. */
    private static final List<String> RUNNING = Arrays.asList("00", "10", "15");
    private static final List<String> COMMANDS = Arrays.asList("OPEN", "CLOSE", "WHISTLE", "FLASHERS");
    /** Customer fields the server keeps for itself and does not send as CustomersEntity. */
    private static final List<String> PRIVATE_FIELDS = Arrays.asList("UsableBalance", "PrivateRLIDs");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, String> sentCodes = new HashMap<>();
    private final Map<String, Integer> uploads = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private int nextId = 1;

    private CarServer(int port, String dataPath) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataPath), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static CarServer start(int port) throws IOException {
        return start(port, "stubs/carserver/data.json");
    }

    public static CarServer start(int port, String dataPath) throws IOException {
        return new CarServer(port, dataPath);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        CarServer carServer = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "stubs/carserver/data.json");
        System.out.println(carServer.getPort());
    }

    /** A refusal: answered as {"state":"0","errcode":...,"errmsg":...}. */
    private static class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        try {
            if (path.startsWith("h5/")) {
                page(ex, path.substring(3));
                return;
            }
            Map<String, String> form = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            readForm(ex, form, files);
            if ("UpLoad/UploadFile".equals(path)) {
                send(ex, 200, "application/json; charset=UTF-8", gson.toJson(upload(form, files) ? "true" : "false"));
                return;
            }
            JsonObject answer = new JsonObject();
            try {
                JsonElement result = dispatch(path, form);
                answer.addProperty("state", "1");
                answer.add("data", result);
            } catch (Refusal r) {
                answer.addProperty("state", "0");
                answer.addProperty("errcode", r.code);
                answer.addProperty("errmsg", r.getMessage());
            }
            send(ex, 200, "application/json; charset=UTF-8", gson.toJson(answer));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e));
        }
    }

    private JsonElement dispatch(String path, Map<String, String> f) {
        switch (path) {
            case "Common/GetAppConfig_V20":
                return appConfig();
            case "Common/GetAppVersion":
                return data.get("appVersion");
            case "VerificationApp/VerificationCode_V20":
                return sendCode(f);
            case "Logon/UserLogin":
                return login(f);
            case "Logon/userThirdAuthLogin":
                return thirdLogin(f);
            case "CustomerManager/ThirdBindMobile":
                return bindMobile(f);
            case "CustomerManager/GetCustomerInfoByID":
                return customerView(customer(f));
            case "RentalLocation/GetRentalLocations":
                return rentalLocations(f);
            case "RentalLocation/GetPrivateRentalLocationByUserID":
                return privateRentalLocations(f);
            case "VehicleManager/GetEVCInfoByRLID_V30":
                return carsAt(f);
            case "VehicleManager/GetTimeToFindCar":
                return data.get("seekCarTime");
            case "EVCOrderBills/InsertEVCOrderBill_V40":
                return insertOrder(f);
            case "EVCOrderBills/GetMyRunningOrder_V40":
                JsonObject running = runningOrder(customer(f));
                return running == null ? new JsonObject() : orderView(running);
            case "EVCOrderBills/StartUseEVC":
                return startUse(f);
            case "EVCOrderBills/CancelEVCOrder_V30":
                return cancelOrder(f);
            case "EVCOrderBills/ReturnEVC_V50":
                return returnCar(f);
            case "VehicleManager/EVCControl_V20":
                return control(f);
            default:
                throw new Refusal("404", "接口不存在：" + path);
        }
    }

    // ---------------------------------------------------------------- configuration

    private JsonObject appConfig() {
        JsonObject config = data.getAsJsonObject("appConfig").deepCopy();
        for (String name : data.getAsJsonObject("pages").keySet()) {
            config.addProperty(name, "http://127.0.0.1:" + getPort() + "/h5/" + name);
        }
        config.addProperty("SeekEVCTime", String.valueOf(seekSeconds()));
        return config;
    }

    private void page(HttpExchange ex, String name) throws IOException {
        JsonElement title = data.getAsJsonObject("pages").get(name);
        if (title == null) {
            send(ex, 404, "text/html; charset=UTF-8", "<html><body>页面不存在</body></html>");
            return;
        }
        String t = title.getAsString();
        send(ex, 200, "text/html; charset=UTF-8", "<html><head><meta charset=\"utf-8\"><title>" + t
                + "</title></head><body><h1>" + t + "</h1></body></html>");
    }

    private int seekSeconds() {
        return data.getAsJsonObject("seekCarTime").get("SerchEvcTime").getAsInt();
    }

    // ---------------------------------------------------------------- sign-in

    private JsonElement sendCode(Map<String, String> f) {
        String mobile;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            byte[] key = data.get("codeKey").getAsString().getBytes(StandardCharsets.UTF_8);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            mobile = new String(cipher.doFinal(Base64.getDecoder().decode(f.get("Data"))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Refusal("400", "请求数据无效");
        }
        checkMobile(mobile);
        String code = data.get("smsCode").getAsString();
        sentCodes.put(mobile, code);
        System.out.println("短信网关：向 " + mobile + " 发送验证码 " + code);
        return new JsonPrimitive("true");
    }

    private JsonElement login(Map<String, String> f) {
        String mobile = f.get("Mobile");
        checkCode(mobile, f.get("Code"));
        JsonObject customer = byField("CusMobile", mobile);
        if (customer == null) {
            customer = newCustomer();
            customer.addProperty("CusMobile", mobile);
        }
        return signIn(customer);
    }

    private JsonElement thirdLogin(Map<String, String> f) {
        String openId = f.get("openId");
        String authType = f.get("authType");
        if (empty(openId) || empty(authType)) {
            throw new Refusal("400", "第三方账号信息不完整");
        }
        JsonObject customer = byThirdAccount(authType, openId);
        if (customer == null) {
            customer = newCustomer();
            customer.addProperty("CusMobile", "");
            customer.addProperty("authType", authType);
            customer.addProperty("openId", openId);
            customer.addProperty("CusName", param(f, "nickName"));
            customer.addProperty("CusHead", param(f, "cusHead"));
            customer.addProperty("Sex", param(f, "sex"));
        }
        return signIn(customer);
    }

    private JsonElement bindMobile(Map<String, String> f) {
        String mobile = f.get("mobile");
        checkCode(mobile, f.get("code"));
        JsonObject third = byThirdAccount(f.get("authType"), f.get("openId"));
        if (third == null) {
            throw new Refusal("400", "第三方账号不存在");
        }
        JsonObject owner = byField("CusMobile", mobile);
        if (owner != null && owner != third) {
            // The mobile already has an account: the third-party account is merged into it.
            owner.addProperty("authType", f.get("authType"));
            owner.addProperty("openId", f.get("openId"));
            tokens.remove(stringOf(third, "CusToken"));
            data.getAsJsonArray("customers").remove(third);
            return signIn(owner);
        }
        third.addProperty("CusMobile", mobile);
        return signIn(third);
    }

    private void checkMobile(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new Refusal("400", "手机号码格式不正确");
        }
    }

    /** The code must be the one the SMS gateway sent to this mobile; it is used once. */
    private void checkCode(String mobile, String code) {
        checkMobile(mobile);
        if (empty(code) || !code.equals(sentCodes.get(mobile))) {
            throw new Refusal("401", "验证码错误，请重新输入");
        }
        sentCodes.remove(mobile);
    }

    /** Issues a new token; the customer's previous token stops working. */
    private JsonObject signIn(JsonObject customer) {
        tokens.remove(stringOf(customer, "CusToken"));
        String token = UUID.randomUUID().toString().replace("-", "");
        customer.addProperty("CusToken", token);
        customer.addProperty("LastRegionTime", now());
        tokens.put(token, customer);
        return customerView(customer);
    }

    private JsonObject newCustomer() {
        JsonObject customer = new JsonObject();
        customer.addProperty("CusID", String.valueOf(2000 + nextId++));
        customer.addProperty("CusName", "");
        customer.addProperty("IdentityAuthFlag", "9");
        customer.addProperty("AuthState", "未认证");
        customer.addProperty("CreditCardBindFlag", "0");
        customer.addProperty("PayType", "0");
        customer.addProperty("FreezeTag", "0");
        customer.addProperty("RegTime", now());
        customer.addProperty("UsableBalance", "0.00");
        data.getAsJsonArray("customers").add(customer);
        return customer;
    }

    /** The customer of the posted CusToken, or a refusal with errcode 999. */
    private JsonObject customer(Map<String, String> f) {
        JsonObject customer = tokens.get(param(f, "CusToken"));
        if (customer == null) {
            throw new Refusal("999", "登录已失效，请重新登录");
        }
        return customer;
    }

    private JsonObject customerView(JsonObject customer) {
        JsonObject view = customer.deepCopy();
        for (String name : PRIVATE_FIELDS) {
            view.remove(name);
        }
        boolean unread = false;
        for (JsonElement m : data.getAsJsonArray("messages")) {
            unread |= stringOf(customer, "CusID").equals(stringOf(m.getAsJsonObject(), "CusID"))
                    && "0".equals(stringOf(m.getAsJsonObject(), "IsRead"));
        }
        view.addProperty("ExistsMsgUnRead", unread ? "1" : "0");
        return view;
    }

    private JsonObject byField(String name, String value) {
        for (JsonElement c : data.getAsJsonArray("customers")) {
            if (!empty(value) && value.equals(stringOf(c.getAsJsonObject(), name))) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject byThirdAccount(String authType, String openId) {
        JsonObject customer = byField("openId", openId);
        return customer != null && stringOf(customer, "authType").equals(authType) ? customer : null;
    }

    // ---------------------------------------------------------------- rental points and cars

    private JsonObject rentalLocations(Map<String, String> f) {
        String since = param(f, "LastModifyTime");
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement p : data.getAsJsonArray("rentalLocations")) {
            if (empty(since) || stringOf(p.getAsJsonObject(), "LastModifyTime").compareTo(since) > 0) {
                rows.add(pointView(p.getAsJsonObject()));
            }
        }
        return page(rows, f);
    }

    private JsonObject privateRentalLocations(Map<String, String> f) {
        JsonObject customer = customer(f);
        List<JsonElement> rows = new ArrayList<>();
        JsonArray ids = customer.has("PrivateRLIDs") ? customer.getAsJsonArray("PrivateRLIDs") : new JsonArray();
        for (JsonElement p : data.getAsJsonArray("privateRentalLocations")) {
            if (ids.contains(p.getAsJsonObject().get("RLID"))) {
                rows.add(pointView(p.getAsJsonObject()));
            }
        }
        return page(rows, f);
    }

    /** A RowsEntity page: Page counts from 1, Rows is the page size, total counts every row. */
    private JsonObject page(List<JsonElement> rows, Map<String, String> f) {
        int page = Math.max(1, intOf(param(f, "Page"), 1));
        int size = Math.max(1, intOf(param(f, "Rows"), 500));
        JsonArray array = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            array.add(rows.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("rows", array);
        result.addProperty("total", rows.size());
        return result;
    }

    /** A rental point with EVCNumber, the number of its cars free to rent now. */
    private JsonObject pointView(JsonObject point) {
        JsonObject view = point.deepCopy();
        int free = 0;
        for (JsonElement c : data.getAsJsonArray("cars")) {
            JsonObject car = c.getAsJsonObject();
            if (stringOf(car, "RLID").equals(stringOf(point, "RLID")) && "1".equals(stringOf(car, "Enable"))
                    && "1".equals(stringOf(car, "UseFlag"))) {
                free++;
            }
        }
        view.addProperty("EVCNumber", free);
        return view;
    }

    private JsonObject point(String rlid) {
        for (String list : new String[] {"rentalLocations", "privateRentalLocations"}) {
            for (JsonElement p : data.getAsJsonArray(list)) {
                if (stringOf(p.getAsJsonObject(), "RLID").equals(rlid)) {
                    return p.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private JsonObject carsAt(Map<String, String> f) {
        expireOrders();
        JsonObject point = point(param(f, "RLID"));
        if (point == null) {
            throw new Refusal("404", "网点不存在");
        }
        JsonArray cars = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("cars")) {
            if (stringOf(c.getAsJsonObject(), "RLID").equals(stringOf(point, "RLID"))) {
                cars.add(carView(c.getAsJsonObject()));
            }
        }
        List<String> returnNames = new ArrayList<>();
        for (JsonElement p : data.getAsJsonArray("rentalLocations")) {
            returnNames.add(stringOf(p.getAsJsonObject(), "RLName"));
        }
        JsonObject result = new JsonObject();
        result.add("RentalLocation", pointView(point));
        result.add("EVCInfo", cars);
        result.addProperty("ReturnRentalLocation", String.join("、", returnNames));
        return result;
    }

    private JsonObject carView(JsonObject car) {
        JsonObject view = car.deepCopy();
        JsonObject point = point(stringOf(car, "RLID"));
        if (point != null) {
            view.addProperty("RLName", stringOf(point, "RLName"));
            view.addProperty("RLAddress", stringOf(point, "RLAddress"));
        }
        return view;
    }

    private JsonObject car(String evcId, String evcNo) {
        for (JsonElement c : data.getAsJsonArray("cars")) {
            JsonObject car = c.getAsJsonObject();
            if (empty(evcId) ? stringOf(car, "EVCENo").equals(evcNo) : stringOf(car, "EVCID").equals(evcId)) {
                return car;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- orders

    private JsonElement insertOrder(Map<String, String> f) {
        JsonObject customer = customer(f);
        expireOrders();
        if (empty(stringOf(customer, "CusMobile"))) {
            throw new Refusal("400", "请先绑定手机号");
        }
        if (runningOrder(customer) != null) {
            throw new Refusal("409", "您有进行中的订单，请先完成");
        }
        String evcId = "";
        try {
            evcId = stringOf(JsonParser.parseString(param(f, "EVCOrderBill")).getAsJsonObject(), "EVCID");
        } catch (RuntimeException e) {
            // no bill: the car is looked up by EVCENo
        }
        JsonObject car = car(evcId, param(f, "EVCENo"));
        if (car == null || (!empty(param(f, "EVCENo")) && !stringOf(car, "EVCENo").equals(f.get("EVCENo")))) {
            throw new Refusal("404", "车辆不存在");
        }
        if (!"1".equals(stringOf(car, "Enable")) || !"1".equals(stringOf(car, "UseFlag"))) {
            throw new Refusal("409", "该车辆已被预订或暂不可用");
        }
        int id = nextId++;
        JsonObject order = new JsonObject();
        order.addProperty("OrderID", "O" + id);
        order.addProperty("OrderCode", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + id);
        order.addProperty("CusID", stringOf(customer, "CusID"));
        order.addProperty("EVCID", stringOf(car, "EVCID"));
        order.addProperty("EVCENo", stringOf(car, "EVCENo"));
        order.addProperty("RLID", stringOf(car, "RLID"));
        order.addProperty("Token", String.format(Locale.ROOT, "%06d", random.nextInt(1000000)));
        order.addProperty("OrderApplyTime", now());
        order.addProperty("OrderState", "00");
        orders.add(order);
        car.addProperty("UseFlag", "0");
        return orderView(order);
    }

    private JsonElement startUse(Map<String, String> f) {
        JsonObject customer = customer(f);
        JsonObject order = ownOrder(customer, f);
        if (!"00".equals(stringOf(order, "OrderState"))) {
            throw new Refusal("409", "订单当前状态不能开始用车");
        }
        order.addProperty("OrderState", "10");
        order.addProperty("OrderStartTime", now());
        JsonObject car = car(stringOf(order, "EVCID"), "");
        car.addProperty("UseFlag", "2");
        JsonObject policy = new JsonObject();
        policy.addProperty("TimePricePolicy", stringOf(car, "TaxInPrice"));
        policy.addProperty("StartPricePolicy", stringOf(car, "StartPrice"));
        policy.addProperty("UsableBalance", stringOf(customer, "UsableBalance"));
        JsonObject result = new JsonObject();
        result.addProperty("OrderID", stringOf(order, "OrderID"));
        result.addProperty("OrderState", "10");
        result.addProperty("OrderStartTime", stringOf(order, "OrderStartTime"));
        result.add("计价策略", policy);
        return result;
    }

    private JsonElement cancelOrder(Map<String, String> f) {
        JsonObject order = ownOrder(customer(f), f);
        String state = stringOf(order, "OrderState");
        if ("40".equals(state)) {
            return new JsonPrimitive("true");
        }
        if (!"00".equals(state) && !"10".equals(state)) {
            throw new Refusal("409", "订单当前状态不能取消");
        }
        order.addProperty("OrderState", "40");
        order.addProperty("OrderCancelTime", now());
        order.addProperty("OrderCancelReason", param(f, "CancelReason"));
        car(stringOf(order, "EVCID"), "").addProperty("UseFlag", "1");
        return new JsonPrimitive("true");
    }

    private JsonElement returnCar(Map<String, String> f) {
        JsonObject order = ownOrder(customer(f), f);
        if (!"10".equals(stringOf(order, "OrderState"))) {
            throw new Refusal("409", "订单当前状态不能还车");
        }
        JsonObject car = car(stringOf(order, "EVCID"), "");
        String end = now();
        long seconds = Duration.between(LocalDateTime.parse(stringOf(order, "OrderStartTime"), TIME),
                LocalDateTime.parse(end, TIME)).getSeconds();
        long minutes = Math.max(1, (seconds + 59) / 60);
        double amount = Math.max(car.get("StartPrice").getAsDouble(), minutes * car.get("TaxInPrice").getAsDouble());
        order.addProperty("OrderState", "15");
        order.addProperty("ReturnEvcTime", end);
        order.addProperty("OrderDuration", String.valueOf(minutes));
        order.addProperty("billAmount", String.format(Locale.ROOT, "%.2f", amount));
        car.addProperty("UseFlag", "1");
        JsonObject result = new JsonObject();
        for (String name : new String[] {"OrderID", "OrderCode", "OrderState", "OrderStartTime", "ReturnEvcTime",
                "OrderDuration", "billAmount"}) {
            result.add(name, order.get(name));
        }
        return result;
    }

    private JsonElement control(Map<String, String> f) {
        JsonObject order = runningOrder(customer(f));
        if (order == null || "15".equals(stringOf(order, "OrderState"))
                || !stringOf(order, "EVCENo").equals(param(f, "EVCENo"))) {
            throw new Refusal("409", "您没有使用该车辆的订单");
        }
        if (!stringOf(order, "Token").equals(param(f, "Token"))) {
            throw new Refusal("401", "控车口令错误");
        }
        String command = param(f, "Order").toUpperCase(Locale.ROOT);
        if (!COMMANDS.contains(command)) {
            throw new Refusal("400", "不支持的控车指令");
        }
        System.out.println("控车：" + stringOf(order, "EVCENo") + " " + command);
        return new JsonPrimitive("true");
    }

    /** The posted OrderID must be one of the customer's orders (and match a posted EVCENo). */
    private JsonObject ownOrder(JsonObject customer, Map<String, String> f) {
        expireOrders();
        for (JsonObject order : orders) {
            if (stringOf(order, "OrderID").equals(param(f, "OrderID"))
                    && stringOf(order, "CusID").equals(stringOf(customer, "CusID"))
                    && (empty(param(f, "EVCENo")) || stringOf(order, "EVCENo").equals(f.get("EVCENo")))) {
                return order;
            }
        }
        throw new Refusal("404", "订单不存在");
    }

    private JsonObject runningOrder(JsonObject customer) {
        expireOrders();
        for (JsonObject order : orders) {
            if (stringOf(order, "CusID").equals(stringOf(customer, "CusID")) && RUNNING.contains(stringOf(order, "OrderState"))) {
                return order;
            }
        }
        return null;
    }

    /** A reservation not started within the seek time is cancelled and its car freed. */
    private void expireOrders() {
        for (JsonObject order : orders) {
            if ("00".equals(stringOf(order, "OrderState")) && secondsSince(stringOf(order, "OrderApplyTime")) >= seekSeconds()) {
                order.addProperty("OrderState", "40");
                order.addProperty("OrderCancelTime", now());
                order.addProperty("OrderCancelReason", "超时未取车，自动取消");
                car(stringOf(order, "EVCID"), "").addProperty("UseFlag", "1");
            }
        }
    }

    /**
     * The order as OrderEntity. DurationTime minus SeekEVCTime is negative while the car is reserved
     * (seconds since the reservation) and the seconds driven once it is in use.
     */
    private JsonObject orderView(JsonObject order) {
        JsonObject view = new JsonObject();
        for (String name : new String[] {"OrderID", "OrderCode", "OrderApplyTime", "OrderStartTime", "OrderState",
                "EVCENo", "Token", "billAmount", "ReturnEvcTime"}) {
            if (order.has(name)) {
                view.add(name, order.get(name));
            }
        }
        view.add("OrderToken", order.get("Token"));
        view.addProperty("CreateTime", stringOf(order, "OrderApplyTime"));
        JsonObject car = car(stringOf(order, "EVCID"), "");
        JsonObject customer = byField("CusID", stringOf(order, "CusID"));
        view.addProperty("UsableBalance", stringOf(customer, "UsableBalance"));
        view.add("EVCInfo", carView(car));
        view.add("RentalLocation", pointView(point(stringOf(order, "RLID"))));
        JsonObject policy = new JsonObject();
        policy.addProperty("PrePrice", stringOf(car, "TaxInPrice"));
        policy.addProperty("StartPrice", stringOf(car, "StartPrice"));
        view.add("PricePolicy", policy);
        int seek = seekSeconds();
        long duration;
        switch (stringOf(order, "OrderState")) {
            case "00":
                duration = secondsSince(stringOf(order, "OrderApplyTime"));
                break;
            case "10":
                duration = seek + secondsSince(stringOf(order, "OrderStartTime"));
                break;
            default:
                duration = seek + Duration.between(LocalDateTime.parse(stringOf(order, "OrderStartTime"), TIME),
                        LocalDateTime.parse(stringOf(order, "ReturnEvcTime"), TIME)).getSeconds();
                break;
        }
        view.addProperty("SeekEVCTime", seek);
        view.addProperty("DurationTime", duration);
        return view;
    }

    // ---------------------------------------------------------------- upload

    /** Keeps the size of each uploaded image under BizID/BizType/ImageOrder; "false" without a token or file. */
    private boolean upload(Map<String, String> f, Map<String, byte[]> files) {
        if (!tokens.containsKey(param(f, "CusToken")) || files.isEmpty()) {
            System.out.println("上传被拒绝：" + (files.isEmpty() ? "没有文件" : "登录已失效"));
            return false;
        }
        for (byte[] file : files.values()) {
            uploads.put(param(f, "BizID") + "/" + param(f, "BizType") + "/" + param(f, "ImageOrder"), file.length);
        }
        return true;
    }

    // ---------------------------------------------------------------- HTTP helpers

    private static void readForm(HttpExchange ex, Map<String, String> form, Map<String, byte[]> files) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/form-data") && boundary.find()) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(Pattern.quote("--" + boundary.group(1)))) {
                int split = part.indexOf("\r\n\r\n");
                String name = split < 0 ? null : attribute(part.substring(0, split), "name");
                if (name == null) {
                    continue;
                }
                String value = part.substring(split + 4);
                value = value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value;
                byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
                if (attribute(part.substring(0, split), "filename") != null) {
                    files.put(name, bytes);
                } else {
                    form.put(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
        } else {
            String query = ex.getRequestURI().getRawQuery();
            String text = new String(body, StandardCharsets.UTF_8) + (query == null ? "" : "&" + query);
            for (String pair : text.split("&")) {
                if (!pair.isEmpty()) {
                    int eq = pair.indexOf('=');
                    String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    form.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String stringOf(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String param(Map<String, String> f, String name) {
        String value = f.get(name);
        return value == null ? "" : value;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static int intOf(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static long secondsSince(String time) {
        return Duration.between(LocalDateTime.parse(time, TIME), LocalDateTime.now()).getSeconds();
    }
}
