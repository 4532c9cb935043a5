/*
 * Stand-in server (see StandInServer): the doctor's orders, filtered, searched, ordered and
 * paged as the patient list and the home screen ask (PatientURL.getPatientList).
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.StandInServer.page;

class OrderApi {

    static void register(StandInServer s) {
        s.route("/order/healthorder/getDoctorOrderParma", call -> {
            JSONObject req = call.obj();
            JSONArray statuses = req.getJSONArray("filterStatus");
            String name = req.getString("patientName");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject order : Orders.ofDoctor(s, call.doctor.getString("doctorId"))) {
                if ((statuses == null || statuses.contains(order.getString("currentStatus")))
                        && (name == null || order.getString("patientName").contains(name))) {
                    rows.add(order);
                }
            }
            // orderBy is "<column> asc|desc" with the column in snake case, e.g. "service_end_date desc".
            String orderBy = req.getString("orderBy");
            if (orderBy != null) {
                String[] parts = orderBy.trim().split("\\s+");
                StringBuilder key = new StringBuilder();
                for (String word : parts[0].split("_")) {
                    key.append(key.length() == 0 ? word : Character.toUpperCase(word.charAt(0)) + word.substring(1));
                }
                Comparator<JSONObject> by = Comparator.comparing(o -> o.getString(key.toString()),
                        Comparator.nullsFirst(Comparator.naturalOrder()));
                rows.sort(parts.length > 1 && "desc".equalsIgnoreCase(parts[1]) ? by.reversed() : by);
            }
            return page(rows, req);
        });
    }
}
