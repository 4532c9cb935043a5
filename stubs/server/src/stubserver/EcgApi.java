/*
 * Stand-in server (see StandInServer): a patient's ECG records (seed table "ecgRecords"), by
 * measuring date; one record in full; and its raw data file, built from the record's own parts:
 * a zip with one entry per partId, in serialNo order, each holding 40000 bytes (10000 sample
 * pairs at the record's rate fs) of a steady two-lead rhythm at the record's heart rate, as the
 * app reads it: little-endian 16-bit pairs, lead III then lead II, gd counts per mV.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static stubserver.StandInServer.fail;
import static stubserver.StandInServer.ok;
import static stubserver.StandInServer.page;

class EcgApi {
    static final int PAIRS_PER_PART = 10000;

    static void register(StandInServer s) {
        s.route("/person/person/ecg/queryPersonEcgPage", call -> {
            JSONObject req = call.obj();
            TreeMap<String, JSONArray> byDate = new TreeMap<>(Comparator.reverseOrder());
            for (Object o : s.table("ecgRecords")) {
                JSONObject record = (JSONObject) o;
                if (record.getString("personId").equals(req.getString("personId"))) {
                    byDate.computeIfAbsent(record.getString("measureTime").substring(0, 10), d -> new JSONArray()).add(record);
                }
            }
            List<JSONObject> rows = new ArrayList<>();
            byDate.forEach((date, records) -> {
                records.sort(Comparator.comparing(r -> ((JSONObject) r).getString("measureTime")).reversed());
                JSONObject row = new JSONObject();
                row.put("dateTime", date);
                row.put("personEcgs", records);
                rows.add(row);
            });
            return page(rows, req);
        });
        s.route("/person/person/ecg/queryPersonEcgDetail", call -> {
            JSONObject record = s.row("ecgRecords", "ecgId", call.obj().getString("ecgId"));
            if (record == null) {
                return fail("心电记录不存在");
            }
            JSONObject detail = (JSONObject) record.clone();
            detail.put("ecgFileUrl", s.putFile("ecg-" + record.getString("ecgId") + ".zip", zip(record)));
            return ok(detail);
        });
    }

    static byte[] zip(JSONObject record) throws IOException {
        List<JSONObject> parts = record.getJSONArray("ecgParts").toJavaList(JSONObject.class);
        parts.sort(Comparator.comparingInt(p -> p.getIntValue("serialNo")));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int i = 0; i < parts.size(); i++) {
                zip.putNextEntry(new ZipEntry(parts.get(i).getString("partId")));
                zip.write(samples(record, i * PAIRS_PER_PART, PAIRS_PER_PART));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /** count sample pairs from the first on: a beat every 60/heartRate s from 0.3 s, and breathing. */
    static byte[] samples(JSONObject record, int first, int count) {
        int fs = record.getIntValue("fs");
        double gd = record.getDoubleValue("gd");
        double period = 60.0 / record.getIntValue("heartRate");
        ByteBuffer out = ByteBuffer.allocate(count * 4).order(ByteOrder.LITTLE_ENDIAN);
        for (int n = first; n < first + count; n++) {
            double t = (double) n / fs;
            double breathing = 0.1 * Math.sin(2 * Math.PI * 0.25 * t);
            double heart = 0;
            long nearest = Math.round((t - 0.3) / period);
            for (long k = Math.max(0, nearest - 1); k <= nearest + 1; k++) {
                heart += beat(t - 0.3 - k * period);
            }
            out.putShort((short) Math.round((0.55 * heart + breathing) * gd));
            out.putShort((short) Math.round((heart + breathing) * gd));
        }
        return out.array();
    }

    /** One beat in mV, dt s from its R peak: the P, Q, R, S and T waves. */
    static double beat(double dt) {
        return wave(dt + 0.16, 0.15, 0.02) + wave(dt + 0.025, -0.1, 0.008) + wave(dt, 1.2, 0.01)
                + wave(dt - 0.025, -0.25, 0.008) + wave(dt - 0.28, 0.3, 0.04);
    }

    static double wave(double dt, double mv, double width) {
        return mv * Math.exp(-dt * dt / (2 * width * width));
    }
}
