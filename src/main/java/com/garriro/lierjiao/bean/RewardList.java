package com.garriro.lierjiao.bean;

import java.util.List;

/**
 * The rewards the user has won (not wrapped in BaseData).
 */
public class RewardList {

    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** A won reward. */
    public static class DataBean {

        private String reward_uuid;
        private String name;
        private String img;
        private String address;
        private String create_time;

        public String getReward_uuid() {
            return reward_uuid;
        }

        public void setReward_uuid(String reward_uuid) {
            this.reward_uuid = reward_uuid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
