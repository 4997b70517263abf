// Stand-in for the youth Banner 1.x library's OnBannerListener, written for this project so it
// runs without the library.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
