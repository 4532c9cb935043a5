/*
 * Stand-in server (see StandInServer): the doctor's quick replies, listed newest first and paged,
 * added, edited and removed (module.mine.data.net.QuickReplyURL), kept in the seed table "replies".
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StandInServer.fail;
import static stubserver.StandInServer.okMsg;
import static stubserver.StandInServer.page;

class ReplyApi {

    static void register(StandInServer s) {
        s.route("/basic/reply/list", call -> page(own(s, call), call.obj()));
        // With a replyId the reply is edited, without one a new reply is added.
        s.route("/basic/reply", call -> {
            JSONObject req = call.obj();
            String id = req.getString("replyId");
            if (id != null) {
                for (JSONObject reply : own(s, call)) {
                    if (id.equals(reply.getString("replyId"))) {
                        reply.put("replyContent", req.getString("replyContent"));
                        return okMsg("修改成功");
                    }
                }
                return fail("快捷回复不存在");
            }
            JSONObject reply = new JSONObject();
            reply.put("replyId", ServiceApi.nextId(s, "replies", "replyId"));
            reply.put("doctorId", call.doctor.getString("doctorId"));
            reply.put("replyContent", req.getString("replyContent"));
            s.table("replies").add(reply);
            return okMsg("添加成功");
        });
        // The body is the array of replyIds to remove.
        s.route("/basic/reply/remove", call -> {
            JSONArray ids = call.arr();
            s.table("replies").removeIf(o -> ((JSONObject) o).getString("doctorId").equals(call.doctor.getString("doctorId"))
                    && ids.contains(((JSONObject) o).getString("replyId")));
            return okMsg("删除成功");
        });
    }

    /** The doctor's replies, newest first. */
    private static List<JSONObject> own(StandInServer s, StandInServer.Call call) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : s.table("replies")) {
            JSONObject reply = (JSONObject) o;
            if (reply.getString("doctorId").equals(call.doctor.getString("doctorId"))) {
                rows.add(0, reply);
            }
        }
        return rows;
    }
}
