/*
 * Builds and signs the parameters of an Alipay app-pay order. buildOrderParamMap fills the map,
 * buildOrderParam turns it into URL-encoded query text, and getSign signs the same map. Both go
 * through join, which sorts the keys, so the signed text and the sent text list the pairs in the
 * same order.
 */
package com.obneno.allclean.util;

import android.util.Base64;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 支付宝 app 支付订单参数的构造与签名
 */
public class OrderInfoUtil {

    public static Map<String, String> buildOrderParamMap(String appId, boolean rsa2, String subject, String body, String price, String orderId, String notifyUrl) {
        Map<String, String> params = new HashMap<>();
        params.put("app_id", appId);
        params.put("method", "alipay.trade.app.pay");
        params.put("charset", "utf-8");
        params.put("sign_type", rsa2 ? "RSA2" : "RSA");
        // The timestamp uses the device's default time zone; Locale.CHINA only fixes how the
        // pattern's digits and separators are printed.
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        params.put("version", "1.0");
        params.put("notify_url", notifyUrl);
        Map<String, String> biz = new HashMap<>();
        biz.put("subject", subject);
        biz.put("body", body);
        biz.put("total_amount", price);
        biz.put("out_trade_no", orderId);
        biz.put("product_code", "QUICK_MSECURITY_PAY");
        // biz_content is a single JSON string built from a HashMap, so its field order is not
        // fixed; it is still signed and sent as this same string.
        params.put("biz_content", new Gson().toJson(biz));
        return params;
    }

    /**
     * key=value pairs, values URL-encoded, joined by &
     */
    public static String buildOrderParam(Map<String, String> map) {
        return join(map, true);
    }

    /**
     * Signs the sorted, unencoded pairs and returns "sign=" with the URL-encoded Base64 signature.
     */
    public static String getSign(Map<String, String> map, String rsaKey, boolean rsa2) {
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(rsaKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance(rsa2 ? "SHA256withRSA" : "SHA1withRSA");
            signature.initSign(key);
            // The signed text is the unencoded sorted join, such as
            // app_id=...&biz_content={...}&charset=utf-8, while the sent text encodes the values;
            // signing the encoded form would produce different bytes and a different signature.
            signature.update(join(map, false).getBytes("UTF-8"));
            String sign = Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
            return "sign=" + URLEncoder.encode(sign, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure, such as a key that is not valid Base64 PKCS#8, the result is "sign="
            // with no value after it.
            return "sign=";
        }
    }

    private static String join(Map<String, String> map, boolean encode) {
        List<String> keys = new ArrayList<>(map.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            String value = map.get(key);
            sb.append(key).append('=').append(encode ? encode(value) : value);
        }
        return sb.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
