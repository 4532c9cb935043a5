/*
 * Stand-in server (see StandInServer): the doctors' orders as the app sees them
 * (PatientOrderBean). The seed gives each order its patient, service, fee, status, how many days
 * ago it was paid and how many days the service runs; dates and days left are worked out from
 * today, so they stay consistent whenever the server runs.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

class Orders {

    /** The order joined with its patient, with its dates and days left, as PatientOrderBean. */
    static JSONObject view(StandInServer s, JSONObject order) {
        JSONObject v = (JSONObject) order.clone();
        JSONObject patient = s.row("patients", "personId", order.getString("personId"));
        v.put("patientName", patient.getString("personName"));
        v.put("age", patient.getIntValue("age"));
        v.put("sex", patient.getString("sex"));
        v.put("mobilephone", patient.getString("mobilephone"));
        v.put("personPic", patient.getString("picPath"));
        LocalDateTime paid = LocalDate.now().minusDays(order.getIntValue("tradeDaysAgo")).atTime(9, 30);
        LocalDate end = paid.toLocalDate().plusDays(order.getIntValue("serviceDays"));
        long left = "10".equals(order.getString("currentStatus"))
                ? 0 : Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), end));
        v.put("tradeDateTime", paid.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        v.put("serviceEndDate", end.toString());
        v.put("surplusDays", left);
        v.put("surplusDaysStr", left + "天");
        return v;
    }

    /** The doctor's orders, as view gives them, in seed order. */
    static List<JSONObject> ofDoctor(StandInServer s, String doctorId) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : s.table("orders")) {
            if (doctorId.equals(((JSONObject) o).getString("doctorId"))) {
                list.add(view(s, (JSONObject) o));
            }
        }
        return list;
    }
}
