package com.garriro.lierjiao.bean;

/**
 * A claimed reward.
 */
public class FetchReward {

    private String reward_uuid;
    private String name;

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
}
