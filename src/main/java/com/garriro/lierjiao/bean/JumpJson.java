package com.garriro.lierjiao.bean;

/**
 * An EventBus message asking the app to jump to a page, e.g. "balance".
 */
public class JumpJson {

    private String type;

    public JumpJson(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
