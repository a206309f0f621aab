package com.garriro.lierjiao.bean;

/**
 * A universal card changed into a piece: its index and new count.
 */
public class ChangeCommonCard {

    private String index;
    private int count;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
