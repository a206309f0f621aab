// Stand-in for the bytedance (GroMore) ad slot the mediation hands a custom loader.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
}
