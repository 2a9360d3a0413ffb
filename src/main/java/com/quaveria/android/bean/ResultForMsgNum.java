/*
 * Holds a reply whose Data carries four int counts: total, person_num, notice_num and voice_num.
 */
package com.quaveria.android.bean;

public class ResultForMsgNum {

    private int status;
    private String msg;
    private Data data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Differs from ResultForMessageNum2 by having total and voice_num and no letter_num.
     */
    public static class Data {

        /**
         * total is stored as sent, not derived; nothing here ties it to the other three, so with
         * person 2, notice 3 and voice 1 total may read 6 or anything else. Every count reads 0
         * when never set.
         */
        private int total;
        private int person_num;
        private int notice_num;
        private int voice_num;

        public int getTotal() {
            return total;
        }

        public int getPerson_num() {
            return person_num;
        }

        public int getNotice_num() {
            return notice_num;
        }

        public int getVoice_num() {
            return voice_num;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setPerson_num(int person_num) {
            this.person_num = person_num;
        }

        public void setNotice_num(int notice_num) {
            this.notice_num = notice_num;
        }

        public void setVoice_num(int voice_num) {
            this.voice_num = voice_num;
        }
    }
}
