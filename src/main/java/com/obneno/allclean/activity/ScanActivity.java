package com.obneno.allclean.activity;

import com.king.zxing.CaptureActivity;

/**
 *  二维码扫描
 */
public class ScanActivity extends CaptureActivity {


}
