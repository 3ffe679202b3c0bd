/*
 * Shows the picked image in a CropImageView with buttons for free or square crop and for rotation.
 * onCreate loads the image from the intent's Uri, sized to the screen, and shows an error dialog
 * that closes the screen if no bitmap could be loaded. The next button runs cropImage, which shows
 * a progress dialog, stores the crop in EditorState.editedBitmap and dismisses the dialog. That
 * dismissal fires FormalSuitOnDismissListener, which opens FormalSuitActivity, so the crop result
 * passes through shared static state instead of the Intent.
 */
package com.vector.formal.tsuit.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.andexert.library.RippleView;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.vector.formal.tsuit.R;
import com.vector.formal.tsuit.common.EditorState;
import com.vector.formal.tsuit.utils.BitmapUtils;

import java.io.IOException;

/**
 * Crops the image passed as intent data and hands the result to FormalSuitActivity through
 * EditorState.editedBitmap.
 */
public class CroppActivity extends AppCompatActivity {
    public CropImageView cropImageView;
    public RippleView free, square, rotate;
    public Uri imageUri;
    public Button nextButton;
    public ImageView backButton;

    public ProgressDialog progressDialog;
    /**
     * Added to 90 before each rotateImage call; it is reset to 0 only when it holds 360.
     */
    public int rotation = 0;
    /**
     * Stays null when there is no Uri or loading fails, and that null is what selects the error
     * dialog.
     */
    public Bitmap bitmap = null;

    public ImageView fr, sq, ro;

    @Override
    public void onBackPressed() {
        // ExitHelper.onScreenClosed is called before the slide-out transition is set and the
        // activity finishes.
        ExitHelper.onScreenClosed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cropping);

        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.bgcolor));
        }

        DisplayMetrics display = getResources().getDisplayMetrics();
        int width = display.widthPixels;
        int height = display.heightPixels;

        float f = getResources().getDisplayMetrics().density;
        imageUri = getIntent().getData();
        cropImageView = (CropImageView) findViewById(R.id.CropImageView);
        free = (RippleView) findViewById(R.id.free_size);
        square = (RippleView) findViewById(R.id.square);
        rotate = (RippleView) findViewById(R.id.rotate);
        nextButton = (Button) findViewById(R.id.nextbtn);
        backButton = (ImageView) findViewById(R.id.backbutton);

        sq=(ImageView)findViewById(R.id.sq);
        fr=(ImageView)findViewById(R.id.fs);
        ro=(ImageView)findViewById(R.id.rot);

        // Height available for the image: the screen height less 50dp converted to pixels, leaving
        // room for the controls.
        int bitmapSize = ((display.heightPixels) - BitmapUtils.dpToPx(this, 50));
        int bitmapSize1 = (display.widthPixels);

        if (this.imageUri != null) {
            try {
                int maxWidth=0;
                // maxWidth is the larger of the screen width and the available height; for
                // example, 1080 and 1770 give 1770.
                if(bitmapSize1>bitmapSize)
                    maxWidth=bitmapSize1;
                else
                    maxWidth=bitmapSize;
                bitmap = BitmapUtils.loadBitmap(this.imageUri, CroppActivity.this, maxWidth);


            } catch (IOException e) {
                e.printStackTrace();
                // finish() does not return from onCreate, so the method continues with bitmap
                // still null and reaches the error dialog below.
                finish();
            }
        }
        else
        {
            Toast.makeText(this,getResources().getString(R.string.import_error),Toast.LENGTH_SHORT).show();
            finish();
        }
        if (bitmap == null) {
            int sdkInt = Build.VERSION.SDK_INT;
            final Activity activity = this;
            // The dialog cannot be cancelled, so OK is the only way out, and it finishes the
            // activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog).setTitle(getResources().getString(R.string.title_error)).setMessage(getResources().getString(R.string.import_error)).setCancelable(false).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                @TargetApi(23)
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    activity.finish();
                }
            });
            AlertDialog alertDialog = builder.create();
            WindowManager.LayoutParams attributes = alertDialog.getWindow().getAttributes();
            attributes.windowAnimations = R.style.DialogAnimation_;
            alertDialog.show();
        } else {
            // Resized when either side is too large, or when both sides are smaller. With bounds
            // 1080x1770, an 800x1000 image is resized, but 800x1770 is not, because its height is
            // not smaller.
            if (bitmap.getWidth() > bitmapSize1 || bitmap.getHeight() > bitmapSize
                    || (bitmap.getWidth() < bitmapSize1 && bitmap.getHeight() < bitmapSize)) {
                bitmap = BitmapUtils.resizeToFit(bitmap, bitmapSize1, bitmapSize);
            }
            // Cropping starts in free aspect mode, matching the free-size icon state.
            cropImageView.setFixedAspectRatio(false);
            cropImageView.setImageBitmap(bitmap);
        }

        free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each mode button updates all three icons, so only the chosen one shows as
                // pressed.
                cropImageView.setFixedAspectRatio(false);
                fr.setImageResource(R.drawable.freesize_press);
                sq.setImageResource(R.drawable.square_unpress);
                ro.setImageResource(R.drawable.rotate_unpress);
            }
        });
        square.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropImageView.setFixedAspectRatio(true);
                fr.setImageResource(R.drawable.freesize_unpress);
                sq.setImageResource(R.drawable.square_press);
                ro.setImageResource(R.drawable.rotate_unpress);
            }
        });
        rotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fr.setImageResource(R.drawable.freesize_unpress);
                sq.setImageResource(R.drawable.square_unpress);
                ro.setImageResource(R.drawable.rotate_press);

                class RotateRunnable implements Runnable {
                    RotateRunnable() {
                    }

                    @Override
                    public void run() {
                        // rotation is read but not advanced here, so with it at 0 every tap passes
                        // 90 to rotateImage.
                        int i = CroppActivity.this.rotation;
                        int i2 = i + 90;
                        if (i == 360) {
                            CroppActivity.this.rotation = 0;
                        }
                        cropImageView.rotateImage(i2);
                    }
                }
                // The rotation runs 300 ms after the tap on the main thread, after the icons have
                // already changed.
                new Handler().postDelayed(new RotateRunnable(), 300);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropImage();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    public void cropImage() {
        // The progress dialog cannot be cancelled, so it stays up until the worker thread
        // dismisses it.
        progressDialog = ProgressDialog.show(CroppActivity.this, "", getString(R.string.processing_image), true);
        progressDialog.setCancelable(false);
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    // The lock is on the Thread object itself; wait must hold that monitor or it
                    // throws IllegalMonitorStateException. The call pauses for one second before
                    // cropping.
                    synchronized (this) {
                        wait(1000);
                        // getCroppedImage reads the view, so it is posted to the UI thread instead
                        // of running on the worker thread.
                        CroppActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    EditorState.editedBitmap = cropImageView.getCroppedImage();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                } catch (InterruptedException e2) {
                    // An interrupt skips posting the crop, but the dialog is still dismissed
                    // below, so FormalSuitActivity opens without a new crop.
                    e2.printStackTrace();
                }
                // The dismiss is skipped if the activity is finishing or the dialog is no longer
                // showing, and in that case FormalSuitActivity is not opened.
                if (!CroppActivity.this.isFinishing() && progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        };
        thread.start();
        // The listener is attached right after the thread starts; the one-second wait comes before
        // any dismissal.
        progressDialog.setOnDismissListener(new FormalSuitOnDismissListener());
    }

    /**
     * Opens FormalSuitActivity with no extras when the progress dialog closes. This activity is
     * not finished, so back from there returns to the cropper.
     */
    public class FormalSuitOnDismissListener implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialog) {

            Intent formalSuitIntent = new Intent(CroppActivity.this, FormalSuitActivity.class);
            CroppActivity.this.startActivity(formalSuitIntent);
        }
    }
}
