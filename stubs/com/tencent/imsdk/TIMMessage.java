// Stand-in for the Tencent IM SDK, written for this project so it runs without the real SDK.
// A message is a list of elements; sender and nickname are set by IMService when it is stored.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {

    private final List<TIMElem> elements = new ArrayList<>();
    private String sender = "";
    private String senderNickname = "";

    /** Returns 0 when the element was added, 1 for a null element. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elements.size();
    }

    /** Returns null when i is out of range. */
    public TIMElem getElement(int i) {
        return i >= 0 && i < elements.size() ? elements.get(i) : null;
    }

    public String getSender() {
        return sender;
    }

    /** The sender's nickname when one is known, else the sender id. */
    public String getSenderNickname() {
        if (senderNickname != null && !senderNickname.isEmpty()) {
            return senderNickname;
        }
        return IMService.nicknameOf(sender);
    }

    void stamp(String sender, String nickname) {
        this.sender = sender;
        this.senderNickname = nickname == null ? "" : nickname;
    }
}
