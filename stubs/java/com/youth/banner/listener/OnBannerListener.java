// Stand-in for the youth Banner 1.4 library (not served by any registry): told which page (0-based) was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
