package com.obneno.allclean;

public class Constants {

    public static String WEIXIN_APP_ID = "";

    /**
     * The server's API address. ApiManager, DownloadManager and ImageUtils read it when first
     * used, so a start or test that runs against another server sets it before the first request.
     */
    public static String API_URL = "https://api.example/app-manage/";
}
