package com.garriro.lierjiao.bean;

/**
 * Answer to starting the collect task (not wrapped in BaseData).
 */
public class CollectCardStartTask {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
