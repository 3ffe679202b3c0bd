/*
 * Runs an undo on the logic view behind a modal importDialog. A worker thread posts the undo to
 * the UI thread, sleeps half a second, then has the activity dismiss the dialog.
 */
package app.eraser.listeners;

import android.app.ProgressDialog;
import android.view.View;

import com.vector.formal.tsuit.R;
import com.vector.formal.tsuit.activity.FormalSuitEraserActivity;

public class UndoClickListener implements View.OnClickListener {
    public final FormalSuitEraserActivity activity;
    public UndoClickListener(FormalSuitEraserActivity activity) { this.activity = activity; }
    @Override public void onClick(View v) {
        FormalSuitEraserActivity a = activity;
        a.importDialog = ProgressDialog.show(a, "", a.getString(R.string.undoing) + "...", true);
        a.importDialog.setCancelable(false);
        new Thread(new Runnable() {
            public void run() {
                // The posted undo runs on the UI thread apart from this sleep, which only keeps
                // the dialog up for about 500 ms.
                try { activity.runOnUiThread(new UndoUiRunnable()); Thread.sleep(500L); }
                catch (Exception e) { e.printStackTrace(); }
                // Once the activity is finishing, the dialog is left alone.
                if (activity.isFinishing()) return;
                FormalSuitEraserActivity.dismissImportDialog(activity);
            }
            class UndoUiRunnable implements Runnable { public void run() { FormalSuitEraserActivity.logicView.undo(); } } }).start();
    }
}
