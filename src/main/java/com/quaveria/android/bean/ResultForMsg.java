/*
 * Holds one paged list of messages with a status code and a text message. The outer object keeps
 * status and msg next to a DataBean, which carries the page numbers and a list of DataBean2
 * entries. Each entry may hold an Extra and a list of ChildBean replies, and each ChildBean may
 * hold a ReplyVoiceBean. All types are plain mutable holders whose setters store what they get
 * without checks. The exception is DataBean2, which extends BaseObservable so data-binding layouts
 * can observe its address.
 */
package com.quaveria.android.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.util.List;

public class ResultForMsg {

    /**
     * Null until setData is called, so a caller reading getData().getData() must check both levels
     * for null.
     */
    private DataBean data;
    private String msg;
    /**
     * Primitive, so it reads 0 when never set, which cannot be told apart from a real status of 0.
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
     * One page of message entries: the three page ints read 0 when never set, and the list stays
     * null, not empty, until setData is called.
     */
    public static class DataBean {

        private int current_page;
        private int next_page;
        private int per_page;
        private List<DataBean2> data;
        public int getCurrent_page() {
            return current_page;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller that edits it changes this page.
         */
        public List<DataBean2> getData() {
            return data;
        }

        public int getNext_page() {
            return next_page;
        }

        public int getPer_page() {
            return per_page;
        }


        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public void setData(List<DataBean2> data) {
            this.data = data;
        }

        public void setNext_page(int next_page) {
            this.next_page = next_page;
        }

        public void setPer_page(int per_page) {
            this.per_page = per_page;
        }

        /**
         * Holds the single letter_type int for an entry; it is declared inside DataBean but
         * referenced from DataBean2 through its extra field, which stays null until setExtra is
         * called.
         */
        public static class Extra {

            private int letter_type;

            public int getLetter_type() {
                return letter_type;
            }

            public void setLetter_type(int letter_type) {
                this.letter_type = letter_type;
            }
        }

        /**
         * One message entry. Extending BaseObservable lets a bound layout listen for property
         * changes, but only setAddress raises one; every other setter updates its field silently,
         * so a layout bound to those getters does not refresh when they change after binding.
         */
        public static class DataBean2 extends BaseObservable {

            /**
             * jump_type, address, position and is_open start with non-null defaults (0, empty
             * strings, false), so an entry built with the no-argument constructor reads usable
             * values for them before any setter runs; the other reference fields start as null.
             */
            private int jump_type = 0;
            private String address = "";
            private String position = "";
            /**
             * Primitive doubles that read 0.0 until set, so a missing coordinate cannot be told
             * apart from a real 0.0.
             */
            private double lat;
            private double lng;
            /**
             * Boxed Boolean: it starts false, but setIs_open(null) stores null, and unboxing the
             * result of getIs_open then throws NullPointerException.
             */
            private Boolean is_open = false;
            private String content;
            private Extra extra;
            private int id;
            private int is_read;
            private int jump_id;
            private int notice_id;
            private String release_time;
            private String title;
            private String voice_content;
            private int voice_duration;
            private int voice_id;
            private String voice_url;
            /**
             * Null until setChild is called; holds nested ChildBean entries, each with its own id
             * and main_id.
             */
            private List<ChildBean> child;



            /**
             * Marks this getter as an observable property for the data binding library; this is
             * the property that setAddress announces through notifyPropertyChanged.
             */
            @Bindable
            public String getAddress() {
                return address;
            }

            /**
             * Returns the stored list itself, so changes a caller makes to it show up in this
             * entry.
             */
            public List<ChildBean> getChild() {
                return child;
            }

            public String getContent() {
                return content;
            }

            public Extra getExtra() {
                return extra;
            }

            public int getId() {
                return id;
            }

            public Boolean getIs_open() {
                return is_open;
            }

            public int getIs_read() {
                return is_read;
            }

            public int getJump_id() {
                return jump_id;
            }

            public int getJump_type() {
                return jump_type;
            }

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }

            public int getNotice_id() {
                return notice_id;
            }

            public String getPosition() {
                return position;
            }

            public String getRelease_time() {
                return release_time;
            }

            public String getTitle() {
                return title;
            }

            public String getVoice_content() {
                return voice_content;
            }

            public int getVoice_duration() {
                return voice_duration;
            }

            public int getVoice_id() {
                return voice_id;
            }

            public String getVoice_url() {
                return voice_url;
            }

            /**
             * Stores the value first and only then notifies, so observers that re-read getAddress
             * in response see the new address, not the old one.
             */
            public void setAddress(String address) {
                this.address = address;
                // data binding id of the address property
                notifyPropertyChanged(1);
            }

            public void setChild(List<ChildBean> child) {
                this.child = child;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setExtra(Extra extra) {
                this.extra = extra;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIs_open(Boolean is_open) {
                this.is_open = is_open;
            }

            public void setIs_read(int is_read) {
                this.is_read = is_read;
            }

            public void setJump_id(int jump_id) {
                this.jump_id = jump_id;
            }

            public void setJump_type(int jump_type) {
                this.jump_type = jump_type;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public void setLng(double lng) {
                this.lng = lng;
            }

            public void setNotice_id(int notice_id) {
                this.notice_id = notice_id;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public void setRelease_time(String release_time) {
                this.release_time = release_time;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setVoice_content(String voice_content) {
                this.voice_content = voice_content;
            }

            public void setVoice_duration(int voice_duration) {
                this.voice_duration = voice_duration;
            }

            public void setVoice_id(int voice_id) {
                this.voice_id = voice_id;
            }

            public void setVoice_url(String voice_url) {
                this.voice_url = voice_url;
            }

            /**
             * A nested reply under an entry. Its fields default to 0 or null, and unlike DataBean2
             * it does not extend BaseObservable, so its setters never notify bound views.
             */
            public static class ChildBean {

                private String content;
                private int id;
                private int is_read;
                private int jump_id;
                private int jump_type;
                private int main_id;
                private String release_time;
                /**
                 * Null unless setReply_voice is called, so read it with a null check.
                 */
                private ReplyVoiceBean reply_voice;
                private String title;



                public String getContent() {
                    return content;
                }

                public int getId() {
                    return id;
                }

                public int getIs_read() {
                    return is_read;
                }

                public int getJump_id() {
                    return jump_id;
                }

                public int getJump_type() {
                    return jump_type;
                }

                public int getMain_id() {
                    return main_id;
                }

                public String getRelease_time() {
                    return release_time;
                }

                public ReplyVoiceBean getReply_voice() {
                    return reply_voice;
                }

                public String getTitle() {
                    return title;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setIs_read(int is_read) {
                    this.is_read = is_read;
                }

                public void setJump_id(int jump_id) {
                    this.jump_id = jump_id;
                }

                public void setJump_type(int jump_type) {
                    this.jump_type = jump_type;
                }

                public void setMain_id(int main_id) {
                    this.main_id = main_id;
                }

                public void setRelease_time(String release_time) {
                    this.release_time = release_time;
                }

                public void setReply_voice(ReplyVoiceBean reply_voice) {
                    this.reply_voice = reply_voice;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                /**
                 * Voice payload of a reply: text content, duration, url, and two status pairs,
                 * each an int held separately from its text description, so setting one does not
                 * update the other.
                 */
                public static class ReplyVoiceBean {

                    private String content;
                    /**
                     * Typed Object, so it holds whatever value was stored; callers must check its
                     * runtime type before casting.
                     */
                    private Object deleted_at;
                    private int duration;
                    private int id;
                    private int status;
                    private String status_desc;
                    private int task_status;
                    private String task_status_desc;
                    private String url;
                    private int user_id;

                    public String getContent() {
                        return content;
                    }

                    public Object getDeleted_at() {
                        return deleted_at;
                    }

                    public int getDuration() {
                        return duration;
                    }

                    public int getId() {
                        return id;
                    }

                    public int getStatus() {
                        return status;
                    }

                    public String getStatus_desc() {
                        return status_desc;
                    }

                    public int getTask_status() {
                        return task_status;
                    }

                    public String getTask_status_desc() {
                        return task_status_desc;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public int getUser_id() {
                        return user_id;
                    }

                    public void setContent(String content) {
                        this.content = content;
                    }

                    public void setDeleted_at(Object deleted_at) {
                        this.deleted_at = deleted_at;
                    }

                    public void setDuration(int duration) {
                        this.duration = duration;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setStatus(int status) {
                        this.status = status;
                    }

                    public void setStatus_desc(String status_desc) {
                        this.status_desc = status_desc;
                    }

                    public void setTask_status(int task_status) {
                        this.task_status = task_status;
                    }

                    public void setTask_status_desc(String task_status_desc) {
                        this.task_status_desc = task_status_desc;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public void setUser_id(int user_id) {
                        this.user_id = user_id;
                    }
                }
            }
        }


    }


}
