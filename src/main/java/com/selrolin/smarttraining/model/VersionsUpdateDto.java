/*
 * Holds the parsed newest-version reply: a result code and message, then data.versions with an int
 * code, a name, a download link, a description and a forced-update flag. getData and getVersions
 * pass null through, while the String getters give "" for null.
 */
package com.selrolin.smarttraining.model;

/**
 * Reply of versions/versionsUpdate: the newest app version.
 */
public class VersionsUpdateDto {
    private int result;
    private String msg;
    private DataBean data;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private VersionsBean versions;

        public VersionsBean getVersions() {
            return versions;
        }

        public static class VersionsBean {
            /**
             * An int, so versions compare as numbers: 10 is above 9. As text, the versionsName
             * strings "1.10" and "1.9" would order the other way.
             */
            private int versionsCode;
            private String versionsName;
            private String downloadLink;
            private String presentation;
            private int isCompelUpdate; // 1 强制更新

            public int getVersionsCode() {
                return versionsCode;
            }

            public String getVersionsName() {
                return versionsName == null ? "" : versionsName;
            }

            public String getDownloadLink() {
                return downloadLink == null ? "" : downloadLink;
            }

            public String getPresentation() {
                return presentation == null ? "" : presentation;
            }

            /**
             * An int flag, not a boolean; a missing key reads as 0.
             */
            public int getIsCompelUpdate() {
                return isCompelUpdate;
            }
        }
    }
}
