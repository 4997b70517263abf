// Stand-in for the Tencent IM SDK, written for this project so it runs without the real SDK.
// The local client: login state and listeners live in the stand-in's IMService. Callbacks run
// synchronously on the calling thread.
package com.tencent.imsdk;

public class TIMManager {

    private static final TIMManager INSTANCE = new TIMManager();

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** The logged-in user, or "" when logged out. */
    public String getLoginUser() {
        return IMService.loginUser();
    }

    /** IMService.LOGIN_STATUS_LOGGED_IN (1) or IMService.LOGIN_STATUS_LOGGED_OUT (3). */
    public int getLoginStatus() {
        return IMService.loginUser().isEmpty()
                ? IMService.LOGIN_STATUS_LOGGED_OUT : IMService.LOGIN_STATUS_LOGGED_IN;
    }

    /** Logs in as identifier, replacing any other user; logging in again as the same user is fine. */
    public void login(String identifier, String userSig, TIMCallBack cb) {
        if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
            cb.onError(IMService.ERR_INVALID_PARAM, "identifier and userSig must not be empty");
            return;
        }
        IMService.login(identifier);
        cb.onSuccess();
    }

    /** A listener added twice is kept once. */
    public void addMessageListener(TIMMessageListener listener) {
        IMService.addListener(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        IMService.removeListener(listener);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }
}
