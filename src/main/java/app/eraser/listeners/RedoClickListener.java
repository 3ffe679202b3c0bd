/*
 * Runs a redo on the logic view behind a modal progress dialog that cannot be cancelled. The click
 * shows the dialog, a worker thread posts the redo to the UI thread, waits half a second, then
 * dismisses the dialog unless the activity is finishing.
 */
package app.eraser.listeners;

import android.app.ProgressDialog;
import android.view.View;

import com.vector.formal.tsuit.R;
import com.vector.formal.tsuit.activity.FormalSuitEraserActivity;

public class RedoClickListener implements View.OnClickListener {
    public final FormalSuitEraserActivity activity;
    public RedoClickListener(FormalSuitEraserActivity activity) { this.activity = activity; }
    @Override public void onClick(View v) {
        FormalSuitEraserActivity a = activity;
        a.progressDialog = ProgressDialog.show(a, "", a.getString(R.string.redoing) + "...", true);
        a.progressDialog.setCancelable(false);
        new Thread(new Runnable() {
            public void run() {
                // The posted redo runs on the UI thread apart from this wait, so the sleep only
                // keeps the dialog up for about 500 ms.
                try { activity.runOnUiThread(new RedoUiRunnable()); Thread.sleep(500L); }
                catch (Exception e) { e.printStackTrace(); }
                if (activity.isFinishing()) return;
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) activity.progressDialog.dismiss();
            }
            class RedoUiRunnable implements Runnable { public void run() { FormalSuitEraserActivity.logicView.redo(); } } }).start();
    }
}
