/*
 * Part of the stand-in for the app's backend server, which can't be had here.
 * The server's state (loaded from data/seed.json at each start, then kept in memory) and the
 * answer of each endpoint, computed from that state and the request.
 *
 * Envelope: {code, msg, data}. code 0 is success; 1 a refusal with its message; 2 a login from a
 * device other than the recorded one; -9 an unknown token; -1 a token that a later login replaced.
 * A non-zero answer carries the endpoint's empty data shape ([] or {}) where the app reads data
 * before it looks at the code.
 */
package com.zenrazo.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Backend {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    private static final Pattern PLATE =
            Pattern.compile("[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z][A-Z0-9]{5,6}");
    private static final Pattern ID_NUMBER = Pattern.compile("\\d{17}[\\dX]");
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    // ---- state, as in seed.json ----

    static final class User {
        String phone, pwd, imei, token, name, idNum, email, area, regtime, nickName, customerId;
        String headImage, lastlogin, birthday;
        int auth, sex;
        /** Tokens that a later login replaced: using one answers -1. */
        Set<String> oldTokens = new HashSet<>();
    }

    static final class Car {
        String plate, phone, carType, carClass, name;
        int carStatus;
        List<String> images = new ArrayList<>();
    }

    static final class Park {
        String id, name, address, info, color;
        double latitude, longitude, price;
        int type, emptyNo, parkingNo, shareNo;
    }

    static final class Bill {
        String orderId, plate, parkId, startTime, endTime, paidBy, paidTime;
        int billStatus, isPaid;
        boolean deleted;
    }

    static final class Parked {
        String plate, parkId, startTime;
        int spaceNum;
    }

    static final class Message {
        String phone, title, content, createTime;
    }

    static final class Promo {
        String title, text, color;
    }

    static final class Version {
        int version;
        String vname, file;
    }

    static final class Seed {
        Version version;
        List<User> users = new ArrayList<>();
        List<Car> cars = new ArrayList<>();
        List<Park> parks = new ArrayList<>();
        List<Bill> bills = new ArrayList<>();
        List<Parked> parked = new ArrayList<>();
        List<Message> messages = new ArrayList<>();
        List<Promo> rollPics = new ArrayList<>();
        List<Promo> hotActivities = new ArrayList<>();
    }

    static final class Upload {
        final String contentType;
        final byte[] data;

        Upload(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    /** What one endpoint answers: a JSON body, and the session to set or clear by cookie. */
    static final class Reply {
        final String json;
        final String session;
        final boolean endSession;

        Reply(String json, String session, boolean endSession) {
            this.json = json;
            this.session = session;
            this.endSession = endSession;
        }
    }

    /** A refusal: code and message, answered with the endpoint's empty data. */
    private static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final Seed state;
    private final String base;
    private final Map<String, String> pendingCodes = new HashMap<>();
    private final Map<String, String> issuedCodes = new HashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    /** Orders that Alipay has not yet reported paid: trade number to buyer's phone and bills. */
    private final Map<String, Map.Entry<String, List<Bill>>> orders = new LinkedHashMap<>();
    private final Random random = new Random();
    private int serial;
    private String session;

    Backend(Path dataDir, String base) throws IOException {
        String json = new String(Files.readAllBytes(dataDir.resolve("seed.json")), StandardCharsets.UTF_8);
        this.state = GSON.fromJson(json, Seed.class);
        this.base = base;
        for (User u : state.users) {
            u.oldTokens = new HashSet<>();
        }
        for (Car c : state.cars) {
            c.images = new ArrayList<>();
        }
    }

    synchronized String lastCode(String phone) {
        return issuedCodes.get(phone);
    }

    synchronized String tokenOf(String phone) {
        User u = user(phone);
        return u == null ? null : u.token;
    }

    // ---- endpoints ----

    /**
     * Answers endpoint name (e.g. "login.do") for the request's parameters; sessionToken is the
     * token of the caller's session cookie, if any. Returns null for an unknown endpoint.
     */
    synchronized Reply call(String endpoint, Params p, String sessionToken) {
        session = null;
        try {
            Object body;
            switch (endpoint) {
                case "confirmCode.do": body = confirmCode(p); break;
                case "register.do": body = register(p); break;
                case "login.do": body = login(p); break;
                case "validateToken.do": body = validateToken(p); break;
                case "forgetPsw.do":
                case "updatePsw.do": body = newPassword(p); break;
                case "customerDetailInfo.do": body = ok(userJson(auth(p)), "查询成功"); break;
                case "logout_customer.do": return logout(p, sessionToken);
                case "updateCustomer.do": body = updateCustomer(p); break;
                case "updateCustomerImage.do": body = updateImage(p); break;
                case "getPaymentList.do": body = paymentList(p); break;
                case "alipay.do": body = alipay(p); break;
                case "alipay_notify.do": body = alipayNotify(p); break;
                case "deleteOrder.do": body = deleteOrder(p); break;
                case "getPaymentListDetail.do": body = billDetail(p); break;
                case "parkingRecord.do": body = parkingRecord(p); break;
                case "generationPayment.do": body = payForOthersRecord(p); break;
                case "checkBindPlate.do": body = checkBindPlate(p); break;
                case "bindPlateToCustomer.do": body = addCar(p); break;
                case "carInfoList.do": body = carList(p); break;
                case "cardetailInfo.do": body = carDetail(p); break;
                case "messageList.do": body = messageList(p); break;
                case "helpAndFeedBack.do": body = feedback(p); break;
                case "updateVersions.do": body = ok(versionJson(), "查询成功"); break;
                case "NearParkingNum.do": body = nearParks(p); break;
                case "queryCarLocation.do": body = carLocation(p); break;
                case "queryFristPage.do": body = firstPage(p); break;
                default: return null;
            }
            return new Reply(GSON.toJson(body), session, false);
        } catch (Refused r) {
            return new Reply(GSON.toJson(envelope(r.code, r.getMessage(), emptyData(endpoint, p))), null, false);
        }
    }

    /** The data that a refusal carries, for the endpoints whose callers read data first. */
    private static Object emptyData(String endpoint, Params p) {
        switch (endpoint) {
            case "getPaymentList.do":
            case "getPaymentListDetail.do":
            case "queryFristPage.do":
                return new LinkedHashMap<>();
            case "NearParkingNum.do":
            case "queryCarLocation.do":
            case "carInfoList.do":
            case "messageList.do":
                return new ArrayList<>();
            default:
                return null;
        }
    }

    private Object confirmCode(Params p) {
        String phone = p.get("phone");
        if (phone == null || !PHONE.matcher(phone).matches()) {
            throw new Refused(1, "手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        pendingCodes.put(phone, code);
        issuedCodes.put(phone, code);
        // No text message goes out here: the code is only printed to standard output and kept in
        // issuedCodes, which lastCode reads back, whereas the real server texts it to the phone.
        System.out.println("[stub server] SMS to " + phone + ": 您的验证码是" + code);
        return ok(null, "验证码已发送");
    }

    private Object register(Params p) {
        String phone = p.get("phone");
        String pwd = p.get("pwd");
        if (phone == null || !PHONE.matcher(phone).matches()) {
            throw new Refused(1, "手机号格式不正确");
        }
        if (user(phone) != null) {
            throw new Refused(1, "该手机号已注册");
        }
        if (pwd == null || pwd.length() < 6) {
            throw new Refused(1, "密码不能少于6位");
        }
        useCode(phone, p.get("vcode"));
        User u = new User();
        u.phone = phone;
        u.pwd = pwd;
        u.imei = blank(p.get("imei")) ? "" : p.get("imei");
        u.name = "";
        u.idNum = "";
        u.email = "";
        u.area = "";
        u.nickName = "";
        u.headImage = "";
        u.birthday = "";
        u.regtime = now();
        u.customerId = String.format("C%05d", 10001 + state.users.size());
        state.users.add(u);
        addMessage(phone, "欢迎使用", "欢迎使用智慧停车，绑定车牌后即可在线缴费。");
        return ok(issueToken(u), "注册成功");
    }

    private Object login(Params p) {
        String phone = p.get("phone");
        String pwd = p.get("pwd");
        String imei = p.get("imei");
        String token = p.get("token");
        User u = user(phone);
        if (u == null) {
            throw new Refused(1, "该手机号尚未注册");
        }
        if (pwd == null) {
            if (token != null && token.equals(u.token)) {
                u.lastlogin = now();
                session = u.token;
                return ok(u.token, "登录成功");
            }
            throw new Refused(1, "登录已失效，请重新登录");
        }
        if (!pwd.equals(u.pwd)) {
            throw new Refused(1, "手机号或密码错误");
        }
        if (p.get("vcode") != null) {
            useCode(phone, p.get("vcode"));
        } else if (!blank(u.imei) && !u.imei.equals(imei)) {
            throw new Refused(2, "您正在新设备上登录，请验证手机号");
        }
        if (!blank(imei)) {
            u.imei = imei;
        }
        return ok(issueToken(u), "登录成功");
    }

    private Object validateToken(Params p) {
        User u = user(p.get("phone"));
        String token = p.get("token");
        String imei = p.get("imei");
        if (u == null || token == null || !token.equals(u.token)) {
            throw new Refused(1, "登录已失效，请重新登录");
        }
        if (!blank(imei) && !blank(u.imei) && !imei.equals(u.imei)) {
            throw new Refused(1, "您的账号已在另一设备登录");
        }
        session = u.token;
        return ok(userJson(u), "验证成功");
    }

    private Object newPassword(Params p) {
        User u = user(p.get("phone"));
        String psw = p.get("psw");
        if (u == null) {
            throw new Refused(1, "该手机号尚未注册");
        }
        if (psw == null || psw.length() < 6) {
            throw new Refused(1, "密码不能少于6位");
        }
        useCode(u.phone, p.get("vcode"));
        u.pwd = psw;
        addMessage(u.phone, "密码已修改", "您的登录密码已修改，如非本人操作请及时联系客服。");
        return ok(null, "密码修改成功");
    }

    private Reply logout(Params p, String sessionToken) {
        String token = p.get("token") != null ? p.get("token") : sessionToken;
        User u = null;
        for (User each : state.users) {
            if (token != null && token.equals(each.token)) {
                u = each;
            }
        }
        if (u != null) {
            u.token = null;
        }
        return new Reply(GSON.toJson(obj("rtn_code", u != null)), null, u != null);
    }

    private Object updateCustomer(Params p) {
        User u = auth(p);
        String nickName = p.get("nickName");
        String sex = given(p.get("sex"));
        String address = p.get("address");
        if (nickName != null && nickName.trim().isEmpty()) {
            throw new Refused(1, "昵称不能为空");
        }
        if (nickName != null && nickName.trim().length() > 16) {
            throw new Refused(1, "昵称不能超过16个字");
        }
        if (sex != null && !sex.equals("0") && !sex.equals("1")) {
            throw new Refused(1, "性别不正确");
        }
        if (address != null && address.replace("|", "").trim().isEmpty()) {
            throw new Refused(1, "地区不能为空");
        }
        if (nickName == null && sex == null && address == null) {
            throw new Refused(1, "没有要修改的资料");
        }
        if (nickName != null) {
            u.nickName = nickName.trim();
        }
        if (sex != null) {
            u.sex = Integer.parseInt(sex);
        }
        if (address != null) {
            u.area = address.trim();
        }
        return ok(null, "修改成功");
    }

    private Object updateImage(Params p) {
        User u = auth(p);
        Params.Part image = null;
        for (Params.Part part : p.files) {
            if (image == null || part.name.equals("image")) {
                image = part;
            }
        }
        if (image == null || image.data.length == 0) {
            throw new Refused(1, "没有收到图片");
        }
        String ref = store(image);
        if ("1".equals(p.get("type"))) {
            u.headImage = ref;
        }
        return ok(url(ref), "上传成功");
    }

    private Object paymentList(Params p) {
        User u = auth(p);
        int type = number(p.get("type"), -1);
        String plate = p.get("plate") == null ? "" : p.get("plate").trim().toUpperCase(Locale.ROOT);
        int[] page = page(p);
        Set<String> own = plates(u);
        List<Bill> found = new ArrayList<>();
        if (type < 0 || type > 2) {
            throw new Refused(1, "账单类型不正确");
        }
        if (type == 2 && plate.isEmpty()) {
            throw new Refused(1, "请输入车牌号");
        }
        for (Bill b : state.bills) {
            boolean plateOk = plate.isEmpty() ? own.contains(b.plate) : plate.equals(b.plate);
            boolean mine = own.contains(b.plate);
            if (b.deleted || !plateOk) {
                continue;
            }
            if ((type == 0 && mine && b.isPaid == 0) || (type == 1 && mine && b.isPaid == 1)
                    || (type == 2 && b.isPaid == 0)) {
                found.add(b);
            }
        }
        found.sort(Comparator.comparing((Bill b) -> b.startTime).reversed());
        List<Bill> slice = slice(found, page, found.isEmpty() ? "没有账单" : "没有更多账单了");
        double all = 0;
        for (Bill b : found) {
            all += price(b);
        }
        List<Object> rows = new ArrayList<>();
        for (Bill b : slice) {
            rows.add(stopBill(b));
        }
        return ok(obj("totalFee", obj("payNo", found.size(), "allFee", round(all)), "blvos", rows), "查询成功");
    }

    private Object alipay(Params p) {
        User u = auth(p);
        boolean other = "1".equals(p.get("otherPay"));
        List<Bill> bills = billsOf(p.get("bills"));
        double sum = 0;
        for (Bill b : bills) {
            if (b.isPaid != 0 || (b.billStatus != 0 && b.billStatus != 4)) {
                throw new Refused(1, "账单" + b.orderId + "不能支付");
            }
            if (!other && !plates(u).contains(b.plate)) {
                throw new Refused(1, "账单" + b.orderId + "不是您的车辆的账单");
            }
            sum += price(b);
        }
        double total = decimal(p.get("total"));
        if (Double.isNaN(total) || Math.abs(total - round(sum)) > 0.005) {
            throw new Refused(1, "支付金额与账单金额不符");
        }
        String tradeNo = "SC" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                + String.format("%04d", ++serial);
        StringBuilder ids = new StringBuilder();
        for (Bill b : bills) {
            ids.append(ids.length() == 0 ? "" : ",").append(b.orderId);
        }
        orders.put(tradeNo, new AbstractMap.SimpleEntry<>(u.phone, bills));
        String orderInfo = "app_id=" + (p.get("appid") == null ? "" : p.get("appid"))
                + "&method=alipay.trade.app.pay&charset=utf-8"
                + "&out_trade_no=" + tradeNo
                + "&total_amount=" + String.format("%.2f", round(sum))
                + "&subject=停车费&body=" + ids
                + "&buyer=" + u.phone
                + "&notify_url=" + base + "alipay_notify.do"
                + "&timestamp=" + now();
        return ok(orderInfo, "下单成功");
    }

    /** Alipay's notice that a trade was paid: the order's bills become paid by its buyer, now. */
    private Object alipayNotify(Params p) {
        if (!"TRADE_SUCCESS".equals(p.get("trade_status")) || !orders.containsKey(p.get("out_trade_no"))) {
            throw new Refused(1, "订单不存在");
        }
        Map.Entry<String, List<Bill>> order = orders.remove(p.get("out_trade_no"));
        for (Bill b : order.getValue()) {
            b.isPaid = 1;
            b.billStatus = 1;
            b.paidBy = order.getKey();
            b.paidTime = now();
        }
        return ok(null, "success");
    }

    private Object deleteOrder(Params p) {
        User u = auth(p);
        List<Bill> bills = billsOf(p.get("orderId"));
        Set<String> own = plates(u);
        for (Bill b : bills) {
            if (!own.contains(b.plate)) {
                throw new Refused(1, "账单" + b.orderId + "不是您的账单");
            }
            if (b.isPaid != 1) {
                throw new Refused(1, "未支付的账单不能删除");
            }
        }
        for (Bill b : bills) {
            b.deleted = true;
        }
        return ok(null, "删除成功");
    }

    private Object billDetail(Params p) {
        User u = auth(p);
        Bill b = bill(p.get("oderId"));
        if (b == null || b.deleted || !(plates(u).contains(b.plate) || u.phone.equals(b.paidBy) || b.isPaid == 0)) {
            throw new Refused(1, "账单不存在");
        }
        Park park = park(b.parkId);
        Map<String, Object> d = obj("address", park.address, "chargeReference", chargeReference(b),
                "creatTime", b.endTime, "endTime", b.endTime, "isPaid", b.isPaid, "name", park.name,
                "orderId", b.orderId, "orderType", b.billStatus, "parkingImageUrl", url("img:" + park.color),
                "parkingTypey", park.type == 2 ? "室内停车场" : "室外停车场", "plateNo", b.plate);
        d.put("price", price(b));
        d.put("startTiem", b.startTime);
        d.put("total", (int) minutes(b));
        return ok(d, "查询成功");
    }

    private Object parkingRecord(Params p) {
        User u = auth(p);
        Set<String> own = plates(u);
        List<Bill> found = new ArrayList<>();
        for (Bill b : state.bills) {
            if (own.contains(b.plate)) {
                found.add(b);
            }
        }
        found.sort(Comparator.comparing((Bill b) -> b.startTime).reversed());
        return ok(byMonth(slice(found, page(p), found.isEmpty() ? "没有停车记录" : "没有更多记录了"), false), "查询成功");
    }

    private Object payForOthersRecord(Params p) {
        User u = auth(p);
        Set<String> own = plates(u);
        List<Bill> found = new ArrayList<>();
        for (Bill b : state.bills) {
            if (u.phone.equals(b.paidBy) && !own.contains(b.plate)) {
                found.add(b);
            }
        }
        found.sort(Comparator.comparing((Bill b) -> b.paidTime).reversed());
        return ok(byMonth(slice(found, page(p), found.isEmpty() ? "没有代缴记录" : "没有更多记录了"), true), "查询成功");
    }

    /** Records keyed by month number, in page order; the key is the month of the shown day. */
    private Map<String, Object> byMonth(List<Bill> bills, boolean byPayment) {
        Map<String, Object> months = new LinkedHashMap<>();
        for (Bill b : bills) {
            LocalDateTime day = time(byPayment ? b.paidTime : b.startTime);
            @SuppressWarnings("unchecked")
            List<Object> rows = (List<Object>) months.computeIfAbsent(String.valueOf(day.getMonthValue()),
                    k -> new ArrayList<>());
            rows.add(obj("week", WEEK[day.getDayOfWeek().getValue() - 1], "month", day.getMonthValue(),
                    "day", day.getDayOfMonth(), "price", String.format("%.2f", price(b)),
                    "parkingName", park(b.parkId).name, "carNo", b.plate));
        }
        return months;
    }

    private Object checkBindPlate(Params p) {
        User u = user(p.get("phone"));
        if (u == null) {
            return obj("rtn_code", 2, "rtn_msg", "该手机号尚未注册");
        }
        return plates(u).isEmpty() ? obj("rtn_code", 1, "rtn_msg", "尚未绑定车牌")
                : obj("rtn_code", 0, "rtn_msg", "已绑定车牌");
    }

    /** The multipart call from the add-car screens: the car goes under review with its photos. */
    private Object addCar(Params p) {
        User u = auth(p);
        String plate = plate(p.get("plate"));
        String name = p.get("name");
        String idNum = p.get("idNum");
        if (plate == null) {
            throw new Refused(1, "车牌号格式不正确");
        }
        Car c = car(plate);
        if (c != null && !u.phone.equals(c.phone)) {
            throw new Refused(1, "该车牌已被其他用户绑定");
        }
        if (name != null && name.trim().isEmpty()) {
            throw new Refused(1, "姓名不能为空");
        }
        if (name != null && (idNum == null || !ID_NUMBER.matcher(idNum.trim().toUpperCase(Locale.ROOT)).matches())) {
            throw new Refused(1, "身份证号码格式不正确");
        }
        if (c == null) {
            c = new Car();
            c.plate = plate;
            c.phone = u.phone;
            state.cars.add(c);
        }
        for (Params.Part part : p.files) {
            c.images.add(store(part));
        }
        if (name != null) {
            u.name = name.trim();
            u.idNum = idNum.trim().toUpperCase(Locale.ROOT);
        }
        c.name = u.name;
        c.carStatus = 1;
        if (u.auth == 0 || u.auth == 3) {
            u.auth = 1;
        }
        addMessage(u.phone, "认证已提交", "您的车辆" + plate + "已提交认证，请等待审核。");
        return ok("车辆" + plate + "已提交认证，等待审核", "提交成功");
    }

    private Object carList(Params p) {
        User u = auth(p);
        List<Car> cars = new ArrayList<>();
        for (Car c : state.cars) {
            if (u.phone.equals(c.phone)) {
                cars.add(c);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Car c : slice(cars, page(p), cars.isEmpty() ? "您还没有车辆" : "没有更多车辆了")) {
            rows.add(obj("carNo", c.plate, "carType", c.carType, "carClass", c.carClass, "carStatus", c.carStatus));
        }
        return ok(rows, "查询成功");
    }

    private Object carDetail(Params p) {
        User u = auth(p);
        Car c = car(plate(p.get("plate")));
        if (c == null || !u.phone.equals(c.phone)) {
            throw new Refused(1, "没有该车辆");
        }
        return ok(obj("carNo", c.plate, "carType", c.carType, "carClass", c.carClass,
                "name", blank(c.name) ? u.name : c.name, "phone", u.phone, "carStatus", c.carStatus), "查询成功");
    }

    private Object messageList(Params p) {
        User u = auth(p);
        List<Message> mine = new ArrayList<>();
        for (Message m : state.messages) {
            if (u.phone.equals(m.phone)) {
                mine.add(m);
            }
        }
        Collections.reverse(mine);
        mine.sort(Comparator.comparing((Message m) -> m.createTime).reversed());
        List<Object> rows = new ArrayList<>();
        for (Message m : slice(mine, page(p), mine.isEmpty() ? "没有消息" : "没有更多消息了")) {
            rows.add(obj("title", m.title, "content", m.content, "createTime", m.createTime));
        }
        return ok(rows, "查询成功");
    }

    private Object feedback(Params p) {
        User u = auth(p);
        String content = p.get("content");
        if (content == null || content.trim().isEmpty()) {
            throw new Refused(1, "请填写反馈内容");
        }
        if (content.length() > 200) {
            throw new Refused(1, "反馈内容不能超过200字");
        }
        feedback.add(obj("phone", u.phone, "type", p.get("type"), "contactWay", p.get("contactWay"),
                "content", content, "time", now()));
        addMessage(u.phone, "感谢您的反馈", "我们已收到您的意见与反馈，会尽快处理。");
        return ok("感谢您的反馈", "提交成功");
    }

    private Map<String, Object> versionJson() {
        Version v = state.version;
        return obj("version", v.version, "vname", v.vname, "downloadAddress", base + "download/" + v.file);
    }

    private Object nearParks(Params p) {
        auth(p);
        double lng = decimal(p.get("lot") != null ? p.get("lot") : p.get("longitude"));
        double lat = decimal(p.get("lat") != null ? p.get("lat") : p.get("latitude"));
        int type = number(p.get("type"), 0);
        checkPoint(lat, lng);
        List<Object> rows = new ArrayList<>();
        for (Park park : nearest(lat, lng)) {
            if (type == 0 || park.type == type) {
                rows.add(mapPark(park, distance(lat, lng, park)));
            }
        }
        if (rows.isEmpty()) {
            throw new Refused(1, "附近没有停车场");
        }
        return ok(rows, "查询成功");
    }

    private Object carLocation(Params p) {
        User u = auth(p);
        Set<String> own = plates(u);
        List<Object> rows = new ArrayList<>();
        for (Parked parked : state.parked) {
            if (own.contains(parked.plate)) {
                Map<String, Object> row = mapPark(park(parked.parkId), 0);
                row.remove("distance");
                row.put("plateNum", parked.plate);
                row.put("stopNo", parked.spaceNum);
                row.put("msg", "入场时间 " + parked.startTime);
                rows.add(row);
            }
        }
        if (rows.isEmpty()) {
            throw new Refused(1, "您的车辆当前没有停在停车场");
        }
        return ok(rows, "查询成功");
    }

    private Object firstPage(Params p) {
        auth(p);
        double lng = decimal(p.get("longitude"));
        double lat = decimal(p.get("latitude"));
        checkPoint(lat, lng);
        List<Object> rolls = new ArrayList<>();
        for (int i = 0; i < state.rollPics.size(); i++) {
            Promo r = state.rollPics.get(i);
            rolls.add(obj("rollImageUrl", url("img:" + r.color), "hypeLink", base + "page/roll/" + (i + 1) + ".html",
                    "msg", r.title));
        }
        List<Object> lots = new ArrayList<>();
        for (Park park : nearest(lat, lng)) {
            if (lots.size() < 5) {
                lots.add(obj("parkAreaId", park.id, "latitude", park.latitude, "longitude", park.longitude,
                        "imageUrl", url("img:" + park.color), "distance", distance(lat, lng, park),
                        "parkingName", park.name, "parkingAddress", park.address, "parkingType", park.type,
                        "price", park.price, "emptyNo", park.emptyNo, "parkingNo", park.parkingNo,
                        "chargeReferencee", chargeStandard(park), "parkingInfo", park.info, "msg", park.info));
            }
        }
        List<Object> hots = new ArrayList<>();
        for (int i = 0; i < state.hotActivities.size(); i++) {
            Promo h = state.hotActivities.get(i);
            hots.add(obj("activeImageUrl", url("img:" + h.color),
                    "hypeLink", base + "page/activity/" + (i + 1) + ".html", "msg", h.title));
        }
        return ok(obj("rollPics", rolls, "parkinglots", lots, "hotavtives", hots), "查询成功");
    }

    // ---- files the server serves ----

    synchronized Upload upload(String id) {
        return uploads.get(id);
    }

    /** The link page of a carousel picture ("roll") or hot activity ("activity"), or null. */
    synchronized String page(String kind, int index) {
        List<Promo> list = kind.equals("roll") ? state.rollPics : kind.equals("activity") ? state.hotActivities : null;
        if (list == null || index < 1 || index > list.size()) {
            return null;
        }
        Promo promo = list.get(index - 1);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + promo.title + "</title></head>"
                + "<body><h1>" + promo.title + "</h1><img src=\"" + url("img:" + promo.color) + "\" width=\"100%\">"
                + "<p>" + promo.text + "</p></body></html>";
    }

    /** The update package that updateVersions.do names: a small archive made here, or null. */
    synchronized byte[] download(String file) throws IOException {
        Version v = state.version;
        if (!v.file.equals(file)) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(("Update package " + v.vname + " (version " + v.version
                    + ") from the stand-in server; it holds no app.\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    // ---- helpers ----

    private User auth(Params p) {
        User u = user(p.get("phone"));
        String token = p.get("token");
        if (u == null || token == null) {
            throw new Refused(-9, "登录身份错误");
        }
        if (token.equals(u.token)) {
            session = u.token;
            return u;
        }
        if (u.oldTokens.contains(token)) {
            throw new Refused(-1, "您的账号已在另一设备登录");
        }
        throw new Refused(-9, "登录身份错误");
    }

    private String issueToken(User u) {
        if (u.token != null) {
            u.oldTokens.add(u.token);
        }
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.lastlogin = now();
        session = u.token;
        return u.token;
    }

    /** Consumes the code sent to phone, or refuses. */
    private void useCode(String phone, String code) {
        if (code == null || !code.trim().equals(pendingCodes.get(phone))) {
            throw new Refused(1, "验证码错误");
        }
        pendingCodes.remove(phone);
    }

    private Map<String, Object> userJson(User u) {
        List<Object> cars = new ArrayList<>();
        long minutes = 0;
        for (Car c : state.cars) {
            if (u.phone.equals(c.phone)) {
                cars.add(obj("carNo", c.plate, "carType", c.carType, "carClass", c.carClass, "carStatus", c.carStatus));
            }
        }
        Set<String> own = plates(u);
        for (Bill b : state.bills) {
            if (own.contains(b.plate)) {
                minutes += minutes(b);
            }
        }
        Map<String, Object> json = obj("phone", u.phone, "name", u.name, "email", u.email, "area", u.area,
                "auth", u.auth, "regtime", u.regtime, "nickName", u.nickName, "customerId", u.customerId,
                "parkingTime", (minutes / 60) + "小时" + (minutes % 60) + "分钟", "sex", u.sex);
        json.put("headImage", url(u.headImage));
        json.put("lastlogin", u.lastlogin);
        json.put("birthday", u.birthday);
        json.put("carInfos", cars);
        return json;
    }

    private Map<String, Object> stopBill(Bill b) {
        Park park = park(b.parkId);
        Map<String, Object> json = obj("orderId", b.orderId, "price", price(b), "billStatus", b.billStatus,
                "isPaid", b.isPaid, "plateNo", b.plate, "parkingName", park.name, "address", park.address,
                "chargeReference", chargeReference(b), "creatTime", b.endTime, "startTime", b.startTime);
        json.put("endTime", b.endTime);
        json.put("parkingImageUrl", url("img:" + park.color));
        return json;
    }

    private Map<String, Object> mapPark(Park park, float distance) {
        Map<String, Object> json = obj("parkingAreaId", park.id, "parkingName", park.name,
                "latitude", park.latitude, "longitude", park.longitude, "imageUrl", url("img:" + park.color),
                "parkingType", park.type, "chargeReferencee", chargeStandard(park), "parkingInfo", park.info,
                "price", park.price, "shareNo", park.shareNo, "emptyNo", park.emptyNo);
        json.put("paringNo", park.parkingNo);
        json.put("distance", distance);
        json.put("msg", park.info);
        json.put("parkingAddress", park.address);
        return json;
    }

    private static String chargeStandard(Park park) {
        return String.format("%.0f元/小时，不足1小时按1小时计", park.price);
    }

    /** The fee: the park's hourly price for each hour begun. */
    private double price(Bill b) {
        return round(park(b.parkId).price * Math.max(1, (minutes(b) + 59) / 60));
    }

    private String chargeReference(Bill b) {
        long m = minutes(b);
        return "停车时长" + (m / 60) + "小时" + (m % 60) + "分钟";
    }

    private static long minutes(Bill b) {
        return Duration.between(time(b.startTime), time(b.endTime)).toMinutes();
    }

    private List<Park> nearest(double lat, double lng) {
        List<Park> parks = new ArrayList<>(state.parks);
        parks.sort(Comparator.comparingDouble(park -> distance(lat, lng, park)));
        return parks;
    }

    /** Metres between the point and the park, rounded (haversine). */
    private static float distance(double lat, double lng, Park park) {
        double r = 6371000;
        double dLat = Math.toRadians(park.latitude - lat);
        double dLng = Math.toRadians(park.longitude - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(park.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Math.round(2 * r * Math.asin(Math.sqrt(a)));
    }

    private static void checkPoint(double lat, double lng) {
        if (Double.isNaN(lat) || Double.isNaN(lng) || Math.abs(lat) > 90 || Math.abs(lng) > 180) {
            throw new Refused(1, "位置信息不正确");
        }
    }

    /** pageNum from 1 and pageSize (default 10), or a refusal. */
    private static int[] page(Params p) {
        int num = number(p.get("pageNum"), -1);
        int size = number(p.get("pageSize"), 10);
        if (num < 1 || size < 1) {
            throw new Refused(1, "页码不正确");
        }
        return new int[]{num, size};
    }

    /** The page's rows; a page with none (past the end, or nothing at all) answers code 1. */
    private static <T> List<T> slice(List<T> all, int[] page, String none) {
        int from = (page[0] - 1) * page[1];
        if (from >= all.size()) {
            throw new Refused(1, none);
        }
        return all.subList(from, Math.min(all.size(), from + page[1]));
    }

    /** The bills named in "id1,id2," (blanks skipped); refuses an empty list or an unknown id. */
    private List<Bill> billsOf(String ids) {
        List<Bill> bills = new ArrayList<>();
        for (String id : (ids == null ? "" : ids).split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            Bill b = bill(id.trim());
            if (b == null || b.deleted) {
                throw new Refused(1, "账单" + id.trim() + "不存在");
            }
            if (!bills.contains(b)) {
                bills.add(b);
            }
        }
        if (bills.isEmpty()) {
            throw new Refused(1, "请选择账单");
        }
        return bills;
    }

    private String store(Params.Part part) {
        String name = part.filename == null ? "" : part.filename;
        String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')).toLowerCase(Locale.ROOT) : "";
        if (!ext.matches("\\.[a-z0-9]{1,5}")) {
            ext = "";
        }
        String id = "u" + (uploads.size() + 1) + ext;
        String type = part.contentType;
        if (type == null || type.startsWith("application/octet-stream")) {
            type = ext.equals(".png") ? "image/png" : ext.equals(".jpg") || ext.equals(".jpeg") ? "image/jpeg"
                    : "application/octet-stream";
        }
        uploads.put(id, new Upload(type, part.data));
        return "file:" + id;
    }

    /** Turns a stored image reference into its URL on this server: img:RRGGBB or file:ID. */
    private String url(String ref) {
        if (ref == null || ref.isEmpty()) {
            return "";
        }
        if (ref.startsWith("img:")) {
            return base + "img/" + ref.substring(4) + ".png";
        }
        if (ref.startsWith("file:")) {
            return base + "files/" + ref.substring(5);
        }
        return ref;
    }

    private void addMessage(String phone, String title, String content) {
        Message m = new Message();
        m.phone = phone;
        m.title = title;
        m.content = content;
        m.createTime = now();
        state.messages.add(m);
    }

    private User user(String phone) {
        for (User u : state.users) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    private Car car(String plate) {
        for (Car c : state.cars) {
            if (c.plate.equals(plate)) {
                return c;
            }
        }
        return null;
    }

    private Park park(String id) {
        for (Park park : state.parks) {
            if (park.id.equals(id)) {
                return park;
            }
        }
        throw new IllegalStateException("seed names an unknown park " + id);
    }

    private Bill bill(String id) {
        for (Bill b : state.bills) {
            if (b.orderId.equals(id)) {
                return b;
            }
        }
        return null;
    }

    private Set<String> plates(User u) {
        Set<String> plates = new HashSet<>();
        for (Car c : state.cars) {
            if (u.phone.equals(c.phone)) {
                plates.add(c.plate);
            }
        }
        return plates;
    }

    /** The plate in upper case if it is one, else null. */
    private static String plate(String text) {
        String plate = text == null ? "" : text.trim().toUpperCase(Locale.ROOT);
        return PLATE.matcher(plate).matches() ? plate : null;
    }

    private static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> json = obj("code", code, "msg", msg);
        if (data != null) {
            json.put("data", data);
        }
        return json;
    }

    private static Map<String, Object> ok(Object data, String msg) {
        return envelope(0, msg, data);
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** A sent value, or null for one that is absent, empty or the text "null". */
    private static String given(String value) {
        return value == null || value.trim().isEmpty() || value.equals("null") ? null : value.trim();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int number(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static double decimal(String s) {
        try {
            return s == null ? Double.NaN : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static LocalDateTime time(String text) {
        return LocalDateTime.parse(text, TIME);
    }
}
