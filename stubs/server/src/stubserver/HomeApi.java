/*
 * Stand-in server (see StandInServer): the home screen's work counters and the patients'
 * abnormal-reading reminders (module.home.data.net.HomeURL). Reminders are the seed table
 * "reminders" (notifyStatus "0" not handled, "1" handled), each from a patient of the table
 * "patients".
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static stubserver.StandInServer.fail;
import static stubserver.StandInServer.ok;
import static stubserver.StandInServer.okMsg;

class HomeApi {

    static void register(StandInServer s) {
        s.route("/order/healthorder/queryTotalCnt", call -> {
            List<JSONObject> orders = Orders.ofDoctor(s, call.doctor.getString("doctorId"));
            Set<String> persons = new HashSet<>();
            int today = 0;
            for (JSONObject order : orders) {
                persons.add(order.getString("personId"));
                if (order.getString("tradeDateTime").startsWith(LocalDate.now().toString())) {
                    today++;
                }
            }
            JSONObject data = new JSONObject();
            data.put("personCnt", persons.size());
            data.put("imInfoCnt", unhandled(s, call.doctor).size());
            data.put("todayOrderCnt", today);
            return ok(data);
        });
        s.route("/basic/doctor/info/queryNotifyList", call -> ok(unhandled(s, call.doctor)));
        s.route("/person/notify/message/updateNotifyStatus", call -> {
            JSONObject reminder = s.row("reminders", "messageId", call.obj().getString("messageId"));
            if (reminder == null || !reminder.getString("doctorId").equals(call.doctor.getString("doctorId"))) {
                return fail("提醒不存在");
            }
            reminder.put("notifyStatus", "1");
            return okMsg("处理成功");
        });
    }

    /** The doctor's reminders not yet handled, each with its patient as ExceptionInfoBean. */
    private static JSONArray unhandled(StandInServer s, JSONObject doctor) {
        JSONArray list = new JSONArray();
        for (Object o : s.table("reminders")) {
            JSONObject r = (JSONObject) o;
            if (r.getString("doctorId").equals(doctor.getString("doctorId")) && "0".equals(r.getString("notifyStatus"))) {
                JSONObject patient = s.row("patients", "personId", r.getString("srcUserId"));
                JSONObject v = (JSONObject) r.clone();
                v.put("srcUserName", patient.getString("personName"));
                v.put("personMaster", patient);
                list.add(v);
            }
        }
        return list;
    }
}
