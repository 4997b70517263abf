// Stand-in for the Tencent IM SDK, written for this project so it runs without the real SDK.
// Group membership on the stand-in's IMService, for the logged-in user. Callbacks run
// synchronously on the calling thread.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;

import java.util.List;

public class TIMGroupManager {

    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    private TIMGroupManager() {
    }

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /** Joins and adds a Join tips to the history; error 10013 when already a member. */
    public void applyJoinGroup(String groupId, String reason, TIMCallBack cb) {
        report(IMService.applyJoin(groupId), cb);
    }

    /** Leaves and adds a Quit tips to the history. */
    public void quitGroup(String groupId, TIMCallBack cb) {
        report(IMService.quit(groupId), cb);
    }

    /** One result per known group, with member and online counts. */
    public void getGroupInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfoResult>> cb) {
        if (IMService.loginUser().isEmpty()) {
            cb.onError(IMService.ERR_NOT_LOGGED_IN, IMService.errorText(IMService.ERR_NOT_LOGGED_IN));
        } else if (groupIds == null) {
            cb.onError(IMService.ERR_INVALID_PARAM, IMService.errorText(IMService.ERR_INVALID_PARAM));
        } else {
            cb.onSuccess(IMService.groupInfo(groupIds));
        }
    }

    static void report(int code, TIMCallBack cb) {
        if (code == 0) {
            cb.onSuccess();
        } else {
            cb.onError(code, IMService.errorText(code));
        }
    }
}
