// Stand-in for Tencent TUIKit, written for this project so it runs without the real TUIKit.
// The app only passes an empty one to TUIKitConfigs.
package com.tencent.qcloud.tim.uikit.config;

public class GeneralConfig {

    public GeneralConfig() {
    }
}
