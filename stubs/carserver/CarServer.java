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
import java.net.URLEncoder;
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
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class CarServer {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Order states: 00 reserved, 10 driving, 15 returned (bill to pay), 20 paid, 40 cancelled. */
    private static final List<String> RUNNING = Arrays.asList("00", "10", "15");
    private static final List<String> COMMANDS = Arrays.asList("OPEN", "CLOSE", "WHISTLE", "FLASHERS", "OPENDOOR", "CLOSEDOOR", "TRUNK");
    /** Customer fields the server keeps for itself and does not send as CustomersEntity. */
    private static final List<String> PRIVATE_FIELDS = Arrays.asList("UsableBalance", "PrivateRLIDs", "Collections", "InvoiceBalance");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, String> sentCodes = new HashMap<>();
    private final Map<String, Integer> uploads = new HashMap<>();
    /** Identity verifications submitted, by CusID. */
    private final Map<String, JsonObject> identityAuths = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    /** Ping++ charges by id, until the channel's notify says they are paid. */
    private final Map<String, JsonObject> charges = new HashMap<>();
    /** Charge orders the pile page made, by ChargeUpID; State "00" to pay, "10" paid and charging. */
    private final Map<String, JsonObject> chargeUps = new HashMap<>();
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
            if ("h5/PileDetailURL".equals(path)) {
                pilePage(ex);
                return;
            }
            if (path.startsWith("h5/")) {
                page(ex, path.substring(3));
                return;
            }
            if (path.startsWith("download/")) {
                download(ex, path.substring(9));
                return;
            }
            // Ping++ reports a paid charge with a signed webhook event; in this stub any request
            // to this path that carries a charge id marks the charge paid, and no event body or
            // signature is read.
            if (path.startsWith("pingpp/notify/")) {
                boolean known = chargePaid(path.substring(14));
                send(ex, known ? 200 : 404, "text/plain; charset=UTF-8", known ? "success" : "fail");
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

    private JsonElement dispatch(String path, Map<String, String> form) {
        switch (path) {
            case "Common/GetAppConfig_V20":
                return appConfig();
            case "Common/GetAppVersion":
                return withDownloads(data.getAsJsonObject("appVersion"), "AndroidURL");
            case "VerificationApp/VerificationCode_V20":
                return sendCode(form);
            case "Logon/UserLogin":
                return login(form);
            case "Logon/userThirdAuthLogin":
                return thirdLogin(form);
            case "CustomerManager/ThirdBindMobile":
                return bindMobile(form);
            case "CustomerManager/GetCustomerInfoByID":
                return customerView(customer(form));
            case "RentalLocation/GetRentalLocations":
                return rentalLocations(form);
            case "RentalLocation/GetPrivateRentalLocationByUserID":
                return privateRentalLocations(form);
            case "VehicleManager/GetEVCInfoByRLID_V30":
                return carsAt(form);
            case "VehicleManager/GetTimeToFindCar":
                return data.get("seekCarTime");
            case "EVCOrderBills/InsertEVCOrderBill_V40":
                return insertOrder(form);
            case "EVCOrderBills/GetMyRunningOrder_V40":
                JsonObject running = runningOrder(customer(form));
                return running == null ? new JsonObject() : orderView(running);
            case "EVCOrderBills/StartUseEVC":
                return startUse(form);
            case "EVCOrderBills/CancelEVCOrder_V30":
                return cancelOrder(form);
            case "EVCOrderBills/ReturnEVC_V50":
                return returnCar(form);
            case "EVCOrderBills/GetEVCOrder_V20":
                return trips(form);
            case "EVCOrderBills/GetEVCOrderBillByID_V20":
                return bill(form);
            case "Payment/GetMyUsefulBalance":
                return new JsonPrimitive(stringOf(customer(form), "UsableBalance"));
            case "Payment/Recharge":
                return recharge(form);
            case "Payment/Recharge_V20":
                return rechargeV20(form);
            case "VehicleManager/EVCControl_V20":
                return control(form);
            case "VehicleManager/EVCCollection":
                return collect(form, true);
            case "VehicleManager/CancelEVCCollection":
                return collect(form, false);
            case "RentalLocation/GetReturnRentalLocation":
                return returnLocations(form);
            case "VehicleManager/GetCusEVCCollections":
                return collectedCars(form);
            case "Preference/GetCouponListByUserID":
                return page(new ArrayList<>(own("coupons", customer(form))), form);
            case "Preference/GetVouchersListByUserID":
                return page(new ArrayList<>(own("vouchers", customer(form))), form);
            case "Vouchers/BindingVouchers":
                return bindVoucher(form);
            case "Invoice/GetMyUseInvoiceBalance":
                return new JsonPrimitive(invoiceBalance(customer(form)));
            case "Invoice/GetInvoiceConfig":
                customer(form);
                return data.get("invoiceConfig");
            case "Invoice/GetMyPresetInvoiceInfo":
                return presetInvoiceInfo(form);
            case "Invoice/InsertInvoiceApply":
                return applyInvoice(form);
            case "Invoice/GetMyInvoiceHistory":
                return invoiceHistory(form);
            case "Invoice/GetInvoiceInfoByID":
                return invoice(customer(form), param(form, "ID"));
            case "Invoice/GetOrderBillsByApplyID":
                return page(invoiceOrders(customer(form), param(form, "ApplyID")), form);
            case "Invoice/CancelInvoiceApply":
                return cancelInvoice(form);
            case "Invoice/GetInvoiceOrderBills":
                return page(invoiceOrders(customer(form), ""), form);
            case "msgPush/getMyMessageTypeList":
                return messageTypes(form);
            case "msgPush/getMyMessageList":
                return readMessages(form);
            case "msgPush/deleteMsgByID":
                return deleteMessage(form);
            case "CustomerManager/CustomerCertification":
                return certify(form);
            case "CustomerManager/GetIdentityAuthByUserID_V20":
                return identityAuth(customer(form));
            case "thirdAuth/getSign":
                return alipaySign(form);
            case "thirdAuth/getUserInfoShare":
                return alipayUserInfo(form);
            case "EVCOrderBills/CurrentAmount":
                return currentAmount(form);
            case "VehicleManager/GetEVCState":
                return carState(form);
            case "EVCOrderBills/rentCarBycode":
                return rentByCode(form);
            case "RentalLocation/GetReturnType":
                return returnType(form);
            case "VehicleManager/StartCharge_V20":
                return startCharge(form);
            case "api/charging/getSpotParking":
                return spotParking(form);
            case "api/charging/openParkLock":
                return openParkLock(form);
            case "api/charging/analysisScanCode":
                return analyseScanCode(form);
            case "Payment/chargeUpPayPingxx":
                return chargeUpPay(form);
            default:
                throw new Refusal("404", "接口不存在：" + path);
        }
    }

    // ---------------------------------------------------------------- configuration

    private JsonObject appConfig() {
        JsonObject config = withDownloads(data.getAsJsonObject("appConfig"), "AndroidSkinURL", "AppBootPage");
        for (String name : data.getAsJsonObject("pages").keySet()) {
            config.addProperty(name, "http://127.0.0.1:" + getPort() + "/h5/" + name);
        }
        config.addProperty("SeekEVCTime", String.valueOf(seekSeconds()));
        return config;
    }

    /** A copy where each named value that names a "downloads" entry (up to any "?") is this server's address for it. */
    private JsonObject withDownloads(JsonObject values, String... names) {
        JsonObject copy = values.deepCopy();
        for (String name : names) {
            String value = stringOf(copy, name);
            if (data.getAsJsonObject("downloads").has(value.split("\\?")[0])) {
                copy.addProperty(name, "http://127.0.0.1:" + getPort() + "/download/" + value);
            }
        }
        return copy;
    }

    private void page(HttpExchange ex, String name) throws IOException {
        JsonElement title = data.getAsJsonObject("pages").get(name);
        if (title == null) {
            send(ex, 404, "text/html; charset=UTF-8", "<html><body>页面不存在</body></html>");
            return;
        }
        String titleText = title.getAsString();
        send(ex, 200, "text/html; charset=UTF-8", "<html><head><meta charset=\"utf-8\"><title>" + titleText
                + "</title></head><body><h1>" + titleText + "</h1>" + ("myBalance".equals(name) ? TOP_UP : "") + "</body></html>");
    }

    /** The top-up part of the myBalance page: it calls the app's JS interface "OCModel". */
    private static final String TOP_UP = "<p><button onclick=\"OCModel.recharge('wx','50','0')\">微信充值50元</button> "
            + "<button onclick=\"OCModel.recharge('alipay','50','0')\">支付宝充值50元</button></p>";

    /** A file the app downloads (update package, skin, start-page picture): data "downloads" maps its name to a file path. */
    private void download(HttpExchange ex, String name) throws IOException {
        JsonElement file = data.getAsJsonObject("downloads").get(name);
        if (file == null || !Files.isRegularFile(Paths.get(file.getAsString()))) {
            send(ex, 404, "text/plain; charset=UTF-8", "文件不存在");
            return;
        }
        byte[] bytes = Files.readAllBytes(Paths.get(file.getAsString()));
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private int seekSeconds() {
        return data.getAsJsonObject("seekCarTime").get("SerchEvcTime").getAsInt();
    }

    // ---------------------------------------------------------------- sign-in

    private JsonElement sendCode(Map<String, String> form) {
        String mobile;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            byte[] key = data.get("codeKey").getAsString().getBytes(StandardCharsets.UTF_8);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            mobile = new String(cipher.doFinal(Base64.getDecoder().decode(form.get("Data"))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Refusal("400", "请求数据无效");
        }
        checkMobile(mobile);
        String code = data.get("smsCode").getAsString();
        sentCodes.put(mobile, code);
        // No SMS is sent. The code is written to standard output, and every mobile gets the same
        // data.json "smsCode".
        System.out.println("短信网关：向 " + mobile + " 发送验证码 " + code);
        return new JsonPrimitive("true");
    }

    private JsonElement login(Map<String, String> form) {
        String mobile = form.get("Mobile");
        checkCode(mobile, form.get("Code"));
        JsonObject customer = byField("CusMobile", mobile);
        if (customer == null) {
            customer = newCustomer();
            customer.addProperty("CusMobile", mobile);
        }
        return signIn(customer);
    }

    private JsonElement thirdLogin(Map<String, String> form) {
        String openId = form.get("openId");
        String authType = form.get("authType");
        if (empty(openId) || empty(authType)) {
            throw new Refusal("400", "第三方账号信息不完整");
        }
        JsonObject customer = byThirdAccount(authType, openId);
        if (customer == null) {
            customer = newCustomer();
            customer.addProperty("CusMobile", "");
            customer.addProperty("authType", authType);
            customer.addProperty("openId", openId);
            customer.addProperty("CusName", param(form, "nickName"));
            customer.addProperty("CusHead", param(form, "cusHead"));
            customer.addProperty("Sex", param(form, "sex"));
        }
        return signIn(customer);
    }

    private JsonElement bindMobile(Map<String, String> form) {
        String mobile = form.get("mobile");
        checkCode(mobile, form.get("code"));
        JsonObject third = byThirdAccount(form.get("authType"), form.get("openId"));
        if (third == null) {
            throw new Refusal("400", "第三方账号不存在");
        }
        JsonObject owner = byField("CusMobile", mobile);
        if (owner != null && owner != third) {
            // The mobile already has an account: the third-party account is merged into it.
            owner.addProperty("authType", form.get("authType"));
            owner.addProperty("openId", form.get("openId"));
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
        String cusId;
        do {
            cusId = String.valueOf(2000 + nextId++);
        } while (byField("CusID", cusId) != null);
        JsonObject customer = new JsonObject();
        customer.addProperty("CusID", cusId);
        customer.addProperty("CusName", "");
        customer.addProperty("IdentityAuthFlag", "9");
        customer.addProperty("AuthState", "未认证");
        customer.addProperty("CreditCardBindFlag", "0");
        customer.addProperty("PayType", "0");
        customer.addProperty("FreezeTag", "0");
        customer.addProperty("RegTime", now());
        customer.addProperty("UsableBalance", "0.00");
        openAccount(customer);
        data.getAsJsonArray("customers").add(customer);
        return customer;
    }

    /** The customer of the posted CusToken, or a refusal with errcode 999. */
    private JsonObject customer(Map<String, String> form) {
        JsonObject customer = tokens.get(param(form, "CusToken"));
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
                    && "0".equals(stringOf(m.getAsJsonObject(), "isRead"));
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

    // ---------------------------------------------------------------- identity verification, Alipay sign-in

    /**
     * The posted IdentityAuth (Name, IDCardNo) is kept and the customer waits for review. The ID card (front
     * 2/1, back 2/2) and the driving licence (3/1) must have been uploaded for the customer; the work card
     * (11/1) may be.
     */
    private JsonElement certify(Map<String, String> form) {
        JsonObject customer = customer(form);
        JsonObject auth;
        try {
            auth = JsonParser.parseString(param(form, "IdentityAuth")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Refusal("400", "认证信息无效");
        }
        if (empty(stringOf(auth, "Name")) || empty(stringOf(auth, "IDCardNo"))) {
            throw new Refusal("400", "请填写真实姓名和身份证号");
        }
        if ("1".equals(stringOf(customer, "IdentityAuthFlag"))) {
            throw new Refusal("409", "您已通过身份认证");
        }
        String cusId = stringOf(customer, "CusID");
        String[][] images = {{"2/1", "IDCardFrontImgPath"}, {"2/2", "IDCardBehindImgPath"},
                {"3/1", "DriversLicenseImgPath"}, {"11/1", "workCardImgPath"}};
        for (String[] image : images) {
            String key = cusId + "/" + image[0];
            if (uploads.containsKey(key)) {
                auth.addProperty(image[1], "UpLoad/" + key + ".jpg");
            } else if (!"11/1".equals(image[0])) {
                throw new Refusal("400", "请上传身份证正反面和驾驶证照片");
            }
        }
        auth.addProperty("AuthUserID", cusId);
        auth.addProperty("AuthState", "待审核");
        auth.addProperty("SubmitTime", now());
        identityAuths.put(cusId, auth);
        customer.addProperty("IdentityAuthFlag", "0");
        customer.addProperty("AuthState", "待审核");
        return new JsonPrimitive("true");
    }

    /** The customer's last submitted verification; {} before the first. */
    private JsonObject identityAuth(JsonObject customer) {
        JsonObject auth = identityAuths.get(stringOf(customer, "CusID"));
        return auth == null ? new JsonObject() : auth;
    }

    /**
     * The Alipay sign-in request the app hands to Alipay. No merchant key exists here: the stand-in signs
     * with HMAC-SHA256 under data's "alipaySignKey".
     */
    private JsonElement alipaySign(Map<String, String> form) {
        if (empty(param(form, "aliAppId")) || empty(param(form, "pid")) || empty(param(form, "targetId"))) {
            throw new Refusal("400", "授权参数不完整");
        }
        // Alipay's sign_type values are RSA and RSA2, not HMAC-SHA256.
        String content = "apiname=com.alipay.account.auth&app_id=" + form.get("aliAppId") + "&auth_type=AUTHACCOUNT&pid="
                + form.get("pid") + "&target_id=" + form.get("targetId") + "&sign_type=HMAC-SHA256";
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(data.get("alipaySignKey").getAsString().getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String sign = Base64.getEncoder().encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)));
            return new JsonPrimitive(content + "&sign=" + URLEncoder.encode(sign, StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The Alipay user of an auth code, as the JSON string AliUserInfoEntity reads. Alipay's own server is not
     * here: the AuthTask stand-in hands out the user's id as the auth code.
     */
    private JsonElement alipayUserInfo(Map<String, String> form) {
        if (empty(param(form, "aliAppId")) || empty(param(form, "code"))) {
            throw new Refusal("400", "授权参数不完整");
        }
        JsonObject info = new JsonObject();
        info.addProperty("alipayUserId", param(form, "code"));
        return new JsonPrimitive(gson.toJson(info));
    }

    // ---------------------------------------------------------------- rental points and cars

    private JsonObject rentalLocations(Map<String, String> form) {
        String since = param(form, "LastModifyTime");
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement p : data.getAsJsonArray("rentalLocations")) {
            if (empty(since) || stringOf(p.getAsJsonObject(), "LastModifyTime").compareTo(since) > 0) {
                rows.add(pointView(p.getAsJsonObject()));
            }
        }
        return page(rows, form);
    }

    private JsonObject privateRentalLocations(Map<String, String> form) {
        JsonObject customer = customer(form);
        List<JsonElement> rows = new ArrayList<>();
        JsonArray ids = customer.has("PrivateRLIDs") ? customer.getAsJsonArray("PrivateRLIDs") : new JsonArray();
        for (JsonElement p : data.getAsJsonArray("privateRentalLocations")) {
            if (ids.contains(p.getAsJsonObject().get("RLID"))) {
                rows.add(pointView(p.getAsJsonObject()));
            }
        }
        return page(rows, form);
    }

    /** A RowsEntity page: Page counts from 1, Rows is the page size, total counts every row. */
    private JsonObject page(List<JsonElement> rows, Map<String, String> form) {
        int page = Math.max(1, intOf(param(form, "Page"), 1));
        int size = Math.max(1, intOf(param(form, "Rows"), 500));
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
            if (stringOf(car, "RLID").equals(stringOf(point, "RLID")) && rentable(car)) {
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

    private JsonObject carsAt(Map<String, String> form) {
        expireOrders();
        JsonObject point = point(param(form, "RLID"));
        if (point == null) {
            throw new Refusal("404", "网点不存在");
        }
        JsonObject customer = tokens.get(param(form, "CusToken"));
        JsonArray cars = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("cars")) {
            JsonObject car = c.getAsJsonObject();
            if (stringOf(car, "RLID").equals(stringOf(point, "RLID")) && rentable(car)) {
                cars.add(carView(car, customer));
            }
        }
        List<String> returnNames = new ArrayList<>();
        for (JsonObject p : returnPoints(point)) {
            returnNames.add(stringOf(p, "RLName"));
        }
        JsonObject result = new JsonObject();
        result.add("RentalLocation", pointView(point));
        result.add("EVCInfo", cars);
        result.addProperty("ReturnRentalLocation", String.join("、", returnNames));
        return result;
    }

    /** Enabled and free to rent now. */
    private static boolean rentable(JsonObject car) {
        return "1".equals(stringOf(car, "Enable")) && "1".equals(stringOf(car, "UseFlag"));
    }

    /** The car with its point's name and address and whether the customer (null when signed out) collected it. */
    private JsonObject carView(JsonObject car, JsonObject customer) {
        JsonObject view = car.deepCopy();
        JsonObject point = point(stringOf(car, "RLID"));
        if (point != null) {
            view.addProperty("RLName", stringOf(point, "RLName"));
            view.addProperty("RLAddress", stringOf(point, "RLAddress"));
        }
        boolean collected = customer != null && customer.has("Collections") && customer.getAsJsonArray("Collections").contains(car.get("EVCID"));
        view.addProperty("CollectionState", collected ? "1" : "0");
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

    private JsonElement insertOrder(Map<String, String> form) {
        JsonObject customer = customer(form);
        expireOrders();
        if (empty(stringOf(customer, "CusMobile"))) {
            throw new Refusal("400", "请先绑定手机号");
        }
        if (runningOrder(customer) != null) {
            throw new Refusal("409", "您有进行中的订单，请先完成");
        }
        String evcId = "";
        try {
            evcId = stringOf(JsonParser.parseString(param(form, "EVCOrderBill")).getAsJsonObject(), "EVCID");
        } catch (RuntimeException e) {
            // no bill: the car is looked up by EVCENo
        }
        JsonObject car = car(evcId, param(form, "EVCENo"));
        if (car == null || (!empty(param(form, "EVCENo")) && !stringOf(car, "EVCENo").equals(form.get("EVCENo")))) {
            throw new Refusal("404", "车辆不存在");
        }
        if (!rentable(car)) {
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

    private JsonElement startUse(Map<String, String> form) {
        JsonObject customer = customer(form);
        JsonObject order = ownOrder(customer, form);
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

    private JsonElement cancelOrder(Map<String, String> form) {
        JsonObject order = ownOrder(customer(form), form);
        String state = stringOf(order, "OrderState");
        if ("40".equals(state)) {
            return new JsonPrimitive("true");
        }
        if (!"00".equals(state) && !"10".equals(state)) {
            throw new Refusal("409", "订单当前状态不能取消");
        }
        order.addProperty("OrderState", "40");
        order.addProperty("OrderCancelTime", now());
        order.addProperty("OrderCancelReason", param(form, "CancelReason"));
        car(stringOf(order, "EVCID"), "").addProperty("UseFlag", "1");
        return new JsonPrimitive("true");
    }

    private JsonElement returnCar(Map<String, String> form) {
        JsonObject order = ownOrder(customer(form), form);
        if (!"10".equals(stringOf(order, "OrderState"))) {
            throw new Refusal("409", "订单当前状态不能还车");
        }
        JsonObject car = car(stringOf(order, "EVCID"), "");
        // ReturnType "02" is a return by the scanned code of a pile at one of the car's return points.
        if ("02".equals(param(form, "ReturnType")) && !returnPoints(car).contains(point(stringOf(pile(param(form, "PileCode")), "RLID")))) {
            throw new Refusal("ORDER_06_04", "ORDER_06_04充电桩编号无效，请扫描还车网点的充电桩");
        }
        String end = now();
        long seconds = Duration.between(LocalDateTime.parse(stringOf(order, "OrderStartTime"), TIME),
                LocalDateTime.parse(end, TIME)).getSeconds();
        long minutes = Math.max(1, (seconds + 59) / 60);
        double amount = amount(order, end);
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

    private JsonElement control(Map<String, String> form) {
        JsonObject order = runningOrder(customer(form));
        if (order == null || "15".equals(stringOf(order, "OrderState"))
                || !stringOf(order, "EVCENo").equals(param(form, "EVCENo"))) {
            throw new Refusal("409", "您没有使用该车辆的订单");
        }
        if (!stringOf(order, "Token").equals(param(form, "Token"))) {
            throw new Refusal("401", "控车口令错误");
        }
        String command = param(form, "Order").toUpperCase(Locale.ROOT);
        if (!COMMANDS.contains(command)) {
            throw new Refusal("400", "不支持的控车指令");
        }
        System.out.println("控车：" + stringOf(order, "EVCENo") + " " + command);
        if (command.endsWith("DOOR")) {
            order.addProperty("DoorState", "OPENDOOR".equals(command) ? "1" : "0");
        }
        return new JsonPrimitive("true");
    }

    /** Adds or removes the posted EVCID in the customer's collected cars ("Collections"). */
    private JsonElement collect(Map<String, String> form, boolean add) {
        JsonObject customer = customer(form);
        if (empty(param(form, "EVCID")) || car(param(form, "EVCID"), "") == null) {
            throw new Refusal("404", "车辆不存在");
        }
        if (!customer.has("Collections")) {
            customer.add("Collections", new JsonArray());
        }
        JsonArray ids = customer.getAsJsonArray("Collections");
        JsonPrimitive id = new JsonPrimitive(param(form, "EVCID"));
        ids.remove(id);
        if (add) {
            ids.add(id);
        }
        return new JsonPrimitive("true");
    }

    /** Where the posted car may be returned: a car of a private point only there, any other car at every public point. */
    private JsonArray returnLocations(Map<String, String> form) {
        customer(form);
        JsonObject car = car(param(form, "EVCID"), "");
        if (car == null) {
            throw new Refusal("404", "车辆不存在");
        }
        JsonArray result = new JsonArray();
        for (JsonObject p : returnPoints(car)) {
            result.add(pointView(p));
        }
        return result;
    }

    /** Where the cars of the point that a car, or the point itself, names by RLID may be returned. */
    private List<JsonObject> returnPoints(JsonObject carOrPoint) {
        List<JsonObject> points = new ArrayList<>();
        JsonObject own = point(stringOf(carOrPoint, "RLID"));
        if ("2".equals(stringOf(own, "OperType"))) {
            points.add(own);
            return points;
        }
        for (JsonElement p : data.getAsJsonArray("rentalLocations")) {
            points.add(p.getAsJsonObject());
        }
        return points;
    }

    /** The posted OrderID must be one of the customer's orders (and match a posted EVCENo). */
    private JsonObject ownOrder(JsonObject customer, Map<String, String> form) {
        expireOrders();
        for (JsonObject order : orders) {
            if (stringOf(order, "OrderID").equals(param(form, "OrderID"))
                    && stringOf(order, "CusID").equals(stringOf(customer, "CusID"))
                    && (empty(param(form, "EVCENo")) || stringOf(order, "EVCENo").equals(form.get("EVCENo")))) {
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
        view.add("EVCInfo", carView(car, customer));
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

    // ---------------------------------------------------------------- driving, returning, charging

    /** What the order costs if it ends at end: the start price, or the price of each minute begun if more. */
    private double amount(JsonObject order, String end) {
        JsonObject car = car(stringOf(order, "EVCID"), "");
        long seconds = Duration.between(LocalDateTime.parse(stringOf(order, "OrderStartTime"), TIME),
                LocalDateTime.parse(end, TIME)).getSeconds();
        long minutes = Math.max(1, (seconds + 59) / 60);
        return Math.max(car.get("StartPrice").getAsDouble(), minutes * car.get("TaxInPrice").getAsDouble());
    }

    private JsonElement currentAmount(Map<String, String> form) {
        JsonObject order = ownOrder(customer(form), form);
        if (!"10".equals(stringOf(order, "OrderState"))) {
            throw new Refusal("409", "订单不在用车中");
        }
        return new JsonPrimitive(String.format(Locale.ROOT, "%.2f", amount(order, now())));
    }

    /** The car as EVCState; its state name says whether it charges or, in use, whether its doors are open. */
    private JsonObject carState(Map<String, String> form) {
        customer(form);
        JsonObject car = car(param(form, "EVCID"), "");
        if (car == null) {
            throw new Refusal("404", "车辆不存在");
        }
        JsonObject order = null;
        for (JsonObject o : orders) {
            if (stringOf(o, "EVCID").equals(stringOf(car, "EVCID")) && "10".equals(stringOf(o, "OrderState"))) {
                order = o;
            }
        }
        boolean charging = "1".equals(stringOf(car, "IsCharge")) || !empty(stringOf(order, "ChargePile"));
        JsonObject state = new JsonObject();
        state.add("Power", car.get("Power"));
        state.addProperty("BatteryLife", stringOf(car, "BatteryLife"));
        state.addProperty("EVCState", order == null ? "0" : "1");
        state.addProperty("IsCharging", charging ? "1" : car.get("Power").getAsInt() < 30 ? "0" : "2");
        state.addProperty("EVCStateName", charging ? "充电中" : "1".equals(stringOf(order, "DoorState")) ? "车门已开" : "车门已锁");
        state.addProperty("Longitude", stringOf(car, "Longitude_AMap"));
        state.addProperty("Latitude", stringOf(car, "Latitude_AMap"));
        return state;
    }

    /** A car by the number on it (EVCENo or licence) as RentByCodeEntity, if it may be rented now. */
    private JsonObject rentByCode(Map<String, String> form) {
        JsonObject customer = customer(form);
        expireOrders();
        String no = param(form, "CarNo").trim();
        for (JsonElement c : data.getAsJsonArray("cars")) {
            JsonObject car = c.getAsJsonObject();
            if (no.equalsIgnoreCase(stringOf(car, "EVCENo")) || no.equals(stringOf(car, "EVCLicense"))) {
                if (!rentable(car)) {
                    throw new Refusal("409", "该车辆已被预订或暂不可用");
                }
                JsonObject result = new JsonObject();
                result.add("EVCInfo", carView(car, customer));
                return result;
            }
        }
        throw new Refusal("404", "车辆不存在，请核对车辆编号");
    }

    /** "02" (return by scanning a pile) where the user (UserLa/UserLo) is within 1 km of one of the car's return points. */
    private JsonElement returnType(Map<String, String> form) {
        customer(form);
        JsonObject car = car(param(form, "EVCID"), "");
        if (car == null) {
            throw new Refusal("404", "车辆不存在");
        }
        double lat = Math.toRadians(Double.parseDouble(param(form, "UserLa")));
        double lng = Math.toRadians(Double.parseDouble(param(form, "UserLo")));
        for (JsonObject p : returnPoints(car)) {
            double pLat = Math.toRadians(Double.parseDouble(stringOf(p, "Latitude_AMap")));
            double pLng = Math.toRadians(Double.parseDouble(stringOf(p, "Longitude_AMap")));
            double a = Math.pow(Math.sin((pLat - lat) / 2), 2) + Math.cos(lat) * Math.cos(pLat) * Math.pow(Math.sin((pLng - lng) / 2), 2);
            if (2 * 6371000 * Math.asin(Math.sqrt(a)) <= 1000) {
                return new JsonPrimitive("02");
            }
        }
        throw new Refusal("409", "您不在可还车网点附近，请到还车网点还车");
    }

    /** Charges the running order's car (OpenChargeCode is its OrderID) at the pile: "true", or "false" for an unknown pile. */
    private JsonElement startCharge(Map<String, String> form) {
        JsonObject order = runningOrder(customer(form));
        if (order == null || !"10".equals(stringOf(order, "OrderState"))
                || !stringOf(order, "OrderID").equals(param(form, "OpenChargeCode"))) {
            throw new Refusal("409", "您没有用车中的订单");
        }
        JsonObject pile = pile(param(form, "PileCode"));
        if (pile == null) {
            return new JsonPrimitive("false");
        }
        order.addProperty("ChargePile", stringOf(pile, "PileCode"));
        return new JsonPrimitive("true");
    }

    private JsonObject pile(String code) {
        for (JsonElement p : data.getAsJsonArray("piles")) {
            if (stringOf(p.getAsJsonObject(), "PileCode").equals(code)) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    /** The charging parking spaces of spotId as SpotParkingEntity rows; lockStatus "1" raised, "0" lowered. */
    private JsonArray spotParking(Map<String, String> form) {
        customer(form);
        JsonArray rows = new JsonArray();
        for (JsonElement p : data.getAsJsonArray("piles")) {
            JsonObject pile = p.getAsJsonObject();
            if (stringOf(pile, "spotId").equals(param(form, "spotId"))) {
                JsonObject row = new JsonObject();
                row.addProperty("spotID", stringOf(pile, "spotId"));
                row.addProperty("lockId", stringOf(pile, "lockId"));
                row.addProperty("lockStatus", pile.has("lockStatus") ? stringOf(pile, "lockStatus") : "1");
                row.addProperty("parkingNo", stringOf(pile, "parkingNo"));
                row.addProperty("chargerId", stringOf(pile, "PileCode"));
                row.addProperty("online", true);
                rows.add(row);
            }
        }
        return rows;
    }

    private JsonElement openParkLock(Map<String, String> form) {
        customer(form);
        for (JsonElement p : data.getAsJsonArray("piles")) {
            JsonObject pile = p.getAsJsonObject();
            if (stringOf(pile, "spotId").equals(param(form, "spotId")) && stringOf(pile, "lockId").equals(param(form, "lockId"))) {
                pile.addProperty("lockStatus", "0");
                System.out.println("车位锁：" + stringOf(pile, "lockId") + " 已打开");
                return new JsonPrimitive(true);
            }
        }
        throw new Refusal("404", "车位锁不存在");
    }

    /** A pile's QR code holds its PileCode, which is also the device code of its page. */
    private JsonElement analyseScanCode(Map<String, String> form) {
        customer(form);
        JsonObject pile = pile(param(form, "scanCode"));
        if (pile == null) {
            throw new Refusal("404", "无法识别的充电桩二维码");
        }
        return new JsonPrimitive(stringOf(pile, "PileCode"));
    }

    /**
     * The pile page (PileDetailURL?deviceCode=): the pile's charge order, made on the first visit, with buttons that
     * pay it through the app's JS interface "OCModel"; once paid the pile charges. The stand-in never ends a charge.
     */
    private void pilePage(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getQuery();
        Matcher m = Pattern.compile("(?:^|&)deviceCode=([^&]*)").matcher(query == null ? "" : query);
        JsonObject pile = pile(m.find() ? m.group(1) : "");
        if (pile == null) {
            send(ex, 404, "text/html; charset=UTF-8", "<html><body>充电桩不存在</body></html>");
            return;
        }
        JsonObject chargeUp = null;
        for (JsonObject c : chargeUps.values()) {
            chargeUp = stringOf(c, "PileCode").equals(stringOf(pile, "PileCode")) ? c : chargeUp;
        }
        if (chargeUp == null) {
            chargeUp = new JsonObject();
            chargeUp.addProperty("ChargeUpID", "CU" + nextId++);
            chargeUp.addProperty("PileCode", stringOf(pile, "PileCode"));
            chargeUp.addProperty("Amount", data.get("chargeUpAmount").getAsString());
            chargeUp.addProperty("State", "00");
            chargeUps.put(stringOf(chargeUp, "ChargeUpID"), chargeUp);
        }
        String id = stringOf(chargeUp, "ChargeUpID");
        String amount = stringOf(chargeUp, "Amount");
        String half = String.format(Locale.ROOT, "%.2f", money(amount) / 2);
        String body = "<p>充电桩 " + stringOf(pile, "PileCode") + "（" + stringOf(pile, "parkingNo") + " 车位）</p>"
                + ("10".equals(stringOf(chargeUp, "State")) ? "<p>充电中</p>"
                : "<p>预付充电费 " + amount + " 元</p><p>"
                + "<button onclick=\"OCModel.payWithBalance('" + id + "','" + amount + "')\">余额支付</button> "
                + "<button onclick=\"OCModel.payWithWeChat('" + id + "','" + amount + "')\">微信支付</button> "
                + "<button onclick=\"OCModel.payWithAlipay('" + id + "','" + amount + "')\">支付宝支付</button> "
                + "<button onclick=\"OCModel.payWithChannel('" + id + "','" + half + "','" + half + "','wx')\">余额+微信支付</button></p>");
        send(ex, 200, "text/html; charset=UTF-8", "<html><head><meta charset=\"utf-8\"><title>充电桩状态</title></head><body><h1>充电桩状态</h1>"
                + body + "</body></html>");
    }

    /** Payment/chargeUpPayPingxx: pays a pile's charge order by balance and/or a Ping++ channel (PayInfo shares). */
    private JsonObject chargeUpPay(Map<String, String> form) {
        JsonObject customer = customer(form);
        JsonObject chargeUp = chargeUps.get(param(form, "ChargeUpID"));
        if (chargeUp == null) {
            throw new Refusal("404", "充电订单不存在");
        }
        if (!"00".equals(stringOf(chargeUp, "State"))) {
            throw new Refusal("409", "充电订单已支付");
        }
        JsonArray shares = shares(form);
        Split split = new Split(shares);
        if (Math.abs(split.total - money(stringOf(chargeUp, "Amount"))) > 0.005) {
            throw new Refusal("400", "支付金额与充电订单金额不符");
        }
        checkBalance(customer, split);
        JsonObject charge = charge(customer, split, stringOf(chargeUp, "ChargeUpID"), stringOf(chargeUp, "ChargeUpID"), shares);
        return open(charge, split);
    }

    // ---------------------------------------------------------------- coupons, collected cars, invoices, messages

    /** The id each copied sample row gets a fresh value for, by list. */
    private static final String[][] SAMPLE_ROWS = {{"coupons", "ID"}, {"vouchers", "VouchersID"}, {"messages", "ID"}};

    /** A new account starts with a copy of data.json's "newAccount": its gift coupons and vouchers, its welcome messages. */
    private void openAccount(JsonObject customer) {
        JsonObject sample = data.getAsJsonObject("newAccount");
        for (String[] list : SAMPLE_ROWS) {
            for (JsonElement row : sample.getAsJsonArray(list[0])) {
                JsonObject copy = row.getAsJsonObject().deepCopy();
                copy.addProperty("CusID", stringOf(customer, "CusID"));
                copy.addProperty(list[1], stringOf(copy, list[1]) + nextId++);
                data.getAsJsonArray(list[0]).add(copy);
            }
        }
    }

    /** The customer's rows of a data list, newest last as stored. */
    private List<JsonObject> own(String list, JsonObject customer) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : data.getAsJsonArray(list)) {
            if (stringOf(row.getAsJsonObject(), "CusID").equals(stringOf(customer, "CusID"))) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    private JsonObject collectedCars(Map<String, String> form) {
        JsonObject customer = customer(form);
        List<JsonElement> rows = new ArrayList<>();
        if (customer.has("Collections")) {
            for (JsonElement id : customer.getAsJsonArray("Collections")) {
                rows.add(carView(car(id.getAsString(), ""), customer));
            }
        }
        return page(rows, form);
    }

    /** The voucher of the scanned code (Content, or Code) joins the customer's vouchers; a code binds once. */
    private JsonElement bindVoucher(Map<String, String> form) {
        JsonObject customer = customer(form);
        String code = empty(param(form, "Content")) ? param(form, "Code") : param(form, "Content");
        for (JsonElement c : data.getAsJsonArray("voucherCodes")) {
            JsonObject voucher = c.getAsJsonObject();
            if (!code.isEmpty() && code.equals(stringOf(voucher, "VouchersCode"))) {
                if (voucher.has("BoundBy")) {
                    throw new Refusal("409", "该出行券已被绑定");
                }
                voucher.addProperty("BoundBy", stringOf(customer, "CusID"));
                JsonObject copy = voucher.deepCopy();
                copy.remove("BoundBy");
                copy.addProperty("CusID", stringOf(customer, "CusID"));
                copy.addProperty("VouchersID", "VC" + nextId++);
                data.getAsJsonArray("vouchers").add(copy);
                return new JsonPrimitive("true");
            }
        }
        throw new Refusal("404", "无效的券码");
    }

    /** Paid trips: not yet invoiced (applyId empty), or those of one application. */
    private List<JsonElement> invoiceOrders(JsonObject customer, String applyId) {
        List<JsonElement> rows = new ArrayList<>();
        for (JsonObject bill : own("invoiceOrders", customer)) {
            if (stringOf(bill, "ApplyID").equals(applyId)) {
                rows.add(bill);
            }
        }
        return rows;
    }

    /**
     * An invoice application: by trips (OrderIDList, comma-separated; the amount is what was paid for them) or
     * by balance (ApplyMoney, at most the invoiceable balance); never below the configured MinimumMoney.
     */
    private JsonElement applyInvoice(Map<String, String> form) {
        JsonObject customer = customer(form);
        JsonObject apply;
        try {
            apply = JsonParser.parseString(param(form, "InvoiceApply")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Refusal("400", "发票信息无效");
        }
        for (String name : new String[] {"Invoicetitle", "LinkMan", "LinkTel", "LocalArea", "DetilsAddress"}) {
            if (empty(stringOf(apply, name))) {
                throw new Refusal("400", "请填写完整的发票信息");
            }
        }
        List<JsonObject> bills = new ArrayList<>();
        double money = 0;
        if (empty(param(form, "OrderIDList"))) {
            try {
                money = Double.parseDouble(stringOf(apply, "ApplyMoney"));
            } catch (NumberFormatException e) {
                throw new Refusal("400", "开票金额无效");
            }
            if (money > Double.parseDouble(invoiceBalance(customer)) + 0.001) {
                throw new Refusal("400", "开票金额超过可开票余额");
            }
        } else {
            for (String id : param(form, "OrderIDList").split(",")) {
                JsonObject bill = null;
                for (JsonElement b : invoiceOrders(customer, "")) {
                    bill = id.equals(stringOf(b.getAsJsonObject(), "OrderID")) ? b.getAsJsonObject() : bill;
                }
                if (bill == null) {
                    throw new Refusal("409", "订单不存在或已开票");
                }
                bills.add(bill);
                money += Double.parseDouble(stringOf(bill, "APTaxInAmount"));
            }
        }
        int minimum = data.getAsJsonObject("invoiceConfig").get("MinimumMoney").getAsInt();
        if (money < minimum) {
            throw new Refusal("400", "开票金额不能低于" + minimum + "元");
        }
        JsonObject invoice = apply.deepCopy();
        String id = "IV" + nextId++;
        invoice.addProperty("ID", id);
        invoice.addProperty("CusID", stringOf(customer, "CusID"));
        invoice.addProperty("ApplyCode", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + id);
        invoice.addProperty("ApplyTime", now());
        invoice.addProperty("InvoiceMoney", Math.round(money * 100) / 100.0);
        invoice.addProperty("ApplyMoney", Math.round(money * 100) / 100.0);
        invoice.addProperty("ApplyState", "00");
        invoice.addProperty("ApplyStateName", "申请中");
        invoice.addProperty("InvoiceFlag", bills.isEmpty() ? "0" : "1");
        invoice.addProperty("ExpressCompany", "");
        invoice.addProperty("ExpressNum", "");
        data.getAsJsonArray("invoices").add(invoice);
        for (JsonObject bill : bills) {
            bill.addProperty("ApplyID", id);
        }
        if (bills.isEmpty()) {
            addInvoiceBalance(customer, -money);
        }
        return new JsonPrimitive("true");
    }

    /** What the customer may still invoice by balance ("InvoiceBalance"). */
    private static String invoiceBalance(JsonObject customer) {
        String balance = stringOf(customer, "InvoiceBalance");
        return balance.isEmpty() ? "0.00" : balance;
    }

    private void addInvoiceBalance(JsonObject customer, double money) {
        double balance = Double.parseDouble(invoiceBalance(customer)) + money;
        customer.addProperty("InvoiceBalance", String.format(Locale.ROOT, "%.2f", balance));
    }

    private JsonObject invoice(JsonObject customer, String id) {
        for (JsonObject invoice : own("invoices", customer)) {
            if (stringOf(invoice, "ID").equals(id)) {
                return invoice;
            }
        }
        throw new Refusal("404", "发票申请不存在");
    }

    /** The customer's applications, newest first. */
    private JsonObject invoiceHistory(Map<String, String> form) {
        List<JsonElement> rows = new ArrayList<>();
        for (JsonObject invoice : own("invoices", customer(form))) {
            rows.add(0, invoice);
        }
        return page(rows, form);
    }

    /** What the customer's newest application used, to fill the next form; {} before the first. */
    private JsonObject presetInvoiceInfo(Map<String, String> form) {
        List<JsonObject> invoices = own("invoices", customer(form));
        JsonObject preset = new JsonObject();
        if (!invoices.isEmpty()) {
            JsonObject last = invoices.get(invoices.size() - 1);
            for (String name : new String[] {"CusID", "Invoicetitle", "InvoiceContent", "LinkMan", "LinkTel", "LocalArea",
                    "ProvinceName", "CityName", "AreaName", "DetilsAddress"}) {
                preset.add(name, last.get(name));
            }
            preset.addProperty("IsDefault", "1");
        }
        return preset;
    }

    /** Only an application still "00" (申请中) can be cancelled; its trips or balance can be invoiced again. */
    private JsonElement cancelInvoice(Map<String, String> form) {
        JsonObject customer = customer(form);
        JsonObject invoice = invoice(customer, param(form, "ApplyID"));
        if (!"00".equals(stringOf(invoice, "ApplyState"))) {
            throw new Refusal("409", "发票已开具，不能取消");
        }
        invoice.addProperty("ApplyState", "20");
        invoice.addProperty("ApplyStateName", "已取消");
        for (JsonElement bill : invoiceOrders(customer, stringOf(invoice, "ID"))) {
            bill.getAsJsonObject().remove("ApplyID");
        }
        if ("0".equals(stringOf(invoice, "InvoiceFlag"))) {
            addInvoiceBalance(customer, invoice.get("InvoiceMoney").getAsDouble());
        }
        return new JsonPrimitive("true");
    }

    /** The message API pages with lowercase "page" and "rows". */
    private JsonObject messagePage(List<JsonElement> rows, Map<String, String> form) {
        Map<String, String> paging = new HashMap<>();
        paging.put("Page", param(form, "page"));
        paging.put("Rows", param(form, "rows"));
        return page(rows, paging);
    }

    /** The customer's messages of a type ("" for all), newest first. */
    private List<JsonElement> messages(JsonObject customer, String typeId) {
        List<JsonElement> rows = new ArrayList<>();
        for (JsonObject m : own("messages", customer)) {
            if (typeId.isEmpty() || typeId.equals(stringOf(m, "typeId"))) {
                rows.add(m);
            }
        }
        rows.sort((a, b) -> stringOf(b.getAsJsonObject(), "msgLastModifyTime")
                .compareTo(stringOf(a.getAsJsonObject(), "msgLastModifyTime")));
        return rows;
    }

    /** Every message type with the customer's unread count and newest message. */
    private JsonObject messageTypes(Map<String, String> form) {
        JsonObject customer = customer(form);
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement t : data.getAsJsonArray("messageTypes")) {
            JsonObject type = t.getAsJsonObject().deepCopy();
            List<JsonElement> list = messages(customer, stringOf(type, "typeId"));
            int unread = 0;
            for (JsonElement m : list) {
                unread += "0".equals(stringOf(m.getAsJsonObject(), "isRead")) ? 1 : 0;
            }
            type.addProperty("msgUnReadCount", unread);
            type.addProperty("msgSummary", list.isEmpty() ? "" : stringOf(list.get(0).getAsJsonObject(), "summary"));
            type.addProperty("msgLastModifyTime", list.isEmpty() ? "" : stringOf(list.get(0).getAsJsonObject(), "msgLastModifyTime"));
            rows.add(type);
        }
        return messagePage(rows, form);
    }

    /** A page of the type's messages as they were; the messages of a type sent are read from now on. */
    private JsonObject readMessages(Map<String, String> form) {
        JsonObject result = messagePage(messages(customer(form), param(form, "msgTypeId")), form).deepCopy();
        for (JsonElement m : empty(param(form, "msgTypeId")) ? new JsonArray() : result.getAsJsonArray("rows")) {
            for (JsonObject own : own("messages", customer(form))) {
                if (stringOf(own, "ID").equals(stringOf(m.getAsJsonObject(), "ID"))) {
                    own.addProperty("isRead", "1");
                }
            }
        }
        return result;
    }

    private JsonElement deleteMessage(Map<String, String> form) {
        for (JsonObject m : own("messages", customer(form))) {
            if (stringOf(m, "ID").equals(param(form, "msgId"))) {
                data.getAsJsonArray("messages").remove(m);
                return new JsonPrimitive("true");
            }
        }
        throw new Refusal("404", "消息不存在");
    }

    // ---------------------------------------------------------------- trips and payments

    /** The customer's trips, newest first, as EVCOrderBillsJourneyEntity rows. */
    private JsonObject trips(Map<String, String> form) {
        JsonObject customer = customer(form);
        expireOrders();
        List<JsonElement> rows = new ArrayList<>();
        for (JsonObject order : orders) {
            if (stringOf(order, "CusID").equals(stringOf(customer, "CusID"))) {
                rows.add(0, tripView(order));
            }
        }
        return page(rows, form);
    }

    private JsonObject tripView(JsonObject order) {
        JsonObject view = new JsonObject();
        for (String name : new String[] {"OrderID", "OrderCode", "OrderState", "OrderApplyTime", "OrderStartTime",
                "OrderDuration", "OrderCancelTime", "OrderCancelReason", "EVCID", "PayWayName"}) {
            if (order.has(name)) {
                view.add(name, order.get(name));
            }
        }
        view.addProperty("OrderEndTime", stringOf(order, "ReturnEvcTime"));
        view.addProperty("APTaxInAmount", stringOf(order, "billAmount"));
        view.addProperty("BillTaxInAmount", stringOf(order, "billAmount"));
        view.addProperty("ReduceTaxInAmount", stringOf(order, "ReduceAmount"));
        view.addProperty("IsPayFlag", "20".equals(stringOf(order, "OrderState")) ? "1" : "0");
        JsonObject car = car(stringOf(order, "EVCID"), "");
        for (String name : new String[] {"EVCLicense", "EVCBNAME", "EVCModelName", "CarModelImg"}) {
            view.addProperty(name, stringOf(car, name));
        }
        return view;
    }

    /** One order's bill as OrderDetailEntity; IsPayState "1" once it is paid. */
    private JsonObject bill(Map<String, String> form) {
        JsonObject order = ownOrder(customer(form), form);
        JsonObject car = car(stringOf(order, "EVCID"), "");
        JsonObject view = new JsonObject();
        view.addProperty("OrderCode", stringOf(order, "OrderCode"));
        view.addProperty("OrderStartTime", stringOf(order, "OrderStartTime"));
        view.addProperty("OrderEndTime", stringOf(order, "ReturnEvcTime"));
        view.addProperty("EVCLicense", stringOf(car, "EVCLicense"));
        view.addProperty("EVCBName", stringOf(car, "EVCBNAME"));
        view.addProperty("EVCMName", stringOf(car, "EVCMName"));
        view.addProperty("CarModelImg", stringOf(car, "CarModelImg"));
        view.addProperty("BeginRLName", stringOf(point(stringOf(order, "RLID")), "RLName"));
        view.addProperty("BillAmount", stringOf(order, "billAmount"));
        view.addProperty("OrderTimes", order.has("OrderDuration") ? stringOf(order, "OrderDuration") + "分钟" : "");
        view.addProperty("PayChannel", stringOf(order, "PayWayName"));
        view.addProperty("IsPayState", "20".equals(stringOf(order, "OrderState")) ? "1" : "0");
        return view;
    }

    /** Payment/Recharge: the whole bill (BizType 02) or a top-up (01), by "balance" or the Ping++ channel in Source. */
    private JsonElement recharge(Map<String, String> form) {
        JsonObject share = new JsonObject();
        share.addProperty("Key", param(form, "Source"));
        share.addProperty("Money", money(param(form, "Money")));
        JsonArray shares = new JsonArray();
        shares.add(share);
        return pay(customer(form), form, shares);
    }

    /** Payment/Recharge_V20: the bill or a top-up split into PayInfo shares (balance, a channel, coupon, vouchers). */
    private JsonElement rechargeV20(Map<String, String> form) {
        return pay(customer(form), form, shares(form));
    }

    /**
     * Checks the shares against the bill (or the top-up) and the balance, and answers a Ping++ charge
     * for the channel share, paid once the channel calls its notify_url. Without a channel share it is
     * settled at once and the answer's id is empty. Coupon and voucher shares are taken as posted.
     */
    private JsonObject pay(JsonObject customer, Map<String, String> form, JsonArray shares) {
        boolean bill = "02".equals(param(form, "BizType"));
        if (!bill && !"01".equals(param(form, "BizType"))) {
            throw new Refusal("400", "业务类型无效");
        }
        JsonObject order = bill ? ownOrder(customer, form) : null;
        if (bill && !"15".equals(stringOf(order, "OrderState"))) {
            throw new Refusal("409", "订单当前状态无需支付");
        }
        Split split = new Split(shares);
        if (bill && Math.abs(split.total - money(stringOf(order, "billAmount"))) > 0.005) {
            throw new Refusal("400", "支付金额与账单金额不符");
        }
        if (!bill && (split.balance > 0 || split.paid <= 0)) {
            throw new Refusal("400", "充值金额无效");
        }
        checkBalance(customer, split);
        JsonObject payment;
        try {
            payment = JsonParser.parseString(param(form, "Payment")).getAsJsonObject();
        } catch (RuntimeException e) {
            payment = new JsonObject();
        }
        JsonObject charge = charge(customer, split, bill ? stringOf(order, "OrderCode") : "R" + nextId++,
                bill ? stringOf(order, "OrderID") : "", shares);
        charge.addProperty("subject", stringOf(payment, "Subject"));
        charge.addProperty("body", stringOf(payment, "Body"));
        charge.addProperty("client_ip", stringOf(payment, "Client_ip"));
        return open(charge, split);
    }

    /** The posted PayInfo shares. */
    private JsonArray shares(Map<String, String> form) {
        try {
            return JsonParser.parseString(param(form, "PayInfo")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Refusal("400", "支付信息无效");
        }
    }

    /** What the shares add up to: in all, from the balance, and through the one Ping++ channel. */
    private static class Split {
        double total;
        double balance;
        double paid;
        String channel = "";

        Split(JsonArray shares) {
            for (JsonElement e : shares) {
                String key = stringOf(e.getAsJsonObject(), "Key");
                double money = money(stringOf(e.getAsJsonObject(), "Money"));
                total += money;
                if ("balance".equals(key)) {
                    balance += money;
                } else if (!"coupon".equals(key) && !"vouchers".equals(key) && money > 0) {
                    channel = key;
                    paid += money;
                }
            }
        }
    }

    private static void checkBalance(JsonObject customer, Split split) {
        if (split.balance > money(stringOf(customer, "UsableBalance")) + 0.005) {
            throw new Refusal("402", "余额不足，请充值或选择其他支付方式");
        }
    }

    /** A Ping++ charge for the channel share; its metadata tells settle() whom and what it pays. */
    private JsonObject charge(JsonObject customer, Split split, String orderNo, String orderId, JsonArray shares) {
        String id = split.paid > 0 ? "ch_" + UUID.randomUUID().toString().replace("-", "").substring(0, 24) : "";
        JsonObject charge = new JsonObject();
        charge.addProperty("id", id);
        charge.addProperty("object", "charge");
        charge.addProperty("paid", false);
        charge.addProperty("channel", split.channel);
        charge.addProperty("order_no", orderNo);
        charge.addProperty("amount", Math.round(split.paid * 100));
        charge.addProperty("currency", "cny");
        JsonObject credential = new JsonObject();
        credential.addProperty("object", "credential");
        if (split.paid > 0) {
            JsonObject channelCredential = new JsonObject();
            // A Ping++ credential carries the channel's payment parameters for the client SDK. In
            // this stub the channel entry holds only the notify address, and a request to that
            // address settles the charge.
            channelCredential.addProperty("notify_url", "http://127.0.0.1:" + getPort() + "/pingpp/notify/" + id);
            credential.add(split.channel, channelCredential);
        }
        charge.add("credential", credential);
        JsonObject metadata = new JsonObject();
        metadata.addProperty("CusID", stringOf(customer, "CusID"));
        metadata.addProperty("OrderID", orderId);
        metadata.add("PayInfo", shares);
        charge.add("metadata", metadata);
        return charge;
    }

    /** A charge with a channel share waits for the channel's notify; one without is settled at once. */
    private JsonObject open(JsonObject charge, Split split) {
        if (split.paid > 0) {
            charges.put(stringOf(charge, "id"), charge);
        } else {
            settle(charge);
        }
        return charge;
    }

    /** The channel has taken the money of charge id (Ping++'s notify); false for an unknown charge. */
    private boolean chargePaid(String id) {
        JsonObject charge = charges.get(id);
        if (charge != null && !charge.get("paid").getAsBoolean()) {
            settle(charge);
        }
        return charge != null;
    }

    /** A paid charge: its balance share is taken, a top-up credited, the bill closed (state 20). */
    private void settle(JsonObject charge) {
        charge.addProperty("paid", true);
        JsonObject metadata = charge.getAsJsonObject("metadata");
        JsonObject customer = byField("CusID", stringOf(metadata, "CusID"));
        String orderId = stringOf(metadata, "OrderID");
        double usable = money(stringOf(customer, "UsableBalance"));
        double reduce = 0;
        List<String> ways = new ArrayList<>();
        for (JsonElement e : metadata.getAsJsonArray("PayInfo")) {
            String key = stringOf(e.getAsJsonObject(), "Key");
            double money = money(stringOf(e.getAsJsonObject(), "Money"));
            if ("balance".equals(key)) {
                usable -= money;
            } else if ("coupon".equals(key) || "vouchers".equals(key)) {
                reduce += money;
            } else if (orderId.isEmpty()) {
                usable += money;
            }
            if (money > 0) {
                ways.add(Map.of("balance", "余额", "wx", "微信", "alipay", "支付宝", "coupon", "优惠券", "vouchers", "出行券")
                        .getOrDefault(key, key));
            }
        }
        customer.addProperty("UsableBalance", String.format(Locale.ROOT, "%.2f", usable));
        for (JsonObject order : orders) {
            if (stringOf(order, "OrderID").equals(orderId)) {
                order.addProperty("OrderState", "20");
                order.addProperty("PayTime", now());
                order.addProperty("PayWayName", String.join("+", ways));
                order.addProperty("ReduceAmount", String.format(Locale.ROOT, "%.2f", reduce));
            }
        }
        if (chargeUps.containsKey(orderId)) {
            chargeUps.get(orderId).addProperty("State", "10");
        }
    }

    private static double money(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            throw new Refusal("400", "金额无效");
        }
    }

    // ---------------------------------------------------------------- upload

    /** Keeps the size of each uploaded image under BizID/BizType/ImageOrder; "false" without a token or file. */
    private boolean upload(Map<String, String> form, Map<String, byte[]> files) {
        if (!tokens.containsKey(param(form, "CusToken")) || files.isEmpty()) {
            System.out.println("上传被拒绝：" + (files.isEmpty() ? "没有文件" : "登录已失效"));
            return false;
        }
        for (byte[] file : files.values()) {
            uploads.put(param(form, "BizID") + "/" + param(form, "BizType") + "/" + param(form, "ImageOrder"), file.length);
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

    private static String param(Map<String, String> form, String name) {
        String value = form.get(name);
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
