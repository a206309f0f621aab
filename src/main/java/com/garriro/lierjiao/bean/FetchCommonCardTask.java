package com.garriro.lierjiao.bean;

/**
 * Universal-card claim result.
 */
public class FetchCommonCardTask {

    private int common_card_count;

    public int getCommon_card_count() {
        return common_card_count;
    }

    public void setCommon_card_count(int common_card_count) {
        this.common_card_count = common_card_count;
    }
}
