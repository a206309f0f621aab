package com.garriro.lierjiao.bean;

/**
 * Gift box result: points, or a piece index (-1 when none).
 */
public class OpenGiftBox {

    private int point;
    private int card_index;

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getCard_index() {
        return card_index;
    }

    public void setCard_index(int card_index) {
        this.card_index = card_index;
    }
}
