/*
 * Holds a reply whose Data carries three separate int counts: letter_num, person_num and
 * notice_num.
 */
package com.quaveria.android.bean;

public class ResultForMessageNum2 {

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

    public static class Data {

        /**
         * Each count defaults to 0, so an absent count reads as zero; unlike ResultForMsgNum, this
         * Data has no total field, so any sum such as 2 + 3 + 1 = 6 is not stored here.
         */
        private int letter_num;
        private int person_num;
        private int notice_num;

        public int getLetter_num() {
            return letter_num;
        }

        public int getPerson_num() {
            return person_num;
        }

        public int getNotice_num() {
            return notice_num;
        }

        public void setLetter_num(int letter_num) {
            this.letter_num = letter_num;
        }

        public void setPerson_num(int person_num) {
            this.person_num = person_num;
        }

        public void setNotice_num(int notice_num) {
            this.notice_num = notice_num;
        }
    }
}
