/*
 * One behaviour event to upload: a behaviour code and remark fixed at construction, plus an
 * optional previous behaviour and stay set afterwards.
 */
package com.garriro.lierjiao.bean;

/**
 * One behaviour event; last_behavior and last_stay stay null (not sent) unless the behaviour changed.
 */
public class ReportInfo {

    private int behavior;
    private String remark;
    /**
     * These two are boxed Integers, not ints, so an unset value stays null and is left out of the
     * JSON instead of being sent as 0.
     */
    private Integer last_behavior;
    private Integer last_stay;

    public ReportInfo(int behavior, String remark) {
        this.behavior = behavior;
        this.remark = remark;
    }

    public int getBehavior() {
        return behavior;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getLast_behavior() {
        return last_behavior;
    }

    public void setLast_behavior(Integer last_behavior) {
        this.last_behavior = last_behavior;
    }

    public Integer getLast_stay() {
        return last_stay;
    }

    public void setLast_stay(Integer last_stay) {
        this.last_stay = last_stay;
    }
}
