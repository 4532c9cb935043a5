/*
 * Stand-in server (see StandInServer): the doctor's own services, one per unit (per use, week or
 * month), with fee, description and on/off state (module.mine.data.net.MyServiceURL), kept in the
 * seed table "services".
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.StandInServer.ok;
import static stubserver.StandInServer.okMsg;

class ServiceApi {

    static void register(StandInServer s) {
        s.route("/basic/doctorservice/list", call -> {
            JSONObject req = call.obj();
            String type = req.getString("serviceType");
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : s.table("services")) {
                JSONObject service = (JSONObject) o;
                if (service.getString("doctorId").equals(call.doctor.getString("doctorId"))
                        && (type == null || type.equals(service.getString("serviceType")))) {
                    rows.add(service);
                }
            }
            // The app orders by "service_unit".
            if ("service_unit".equals(req.getString("orderBy"))) {
                rows.sort(Comparator.comparing(r -> r.getString("serviceUnit")));
            }
            return ok(rows);
        });
        // The doctor has one service a unit: a sent unit the doctor has is updated, a new one added.
        s.route("/basic/doctorservice/addDoctorService", call -> {
            String doctorId = call.doctor.getString("doctorId");
            for (Object o : call.arr()) {
                JSONObject sent = (JSONObject) o;
                JSONObject service = null;
                for (Object row : s.table("services")) {
                    JSONObject own = (JSONObject) row;
                    if (own.getString("doctorId").equals(doctorId)
                            && own.getString("serviceUnit").equals(sent.getString("serviceUnit"))) {
                        service = own;
                    }
                }
                if (service == null) {
                    service = new JSONObject();
                    service.put("serviceId", nextId(s, "services", "serviceId"));
                    s.table("services").add(service);
                }
                sent.remove("serviceId");
                service.putAll(sent);
                service.put("doctorId", doctorId);
            }
            return okMsg("服务设置成功");
        });
    }

    /** One more than the highest numeric id in the table. */
    static String nextId(StandInServer s, String table, String key) {
        long max = 0;
        for (Object o : s.table(table)) {
            String id = ((JSONObject) o).getString(key);
            max = id == null ? max : Math.max(max, Long.parseLong(id));
        }
        return String.valueOf(max + 1);
    }
}
