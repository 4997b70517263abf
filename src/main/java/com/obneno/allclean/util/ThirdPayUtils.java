/*
 * Starts Alipay payments on a background thread and reports the outcome on the handler's thread.
 * Either aliPay overload runs PayTask.payV2 on a new thread and posts the result map as message 1
 * to a static Handler. When resultStatus is "9000", the handler posts the "pay_success" event on
 * EventBus and shows a success toast; otherwise it shows a failure toast. One overload signs the
 * order on the client from raw fields, while the other takes an order string that is ready to use.
 */
package com.obneno.allclean.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.obneno.allclean.App;
import com.obneno.allclean.util.alipay.PayResult;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class  ThirdPayUtils {

    /**
     * The no-argument constructor binds the handler to the Looper of the thread that first loads
     * this class, so results are handled on that thread.
     */
    private static Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // 支付宝返回此次支付结果
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post("pay_success");
                        Toast.makeText(App.getInstance(), "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(App.getInstance(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝支付
     *
     * @param context
     * @param subject    商品的标题/交易标题/订单标题/订单关键字等。
     * @param body       对一笔交易的具体描述信息。
     * @param price      总金额
     * @param orderId    订单号
     * @param notify_url 异步通知地址
     * @param APPID      支付宝分配给开发者的应用ID
     * @param RSA_PRIVATE 用于RSA签名的私钥
     */

    public static void aliPay(final Activity context, String subject, String body, String price, String orderId, String notify_url, String APPID, String RSA_PRIVATE) {
        // When either credential is empty, a warning dialog is shown and the method returns before
        // any signing or payment starts.
        if (TextUtils.isEmpty(APPID) || TextUtils.isEmpty(RSA_PRIVATE)) {
            new AlertDialog.Builder(App.getInstance())
                    .setTitle("警告")
                    .setMessage("需要配置APPID | RSA_PRIVATE")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    }).show();
            return;
        }
        // 在客户端完成订单参数加签
        Map<String, String> params = OrderInfoUtil.buildOrderParamMap(APPID, true, subject, body, price, orderId, notify_url);
        String orderParam = OrderInfoUtil.buildOrderParam(params);

        String sign = OrderInfoUtil.getSign(params, RSA_PRIVATE, true);
        final String orderInfo = orderParam + "&" + sign;

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                // payV2 blocks until the payment flow ends, which is why it runs on its own thread
                // rather than the caller's.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 支付宝支付
     *
     * @param context
     * @param orderInfo
     */

    public static void aliPay(final Activity context, String orderInfo) {

        // Follows the same flow as the signing overload, but orderInfo must already be a complete,
        // signed order string.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(context);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Log.i("msp", result.toString());

            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
