// Stand-in for the Tencent LiteAV SDK's TXLiveConstants, written for this project so it runs
// without the SDK. Event codes follow Tencent Cloud's published push event code table.
package com.tencent.rtmp;

public final class TXLiveConstants {

    public static final String EVT_MSG = "EVT_MSG";
    public static final String EVT_PARAM1 = "EVT_PARAM1";
    public static final String EVT_PARAM2 = "EVT_PARAM2";

    public static final int PUSH_ERR_OPEN_CAMERA_FAIL = -1301;
    public static final int PUSH_ERR_OPEN_MIC_FAIL = -1302;
    public static final int PUSH_ERR_NET_DISCONNECT = -1307;
    public static final int PUSH_ERR_INVALID_ADDRESS = -1313;

    public static final int PUSH_WARNING_NET_BUSY = 1101;
    public static final int PUSH_WARNING_HW_ACCELERATION_FAIL = 1103;

    public static final int PUSH_EVT_CHANGE_RESOLUTION = 1005;
    public static final int PUSH_EVT_CHANGE_BITRATE = 1006;

    private TXLiveConstants() {
    }
}
