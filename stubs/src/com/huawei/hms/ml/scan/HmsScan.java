// Part of the stand-in for Huawei HMS Scan Kit; its top comment is in
// com/huawei/hms/hmsscankit/RemoteView.java. One decoded code: its text as read.
package com.huawei.hms.ml.scan;

public class HmsScan {

    /** Every barcode and QR format. */
    public static final int ALL_SCAN_TYPE = 0;

    public String originalValue;
}
