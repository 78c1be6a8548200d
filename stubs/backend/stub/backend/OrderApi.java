// Part of the stand-in for the company backend; its top comment is in BackendServer.java.
package stub.backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import stub.backend.Model.DicItem;
import stub.backend.Model.Driver;
import stub.backend.Model.Order;
import stub.backend.Model.Waybill;

/**
 * Order apis (capacitycenter.appService.*): the order hall, grabbing, the waybill steps 1–6,
 * in-transit, received, completed and abnormal lists, details, track upload and abnormal reports.
 *
 * <p>An order is "hall" until a driver grabs it, then "taken", then "completed" once every
 * waybill is done. A waybill's appOperaStatus is the next step to do: 0 in the hall, 1 after the
 * grab, and each step N moves it from N to N+1; it is done at 6, or at 7 when a receipt is due.
 * A taken order is in transit while any waybill is not yet unloaded (status below 5).
 */
final class OrderApi {

    private static final String APP = "capacitycenter.appService.";

    private OrderApi() {
    }

    static void register(Map<String, Call.Handler> routes) {
        routes.put(APP + "getOrderList", OrderApi::orderList);
        routes.put(APP + "getOrderListRedo", OrderApi::waybillList);
        routes.put(APP + "getOrderListRedoTrans", OrderApi::inTransit);
        routes.put(APP + "getOrderListRedoTransNew", OrderApi::tasks);
        routes.put(APP + "getOrderDetail", OrderApi::detail);
        routes.put(APP + "appOperation", OrderApi::operation);
        routes.put(APP + "traceUpdate", OrderApi::traceUpdate);
        routes.put(APP + "abnormal", OrderApi::abnormal);
    }

    // ---- lists ----

    /** type 1: the hall; 2: my taken orders; 6: my completed orders. Rows are OrderResult. */
    private static Object orderList(Call c) {
        Driver me = c.user();
        Req bean = c.body.obj("bean");
        List<Order> orders = switch (bean.required("type")) {
            case "1" -> hall(c.store);
            case "2" -> mine(c.store, me, "taken");
            case "6" -> mine(c.store, me, "completed");
            default -> throw ApiError.failed("不支持的订单类型: " + bean.str("type"));
        };
        int size = bean.integer("size", 10);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order order : Paging.page(orders, bean.integer("page", 1), size)) {
            rows.add(orderResult(order, order.waybills));
        }
        return Paging.result(orders.size(), size, rows);
    }

    /** typeList 6: my completed waybills; type 5: my abnormal waybills; type 1: hall waybills. */
    private static Object waybillList(Call c) {
        Driver me = c.user();
        Req bean = c.body.obj("bean");
        String kind = bean.has("typeList") ? bean.str("typeList") : bean.required("type");
        List<Map<String, Object>> all = new ArrayList<>();
        switch (kind) {
            case "6" -> mine(c.store, me, "completed")
                    .forEach(o -> o.waybills.forEach(w -> all.add(waybillBean(o, w))));
            case "1" -> hall(c.store).forEach(o -> o.waybills.forEach(w -> all.add(waybillBean(o, w))));
            case "5" -> {
                record Reported(Order order, Waybill waybill) { }
                List<Reported> reported = new ArrayList<>();
                for (Order order : mine(c.store, me, null)) {
                    order.waybills.stream().filter(w -> w.abnormal != null)
                            .forEach(w -> reported.add(new Reported(order, w)));
                }
                reported.sort(Comparator.comparingLong((Reported r) -> r.waybill().abnormalTime).reversed());
                for (Reported r : reported) {
                    Map<String, Object> row = waybillBean(r.order(), r.waybill());
                    row.put("updateTime", r.waybill().abnormalTime / 1000);
                    row.putAll(r.waybill().abnormal);
                    all.add(row);
                }
            }
            default -> throw ApiError.failed("不支持的查询类型: " + kind);
        }
        int size = bean.integer("size", 10);
        return Paging.result(all.size(), size, Paging.page(all, bean.integer("page", 1), size));
    }

    /** My orders still in transit, as OnlineOrderResult rows (empty when there is none). */
    private static Object inTransit(Call c) {
        Driver me = c.user();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order order : mine(c.store, me, "taken")) {
            if (!inTransit(order)) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", order.id);
            row.put("type", order.type);
            row.put("flag", true);
            row.put("appOperaStatus", minStatus(order));
            row.put("interval", 0L);
            row.put("isEnableContract", 0);
            row.put("contractPDFUrl", "");
            row.put("plateNumber", me.vehicle == null ? "" : AccountApi.text(me.vehicle.get("truckNumber")));
            row.put("carId", me.carId);
            rows.add(row);
        }
        return rows;
    }

    /**
     * Task groups {orderId: [waybill beans]}: typeList 6 gives completed orders, any other
     * typeList the taken ones; an id narrows it to that one order.
     */
    private static Object tasks(Call c) {
        Driver me = c.user();
        Req bean = c.body.obj("bean");
        List<Order> orders = mine(c.store, me, "6".equals(bean.str("typeList")) ? "completed" : "taken");
        String id = bean.str("id");
        if (id != null && !id.isBlank()) {
            orders = orders.stream().filter(o -> o.id.equals(id)).toList();
        }
        Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        for (Order order : Paging.page(orders, bean.integer("page", 1), bean.integer("size", 60))) {
            groups.put(order.id, order.waybills.stream().map(w -> waybillBean(order, w)).toList());
        }
        return groups;
    }

    /**
     * OrderResult of a hall order or one of mine; subId narrows the details to that waybill, whose
     * abnormal report, where it has one, gives the remark and createTime.
     */
    private static Object detail(Call c) {
        Driver me = c.user();
        Req bean = c.body.obj("bean");
        Order order = c.store.order(bean.required("id"));
        if (!"hall".equals(order.state) && !me.phone.equals(order.driver)) {
            throw ApiError.failed("无权查看该订单");
        }
        String subId = bean.str("subId");
        if (subId == null || subId.isBlank()) {
            return orderResult(order, order.waybills);
        }
        Waybill waybill = waybill(order, subId);
        Map<String, Object> result = orderResult(order, List.of(waybill));
        if (waybill.abnormal != null) {
            result.put("remark", waybill.abnormal.get("abnormalRemark"));
            result.put("createTime", waybill.abnormalTime);
        }
        return result;
    }

    // ---- writes ----

    /** Grab (body has resourceId) or step 1–6 of my order's waybills. */
    private static Object operation(Call c) {
        Driver me = c.user();
        Req bean = c.body.obj("bean");
        Order order = c.store.order(bean.required("id"));
        if (bean.has("resourceId")) {
            grab(c.store, me, order);
            return true;
        }
        if (bean.has("goodsBeans")) {
            return barcodes(order, bean);
        }
        if (!me.phone.equals(order.driver) || !"taken".equals(order.state)) {
            throw ApiError.failed("该订单不在您的进行中订单里");
        }
        int op = bean.integer("operationType", 0);
        if (op < 1 || op > 6) {
            throw ApiError.failed("不支持的操作类型: " + bean.str("operationType"));
        }
        // A step names its waybill (task screen); without one (order detail screen) it acts on
        // every waybill of the order that is at that step.
        String waybillId = bean.str("wayBillId");
        List<Waybill> targets = waybillId == null || waybillId.isBlank()
                ? order.waybills.stream().filter(w -> w.appOperaStatus == op).toList()
                : List.of(waybill(order, waybillId));
        if (targets.isEmpty() || targets.stream().anyMatch(w -> w.appOperaStatus != op)) {
            throw ApiError.failed("当前状态不能执行该操作");
        }
        if (op == 6 && targets.stream().anyMatch(w -> !w.ifReceipt)) {
            throw ApiError.failed("该运单无需回单");
        }
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("operationType", op);
        event.put("time", System.currentTimeMillis());
        if (op == 1 || op == 3) {
            event.put("longitude", bean.number("longitude", 0));
            event.put("latitude", bean.number("latitude", 0));
        } else {
            event.put("remark", bean.str("remark"));
            event.put("attachment", attachments(c.store, bean.list("attachment")));
        }
        if (op == 5) {
            String idNumber = bean.str("idNumber");
            if (idNumber != null && !idNumber.matches("\\d{17}[\\dXx]")) {
                throw ApiError.failed("签收人身份证号格式不正确");
            }
            event.put("people", bean.str("people"));
            event.put("idNumber", idNumber);
        }
        for (Waybill waybill : targets) {
            waybill.appOperaStatus = op + 1;
            waybill.events.add(event);
        }
        if (order.waybills.stream().allMatch(Waybill::finished)) {
            order.state = "completed";
            order.completedTime = System.currentTimeMillis();
        }
        // For step 4 the app reads a number: 1 = the order is fully unloaded and leaves transit.
        return op == 4 ? (inTransit(order) ? 0 : 1) : true;
    }

    private static void grab(Store store, Driver me, Order order) {
        if (!"hall".equals(order.state)) {
            throw ApiError.failed("该订单已被接走");
        }
        if (me.idcard != 1 || me.driverlicense != 1) {
            throw ApiError.failed("请先完成实名认证和车辆认证");
        }
        boolean busy = mine(store, me, "taken").stream().anyMatch(OrderApi::inTransit);
        if (busy) {
            throw ApiError.failed("您已接单,请先完成后再接单");
        }
        order.state = "taken";
        order.driver = me.phone;
        order.takenTime = System.currentTimeMillis();
        order.waybills.forEach(w -> w.appOperaStatus = 1);
    }

    private static Object traceUpdate(Call c) {
        Driver me = c.user();
        List<Req> targets = c.body.list("order");
        if (targets.isEmpty()) {
            throw ApiError.failed("缺少参数 order");
        }
        List<Map<String, Object>> points = new ArrayList<>();
        for (Req location : c.body.list("location")) {
            String[] lngLat = location.required("location").split(",");
            if (lngLat.length != 2) {
                throw ApiError.failed("坐标格式应为 经度,纬度");
            }
            Map<String, Object> point = new LinkedHashMap<>();
            point.put("time", (long) location.number("time", 0));
            try {
                point.put("longitude", Double.parseDouble(lngLat[0].trim()));
                point.put("latitude", Double.parseDouble(lngLat[1].trim()));
            } catch (NumberFormatException e) {
                throw ApiError.failed("坐标不是数字: " + location.str("location"));
            }
            point.put("bearing", location.number("bearing", 0));
            point.put("speed", location.number("speed", 0));
            points.add(point);
        }
        if (points.isEmpty()) {
            throw ApiError.failed("缺少轨迹点");
        }
        for (Req target : targets) {
            Order order = c.store.order(target.required("id"));
            if (!me.phone.equals(order.driver)) {
                throw ApiError.failed("该订单不属于您: " + order.id);
            }
            order.trace.addAll(points);
        }
        Map<String, Object> last = points.get(points.size() - 1);
        me.lastLongitude = (Double) last.get("longitude");
        me.lastLatitude = (Double) last.get("latitude");
        return points.size();
    }

    private static Object abnormal(Call c) {
        Driver me = c.user();
        String code = c.body.required("code");
        String typeCode = c.body.required("type");
        DicItem type = c.store.dictionaries.getOrDefault("ABNORMAL_TYPE", List.of()).stream()
                .filter(d -> typeCode.equals(d.code)).findFirst()
                .orElseThrow(() -> ApiError.failed("未知的异常类型: " + typeCode));
        for (Order order : mine(c.store, me, null)) {
            for (Waybill waybill : order.waybills) {
                if (code.equals(waybill.waybillCode)) {
                    Map<String, Object> report = new LinkedHashMap<>();
                    report.put("abnormalType", type.code);
                    report.put("abnormalTypeName", type.name);
                    report.put("abnormalRemark", c.body.str("remark"));
                    report.put("attachmentPOList", attachments(c.store, c.body.list("attachmentPOList")));
                    waybill.abnormal = report;
                    waybill.abnormalTime = System.currentTimeMillis();
                    return true;
                }
            }
        }
        throw ApiError.failed("未找到您的运单: " + code);
    }

    // ---- helpers ----

    private static List<Order> hall(Store store) {
        return store.orders.stream().filter(o -> "hall".equals(o.state))
                .sorted(Comparator.comparingLong((Order o) -> o.createTime).reversed()).toList();
    }

    /** My orders in a state (any state when null), latest taken or completed first. */
    private static List<Order> mine(Store store, Driver me, String state) {
        return store.orders.stream()
                .filter(o -> me.phone.equals(o.driver) && (state == null || state.equals(o.state)))
                .sorted(Comparator.comparingLong((Order o) -> Math.max(o.takenTime, o.completedTime)).reversed())
                .toList();
    }

    private static boolean inTransit(Order order) {
        return "taken".equals(order.state) && order.waybills.stream().anyMatch(w -> w.appOperaStatus < 5);
    }

    private static int minStatus(Order order) {
        return order.waybills.stream().mapToInt(w -> w.appOperaStatus).min().orElse(0);
    }

    private static Waybill waybill(Order order, String waybillId) {
        return order.waybills.stream().filter(w -> w.waybillId.equals(waybillId)).findFirst()
                .orElseThrow(() -> ApiError.failed("运单不存在: " + waybillId));
    }

    /** The attachment list as sent, after checking each file was uploaded. */
    private static List<Map<String, Object>> attachments(Store store, List<Req> sent) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Req item : sent) {
            String url = item.required("attachmentUrl");
            AccountApi.storedFile(store, url);
            out.add(Map.of("attachmentUrl", url, "attachmentName", String.valueOf(item.str("attachmentName"))));
        }
        return out;
    }

    /** Sums of seeded decimals, cut back to 3 places (6.800000000000001 gives 6.8). */
    private static double round(double value) {
        return Math.round(value * 1000) / 1000.0;
    }

    /** OrderResult: the order header with the given waybills as details. */
    private static Map<String, Object> orderResult(Order order, List<Waybill> waybills) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", order.id);
        m.put("code", order.code);
        m.put("type", order.type);
        m.put("count", waybills.stream().mapToInt(w -> w.count).sum());
        m.put("weight", round(waybills.stream().mapToDouble(w -> w.weight).sum()));
        m.put("volume", round(waybills.stream().mapToDouble(w -> w.vloume).sum()));
        m.put("money", order.money);
        m.put("companyAddress", order.companyAddress);
        m.put("area", order.area);
        m.put("location", order.location);
        m.put("contact", order.contact);
        m.put("phone", order.phone);
        m.put("remark", order.remark);
        m.put("createTime", order.createTime);
        m.put("details", waybills.stream().map(w -> waybillBean(order, w)).toList());
        m.put("detailsSize", waybills.size());
        m.put("appOperaStatus", minStatus(order));
        m.put("driverUnloadMethod", order.driverUnloadMethod);
        return m;
    }

    /** OrderDetailBean: one waybill row, carrying its order's id and type. */
    private static Map<String, Object> waybillBean(Order order, Waybill w) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", order.id);
        m.put("type", order.type);
        m.put("waybillId", w.waybillId);
        m.put("waybillCode", w.waybillCode);
        m.put("detailId", w.waybillId);
        m.put("count", w.count);
        m.put("weight", w.weight);
        m.put("vloume", w.vloume);
        m.put("remark", w.remark);
        m.put("people", w.people);
        m.put("phone", w.phone);
        m.put("appOperaStatus", w.appOperaStatus);
        m.put("senderProvince", w.senderProvince);
        m.put("senderCity", w.senderCity);
        m.put("senderDistrict", w.senderDistrict);
        m.put("senderAddress", w.senderAddress);
        m.put("senderLongitude", w.senderLongitude);
        m.put("senderLatitude", w.senderLatitude);
        m.put("senderContacts", w.senderContacts);
        m.put("senderPhone", w.senderPhone);
        m.put("receiverProvince", w.receiverProvince);
        m.put("receiverCity", w.receiverCity);
        m.put("receiverDistrict", w.receiverDistrict);
        m.put("receiverAddress", w.receiverAddress);
        m.put("receiverLongitude", w.receiverLongitude);
        m.put("receiverLatitude", w.receiverLatitude);
        m.put("receiverContacts", w.receiverContacts);
        m.put("receiverPhone", w.receiverPhone);
        m.put("pickUpDate", w.pickUpDate);
        m.put("money", w.money);
        m.put("pickUpCost", w.pickUpCost);
        m.put("ifReceipt", w.ifReceipt);
        m.put("isTm", w.isTm);
        m.put("isTu", w.isTu);
        m.put("driverUnloadMethod", order.driverUnloadMethod);
        return m;
    }

    /** The scan screen's upload (saveBarcode): adds each code's count to the waybill's tally. */
    private static Object barcodes(Order order, Req bean) {
        Waybill target = waybill(order, bean.required("waybillId"));
        List<Req> goods = bean.list("goodsBeans");
        if (goods.isEmpty()) {
            throw ApiError.failed("没有要上传的条码");
        }
        for (Req item : goods) {
            target.barcodes.merge(item.required("goodsCode"), item.integer("goodsCount", 0), Integer::sum);
        }
        return true;
    }
}
