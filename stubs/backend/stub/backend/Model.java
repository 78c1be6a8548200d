// Part of the stand-in for the company backend; its top comment is in BackendServer.java.
package stub.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The in-memory records of the stand-in. Gson fills them from seed.json by field name; fields
 * marked transient exist only at run time.
 */
final class Model {

    private Model() {
    }

    /** Everything seed.json holds. */
    static final class Seed {
        List<Driver> drivers = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
        Map<String, List<DicItem>> dictionaries;
        List<Region> regions = new ArrayList<>();
        List<StoredFile> files = new ArrayList<>();
        AppVersion appVersion;
        List<ReleaseNote> releaseNotes = new ArrayList<>();
    }

    static final class Driver {
        String id;
        String phone;
        String password;
        String name;
        String idNumber;
        String sex;
        String area;
        String birthday;
        String headPortrait;
        int driverType;
        int idcard;
        int carlicense;
        int driverlicense;
        double balance;
        /** What realName stored (certificationNameDto), or null before verification. */
        Map<String, Object> identity;
        /** What realDriver stored (certificationDriverDto), or null before verification. */
        Map<String, Object> vehicle;
        int carId;
        List<BankCard> cards = new ArrayList<>();
        List<Bill> bills = new ArrayList<>();
        List<Message> messages = new ArrayList<>();
        transient List<Map<String, Object>> feedback = new ArrayList<>();
        transient Double lastLongitude;
        transient Double lastLatitude;
        /** The push registration id ("clientid") sent with the last login. */
        transient String clientId;
    }

    static final class BankCard {
        String id;
        String bankName;
        String bankCardType;
        String card;
        String phone;
        String personId;
        int bindStatus = 1;
    }

    static final class Bill {
        /** 1 = income, 2 = expense. */
        int type;
        double price;
        String typeName;
        /** Seed time: this many months before the current month, on this day, at this hour. */
        int monthsAgo;
        int day = 1;
        int hour = 9;
        transient long flowDateTimes;
    }

    static final class Message {
        String id;
        String remark;
        String orderCode;
        int isRead;
        long createdMinutesAgo;
        transient long created;
    }

    static final class Order {
        String id;
        String code;
        /** "1"/"3" short haul (many pickups, one unload), otherwise dispatch. */
        String type;
        int driverUnloadMethod;
        String companyAddress;
        String area;
        /** "lng,lat" of the company (pickup or unload point, depending on the type). */
        String location;
        String contact;
        String phone;
        String remark;
        double money;
        long createdMinutesAgo;
        /** Phone of the driver who took the order; null while it is in the hall. */
        String driver;
        /** "hall", "taken" or "completed". */
        String state = "hall";
        List<Waybill> waybills = new ArrayList<>();
        transient long createTime;
        transient long takenTime;
        transient long completedTime;
        transient List<Map<String, Object>> trace = new ArrayList<>();
    }

    static final class Waybill {
        String waybillId;
        String waybillCode;
        int count;
        double weight;
        double vloume;
        String remark;
        String people;
        String phone;
        String senderProvince;
        String senderCity;
        String senderDistrict;
        String senderAddress;
        String senderLongitude;
        String senderLatitude;
        String senderContacts;
        String senderPhone;
        String receiverProvince;
        String receiverCity;
        String receiverDistrict;
        String receiverAddress;
        String receiverLongitude;
        String receiverLatitude;
        String receiverContacts;
        String receiverPhone;
        double money;
        double pickUpCost;
        boolean ifReceipt;
        int isTm;
        int isTu;
        /** 0 in the hall; 1..6 is the next step to do; 6 (no receipt) or 7 (receipt) = done. */
        int appOperaStatus;
        long pickUpInMinutes;
        transient long pickUpDate;
        transient List<Map<String, Object>> events = new ArrayList<>();
        transient Map<String, Object> abnormal;
        transient long abnormalTime;
        /** Scanned barcodes (saveBarcode): code to count. */
        transient Map<String, Integer> barcodes = new LinkedHashMap<>();

        boolean finished() {
            return appOperaStatus >= (ifReceipt ? 7 : 6);
        }
    }

    static final class DicItem {
        String id;
        String code;
        String name;
        String dicName;
        String dicValue;
    }

    static final class Region {
        int regionId;
        int regionParentId;
        String regionName;
        String regionType;
    }

    static final class StoredFile {
        String id;
        String name;
        String contentType;
        String base64;
        transient byte[] data;
    }

    static final class AppVersion {
        int versionCode;
        String versionName;
        String resourcesId;
        int forceUpdate;
        List<String> splitMarks = new ArrayList<>();
    }

    static final class ReleaseNote {
        String systemType;
        String launchDate;
        String versionNo;
        String content;
    }
}
