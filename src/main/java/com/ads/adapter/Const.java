package com.ads.adapter;

/**
 * Constants shared by the ad adapters.
 */
public class Const {
    /** Error code for a load that failed without a message from the network. */
    public static final int LOAD_ERROR = 40000;
}
