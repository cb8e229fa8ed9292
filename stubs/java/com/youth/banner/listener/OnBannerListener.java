// Stands in for: the banner library's OnBannerListener. Kind: small working replacement (UI library not served).
package com.youth.banner.listener;

public interface OnBannerListener {
    /** The page tapped, from 0. */
    void OnBannerClick(int position);
}
