// Part of the stand-in for the company backend; its top comment is in BackendServer.java.
package stub.backend;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import stub.backend.Model.BankCard;
import stub.backend.Model.Bill;
import stub.backend.Model.DicItem;
import stub.backend.Model.Driver;
import stub.backend.Model.Message;
import stub.backend.Model.Order;
import stub.backend.Model.ReleaseNote;

/**
 * Account-side apis: login and tokens, profile, identity verification, dictionaries, bank cards,
 * wallet, messages, feedback and app versions.
 */
final class AccountApi {

    private static final String CC = "capacitycenter.";

    private AccountApi() {
    }

    static void register(Map<String, Call.Handler> routes) {
        routes.put(CC + "appLoginService.sendMsg", AccountApi::sendMsg);
        routes.put(CC + "appLoginService.loginByMsg", AccountApi::loginByMsg);
        routes.put(CC + "appLoginService.loginByPassword", AccountApi::loginByPassword);
        routes.put(CC + "ssoadminloginserver.getssologintoken", AccountApi::ssoToken);
        routes.put(CC + "appLoginService.getUserInfo", c -> loginInfo(c.user(), c.authorization));
        routes.put(CC + "appLoginService.loginout", AccountApi::loginout);
        routes.put(CC + "FranchiseeService.logoutAccount", AccountApi::logoutAccount);
        routes.put(CC + "driverService.updateDriverInfo", AccountApi::updateDriverInfo);
        routes.put(CC + "OpinionFeedbackService.insert", AccountApi::feedback);
        routes.put(CC + "CertificationService.realName", AccountApi::realName);
        routes.put(CC + "CertificationService.realDriver", AccountApi::realDriver);
        routes.put(CC + "CertificationService.selectName", AccountApi::selectName);
        routes.put(CC + "CertificationService.selectDriver", AccountApi::selectDriver);
        routes.put(CC + "dicService.getDicType", AccountApi::dicType);
        routes.put(CC + "DicService.selectByDicList", AccountApi::dicList);
        routes.put(CC + "regionService.getRegion", AccountApi::regions);
        routes.put(CC + "BankCardService.getVerificationCode", AccountApi::bankCode);
        routes.put(CC + "BankCardService.bindUser", AccountApi::bindUser);
        routes.put(CC + "BankCardService.selectDatapager", AccountApi::bankCards);
        routes.put(CC + "CapitalFlowService.selectMonthCount", AccountApi::monthBills);
        routes.put(CC + "MessageService.getPageList", AccountApi::messages);
        routes.put(CC + "MessageService.setReadAll", AccountApi::readMessages);
        routes.put(CC + "MessageService.selectCount", AccountApi::unreadCount);
        routes.put("files.maxversion.getobject", AccountApi::maxVersion);
        routes.put("jt.cc.releaselogManage.getReleaselogManage", AccountApi::releaseLog);
    }

    // ---- login and tokens ----

    private static Object sendMsg(Call c) {
        String phone = checkPhone(c.query("phone"));
        known(c.store, phone);
        c.store.issueSmsCode(phone);
        return true;
    }

    private static Object loginByMsg(Call c) {
        Req bean = c.body.obj("bean");
        Driver driver = known(c.store, checkPhone(bean.str("phone")));
        c.store.useSmsCode(driver.phone, bean.required("code"));
        driver.clientId = bean.str("clientid");
        return loginInfo(driver, c.store.issueToken(driver));
    }

    private static Object loginByPassword(Call c) {
        Req bean = c.body.obj("bean");
        Driver driver = known(c.store, checkPhone(bean.str("phone")));
        if (driver.password == null || !driver.password.equals(bean.required("password"))) {
            throw ApiError.failed("账号或密码错误");
        }
        driver.clientId = bean.str("clientid");
        return loginInfo(driver, c.store.issueToken(driver));
    }

    private static Object ssoToken(Call c) {
        String token = c.body.has("token") ? c.body.str("token") : c.authorization;
        if (c.store.driverByToken(token) == null) {
            throw ApiError.tokenInvalid();
        }
        return c.store.issueSsoToken(token);
    }

    private static Object loginout(Call c) {
        c.user();
        c.store.dropToken(c.authorization);
        return true;
    }

    private static Object logoutAccount(Call c) {
        Driver driver = c.user();
        for (Order order : c.store.orders) {
            if (driver.phone.equals(order.driver) && "taken".equals(order.state)) {
                throw ApiError.failed("您有未完成的订单，暂不能注销账号");
            }
        }
        c.store.drivers.remove(driver.phone);
        c.store.dropTokensOf(driver.phone);
        return true;
    }

    /** LoginInfoResult: {"token","aliasMd5","auth":{...}}. */
    private static Map<String, Object> loginInfo(Driver d, String token) {
        Map<String, Object> auth = new LinkedHashMap<>();
        auth.put("id", d.id);
        auth.put("type", d.driverType);
        auth.put("phone", d.phone);
        auth.put("idNumber", d.idNumber);
        auth.put("name", d.name);
        auth.put("sex", d.sex);
        auth.put("area", d.area);
        auth.put("birthday", d.birthday);
        auth.put("headPortrait", d.headPortrait);
        auth.put("idcard", d.idcard);
        auth.put("carlicense", d.carlicense);
        auth.put("driverlicense", d.driverlicense);
        auth.put("balance", d.balance);
        List<Map<String, Object>> vehicles = new ArrayList<>();
        if (d.vehicle != null) {
            Map<String, Object> vehicle = new LinkedHashMap<>();
            vehicle.put("vehicleModel", text(d.vehicle.get("model")));
            vehicle.put("vehicletTruckLength", text(d.vehicle.get("truckLength")));
            vehicle.put("vehicleLicensePlate", text(d.vehicle.get("truckNumber")));
            vehicles.add(vehicle);
        }
        auth.put("vehicleList", vehicles);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("token", token);
        result.put("aliasMd5", Store.md5(d.id + d.phone));
        result.put("auth", auth);
        return result;
    }

    // ---- profile ----

    private static Object updateDriverInfo(Call c) {
        Driver driver = c.user();
        String head = c.body.obj("driverVo").required("headPortrait");
        storedFile(c.store, head);
        driver.headPortrait = head;
        return true;
    }

    private static Object feedback(Call c) {
        Driver driver = c.user();
        Req po = c.body.obj("capacitycenterOpinionFeedbackPO");
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("content", po.required("content"));
        entry.put("phone", po.str("phone"));
        entry.put("time", System.currentTimeMillis());
        driver.feedback.add(entry);
        return true;
    }

    // ---- identity verification ----

    private static Object realName(Call c) {
        Driver driver = c.user();
        Req dto = c.body.obj("certificationNameDto");
        String personId = dto.required("personId");
        if (!personId.matches("\\d{17}[\\dXx]")) {
            throw ApiError.failed("身份证号格式不正确");
        }
        String name = dto.required("userName");
        storedFile(c.store, dto.required("cardFront"));
        storedFile(c.store, dto.required("cardBack"));
        String certification = dto.str("cardCertification");
        if (certification != null && !certification.isBlank()) {
            storedFile(c.store, certification);
        }
        driver.identity = dto.toMap();
        driver.name = name;
        driver.idNumber = personId;
        driver.sex = dto.str("sex");
        driver.birthday = dto.str("birthday");
        String area = text(dto.str("userProvince")) + text(dto.str("userCity")) + text(dto.str("userDistrict"));
        driver.area = area.isEmpty() ? text(dto.str("userAddress")) : area;
        // No reviewer behind the stand-in: a complete submission is approved at once.
        driver.idcard = 1;
        return true;
    }

    private static Object realDriver(Call c) {
        Driver driver = c.user();
        Req dto = c.body.obj("certificationDriverDto");
        for (String key : List.of("truckNumber", "model", "color", "truckLength")) {
            dto.required(key);
        }
        storedFile(c.store, dto.required("driverLicense"));
        storedFile(c.store, dto.required("drivingLicense"));
        driver.vehicle = dto.toMap();
        if (driver.carId == 0) {
            driver.carId = c.store.nextNumber();
        }
        driver.carlicense = 1;
        driver.driverlicense = 1;
        return true;
    }

    private static Object selectName(Call c) {
        Driver driver = c.user();
        if (driver.identity == null) {
            throw ApiError.failed("暂无实名认证信息");
        }
        return texts(driver.identity);
    }

    private static Object selectDriver(Call c) {
        Driver driver = c.user();
        return driver.vehicle == null ? List.of() : List.of(texts(driver.vehicle));
    }

    // ---- dictionaries and regions ----

    private static Object dicType(Call c) {
        c.user();
        return dictionary(c.store, c.body.required("dicType"));
    }

    private static Object dicList(Call c) {
        c.user();
        List<String> types = c.body.strings("dicTypes");
        if (types.isEmpty()) {
            throw ApiError.failed("缺少参数 dicTypes");
        }
        List<DicItem> items = new ArrayList<>();
        types.forEach(type -> items.addAll(dictionary(c.store, type)));
        return items;
    }

    private static List<DicItem> dictionary(Store store, String type) {
        List<DicItem> items = store.dictionaries.get(type);
        if (items == null) {
            throw ApiError.failed("未知的字典类型: " + type);
        }
        return items;
    }

    private static Object regions(Call c) {
        c.user();
        int parent = c.body.integer("regionParentId", 0);
        String type = c.body.str("regionType");
        return c.store.regions.stream()
                .filter(r -> r.regionParentId == parent)
                .filter(r -> type == null || type.isEmpty() || type.equals(r.regionType))
                .toList();
    }

    // ---- bank cards ----

    private static Object bankCode(Call c) {
        c.user();
        c.store.issueSmsCode(checkPhone(c.query("phone")));
        return true;
    }

    private static Object bindUser(Call c) {
        Driver driver = c.user();
        Req bean = c.body.obj("bean");
        String card = bean.required("card").replace(" ", "");
        String phone = checkPhone(bean.str("phone"));
        BankCard existing = driver.cards.stream().filter(b -> b.card.equals(card)).findFirst().orElse(null);
        int type = bean.integer("type", 0);
        if (type == 1) {
            if (!card.matches("\\d{12,19}")) {
                throw ApiError.failed("银行卡号格式不正确");
            }
            if (existing != null) {
                throw ApiError.failed("该银行卡已绑定");
            }
            c.store.useSmsCode(phone, bean.required("validateCode"));
            BankCard added = new BankCard();
            added.id = c.store.nextId("BC");
            added.card = card;
            added.phone = phone;
            added.bankName = bean.required("bankName");
            added.bankCardType = added.bankName.contains("信用") ? "信用卡" : "储蓄卡";
            String personId = bean.str("personId");
            added.personId = personId == null || personId.isBlank() ? driver.idNumber : personId;
            driver.cards.add(added);
        } else if (type == 2) {
            if (existing == null) {
                throw ApiError.failed("未找到该银行卡");
            }
            c.store.useSmsCode(phone, bean.required("validateCode"));
            driver.cards.remove(existing);
        } else {
            throw ApiError.failed("type 只能是 1 (绑定) 或 2 (解绑)");
        }
        return true;
    }

    private static Object bankCards(Call c) {
        Driver driver = c.user();
        int status = c.body.optObj("queryBean").integer("bindStatus", 1);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (BankCard card : driver.cards) {
            if (card.bindStatus != status) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", card.id);
            row.put("bankCardType", card.bankCardType);
            row.put("bankName", card.bankName);
            row.put("bindStatus", card.bindStatus);
            row.put("card", card.card);
            row.put("personId", card.personId);
            row.put("phone", card.phone);
            row.put("franchiseeAccount", driver.phone);
            row.put("franchiseeId", driver.phone);
            rows.add(row);
        }
        return Paging.result(rows.size(), Math.max(rows.size(), 1), rows);
    }

    // ---- wallet ----

    private static Object monthBills(Call c) {
        Driver driver = c.user();
        Req bean = c.body.obj("capItalFlowBean");
        int year = bean.integer("year", 0);
        int month = bean.integer("month", 0);
        if (year < 2000 || month < 1 || month > 12) {
            throw ApiError.failed("年份或月份不正确");
        }
        BigDecimal income = BigDecimal.ZERO;
        BigDecimal outcome = BigDecimal.ZERO;
        List<Bill> inMonth = new ArrayList<>();
        for (Bill bill : driver.bills) {
            LocalDate date = Instant.ofEpochMilli(bill.flowDateTimes).atZone(Store.ZONE).toLocalDate();
            if (date.getYear() == year && date.getMonthValue() == month) {
                inMonth.add(bill);
                if (bill.type == 1) {
                    income = income.add(BigDecimal.valueOf(bill.price));
                } else {
                    outcome = outcome.add(BigDecimal.valueOf(bill.price));
                }
            }
        }
        inMonth.sort(Comparator.comparingLong((Bill b) -> b.flowDateTimes).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Bill bill : Paging.page(inMonth, bean.integer("page", 1), bean.integer("size", 31))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("type", bill.type);
            row.put("price", bill.price);
            row.put("typeName", bill.typeName);
            row.put("flowDateTimes", bill.flowDateTimes);
            rows.add(row);
        }
        Map<String, Object> pager = Paging.result(inMonth.size(), bean.integer("size", 31), rows);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("income", income.doubleValue());
        result.put("outcome", outcome.doubleValue());
        result.put("dataPager", pager);
        return result;
    }

    // ---- messages ----

    private static Object messages(Call c) {
        Driver driver = c.user();
        Req bean = c.body.optObj("bean");
        int size = bean.integer("size", 30);
        List<Message> all = new ArrayList<>(driver.messages);
        all.sort(Comparator.comparingLong((Message m) -> m.created).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Message m : Paging.page(all, bean.integer("page", 1), size)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", m.id);
            row.put("remark", m.remark);
            row.put("orderCode", m.orderCode);
            row.put("created", m.created);
            row.put("isRead", m.isRead);
            rows.add(row);
        }
        return Paging.result(all.size(), size, rows);
    }

    private static Object readMessages(Call c) {
        Driver driver = c.user();
        String id = c.body.str("id");
        if (id == null || id.isBlank()) {
            driver.messages.forEach(m -> m.isRead = 1);
            return true;
        }
        Message message = driver.messages.stream().filter(m -> m.id.equals(id)).findFirst()
                .orElseThrow(() -> ApiError.failed("消息不存在: " + id));
        message.isRead = 1;
        return true;
    }

    private static Object unreadCount(Call c) {
        return (int) c.user().messages.stream().filter(m -> m.isRead == 0).count();
    }

    // ---- app versions ----

    private static Object maxVersion(Call c) {
        c.ssoUser();
        String sent = c.body.obj("appdto").required("version");
        int version;
        try {
            version = Integer.parseInt(sent);
        } catch (NumberFormatException e) {
            throw ApiError.failed("版本号不正确: " + sent);
        }
        Model.AppVersion latest = c.store.appVersion;
        if (latest == null || version >= latest.versionCode) {
            throw ApiError.failed("当前已是最新版本");
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("resourcesId", latest.resourcesId);
        result.put("forceUpdate", latest.forceUpdate);
        result.put("splitMarks", latest.splitMarks);
        result.put("versionCode", latest.versionCode);
        result.put("versionName", latest.versionName);
        return result;
    }

    private static Object releaseLog(Call c) {
        c.ssoUser();
        String system = c.body.optObj("bean").str("systemType");
        List<ReleaseNote> rows = c.store.releaseNotes.stream()
                .filter(n -> system == null || system.equals(n.systemType))
                .toList();
        return Paging.result(rows.size(), Math.max(rows.size(), 1), rows);
    }

    // ---- helpers ----

    static String checkPhone(String phone) {
        if (phone == null || !phone.trim().matches("1\\d{10}")) {
            throw ApiError.failed("手机号格式不正确");
        }
        return phone.trim();
    }

    private static Driver known(Store store, String phone) {
        Driver driver = store.drivers.get(phone);
        if (driver == null) {
            throw ApiError.failed("该手机号未注册");
        }
        return driver;
    }

    /** Fails unless a file with this resource id was uploaded or seeded. */
    static void storedFile(Store store, String id) {
        if (!store.files.containsKey(id)) {
            throw ApiError.failed("文件不存在: " + id);
        }
    }

    /** A stored map with every value as text, as the certification screens read it. */
    private static Map<String, String> texts(Map<String, Object> values) {
        Map<String, String> out = new LinkedHashMap<>();
        values.forEach((key, value) -> out.put(key, text(value)));
        return out;
    }

    /** Text of a stored value; whole numbers lose the ".0" Gson gives them. */
    static String text(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Double number) {
            return number == Math.rint(number) && Math.abs(number) < 1e15
                    ? Long.toString(number.longValue())
                    : BigDecimal.valueOf(number).toPlainString();
        }
        return value.toString();
    }
}
