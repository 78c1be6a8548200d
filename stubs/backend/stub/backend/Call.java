// Part of the stand-in for the company backend; its top comment is in BackendServer.java.
package stub.backend;

import java.util.Map;
import stub.backend.Model.Driver;

/** One gateway call: the state it runs against, its body, query and Authorization header. */
final class Call {

    /** Runs one api; the returned object becomes the envelope's result. */
    interface Handler {
        Object handle(Call call);
    }

    final Store store;
    final Req body;
    final String authorization;
    private final Map<String, String> query;

    Call(Store store, Req body, Map<String, String> query, String authorization) {
        this.store = store;
        this.body = body;
        this.query = query;
        this.authorization = authorization;
    }

    String query(String name) {
        return query.get(name);
    }

    /** The logged-in driver named by the user token in Authorization; code 105 otherwise. */
    Driver user() {
        Driver driver = store.driverByToken(authorization);
        if (driver == null) {
            throw ApiError.tokenInvalid();
        }
        return driver;
    }

    /** The driver named by the SSO token in Authorization; code 105 otherwise. */
    Driver ssoUser() {
        Driver driver = store.driverBySsoToken(authorization);
        if (driver == null) {
            throw ApiError.tokenInvalid();
        }
        return driver;
    }
}
