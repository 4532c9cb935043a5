/*
 * Stores a record's raw ECG bytes in a zip file with one entry per section, and rebuilds them from
 * that file. Both the writer and the reader sort the record's ecgParts by serialNo in place, and
 * both match entries to sections by partId. Because of this the order of the bytes depends only on
 * serialNo, not on the order of the entries in the zip.
 */
package com.hk1949.aiodoctor.module.ecg.data.file;

import android.util.Log;

import com.hk1949.aiodoctor.base.file.FileStoragePath;
import com.hk1949.aiodoctor.module.ecg.data.model.EcgMeasureRecord;
import com.hk1949.aiodoctor.module.ecg.data.model.EcgSectionData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public final class EcgFileHelper {

    public static String getEcgRawDataFilePath(String fileName) {
        // Builds the file path as the ECG directory plus fileName plus ".zip".
        return FileStoragePath.PATH_ECG_DIR + File.separator + fileName + ".zip";
    }

    /**
     * 将原始数据按心电分段存储在压缩文件中：
     * <p>
     * 每个心电分段数据(EcgSectionData)按 serialNo 排序后作为一个条目Entry，条目名为分段的partId，
     * 除最后一个分段外，每个条目存储rawData中依次截取的40000字节，最后一个条目存储剩余的全部数据。
     */
    public static boolean saveEcgDataBySection(String zipFilePath, EcgMeasureRecord ecgMeasureRecord) {
        File file = new File(zipFilePath);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        ZipOutputStream zipOutputStream = null;
        try {
            Collections.sort(ecgMeasureRecord.getEcgParts(), new Comparator<EcgSectionData>() {
                @Override
                public int compare(EcgSectionData lhs, EcgSectionData rhs) {
                    return lhs.getSerialNo() - rhs.getSerialNo();
                }
            });
            zipOutputStream = new ZipOutputStream(new FileOutputStream(file));
            for (int i = 0; i < ecgMeasureRecord.getEcgParts().size(); i++) {
                //压缩文件中条目的名字
                zipOutputStream.putNextEntry(new ZipEntry(ecgMeasureRecord.getEcgParts().get(i).getPartId()));
                // Section i gets bytes from i * 40000 up to but not including end, and the last
                // section gets everything left: 3 sections and 100000 bytes give 0–39999,
                // 40000–79999 and 80000–99999.
                int start = i * 40000;
                int end;
                if (i == ecgMeasureRecord.getEcgParts().size() - 1) {
                    end = ecgMeasureRecord.getRawData().length;
                } else {
                    end = start + 40000;
                }
                // The buffer length works out to end - start. If rawData is shorter than the range
                // needed, arraycopy throws, and the catch below closes the stream and returns
                // false, leaving a partly written file.
                byte[] buffer = new byte[end - 1 - start + 1];
                System.arraycopy(ecgMeasureRecord.getRawData(), start, buffer, 0, buffer.length);
                zipOutputStream.write(buffer);
                zipOutputStream.closeEntry();
            }
            zipOutputStream.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (zipOutputStream != null) {
                try {
                    zipOutputStream.close();
                } catch (IOException ignored) {
                }
            }
            return false;
        }
    }

    /**
     * 读取原始信号：
     * 按照serialNo对EcgParts排序，根据各分段的partId从压缩文件中取出数据，重组成一个完整的原始数据
     *
     * @param ecgMeasureRecord 心电事件对象
     * @return 重组完成后的原始数据byte[]
     */
    public static byte[] readEcgDataBySection(EcgMeasureRecord ecgMeasureRecord) {
        Map<String, byte[]> dataMap = new HashMap<>();
        try (ZipFile zipFile = new ZipFile(ecgMeasureRecord.getRawDataFilePath())) {

            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                InputStream inputStream = zipFile.getInputStream(entry);
                // Each entry's buffer is sized from available() on the entry stream; the loop
                // below stops at that size or at end of stream.
                byte[] buffer = new byte[inputStream.available()];
                // 一次read不一定能读满，循环读取直到填满缓冲区
                int offset = 0;
                int count;
                while (offset < buffer.length
                        && (count = inputStream.read(buffer, offset, buffer.length - offset)) > 0) {
                    offset += count;
                }
                // Entries whose names end in ".raw" are read but not kept, so they are not part of
                // the rebuilt data.
                if (!entry.getName().endsWith(".raw")) {
                    dataMap.put(entry.getName(), buffer);
                }
                inputStream.close();
            }

        } catch (Exception e) {
            // Read errors are only logged, so the method goes on with whatever entries were read
            // before the error and can return a shorter or empty array.
            Log.e("O_O", "read zip : " + e.getMessage());
            e.printStackTrace();
        }

        // The total length counts every kept entry, including any whose name matches no section;
        // such entries are not copied, so their share stays as zero bytes at the end of the array.
        int len = 0;
        for (byte[] bytes : dataMap.values()) {
            len += bytes.length;
        }
        byte[] rawData = new byte[len];

        Collections.sort(ecgMeasureRecord.getEcgParts(), new Comparator<EcgSectionData>() {
            @Override
            public int compare(EcgSectionData lhs, EcgSectionData rhs) {
                return lhs.getSerialNo() - rhs.getSerialNo();
            }
        });
        Log.e("O_O", "-------------readEcgDataBySection------------------ : " + ecgMeasureRecord.getEcgId() + "  ->  " + ecgMeasureRecord.getEcgParts().size());

        Log.e("O_O", "dataMap : " + dataMap);
        int posi = 0;
        for (int partId = 0; partId < ecgMeasureRecord.getEcgParts().size(); partId++) {
            Log.e("O_O", "        " + ecgMeasureRecord.getEcgParts().get(partId).getPartId());
            // Sections with no matching entry are skipped, and the data of the next section
            // follows straight after the previous one, with no gap.
            byte[] dataOfThisPart = dataMap.get(ecgMeasureRecord.getEcgParts().get(partId).getPartId());
            if (null == dataOfThisPart) {
                //dataOfThisPart为null就意味着这个分段的原始数据不存在
                Log.w("O_O", "        no raw data of this partid : " + ecgMeasureRecord.getEcgParts().get(partId).getPartId());

            } else {
                System.arraycopy(dataOfThisPart, 0, rawData, posi, dataOfThisPart.length);
                posi += dataOfThisPart.length;
            }
        }
        return rawData;
    }
}
