/*
 * Stand-in server (see StandInServer): what the messages and chat screens ask: the patients'
 * person records by id (names and pictures of the conversation list), a patient's current order
 * with the doctor, the order going into service once the doctor writes, and complaints about a
 * chat (kept in the table "complaints"; the complaint screen reads "message").
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import static stubserver.StandInServer.ok;

class ChatApi {

    static void register(StandInServer s) {
        s.route("/person/person/index/queryPersonMasterList", call -> {
            JSONArray data = new JSONArray();
            for (Object id : call.obj().getJSONArray("personIds")) {
                JSONObject patient = s.row("patients", "personId", id);
                if (patient != null) {
                    JSONObject person = new JSONObject();
                    for (String key : new String[]{"personId", "personName", "picPath", "mobilephone"}) {
                        person.put(key, patient.get(key));
                    }
                    data.add(person);
                }
            }
            return ok(data);
        });
        s.route("/order/healthorder/newOrder", call -> {
            JSONObject req = call.obj();
            JSONObject order = current(s, req, req.getJSONArray("filterStatus"));
            return ok(order == null ? null : Orders.view(s, order));
        });
        // The doctor's first message to a patient who waits ("2") puts the order into service ("4").
        s.route("/order/healthorder/updateOrderServiceStatus", call -> {
            JSONObject req = call.obj();
            JSONObject order = current(s, req, null);
            if (order != null && "2".equals(order.getString("currentStatus"))) {
                order.put("currentStatus", "4");
            }
            return ok(order == null ? null : Orders.view(s, order));
        });
        s.route("/system/complaint/apply", call -> {
            JSONObject req = call.obj();
            String reason = req.getString("complaintReason");
            if (reason == null || reason.trim().isEmpty()) {
                return failMessage("请填写举报内容");
            }
            if (s.row("patients", "personId", req.getString("toId")) == null) {
                return failMessage("举报对象不存在");
            }
            JSONObject complaint = new JSONObject();
            complaint.put("complaintId", s.table("complaints").size() + 1);
            complaint.put("fromId", req.getString("fromId"));
            complaint.put("toId", req.getString("toId"));
            complaint.put("complaintReason", reason);
            complaint.put("createDatetime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            s.table("complaints").add(complaint);
            return ok(complaint);
        });
    }

    /** The newest order of the request's doctor with its person, among the given statuses (any if null). */
    private static JSONObject current(StandInServer s, JSONObject req, JSONArray statuses) {
        JSONObject newest = null;
        for (Object o : s.table("orders")) {
            JSONObject order = (JSONObject) o;
            if (order.getString("doctorId").equals(req.getString("doctorId"))
                    && order.getString("personId").equals(req.getString("personId"))
                    && (statuses == null || statuses.contains(order.getString("currentStatus")))
                    && (newest == null || order.getIntValue("tradeDaysAgo") < newest.getIntValue("tradeDaysAgo"))) {
                newest = order;
            }
        }
        return newest;
    }

    /** A refusal as the complaint screen reads it: its text under "message". */
    private static JSONObject failMessage(String message) {
        JSONObject r = StandInServer.fail(message);
        r.put("message", message);
        return r;
    }
}
