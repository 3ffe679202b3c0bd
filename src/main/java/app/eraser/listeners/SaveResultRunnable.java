package app.eraser.listeners;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.vector.formal.tsuit.R;
import com.vector.formal.tsuit.activity.FilterActivity;
import com.vector.formal.tsuit.activity.SaveActivity;

/** Avisa onde a imagem foi salva e abre a tela de salvamento. */
@SuppressLint("CheckResult")
public class SaveResultRunnable implements Runnable {
    public final FilterActivity.SaveImageTask task;
    public SaveResultRunnable(FilterActivity.SaveImageTask task) { this.task = task; }

    @Override
    public void run() {
        FilterActivity a = task.activity;
        // savingDialog is dismissed before the isFinishing check, so it never stays open; a
        // destroyed activity took its window with it. The toast and the next screen happen only
        // if the activity is still alive.
        if (!a.isDestroyed()) a.savingDialog.dismiss();
        if (a.isFinishing()) return;
        // progressDialog may be null or already hidden.
        if (a.progressDialog != null && a.progressDialog.isShowing()) a.progressDialog.dismiss();
        Toast.makeText(a.getApplicationContext(),
                "Your Image is stored in " + a.getResources().getString(R.string.app_name) + "Folder", Toast.LENGTH_LONG)
                .show();
        Intent intent = new Intent(a, SaveActivity.class);
        a.startActivity(intent);
        a.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
    }
}
