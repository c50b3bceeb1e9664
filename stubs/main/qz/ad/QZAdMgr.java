/*
 * Stand-in for QZAdMgr of the ad SDK (ads are not rebuilt): a plain banner view with a word on it,
 * a plain full-screen interstitial view closed by a tap, and sendMessage handing a code to the
 * activity's HandleMessage on the main thread.
 */
package qz.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvovik.roadoffury.AdInterface;

public class QZAdMgr {
    /** The activity of the last manager made: it receives the codes of sendMessage. */
    private static AdInterface adInterface;
    private final Activity activity;
    private final RelativeLayout layout;
    private final TextView banner;

    public QZAdMgr(Activity activity, RelativeLayout layout, String bannerId, String interstitialId, boolean a, boolean b) {
        this.activity = activity;
        this.layout = layout;
        adInterface = (AdInterface) activity;
        banner = createView("AD", Color.YELLOW);
        layout.addView(banner, new RelativeLayout.LayoutParams(320, 50));
    }

    /** Puts the banner at the top centre of the layout. */
    public void setupBannerTC(boolean b) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        banner.setLayoutParams(params);
    }

    public void hideBannerImmediately() {
        banner.setVisibility(View.GONE);
    }

    public void showBannerImmediately() {
        banner.setVisibility(View.VISIBLE);
    }

    /** After delay ms on the main looper, covers the layout with the interstitial; a tap closes it. */
    public void showInterstitialDelay(int delay) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            TextView interstitial = createView("AD - tap to close", Color.LTGRAY);
            interstitial.setOnClickListener(layout::removeView);
            layout.addView(interstitial, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }, delay);
    }

    /** Posts the code to HandleMessage of the activity on the main thread. */
    public static void sendMessage(int nPage) {
        AdInterface target = adInterface;
        new Handler(Looper.getMainLooper()).post(() -> target.HandleMessage(nPage));
    }

    private TextView createView(String word, int color) {
        TextView view = new TextView(activity);
        view.setText(word);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        view.setTextColor(Color.BLACK);
        return view;
    }
}
