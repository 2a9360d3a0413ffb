/*
 * Holds a reply's status and msg with a list of DataBean entries. Each entry stores eight strings
 * for one upload: key, xobsacl, contentType, policy, accessKeyId, signature, url and region.
 */
package com.quaveria.android.bean;

import java.util.List;

public class ResultForGetHwUploadToken {

    private int status;
    private String msg;
    /**
     * Null until setData runs. getData returns the stored list itself, so callers see the same
     * entries in the same order.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested. Every field is a String that stays null until its setter runs, and nothing
     * here checks or joins the values.
     */
    public static class DataBean {

        private String key;
        /**
         * Kept under this exact name, as given.
         */
        private String xobsacl;
        private String contentType;
        /**
         * policy and signature are held as opaque text and returned unchanged.
         */
        private String policy;
        private String accessKeyId;
        private String signature;
        private String url;
        private String region;

        public String getKey() {
            return key;
        }

        public String getXobsacl() {
            return xobsacl;
        }

        public String getContentType() {
            return contentType;
        }

        public String getPolicy() {
            return policy;
        }

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getSignature() {
            return signature;
        }

        public String getUrl() {
            return url;
        }

        public String getRegion() {
            return region;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setXobsacl(String xobsacl) {
            this.xobsacl = xobsacl;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public void setPolicy(String policy) {
            this.policy = policy;
        }

        public void setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setRegion(String region) {
            this.region = region;
        }
    }
}
