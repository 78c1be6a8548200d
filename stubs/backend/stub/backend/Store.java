// Part of the stand-in for the company backend; its top comment is in BackendServer.java.
package stub.backend;

import com.google.gson.Gson;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import stub.backend.Model.AppVersion;
import stub.backend.Model.Bill;
import stub.backend.Model.DicItem;
import stub.backend.Model.Driver;
import stub.backend.Model.Message;
import stub.backend.Model.Order;
import stub.backend.Model.Region;
import stub.backend.Model.ReleaseNote;
import stub.backend.Model.Seed;
import stub.backend.Model.StoredFile;
import stub.backend.Model.Waybill;

/**
 * All state of the stand-in: the seeded records plus tokens, SMS codes and uploaded files.
 * Not thread-safe; the server runs one call at a time against it.
 */
final class Store {

    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    final Map<String, Driver> drivers = new LinkedHashMap<>();
    final List<Order> orders;
    final Map<String, List<DicItem>> dictionaries;
    final List<Region> regions;
    final Map<String, StoredFile> files = new HashMap<>();
    final AppVersion appVersion;
    final List<ReleaseNote> releaseNotes;

    /** user token -> phone */
    private final Map<String, String> userTokens = new HashMap<>();
    /** SSO token -> user token it was issued for */
    private final Map<String, String> ssoTokens = new HashMap<>();
    /** phone -> last SMS code sent to it */
    private final Map<String, String> smsCodes = new HashMap<>();
    /** phone -> last user token issued to it */
    private final Map<String, String> lastTokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int sequence = 1000;

    private Store(Seed seed) {
        long now = System.currentTimeMillis();
        for (Driver driver : seed.drivers) {
            for (Bill bill : driver.bills) {
                LocalDate month = LocalDate.now(ZONE).withDayOfMonth(1).minusMonths(bill.monthsAgo);
                LocalDate date = month.withDayOfMonth(Math.min(bill.day, month.lengthOfMonth()));
                bill.flowDateTimes = date.atTime(bill.hour, 0).atZone(ZONE).toInstant().toEpochMilli();
            }
            for (Message message : driver.messages) {
                message.created = now - message.createdMinutesAgo * 60_000L;
            }
            drivers.put(driver.phone, driver);
        }
        orders = seed.orders;
        for (Order order : orders) {
            order.createTime = now - order.createdMinutesAgo * 60_000L;
            if (!"hall".equals(order.state)) {
                order.takenTime = order.createTime;
            }
            if ("completed".equals(order.state)) {
                order.completedTime = order.createTime;
            }
            for (Waybill waybill : order.waybills) {
                waybill.pickUpDate = waybill.pickUpInMinutes == 0 ? 0 : now + waybill.pickUpInMinutes * 60_000L;
            }
        }
        dictionaries = seed.dictionaries == null ? Map.of() : seed.dictionaries;
        regions = seed.regions;
        for (StoredFile file : seed.files) {
            file.data = Base64.getDecoder().decode(file.base64);
            files.put(file.id, file);
        }
        appVersion = seed.appVersion;
        releaseNotes = seed.releaseNotes;
    }

    /** A fresh state read from the seed file. */
    static Store load(Path seedFile) {
        try (Reader reader = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            return new Store(new Gson().fromJson(reader, Seed.class));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + seedFile.toAbsolutePath(), e);
        }
    }

    int nextNumber() {
        return ++sequence;
    }

    String nextId(String prefix) {
        return prefix + nextNumber();
    }

    // ---- SMS codes ----

    /** Issues a random 4–6 digit code for phone, replacing the previous one, and prints it. */
    String issueSmsCode(String phone) {
        int digits = 4 + random.nextInt(3);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            code.append(random.nextInt(10));
        }
        smsCodes.put(phone, code.toString());
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return code.toString();
    }

    String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Checks and uses up the code sent to phone; a null code only requires that one was sent. */
    void useSmsCode(String phone, String code) {
        String expected = smsCodes.get(phone);
        if (expected == null) {
            throw ApiError.failed("请先获取验证码");
        }
        if (code != null && !expected.equals(code)) {
            throw ApiError.failed("验证码错误");
        }
        smsCodes.remove(phone);
    }

    // ---- tokens ----

    String issueToken(Driver driver) {
        String token = UUID.randomUUID().toString().replace("-", "");
        userTokens.put(token, driver.phone);
        lastTokens.put(driver.phone, token);
        return token;
    }

    String lastToken(String phone) {
        return lastTokens.get(phone);
    }

    String issueSsoToken(String userToken) {
        String sso = "sso" + UUID.randomUUID().toString().replace("-", "");
        ssoTokens.put(sso, userToken);
        return sso;
    }

    /** The driver owning a user token, or null. */
    Driver driverByToken(String token) {
        String phone = token == null ? null : userTokens.get(token);
        return phone == null ? null : drivers.get(phone);
    }

    /** The driver behind an SSO token whose user token is still valid, or null. */
    Driver driverBySsoToken(String sso) {
        String userToken = sso == null ? null : ssoTokens.get(sso);
        return userToken == null ? null : driverByToken(userToken);
    }

    /** Invalidates one user token and the SSO tokens issued for it. */
    void dropToken(String token) {
        userTokens.remove(token);
        ssoTokens.values().removeIf(token::equals);
        lastTokens.values().removeIf(token::equals);
    }

    /** Invalidates every token of a phone. */
    void dropTokensOf(String phone) {
        new ArrayList<>(userTokens.keySet()).stream()
                .filter(token -> phone.equals(userTokens.get(token)))
                .forEach(this::dropToken);
    }

    // ---- files and orders ----

    StoredFile saveFile(String name, String contentType, byte[] data) {
        StoredFile file = new StoredFile();
        file.id = UUID.randomUUID().toString().replace("-", "");
        file.name = name;
        file.contentType = contentType;
        file.data = data;
        files.put(file.id, file);
        return file;
    }

    Order order(String id) {
        for (Order order : orders) {
            if (order.id.equals(id)) {
                return order;
            }
        }
        throw ApiError.failed("订单不存在: " + id);
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
