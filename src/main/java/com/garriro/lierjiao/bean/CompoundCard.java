package com.garriro.lierjiao.bean;

/**
 * Compound result: the uuid to claim the reward with.
 */
public class CompoundCard {

    private String reward_uuid;

    public String getReward_uuid() {
        return reward_uuid;
    }

    public void setReward_uuid(String reward_uuid) {
        this.reward_uuid = reward_uuid;
    }
}
