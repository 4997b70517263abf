/*
 * Tests ThirdPayUtils' Alipay flow and OrderInfoUtil's signing with a generated RSA key.
 * PayTask.setResultStatus picks the status that payments answer with, and the @After method puts
 * it back to "6001", so each test starts unpaid. The tests check the failure toast for an unpaid
 * signed order, the warning dialog when app id and key are empty, and the success toast plus a
 * pay_success event for "9000". The last test checks that the signature covers the sorted raw
 * pairs while buildOrderParam URL-encodes values.
 */
package com.obneno.allclean.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Base64;

import com.alipay.sdk.app.PayTask;
import com.obneno.allclean.TestBackend;

import com.obneno.allclean.EventRecorder;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ThirdPayUtilsTest {

    /**
     * Created lazily once and shared by every test, so the private key given to the code and the
     * public key used to verify belong to one pair.
     */
    private static KeyPair keys;

    private static synchronized KeyPair keys() throws Exception {
        if (keys == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keys = generator.generateKeyPair();
        }
        return keys;
    }

    private static String privateKey() throws Exception {
        // getEncoded gives the PKCS#8 bytes of the RSA private key, Base64-encoded here without
        // line breaks, which is the form aliPay and getSign receive.
        return Base64.encodeToString(keys().getPrivate().getEncoded(), Base64.NO_WRAP);
    }

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void unpaid() {
        PayTask.setResultStatus("6001");
    }

    @Test
    public void signedOrderThatIsNotPaidToastsFailure() throws Exception {
        ThirdPayUtils.aliPay(activity, "油画", "body", "0.01", "NO1", "https://api.example/notify", "2021000", privateKey());
        // The toast appears later than the call returns, so the test waits until one is shown
        // before reading it.
        TestBackend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingAppIdOrKeyShowsWarning() throws Exception {
        ThirdPayUtils.aliPay(activity, "s", "b", "1", "NO2", "n", "", "");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("需要配置APPID | RSA_PRIVATE", shadowOf(dialog).getMessage());
    }

    @Test
    public void paidOrderPostsSuccess() throws Exception {
        PayTask.setResultStatus("9000");
        EventRecorder events = new EventRecorder();
        // Unregistered in finally, so a failing wait does not leave the recorder on the default
        // bus for later tests.
        EventBus.getDefault().register(events);
        try {
            // This overload takes a ready-made order string instead of building and signing one.
            ThirdPayUtils.aliPay(activity, "app_id=2021000&sign=x");
            TestBackend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("pay_success"), events.received);
    }

    @Test
    public void signCoversSortedPlainPairsWhileOrderIsEncoded() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("subject", "油画 一幅");
        params.put("app_id", "2021000");
        String sign = OrderInfoUtil.getSign(params, privateKey(), true);
        assertTrue(sign.startsWith("sign="));
        Signature verifier = Signature.getInstance("SHA256withRSA");
        verifier.initVerify(keys().getPublic());
        // The signed content is the pairs sorted by key and joined with &, with values not
        // URL-encoded. app_id sorts before subject.
        verifier.update("app_id=2021000&subject=油画 一幅".getBytes(StandardCharsets.UTF_8));
        // substring(5) drops "sign=". The rest is URL-decoded and then Base64-decoded before
        // verification.
        assertTrue(verifier.verify(Base64.decode(URLDecoder.decode(sign.substring(5), "UTF-8"), Base64.DEFAULT)));
        assertEquals("app_id=2021000&subject=" + URLEncoder.encode("油画 一幅", "UTF-8"),
                OrderInfoUtil.buildOrderParam(params));
    }
}
