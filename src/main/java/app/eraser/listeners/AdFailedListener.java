package app.eraser.listeners;

import com.vector.formal.tsuit.activity.MainActivity;

public class AdFailedListener extends f.f.b.b.a.b_2 {
    public AdFailedListener(MainActivity activity) { }
    /**
     * The failure is ignored: the int argument is unused, and nothing here retries.
     */
    @Override public void a(int i) { }
}
