/*
 * Stand-in server (see StandInServer): a patient's personal record (getPersonInfo, from the
 * seed table "patients") and the latest reading of each measurement kind (queryLastMonitorList,
 * from the seed table "monitors", one row per reading with its personId and kind).
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import static stubserver.StandInServer.fail;
import static stubserver.StandInServer.ok;

class PatientApi {

    static void register(StandInServer s) {
        s.route("/person/person/index/getPersonInfo", call -> {
            JSONObject patient = s.row("patients", "personId", call.obj().getString("personId"));
            if (patient == null) {
                return fail("患者不存在");
            }
            JSONObject info = (JSONObject) patient.clone();
            info.put("phone", patient.getString("mobilephone"));
            return ok(info);
        });
        s.route("/person/physicalReport/queryLastMonitorList", call -> {
            String personId = call.obj().getString("personId");
            if (s.row("patients", "personId", personId) == null) {
                return fail("患者不存在");
            }
            // Per kind, the reading with the latest measureDatetime ("yyyy-MM-dd HH:mm:ss" sorts as text).
            JSONObject latest = new JSONObject();
            for (Object o : s.table("monitors")) {
                JSONObject reading = (JSONObject) o;
                String kind = reading.getString("kind");
                JSONObject kept = latest.getJSONObject(kind);
                if (personId.equals(reading.getString("personId")) && (kept == null
                        || reading.getString("measureDatetime").compareTo(kept.getString("measureDatetime")) > 0)) {
                    latest.put(kind, reading);
                }
            }
            return ok(latest);
        });
    }
}
