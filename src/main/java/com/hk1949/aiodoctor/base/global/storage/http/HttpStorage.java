/*
 * Sends JSON requests through JsonRequestProxy and turns each response into a success or failure
 * on an OnHttpStorageListener. post and get register the same listener logic and differ only in
 * the HTTP method and a log line. A response counts as success only when its parsed "code" field
 * equals 200; otherwise its "msg" field becomes the HttpException message. Transport errors give
 * an HttpException with no message, and null or empty parameters are sent as "{}".
 */
package com.hk1949.aiodoctor.base.global.storage.http;

import android.util.Log;

import com.hk1949.aiodoctor.base.dataparse.DataParser;
import com.hk1949.aiodoctor.base.dataparse.DataParserFactory;
import com.hk1949.aiodoctor.base.global.request.JsonRequestProxy;

public class HttpStorage {
    /**
     * One parser from the factory serves both request methods for reading the code and msg fields.
     */
    private DataParser dataParser = DataParserFactory.getDataParser();

    public void post(String api , String jsonParams , final OnHttpStorageListener
            onHttpStorageListener){
        JsonRequestProxy jsonRequest = new JsonRequestProxy(api);
        jsonRequest.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
            @Override
            public void onResponseSuccess(String result) {

            }

            @Override
            public void onResponseError(String result) {
                onHttpStorageListener.onHttpFail(new HttpException());
            }

            @Override
            public void onResult(String result) {
                Log.e("O_O" , "HttpStorage onResult");
                // Example: {"code":200} calls onHttpSuccess with the whole raw string, while
                // {"code":500,"msg":"x"} calls onHttpFail with an HttpException carrying "x".
                if(200 == dataParser.getValue(result , "code" ,
                        Integer.class)){
                    onHttpStorageListener.onHttpSuccess(result);
                }else {
                    onHttpStorageListener.onHttpFail(new HttpException(dataParser.getValue
                            (result , "msg", String.class)));
                }
            }

            @Override
            public void onResponseLocal(String result) {

            }
        });
        jsonRequest.post(getParams(jsonParams));
    }

    public void get(String api , String jsonParams , final OnHttpStorageListener
            onHttpStorageListener){
        JsonRequestProxy jsonRequest = new JsonRequestProxy(api);
        jsonRequest.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
            @Override
            public void onResponseSuccess(String result) {

            }

            @Override
            public void onResponseError(String result) {
                onHttpStorageListener.onHttpFail(new HttpException());
            }

            @Override
            public void onResult(String result) {
                if(200 == dataParser.getValue(result , "code" ,
                        Integer.class)){
                    onHttpStorageListener.onHttpSuccess(result);
                }else {
                    onHttpStorageListener.onHttpFail(new HttpException(dataParser.getValue
                            (result , "msg", String.class)));
                }
            }

            @Override
            public void onResponseLocal(String result) {

            }
        });
        jsonRequest.get(getParams(jsonParams));
    }

    private String getParams(String jsonParams){
        // Example: null or "" becomes "{}", so the request always carries a JSON object; any other
        // string is passed through unchecked.
        if(jsonParams != null && jsonParams.length() != 0){
            return jsonParams;
        }else{
            return "{}";
        }
    }
}
