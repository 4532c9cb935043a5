/*
 * Carries one server-reported update: description, version string, download url, and whether the
 * prompt is forced by shouldAlert.
 */
package com.hk1949.aiodoctor.base.version;

public class VersionUpdate {
    public String updateDesc;
    public String newVersionCode;
    public String url;
    public boolean shouldAlert;

    public VersionUpdate(String updateDesc, String newVersionCode, String url, boolean shouldAlert) {
        this.newVersionCode = newVersionCode;
        this.updateDesc = updateDesc;
        this.url = url;
        this.shouldAlert = shouldAlert;
    }
}
