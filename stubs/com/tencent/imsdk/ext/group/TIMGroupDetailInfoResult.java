// Stand-in for the Tencent IM SDK, written for this project so it runs without the real SDK.
// Built by the stand-in service (com.tencent.imsdk.IMService) when group info is asked for.
package com.tencent.imsdk.ext.group;

public class TIMGroupDetailInfoResult {

    private final long memberNum;
    private final long onlineMemberNum;

    public TIMGroupDetailInfoResult(long memberNum, long onlineMemberNum) {
        this.memberNum = memberNum;
        this.onlineMemberNum = onlineMemberNum;
    }

    public long getMemberNum() {
        return memberNum;
    }

    public long getOnlineMemberNum() {
        return onlineMemberNum;
    }
}
