// Stand-in for the Tencent IM SDK, written for this project so it runs without the real SDK.
// Returning true stops the messages from being handed to the listeners registered after this one.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
