// Part of the server stand-in for tests (start: see StubServer). A registered user (seeded from data/users.json).
package stub.server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A user of the stand-in. Field names are the seed file's keys. Passwords are md5(md5(plain)) in
 * lower-case hex, as the app sends them. The four statuses are "1" (done) or "0".
 * Other areas keep their per-user state in their own maps keyed by {@link #id} (rebuilt in their
 * register(), so StubServer.reset() clears it).
 */
public class User {
    public String id, phone, password, pay_password;
    public String nickname, headimgurl, level;
    public String name, cert_no;
    public String auth_status = "0", cert_status = "0", img_status = "0", face_status = "0";

    /** The approval state, as the app's InfoMineApprove. */
    public Map<String, Object> approve() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", name == null ? "" : name);
        m.put("cert_no", cert_no == null ? "" : cert_no);
        m.put("auth_status", auth_status);
        m.put("cert_status", cert_status);
        m.put("img_status", img_status);
        m.put("face_status", face_status);
        m.put("phone_level", level);
        return m;
    }
}
