// Stand-in for the Tencent IM SDK, written for this project so it runs without the real SDK.
// Group tips are made by the stand-in service itself (see IMService), never by the app.
package com.tencent.imsdk;

public class TIMGroupTipsElem extends TIMElem {

    private final TIMGroupTipsType tipsType;

    TIMGroupTipsElem(TIMGroupTipsType tipsType) {
        super(TIMElemType.GroupTips);
        this.tipsType = tipsType;
    }

    public TIMGroupTipsType getTipsType() {
        return tipsType;
    }
}
