// Stand-in for the GroMore ad SDK (com.bytedance.msdk), which cannot be had: no fill.
package com.bytedance.msdk.api.reward;

public interface RewardItem {
}
