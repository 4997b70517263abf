// Stand-in for the Tencent IM SDK, written for this project so it runs without the real SDK.
// Base of the message elements; each element knows its own type.
package com.tencent.imsdk;

public abstract class TIMElem {

    private final TIMElemType type;

    protected TIMElem(TIMElemType type) {
        this.type = type;
    }

    public TIMElemType getType() {
        return type;
    }
}
