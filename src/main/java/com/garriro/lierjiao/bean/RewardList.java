/*
 * Answer bean for task/reward_list. It is parsed directly, not through BaseData, so its data list
 * sits at the top level of the answer. RewardAdapter turns each DataBean into one row of name,
 * address and creation time.
 */
package com.garriro.lierjiao.bean;

import java.util.List;

/**
 * The rewards the user has won (not wrapped in BaseData).
 */
public class RewardList {

    /**
     * Stays null when the answer has no data key, so readers handle null as well as an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** A won reward. */
    public static class DataBean {

        private String name;
        private String address;
        /**
         * Kept as the server's string and shown as it is; nothing here parses it as a date.
         */
        private String create_time;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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
