/*
 * Wraps two ECG record queries on top of the inherited asyncBusinessRequester and dataParser, and
 * both report to callers through listener callbacks. Each method hands a task or an HTTP post to
 * asyncBusinessRequester and receives the content string in onBusinessSuccess. It then
 * deserializes that string with dataParser.asyncParseObject and calls the matching success or fail
 * method of the caller's listener. Transport failures skip parsing and go straight to the fail
 * callback. Each method returns the string that asyncBusinessRequester returns for the submitted
 * request.
 */
package com.hk1949.aiodoctor.module.ecg.data.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.hk1949.aiodoctor.base.dataparse.json.GenericTypeWrapper;
import com.hk1949.aiodoctor.base.dataparse.json.OnAsyncDeserializeListener;
import com.hk1949.aiodoctor.base.global.impl.AsyncBusinessRequester;
import com.hk1949.aiodoctor.base.global.impl.BusinessRequester;
import com.hk1949.aiodoctor.base.global.impl.OnRequestBusinessListener;
import com.hk1949.aiodoctor.module.ecg.data.model.EcgMeasureRecord;
import com.hk1949.aiodoctor.module.ecg.data.model.GenericBusinessResponse;
import com.hk1949.aiodoctor.module.ecg.data.net.EcgURL;
import com.hk1949.aiodoctor.module.ecg.data.response.OnQueryEcgMeasureRecordListener;
import com.hk1949.aiodoctor.module.ecg.data.response.OnQueryRecordFromRomoteListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EcgDataRequester extends BusinessRequester {

    /**
     * 获取本地所有的ECG数据
     */
    public String queryAllMeasureRecord(final Context context, int page, final OnQueryEcgMeasureRecordListener onQueryEcgMeasureRecordListener) {
        // The background task builds a TaskResult with true and two nulls; the outcome arrives
        // through the listener passed as the second argument.
        return asyncBusinessRequester.customerStorage(new AsyncBusinessRequester.Task() {
            @Override
            public AsyncBusinessRequester.TaskResult doInBackgroud() {
                return new AsyncBusinessRequester.TaskResult(true, null, null);
            }
        }, new OnRequestBusinessListener() {
            @Override
            public void onBusinessSuccess(String content) {
                // The empty braces make an anonymous subclass, so the full List<EcgMeasureRecord>
                // type survives erasure and can be handed to the parser.
                dataParser.asyncParseObject(content, new GenericTypeWrapper<List<EcgMeasureRecord>>() {
                }.getType(), new OnAsyncDeserializeListener() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onAsyncDeserializeSuccess(Object object) {
                        List<EcgMeasureRecord> result = (List<EcgMeasureRecord>) object;
                        // A null parse result becomes an empty list, so the success callback never
                        // receives null.
                        if (result == null) {
                            result = new ArrayList<>();
                        }
                        onQueryEcgMeasureRecordListener.onQueryEcgMeasureRecordSuccess(result);
                    }
                });
            }

            @Override
            public void onBusinessFail(Exception error) {
                onQueryEcgMeasureRecordListener.onQueryEcgMeasureRecordFail(error);
            }
        });
    }

    /**
     * 从远端服务器获取指定ecgId的详细的心电测量记录
     */
    public String queryRecordDetailFromRemote(String ecgId, final OnQueryRecordFromRomoteListener onQueryRecordFromRomoteListener) {
        // The request body is a one-key JSON object, for example {"ecgId":"42"} for ecgId "42".
        Map<String, String> postObject = new HashMap<>();
        postObject.put("ecgId", ecgId);
        String strObject = JSON.toJSONString(postObject);
        return asyncBusinessRequester.postViaHttp(EcgURL.queryDetail(), strObject, new OnRequestBusinessListener() {
            @Override
            public void onBusinessSuccess(String content) {
                dataParser.asyncParseObject(content, new GenericTypeWrapper<GenericBusinessResponse<EcgMeasureRecord>>() {
                }.getType(), new OnAsyncDeserializeListener() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onAsyncDeserializeSuccess(Object object) {
                        GenericBusinessResponse<EcgMeasureRecord> businessResponse = (GenericBusinessResponse<EcgMeasureRecord>) object;
                        // A parsed response can still report failure; the inherited
                        // getErrorException turns its message into an Exception, so both kinds of
                        // failure reach the same fail callback.
                        if (businessResponse.success()) {
                            EcgMeasureRecord record = businessResponse.getData();
                            onQueryRecordFromRomoteListener.onQueryRecordFromRomoteSuccess(record);
                        } else {
                            Exception error = getErrorException(businessResponse.getMsg());
                            onQueryRecordFromRomoteListener.onQueryRecordFromRomoteFail(error);
                        }
                    }
                });
            }

            // Transport-level failures are passed through without parsing.
            @Override
            public void onBusinessFail(Exception error) {
                onQueryRecordFromRomoteListener.onQueryRecordFromRomoteFail(error);
            }
        });
    }
}
