/*
 * Lets the user feather the edges of the edited image with a seek bar, preview the result and
 * publish it on done. Releasing the bar at a non-zero value runs smoothBitmap on a background
 * thread behind a non-cancelable progress dialog, and the dialog's dismiss listener shows the
 * result and stores it in the static currentBitmap. Every run starts again from
 * EditorState.editedBitmap, so values never compound; done copies currentBitmap back into
 * EditorState.editedBitmap.
 */
package com.vector.formal.tsuit.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.vector.formal.tsuit.R;

import com.vector.formal.tsuit.common.EditorState;
import com.vector.formal.tsuit.utils.BitmapUtils;

public class SmoothningActivity extends Activity implements OnClickListener {
    public Button doneButton;
    public ImageView mainImage;
    public SeekBar seekBar;
    public ImageView backgroundImage;
    /**
     * Latest preview, shared by the dismiss listener, the seek-bar reset and the done handler;
     * being static, it outlives this activity instance.
     */
    public static Bitmap currentBitmap;
    /**
     * Static bridge called from the worker thread; it only forwards to smoothBitmap on the given
     * instance.
     */
    public static Bitmap applySmoothing(SmoothningActivity smoothnessEditor, Bitmap bitmap, int value) {
        return smoothnessEditor.smoothBitmap(bitmap, value);
    }

    /**
     * Blurs bmp's alpha channel with radius value into a new bitmap of bmp's size and config, then
     * returns {shrunk, expanded} copies of that mask. SeekBarListener only reaches this for
     * non-zero progress.
     */
    public Bitmap[] buildMaskLayers(Bitmap bmp, int value) {
        Bitmap backgroundMask = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());
        Bitmap alphaLayer = bmp.extractAlpha();
        Canvas canvas = new Canvas();
        canvas.setBitmap(backgroundMask);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setMaskFilter(new BlurMaskFilter((float) value, BlurMaskFilter.Blur.NORMAL));
        canvas.drawBitmap(alphaLayer, 0.0f, 0.0f, paint);
        return new Bitmap[]{shrinkBitmap(backgroundMask, value), expandBitmap(backgroundMask, value)};
    }

    /**
     * Scales bmp down by margin on every side and centres it on a transparent bitmap of the
     * original size. Example: 400x300 with margin 10 becomes 380x280 drawn at (10,10), leaving a
     * 10 px empty border.
     */
    public Bitmap shrinkBitmap(Bitmap bmp, int margin) {
        Bitmap resultBitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());
        Bitmap slimBitmap = Bitmap.createScaledBitmap(bmp, bmp.getWidth() - (margin * 2), bmp.getHeight() - (margin * 2), true);
        Canvas canvas = new Canvas();
        canvas.setBitmap(resultBitmap);
        canvas.drawBitmap(slimBitmap, (float) margin, (float) margin, null);
        return resultBitmap;
    }

    /**
     * Scales bmp up by margin on every side and draws it offset by -margin, so the size is kept
     * and the overflow is cropped. Example: 400x300 with margin 10 becomes 420x320 drawn at
     * (-10,-10).
     */
    public Bitmap expandBitmap(Bitmap bmp, int margin) {
        Bitmap resultBitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());
        Bitmap expandedBitmap = Bitmap.createScaledBitmap(bmp, bmp.getWidth() + (margin * 2), bmp.getHeight() + (margin * 2), true);
        Canvas canvas = new Canvas();
        canvas.setBitmap(resultBitmap);
        canvas.drawBitmap(expandedBitmap, (float) (-margin), (float) (-margin), null);
        return resultBitmap;
    }

    /**
     * holder is a one-slot array because the anonymous Runnable can only capture final locals; the
     * worker writes it and dismisses the dialog, and the dismiss listener reads it to update
     * mainImage and currentBitmap.
     */
    public void runSmoothing(final Bitmap sourceBitmap, final int value) {
        final ProgressDialog progressDialog = ProgressDialog.show(this, "", getString(R.string.processing_image), true);
        // Non-cancelable, so the dialog stays up until the worker dismisses it after smoothing.
        progressDialog.setCancelable(false);
        final Bitmap[] holder = new Bitmap[1];
        new Thread(new Runnable() {
            public void run() {
                holder[0] = SmoothningActivity.applySmoothing(SmoothningActivity.this, sourceBitmap, value);
                progressDialog.dismiss();
            }
        }).start();
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                SmoothningActivity.this.mainImage.setImageBitmap(SmoothningActivity.currentBitmap = holder[0]);
            }
        });
    }

    /**
     * Colour comes from FormalSuitEraserActivity.workingBitmap stretched to bmp's size, shape from
     * bmp's alpha. The first pass clips the colour to the expanded blurred mask, the second clips
     * that result to the shrunk mask, leaving feathered edges. Any exception or OutOfMemoryError,
     * including a null workingBitmap, returns bmp unsmoothed, so done keeps the edited image.
     */
    public final Bitmap smoothBitmap(Bitmap bmp, int value) {
        try {
            Bitmap resultBitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());
            // Unfiltered resize (last argument false), unlike the filtered scales in shrinkBitmap
            // and expandBitmap.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(FormalSuitEraserActivity.workingBitmap, bmp.getWidth(), bmp.getHeight(), false);
            Bitmap[] maskBitmaps = buildMaskLayers(bmp, value);
            Canvas canvas = new Canvas();
            canvas.setBitmap(resultBitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            canvas.drawBitmap(maskBitmaps[1], 0.0f, 0.0f, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(scaledBitmap, 0.0f, 0.0f, paint);
            Bitmap finalBitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());
            Canvas canvas2 = new Canvas();
            canvas2.setBitmap(finalBitmap);
            Paint paint2 = new Paint();
            paint2.setAntiAlias(true);
            canvas2.drawBitmap(maskBitmaps[0], 0.0f, 0.0f, paint2);
            paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas2.drawBitmap(resultBitmap, 0.0f, 0.0f, paint2);
            return finalBitmap;
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            return bmp;
        }
    }

    /**
     * Back uses the right-slide animation pair, while done uses the left-slide pair.
     */
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition( R.anim.trans_right_in,  R.anim.trans_right_out);
        finish();
    }

    /**
     * Acts only for btn_back; clicks from any other view are ignored.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
            overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_edit);
        // Same status-bar setup as the save screen: draw the bar background, drop translucent
        // status, colour it bgcolor.
        if (Build.VERSION.SDK_INT >= 21) {
            Window w = getWindow();
            w.addFlags(Integer.MIN_VALUE);
            w.clearFlags(67108864);
            w.setStatusBarColor(getResources().getColor(R.color.bgcolor));
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Target size for decoding tbg1: full screen width and the screen height less 50 dp.
        int banner_height = metrics.heightPixels - BitmapUtils.dpToPx(this, 50);
        int screen_width = metrics.widthPixels;
        this.backgroundImage = (ImageView) findViewById(R.id.tbg_img);
        this.doneButton = (Button) findViewById(R.id.btn_done);
        this.backgroundImage.setImageBitmap(null);
        this.backgroundImage.setImageBitmap(BitmapUtils.decodeSampledResource(this, R.drawable.tbg1, screen_width, banner_height));
        getSharedPreferences("MyPrefs", 0);
        this.mainImage = (ImageView) findViewById(R.id.main_img);
        try {
            // The preview starts as the edited image, so done without moving the bar republishes
            // it unchanged.
            currentBitmap = EditorState.editedBitmap;
            this.mainImage.setImageBitmap(currentBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.seekBar = (SeekBar) findViewById(R.id.seekbar);
        // Starting at 0 matches the unsmoothed preview set above.
        this.seekBar.setProgress(0);
        this.seekBar.setOnSeekBarChangeListener(new SeekBarListener());
        this.doneButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                 try {
                     // Publishes the last preview, the unsmoothed image if the last run failed.
                     EditorState.editedBitmap = SmoothningActivity.currentBitmap;
                 } catch (Exception e){

                 }
                // -1 is RESULT_OK.
                SmoothningActivity.this.setResult(-1);
                SmoothningActivity.this.finish();
                SmoothningActivity.this.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
            }
        });
    }

    /**
     * Acts only when the thumb is released, so one drag starts at most one smoothing pass rather
     * than one per progress tick.
     */
    public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            // Progress 0 restores the edited image with no processing, resetting the preview and
            // currentBitmap together.
            if (progress == 0) {
                SmoothningActivity.this.mainImage.setImageBitmap(SmoothningActivity.currentBitmap = EditorState.editedBitmap);
            } else {
                SmoothningActivity.this.runSmoothing(EditorState.editedBitmap, progress);
            }
        }
    }
}
