/*
 * Ad listener that ignores its activity and does nothing when an ad fails to load.
 */
package app.eraser.listeners;

import com.google.android.gms.ads.AdListener;
import com.vector.formal.tsuit.activity.MainActivity;

public class AdFailedListener extends AdListener {
    public AdFailedListener(MainActivity activity) { }
    @Override public void onAdFailedToLoad(int i) { }
}
