/*
 * Stand-in server (see StandInServer): the dictionaries (service-time remarks, specialities,
 * technical titles, sexes…). The request is an array of {"dictType": …}; the reply holds one
 * entry per asked type with its items as children, from the seed table "dicts".
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static stubserver.StandInServer.ok;

class DictApi {

    static void register(StandInServer s) {
        s.route("/system/dict/data/matching", call -> {
            JSONArray data = new JSONArray();
            for (Object asked : call.arr()) {
                String type = ((JSONObject) asked).getString("dictType");
                JSONArray items = s.store.getJSONObject("dicts").getJSONArray(type);
                if (items != null) {
                    JSONObject dict = new JSONObject();
                    dict.put("dictType", type);
                    dict.put("children", items);
                    data.add(dict);
                }
            }
            return ok(data);
        });
    }
}
