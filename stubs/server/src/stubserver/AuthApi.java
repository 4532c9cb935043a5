/*
 * Stand-in server (see StandInServer): login, SMS codes, registering and resetting a forgotten
 * password (module.login.data.net.LoginURL).
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import static stubserver.StandInServer.fail;
import static stubserver.StandInServer.ok;
import static stubserver.StandInServer.okMsg;

class AuthApi {

    static void register(StandInServer s) {
        s.route("/auth/doctorLogin", call -> {
            JSONObject req = call.obj();
            JSONObject doctor = s.row("doctors", "mobilephone", req.getString("phone"));
            if (doctor == null || !doctor.getString("password").equals(req.getString("password"))) {
                return fail("手机号或密码错误");
            }
            JSONObject info = (JSONObject) doctor.clone();
            info.remove("password");
            JSONObject data = new JSONObject();
            data.put("access_token", s.issueToken(doctor.getString("doctorId")));
            data.put("doctorInfo", info);
            return ok(data);
        });
        s.route("/auth/clientSendSms", call -> {
            String phone = call.obj().getString("phone");
            if (phone == null || phone.isEmpty()) {
                return fail("请输入手机号");
            }
            s.newSmsCode(phone);
            return okMsg("验证码已发送");
        });
        s.route("/auth/doctorRegister", call -> {
            JSONObject req = call.obj();
            String phone = req.getString("phone");
            if (!s.checkSmsCode(phone, req.getString("phoneAuthCode"))) {
                return fail("验证码错误");
            }
            if (s.row("doctors", "mobilephone", phone) != null) {
                return fail("该手机号已注册");
            }
            JSONObject doctor = new JSONObject();
            doctor.put("doctorId", String.valueOf(1000 + s.table("doctors").size() + 1));
            doctor.put("username", phone);
            doctor.put("mobilephone", phone);
            doctor.put("password", req.getString("password"));
            doctor.put("dataSource", req.getString("dataSource"));
            doctor.put("authenticationStatus", "1");
            doctor.put("userSig", "sig-" + doctor.getString("doctorId"));
            s.table("doctors").add(doctor);
            return okMsg("注册成功");
        });
        s.route("/auth/doctorForget", call -> {
            JSONObject req = call.obj();
            String phone = req.getString("phone");
            if (!s.checkSmsCode(phone, req.getString("phoneAuthCode"))) {
                return fail("验证码错误");
            }
            JSONObject doctor = s.row("doctors", "mobilephone", phone);
            if (doctor == null) {
                return fail("该手机号未注册");
            }
            doctor.put("password", req.getString("password"));
            return okMsg("密码已重置");
        });
    }
}
