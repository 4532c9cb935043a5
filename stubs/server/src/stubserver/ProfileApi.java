/*
 * Stand-in server (see StandInServer): the doctor's profile change (module.mine.data.net.MyInfoURL)
 * and the file upload (AioURL.uploadFile), which keeps the file and serves it back at the url it
 * answers.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.StandInServer.fail;
import static stubserver.StandInServer.ok;
import static stubserver.StandInServer.okMsg;

class ProfileApi {

    private static final Pattern FILE_NAME = Pattern.compile("filename=\"[^\"]*?(\\.[^.\"]*)?\"");

    static void register(StandInServer s) {
        s.route("/basic/doctor/info/change", call -> {
            JSONObject req = call.obj();
            String phone = req.getString("mobilephone");
            if (phone != null) {
                if (!s.checkSmsCode(phone, req.getString("code"))) {
                    return fail("验证码错误");
                }
                JSONObject holder = s.row("doctors", "mobilephone", phone);
                if (holder != null && holder != call.doctor) {
                    return fail("该手机号已注册");
                }
                call.doctor.put("mobilephone", phone);
            }
            for (String key : new String[]{"selfIntroduction", "speciality", "picPath"}) {
                if (req.containsKey(key)) {
                    call.doctor.put(key, req.getString(key));
                }
            }
            return okMsg("修改成功");
        });
        // multipart/form-data; the file is the part named "file"
        s.route("/file/sysfile/upload", call -> {
            String type = call.headers.getFirst("Content-Type");
            int at = type == null ? -1 : type.indexOf("boundary=");
            if (at < 0) {
                return fail("请上传文件");
            }
            String boundary = "--" + type.substring(at + "boundary=".length());
            // ISO-8859-1 maps each byte to one char and back, so the file's bytes survive
            String body = new String(call.raw, StandardCharsets.ISO_8859_1);
            for (String part : body.split(Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0 || !part.substring(0, head).contains("name=\"file\"")) {
                    continue;
                }
                Matcher name = FILE_NAME.matcher(part.substring(0, head));
                String suffix = name.find() && name.group(1) != null ? name.group(1) : "";
                String content = part.substring(head + 4, part.length() - 2); // the part ends with CRLF
                JSONObject data = new JSONObject();
                data.put("url", s.putFile(UUID.randomUUID() + suffix, content.getBytes(StandardCharsets.ISO_8859_1)));
                return ok(data);
            }
            return fail("请上传文件");
        });
    }
}
