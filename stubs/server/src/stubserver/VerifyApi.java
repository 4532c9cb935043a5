/*
 * Stand-in server (see StandInServer): what applying for doctor verification needs
 * (module.mine.data.net.VerifyDoctorURL): hospitals by city and name, cities, the department tree
 * and the application itself, which puts the doctor under review.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StandInServer.fail;
import static stubserver.StandInServer.okMsg;
import static stubserver.StandInServer.page;

class VerifyApi {

    static void register(StandInServer s) {
        s.route("/basic/hospital/list", call -> {
            JSONObject req = call.obj();
            List<Object> rows = new ArrayList<>();
            for (Object o : s.table("hospitals")) {
                JSONObject h = (JSONObject) o;
                if (matches(h, "currentStatus", req.getString("currentStatus"))
                        && matches(h, "city", req.getString("city"))
                        && contains(h, "hospitalName", req.getString("hospitalName"))) {
                    rows.add(h);
                }
            }
            return page(rows, req);
        });
        s.route("/system/dict/area/findAreaList", call -> {
            JSONObject req = call.obj();
            JSONArray types = req.getJSONArray("filterAreaType");
            List<Object> rows = new ArrayList<>();
            for (Object o : s.table("areas")) {
                JSONObject a = (JSONObject) o;
                if ((types == null || types.contains(a.getString("areaType")))
                        && contains(a, "areaName", req.getString("areaName"))) {
                    rows.add(a);
                }
            }
            return page(rows, req);
        });
        s.route("/basic/dict/dept/treeList", call -> page(children(s, "0"), call.obj()));
        s.route("/basic/doctor/qualification/authentication", call -> {
            String status = call.doctor.getString("authenticationStatus");
            if (!"1".equals(status) && !"4".equals(status)) {
                return fail("已提交审核或已认证，请勿重复提交");
            }
            JSONObject application = call.obj();
            application.put("doctorId", call.doctor.getString("doctorId"));
            s.table("qualifications").add(application);
            call.doctor.put("authenticationStatus", "2");
            return okMsg("提交成功，请等待审核");
        });
    }

    /** The departments under parentId, each with its own children. */
    private static List<Object> children(StandInServer s, String parentId) {
        List<Object> rows = new ArrayList<>();
        for (Object o : s.table("depts")) {
            JSONObject d = (JSONObject) o;
            if (parentId.equals(d.getString("parentId"))) {
                JSONObject dept = new JSONObject();
                dept.put("deptId", d.getString("deptId"));
                dept.put("deptName", d.getString("deptName"));
                dept.put("children", children(s, d.getString("deptId")));
                rows.add(dept);
            }
        }
        return rows;
    }

    /** An empty filter lets every row through. */
    private static boolean matches(JSONObject row, String key, String value) {
        return value == null || value.isEmpty() || value.equals(row.getString(key));
    }

    private static boolean contains(JSONObject row, String key, String part) {
        return part == null || row.getString(key).contains(part);
    }
}
