/*
 * Answer bean for task/card_list, filled by fastjson through setters named after the server's
 * snake_case keys. One answer carries what the task page needs: the pieces held, the ad positions
 * for the gift box, the universal card and the appoint card, and the prize list shown by
 * PrizeAdapter. It also carries the state of the universal-card and appoint-card tasks.
 */
package com.garriro.lierjiao.bean;

import java.util.List;

/**
 * The task page: pieces held (0-8 cells, 9 universal), ad positions, prizes and task state.
 */
public class TaskCardList {

    /**
     * Read by index, not by value: entries 0 to 8 are the cells and entry 9 the universal pieces,
     * so a list shorter than ten has no entry for the later indexes.
     */
    private List<Integer> current_card_list;
    /**
     * The gift-box ad position; ApiClient.openGiftBox sends a position back under advert_position
     * together with the ad's log id.
     */
    private String advert_gift_box_position;
    private String advert_common_card_position;
    private String advert_appoint_card_position;
    /**
     * Kept as a string; nothing in this bean parses it into a number or a duration.
     */
    private String rest_of_time;
    /**
     * The prizes that PrizeAdapter lists; the order of this list gives the row positions that its
     * ItemClickListener reports.
     */
    private List<RewardListBean> reward_list;
    private int cash_flag;
    /**
     * The daily limit and today's claims of universal cards. Both are ints, so an absent key reads
     * as 0, the same as a real zero.
     */
    private int common_card_day_limit;
    private int common_card_user_day_fetch;
    private String contact_wx;
    /**
     * Sent as a string while the matching progress below is an int, so comparing the two needs a
     * parse first.
     */
    private String appoint_card_task_require_times;
    /**
     * Primitive, so it reads 0 when the answer omits it.
     */
    private int appoint_card_task_qiandao_process;
    /**
     * These indexes and the status arrive as strings. Comparing them with the int card_index in
     * OpenGiftBox or AppointCardQiandaoTask needs a parse first, which throws
     * NumberFormatException on text that is not a number.
     */
    private String current_card_index;
    private String advert_appoint_card_index;
    private String qiandao_appoint_card_index;
    private String appoint_card_task_qiandao_status;

    public List<Integer> getCurrent_card_list() {
        return current_card_list;
    }

    public void setCurrent_card_list(List<Integer> current_card_list) {
        this.current_card_list = current_card_list;
    }

    public String getAdvert_gift_box_position() {
        return advert_gift_box_position;
    }

    public void setAdvert_gift_box_position(String advert_gift_box_position) {
        this.advert_gift_box_position = advert_gift_box_position;
    }

    public String getAdvert_common_card_position() {
        return advert_common_card_position;
    }

    public void setAdvert_common_card_position(String advert_common_card_position) {
        this.advert_common_card_position = advert_common_card_position;
    }

    public String getAdvert_appoint_card_position() {
        return advert_appoint_card_position;
    }

    public void setAdvert_appoint_card_position(String advert_appoint_card_position) {
        this.advert_appoint_card_position = advert_appoint_card_position;
    }

    public String getRest_of_time() {
        return rest_of_time;
    }

    public void setRest_of_time(String rest_of_time) {
        this.rest_of_time = rest_of_time;
    }

    public List<RewardListBean> getReward_list() {
        return reward_list;
    }

    public void setReward_list(List<RewardListBean> reward_list) {
        this.reward_list = reward_list;
    }

    public int getCash_flag() {
        return cash_flag;
    }

    public void setCash_flag(int cash_flag) {
        this.cash_flag = cash_flag;
    }

    public int getCommon_card_day_limit() {
        return common_card_day_limit;
    }

    public void setCommon_card_day_limit(int common_card_day_limit) {
        this.common_card_day_limit = common_card_day_limit;
    }

    public int getCommon_card_user_day_fetch() {
        return common_card_user_day_fetch;
    }

    public void setCommon_card_user_day_fetch(int common_card_user_day_fetch) {
        this.common_card_user_day_fetch = common_card_user_day_fetch;
    }

    public String getContact_wx() {
        return contact_wx;
    }

    public void setContact_wx(String contact_wx) {
        this.contact_wx = contact_wx;
    }

    public String getAppoint_card_task_require_times() {
        return appoint_card_task_require_times;
    }

    public void setAppoint_card_task_require_times(String appoint_card_task_require_times) {
        this.appoint_card_task_require_times = appoint_card_task_require_times;
    }

    public int getAppoint_card_task_qiandao_process() {
        return appoint_card_task_qiandao_process;
    }

    public void setAppoint_card_task_qiandao_process(int appoint_card_task_qiandao_process) {
        this.appoint_card_task_qiandao_process = appoint_card_task_qiandao_process;
    }

    public String getCurrent_card_index() {
        return current_card_index;
    }

    public void setCurrent_card_index(String current_card_index) {
        this.current_card_index = current_card_index;
    }

    public String getAdvert_appoint_card_index() {
        return advert_appoint_card_index;
    }

    public void setAdvert_appoint_card_index(String advert_appoint_card_index) {
        this.advert_appoint_card_index = advert_appoint_card_index;
    }

    public String getQiandao_appoint_card_index() {
        return qiandao_appoint_card_index;
    }

    public void setQiandao_appoint_card_index(String qiandao_appoint_card_index) {
        this.qiandao_appoint_card_index = qiandao_appoint_card_index;
    }

    public String getAppoint_card_task_qiandao_status() {
        return appoint_card_task_qiandao_status;
    }

    public void setAppoint_card_task_qiandao_status(String appoint_card_task_qiandao_status) {
        this.appoint_card_task_qiandao_status = appoint_card_task_qiandao_status;
    }

    /** A prize: its index, name, pieces needed per cell and image URL. */
    public static class RewardListBean {

        /**
         * Prize index; ApiClient.startCollectCardTask takes a prize index as a string and sends it
         * as reward_index.
         */
        private String index;
        private String name;
        /**
         * Pieces needed per cell; PrizeAdapter prints it next to the name through the prize_row
         * string.
         */
        private String unit;
        /**
         * Image URL; PrizeAdapter's text-only rows do not use it.
         */
        private String img;

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
