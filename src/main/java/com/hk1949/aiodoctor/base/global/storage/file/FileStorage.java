package com.hk1949.aiodoctor.base.global.storage.file;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;

/**
 * Files on the caller's thread. Objects are stored in Java serialization. Failures are printed
 * and reported as false or null, never thrown.
 */
public class FileStorage {

    /**
     * Writes the bytes, replacing the file and making its folders when missing. Null deletes the
     * file, so saving a null object clears what was saved before.
     */
    public static boolean save(String filePath, byte[] data) {
        File file = new File(filePath);
        if (data == null) {
            return !file.exists() || file.delete();
        }
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean save(String filePath, Serializable object) {
        return save(filePath, objectToBytes(object));
    }

    /**
     * Null for null or for an object that cannot be serialized.
     */
    public static byte[] objectToBytes(Object object) {
        if (object == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return bytes.toByteArray();
    }

    /**
     * Null when the file is missing or cannot be read.
     */
    public static byte[] readBytes(String filePath) {
        File file = new File(filePath);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null when the file is missing or does not hold a readable object.
     */
    public static Object readObject(String filePath) {
        byte[] data = readBytes(filePath);
        if (data == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
