package com.garriro.lierjiao.bean;

/**
 * A claimed reward.
 */
public class FetchReward {
}
