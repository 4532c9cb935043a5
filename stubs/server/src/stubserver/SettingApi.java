/*
 * Stand-in server (see StandInServer): the app's latest release for the version check, with its
 * installation file served for the download (there is no real build to hand out: the file is a
 * small stand-in), from the seed table "appReleases"; and changing the login password, checked
 * against the doctors table's stored password.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

import static stubserver.StandInServer.fail;
import static stubserver.StandInServer.ok;
import static stubserver.StandInServer.okMsg;

class SettingApi {

    static void register(StandInServer s) {
        // The releases of an app and device type are kept in order: the last is the latest.
        s.route("/system/appversion/appversion/queryAppInfo", call -> {
            JSONObject req = call.obj();
            JSONObject latest = null;
            for (Object o : s.table("appReleases")) {
                JSONObject release = (JSONObject) o;
                if (release.getString("appName").equals(req.getString("appName"))
                        && release.getString("deviceType").equals(req.getString("deviceType"))) {
                    latest = release;
                }
            }
            if (latest == null) {
                return fail("暂无版本信息");
            }
            JSONObject data = (JSONObject) latest.clone();
            String version = latest.getString("appVersion");
            data.put("latestVersionFlag", "1");
            data.put("url", s.putFile("aiodoctor-" + version + ".apk",
                    ("AIO Doctor " + version + ", stand-in installation file").getBytes(StandardCharsets.UTF_8)));
            return ok(data);
        });
        s.route("/basic/doctor/info/updatePassword", call -> {
            JSONObject req = call.obj();
            if (!call.doctor.getString("doctorId").equals(req.getString("doctorId"))) {
                return fail("无权修改该医生的密码");
            }
            if (!call.doctor.getString("password").equals(req.getString("oldPassword"))) {
                return fail("原密码错误");
            }
            call.doctor.put("password", req.getString("password"));
            return okMsg("密码修改成功");
        });
    }
}
