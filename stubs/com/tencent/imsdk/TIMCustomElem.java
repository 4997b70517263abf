// Stand-in for the Tencent IM SDK, written for this project so it runs without the real SDK.
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {

    private byte[] data = new byte[0];

    public TIMCustomElem() {
        super(TIMElemType.Custom);
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
