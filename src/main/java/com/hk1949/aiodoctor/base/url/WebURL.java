/*
 * Builds web page addresses by appending page paths and query values to AioURL.getWebAPI. Token,
 * person id and negative id are inserted as given, without encoding.
 */
package com.hk1949.aiodoctor.base.url;

public class WebURL extends AioURL {
    /**
     * 反馈与帮助
     */
    public static String feedbackAndHelpInfo(String token , String personId){
        return getWebAPI() + "common/help?token="+token+"&type=1&personId="+personId+"&appFrom=and";
    }
    public static String getDataRecordURL(String negativeId , String personId , String token){
        // Example: negativeId "a" yields the web base plus "a/record?token=..."; getDataReportURL
        // differs only in using "report".
        return getWebAPI() + negativeId + "/"+ "record?token="+token+"&personId="+personId+"&appFrom=and";
    }
    public static String getDataReportURL(String negativeId , String personId , String token){
        return getWebAPI() + negativeId +"/"+ "report?token="+token+"&personId="+personId+"&appFrom=and";
    }
}
