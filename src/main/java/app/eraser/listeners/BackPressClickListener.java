/*
 * Click listener that forwards a tap to the filter activity's back handling, so the button acts
 * like the system back key.
 */
package app.eraser.listeners;

import android.view.View;

import com.vector.formal.tsuit.activity.FilterActivity;

public class BackPressClickListener implements View.OnClickListener {
    public final FilterActivity activity;
    public BackPressClickListener(FilterActivity activity) { this.activity = activity; }
    @Override public void onClick(View v) { activity.onBackPressed(); }
}
