/*
 * Holds a user's profile with a status code and a message. The outer object keeps status and msg
 * next to a DataBean listing the account's ids, balances, device details, nickname, phone,
 * membership and authentication state. All fields are plain holders whose setters store whatever
 * they get, so nothing here checks formats or keeps related fields such as is_vip and
 * vip_expire_time consistent.
 */
package com.quaveria.android.bean;

public class ResultForUserInfo {

    /**
     * Null until setData is called; check it before reading any profile field.
     */
    private DataBean data;
    private String msg;
    /**
     * Reads 0 when never set, like the other primitive fields here.
     */
    private int status;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Profile data: primitive fields read 0 or false when unset and reference fields read null,
     * except is_authentication, which starts as false.
     */
    public static class DataBean {

        private String ali_login_id;
        private String ali_open_id;
        /**
         * amount, can_withdrawn and total are Strings, so arithmetic or comparison needs parsing
         * first, and a decimal type such as BigDecimal keeps the digits exact.
         */
        private String amount;
        /**
         * avatar and deleted_at are typed Object and hold whatever was stored; check the runtime
         * type before casting.
         */
        private Object avatar;
        private String can_withdrawn;
        private String channel;
        /**
         * created_at, updated_at and vip_expire_time are text, so comparing them as dates needs
         * parsing first.
         */
        private String created_at;
        private Object deleted_at;
        private String device;
        private int id;
        private String ip;
        /**
         * Primitive boolean read through isIs_vip. vip_expire_time is a separate String, and
         * setting one does not update the other.
         */
        private boolean is_vip;
        private String nickname;
        private String os;
        private String os_version;
        /**
         * Stored as a String, so leading zeros and a plus sign survive as given.
         */
        private String phone;
        private String total;
        private String updated_at;
        private String version;
        private String vip_expire_time;
        private String wechat_open_id;
        private int young_status;
        /**
         * Boxed Boolean that starts false; setIs_authentication(null) stores null, and unboxing
         * getIs_authentication then throws NullPointerException.
         */
        private Boolean is_authentication = false;
        /**
         * These two lack the private modifier, so other classes in this package can read and write
         * them directly as well as through their accessors.
         */
        int nickname_status;
        int avatar_status;

        public String getAli_login_id() {
            return ali_login_id;
        }

        public String getAli_open_id() {
            return ali_open_id;
        }

        public String getAmount() {
            return amount;
        }

        public Object getAvatar() {
            return avatar;
        }

        public int getAvatar_status() {
            return avatar_status;
        }

        public String getCan_withdrawn() {
            return can_withdrawn;
        }

        public String getChannel() {
            return channel;
        }

        public String getCreated_at() {
            return created_at;
        }

        public Object getDeleted_at() {
            return deleted_at;
        }

        public String getDevice() {
            return device;
        }

        public int getId() {
            return id;
        }

        public String getIp() {
            return ip;
        }

        public Boolean getIs_authentication() {
            return is_authentication;
        }

        public String getNickname() {
            return nickname;
        }

        public int getNickname_status() {
            return nickname_status;
        }

        public String getOs() {
            return os;
        }

        public String getOs_version() {
            return os_version;
        }

        public String getPhone() {
            return phone;
        }

        public String getTotal() {
            return total;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getVersion() {
            return version;
        }

        public String getVip_expire_time() {
            return vip_expire_time;
        }

        public String getWechat_open_id() {
            return wechat_open_id;
        }

        public int getYoung_status() {
            return young_status;
        }

        public boolean isIs_vip() {
            return is_vip;
        }

        public void setAli_login_id(String ali_login_id) {
            this.ali_login_id = ali_login_id;
        }

        public void setAli_open_id(String ali_open_id) {
            this.ali_open_id = ali_open_id;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setAvatar(Object avatar) {
            this.avatar = avatar;
        }

        public void setAvatar_status(int avatar_status) {
            this.avatar_status = avatar_status;
        }

        public void setCan_withdrawn(String can_withdrawn) {
            this.can_withdrawn = can_withdrawn;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setDeleted_at(Object deleted_at) {
            this.deleted_at = deleted_at;
        }

        public void setDevice(String device) {
            this.device = device;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setIs_authentication(Boolean is_authentication) {
            this.is_authentication = is_authentication;
        }

        public void setIs_vip(boolean is_vip) {
            this.is_vip = is_vip;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setNickname_status(int nickname_status) {
            this.nickname_status = nickname_status;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public void setOs_version(String os_version) {
            this.os_version = os_version;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setVip_expire_time(String vip_expire_time) {
            this.vip_expire_time = vip_expire_time;
        }

        public void setWechat_open_id(String wechat_open_id) {
            this.wechat_open_id = wechat_open_id;
        }

        public void setYoung_status(int young_status) {
            this.young_status = young_status;
        }
    }
}
