package com.obneno.allclean.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obneno.allclean.R;
import com.obneno.allclean.util.GlideImageLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows a banner of guide images that does not play on its own, and opens GalleryActivity when the
 * last page is tapped. A back press posts the string "finish" on the default EventBus before the
 * normal back handling.
 */
public class GuideActivity extends AppCompatActivity {

    /**
     * Banner image list, passed to the banner in onCreate and read again by the click listener to
     * find the last position.
     */
    List<Integer> guideList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        Banner ivBanner = findViewById(R.id.iv_banner);
        ivBanner.setImageLoader(new GlideImageLoader());// 图片加载器
        ivBanner.setImages(guideList);
        ivBanner.isAutoPlay(false);// 禁止自动播放
        ivBanner.setBannerStyle(1);// 设置指示器样式
        ivBanner.setIndicatorGravity(6);// 设置指示器位置
        ivBanner.setOnBannerListener(position -> {
            // Only a tap on the last page, index size - 1, leaves the guide; taps on earlier pages
            // do nothing.
            if (position == guideList.size() - 1) {
                startActivity(new Intent(this, GalleryActivity.class));
                finish();
            }
        });
        ivBanner.start();
    }

    @Override
    public void onBackPressed() {
        // Subscribers to String events get "finish" before the default back handling closes this
        // activity.
        EventBus.getDefault().post("finish");
        super.onBackPressed();
    }
}
