// Part of the stand-in for the company backend; its top comment is in BackendServer.java.
package stub.backend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** 1-based paging of in-memory lists. */
final class Paging {

    private Paging() {
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        if (page < 1 || size < 1) {
            throw ApiError.failed("分页参数不正确");
        }
        int from = (int) Math.min((long) (page - 1) * size, all.size());
        return all.subList(from, Math.min(from + size, all.size()));
    }

    static int totalPages(int count, int size) {
        return size < 1 ? 0 : (count + size - 1) / size;
    }

    /** The usual list result: {"totalPage", "total", "rows"}. */
    static Map<String, Object> result(int total, int size, List<?> rows) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("totalPage", totalPages(total, size));
        result.put("total", total);
        result.put("rows", rows);
        return result;
    }
}
