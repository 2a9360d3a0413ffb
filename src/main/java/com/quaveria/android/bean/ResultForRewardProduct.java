/*
 * Holds a reply whose data is a list of DataBean entries, each inheriting every field of
 * ResultForBuyPackagesInfo.Data and adding a cover string.
 */
package com.quaveria.android.bean;

import java.util.List;

public class ResultForRewardProduct {

    private int status;
    private String msg;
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

    public static class DataBean extends ResultForBuyPackagesInfo.Data {

        /**
         * cover is null until set; it is separate from the cover field in ResultForRewardList's
         * PayConfig.
         */
        private String cover;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }
    }
}
