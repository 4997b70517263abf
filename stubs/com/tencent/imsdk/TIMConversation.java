// Stand-in for the Tencent IM SDK, written for this project so it runs without the real SDK.
// A view on one group's history in the stand-in's IMService, for the logged-in user. Only group
// conversations are supported. Callbacks run synchronously on the calling thread.
package com.tencent.imsdk;

import java.util.List;

public class TIMConversation {

    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public long getUnreadMessageNum() {
        return type == TIMConversationType.Group ? IMService.unread(peer) : 0;
    }

    /** The last count messages before lastMsg (null: the newest), newest first. */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> cb) {
        int code = check();
        if (code != 0) {
            cb.onError(code, IMService.errorText(code));
        } else {
            cb.onSuccess(IMService.history(peer, count, lastMsg));
        }
    }

    /** Marks read up to lastRead, or everything when lastRead is null. */
    public void setReadMessage(TIMMessage lastRead, TIMCallBack cb) {
        int code = check();
        TIMGroupManager.report(code != 0 ? code : IMService.markRead(peer, lastRead), cb);
    }

    /** Stores msg in the group's history as sent by the logged-in user, then onSuccess(msg). */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        int code = check();
        if (code == 0) {
            code = IMService.send(peer, msg);
        }
        if (code != 0) {
            cb.onError(code, IMService.errorText(code));
        } else {
            cb.onSuccess(msg);
        }
    }

    private int check() {
        if (type != TIMConversationType.Group) {
            return IMService.ERR_NOT_GROUP_CONVERSATION;
        }
        return IMService.loginUser().isEmpty() ? IMService.ERR_NOT_LOGGED_IN : 0;
    }
}
