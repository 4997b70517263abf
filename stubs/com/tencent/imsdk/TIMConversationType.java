// Stand-in for the Tencent IM SDK, written for this project so it runs without the real SDK.
package com.tencent.imsdk;

public enum TIMConversationType {
    Invalid, C2C, Group, System
}
