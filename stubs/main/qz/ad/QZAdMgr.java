package qz.ad;

import android.app.Activity;
import android.widget.RelativeLayout;

// SKELETON: to be written
public class QZAdMgr {
    public QZAdMgr(Activity activity, RelativeLayout layout, String bannerId, String interstitialId, boolean a, boolean b) {
    }

    public void setupBannerTC(boolean b) {
    }

    public void hideBannerImmediately() {
    }

    public void showBannerImmediately() {
    }

    public void showInterstitialDelay(int delay) {
    }

    public static void sendMessage(int nPage) {
    }
}
