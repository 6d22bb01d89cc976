// Stands in for youth Banner 1.4's OnBannerListener: a tap on a page (0-based).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
