/*
 * Runs ApiModel against the local TestBackend for a version lookup and a file download. The
 * version call reports through an ApiObservable whose onSuccess or onError stores the outcome in
 * result, which the test thread polls with waitFor. The download uses a plain RxJava Observer and
 * a CountDownLatch, so the test can wait for the body with a timeout.
 */
package com.obneno.allclean.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obneno.allclean.TestBackend;
import com.obneno.allclean.activity.GalleryActivity;
import com.obneno.allclean.bean.ResponseObject;
import com.obneno.allclean.bean.UpdateBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ApiModelTest {

    private ApiModel model;
    /**
     * Holds a ResponseObject on success or an ApiException on failure, and stays null until one of
     * them arrives. It is an AtomicReference because the test thread polls it while the callbacks
     * write to it.
     */
    private final AtomicReference<Object> result = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        // Calling TestBackend.get() first ensures the backend instance exists before any request.
        // ApiModel is given a live GalleryActivity.
        TestBackend.get();
        model = new ApiModel(Robolectric.buildActivity(GalleryActivity.class).setup().get());
    }

    private ApiObservable<ResponseObject<List<UpdateBean>>> observer() {
        return new ApiObservable<ResponseObject<List<UpdateBean>>>() {
            @Override
            public void onSuccess(ResponseObject<List<UpdateBean>> data) {
                result.set(data);
            }

            @Override
            public void onError(ApiException ex) {
                result.set(ex);
            }
        };
    }

    @Test
    public void versionIsFetchedAndFileDownloaded() throws Exception {
        model.getVersion("android", "1482", observer());
        TestBackend.waitFor(() -> result.get() != null);
        // The "android" classify returns exactly one UpdateBean in datas.
        assertEquals(1, ((List<?>) ((ResponseObject<?>) result.get()).getDatas()).size());

        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> body = new AtomicReference<>();
        model.downloadFile(TestBackend.get().baseUrl() + "files/app.apk", new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // Reads the whole body as UTF-8 text. A read failure is stored as its text,
                    // and countDown still runs, so the assertion reports the failure instead of
                    // the wait timing out.
                    body.set(new String(responseBody.bytes(), StandardCharsets.UTF_8));
                } catch (Exception e) {
                    body.set(e.toString());
                }
                done.countDown();
            }

            @Override
            public void onError(Throwable e) {
                body.set(e.toString());
                done.countDown();
            }

            @Override
            public void onComplete() {
            }
        });
        // Waits up to 10 seconds; a false result means neither onNext nor onError ran.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals("ALLCLEAN STUB APK 1.0.1\n", body.get());
    }

    @Test
    public void unknownClassifyGivesServerError() throws Exception {
        // An unknown classify, "ios", comes back through onError as an ApiException carrying the
        // server's code and message.
        model.getVersion("ios", "1482", observer());
        TestBackend.waitFor(() -> result.get() != null);
        ApiException error = (ApiException) result.get();
        assertEquals("1002", error.getCode());
        assertEquals("没有版本信息 (no version information)", error.getMessage());
    }
}
