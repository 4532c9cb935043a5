/*
 * Two helpers: one maps a process id to its process name through the running-process list. The
 * other walks an object's declared fields, cancels each request object it can reach through
 * reflection, and then logs which fields it handled.
 */
package com.hk1949.aiodoctor.base.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.hk1949.aiodoctor.base.global.impl.BusinessRequester;
import com.hk1949.aiodoctor.base.global.request.JsonRequestProxy;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Apputil {

    /**
     * 根据进程PID获取进程名称
     * @param context
     * @param pID
     * @return
     */
    public static String getAppName(Context context, int pID) {
        // Returns "" when the running-process list is null and null when no entry matches pID; a
        // match gives the process name, not the application label.
        String processName = null;
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        if (l == null) {
            return "";
        }
        Iterator i = l.iterator();
        PackageManager pm = context.getPackageManager();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i
                    .next());
            // If getApplicationInfo throws for the process name, the match is dropped and the loop
            // goes on, so the result can be null even for a running pid.
            try {
                if (info.pid == pID) {
                    CharSequence c = pm
                            .getApplicationLabel(pm.getApplicationInfo(
                                    info.processName, PackageManager.GET_META_DATA));
                    processName = info.processName;
                    return info.processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }

    /**
     * 将某个Activity对象中的多个请求发起对象强制取消请求
     *
     * <p>此方法仅限于Activity使用，若调用方式不合理会有崩溃的危险
     *
     * @param activity
     */
    public static void cancelAllRequestProxy(Object activity) {
        List<Field> request_fields = new ArrayList<Field>();
        // getDeclaredFields sees only fields declared on the runtime class itself, not those
        // inherited from superclasses.
        final Field[] fields = activity.getClass().getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            // Exact type match: a field typed as a subclass of JsonRequestProxy does not enter
            // this branch.
            if (fields[i].getType().equals(JsonRequestProxy.class)) {
                final Field field = fields[i];
                field.setAccessible(true);
                final Class clz = field.getType();
                try {
                    // 调用方法
                    final Method method = clz.getDeclaredMethod("cancel");
                    method.setAccessible(true);
                    // A null field value makes invoke throw; the catch prints it, and that field
                    // is left out of the logged list.
                    method.invoke(field.get(activity));

                    final Method method2 = clz
                            .getDeclaredMethod(
                                    "setJsonResponseListener",
                                    JsonRequestProxy.JsonResponseListener.class);
                    method2.setAccessible(true);
                    // Wrapping null in an array passes one null argument; a bare null would count
                    // as an empty argument list and fail the one-parameter call.
                    method2.invoke(field.get(activity), new Object[]{null});

                    request_fields.add(field);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (fields[i].getType().getSuperclass() != null && fields[i].getType().getSuperclass().equals(BusinessRequester.class)) {
                final Field field = fields[i];
                field.setAccessible(true);
                final Class clz = field.getType().getSuperclass();
                try {
                    final Method requestMethod = clz.getDeclaredMethod("cancelAllRequest");
                    requestMethod.setAccessible(true);
                    requestMethod.invoke(field.get(activity));
                    request_fields.add(field);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Log.e("O_O", "cancelAllRequestProxy : " + activity);
        for (int i = 0; i < request_fields.size(); i++) {
            Log.e("O_O", "    " + request_fields.get(i).getName());
        }
        request_fields.clear();
    }
}
