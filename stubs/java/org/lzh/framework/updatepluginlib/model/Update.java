// Stand-in for UpdatePlugin: the description of one app update (where to download it and which version it is).
package org.lzh.framework.updatepluginlib.model;

/**
 * Short names are the ones the app's code calls; each says what it sets.
 */
public class Update {

    private String updateUrl;
    private int versionCode;
    private String versionName;
    private String updateContent;
    private boolean forced;
    private boolean ignore;
    private String md5;

    /** URL of the apk. */
    public void bS(String url) {
        updateUrl = url;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    /** Version code of the update. */
    public void dR(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getVersionCode() {
        return versionCode;
    }

    /** Version name of the update. */
    public void bT(String versionName) {
        this.versionName = versionName;
    }

    /** Text describing the update. */
    public void bR(String content) {
        updateContent = content;
    }

    /** Whether the user must install the update. */
    public void aA(boolean forced) {
        this.forced = forced;
    }

    /** Whether the user may skip this version. */
    public void az(boolean ignore) {
        this.ignore = ignore;
    }

    /** MD5 of the apk, or null when unknown. */
    public void bU(String md5) {
        this.md5 = md5;
    }
}
