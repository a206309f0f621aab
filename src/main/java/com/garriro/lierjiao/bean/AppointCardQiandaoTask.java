package com.garriro.lierjiao.bean;

/**
 * The piece index granted by an appoint-card task.
 */
public class AppointCardQiandaoTask {

    private int card_index;

    public int getCard_index() {
        return card_index;
    }

    public void setCard_index(int card_index) {
        this.card_index = card_index;
    }
}
