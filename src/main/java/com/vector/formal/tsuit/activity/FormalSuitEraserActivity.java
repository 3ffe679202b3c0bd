/*
 * Runs the background-eraser screen. onCreate wires the layout views to listener objects, then
 * after a one-second delay decodes the tiled background and calls loadImage. loadImage shows a
 * progress dialog while a worker thread scales EditorState.editedBitmap to the area under the
 * toolbars, keeps an unpadded copy in workingBitmap, and pads the result with a transparent
 * border. When the dialog is dismissed, it either reports an import error and finishes or calls
 * setupEditor, which builds the LogicView, the green mask overlay and a ShaderView inside
 * mainLayout. updateToolSelection then switches the settings panel and icons for each tool, using
 * the public static bitmaps, sizes and logicView that other classes can read.
 */
package com.vector.formal.tsuit.activity;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.vector.formal.tsuit.R;
import com.vector.formal.tsuit.classfile.LogicView;
import com.vector.formal.tsuit.classfile.ShaderView;

import app.eraser.listeners.AutoModeClickListener;
import app.eraser.listeners.BrushToggleClickListener;
import app.eraser.listeners.CloseClickListener;
import app.eraser.listeners.EraseModeClickListener;
import app.eraser.listeners.HideEraserOverlayListener;
import app.eraser.listeners.LassoModeClickListener;
import app.eraser.listeners.NoOpTouchListener;
import app.eraser.listeners.OffsetSeekBarListener;
import app.eraser.listeners.RadiusSeekBarListener;
import app.eraser.listeners.RedoClickListener;
import app.eraser.listeners.RestoreModeClickListener;
import app.eraser.listeners.ShowEraserOverlayListener;
import app.eraser.listeners.SmoothingNextClickListener;
import app.eraser.listeners.ThresholdSeekBarListener;
import app.eraser.listeners.ToggleImageVisibilityListener;
import app.eraser.listeners.UndoClickListener;
import app.eraser.listeners.ZoomModeClickListener;
import app.photo.suit.core.common.Constants;
import com.vector.formal.tsuit.common.EditorState;
import com.vector.formal.tsuit.utils.BitmapUtils;
import app.eraser.util.MainTouchListener;

/****************************************
This class is used to remove the background from image like eraser
 ****************************************/

public class FormalSuitEraserActivity extends AppCompatActivity {

    /**
     * Mutable copy of the scaled image before padding. loadImage sets it, and buildMaskBitmap
     * draws it into both of its padded bitmaps.
     */
    public static Bitmap workingBitmap;
    /**
     * Full-size decode of the tbg1 drawable, set in onCreate's delayed runnable just before
     * loadImage runs.
     */
    public static Bitmap sourceBitmap;
    public static Bitmap previewBitmap;
    /**
     * Width and height of the scaled image before padding. buildMaskBitmap sizes its padded
     * bitmaps from these values, so loadImage must have set them first.
     */
    public static int imageWidth;
    public static int imageHeight;
    /**
     * Null until setupEditor creates it. updateToolSelection and onDestroy read it through this
     * static field.
     */
    public static LogicView logicView;
    /**
     * Tiling shader over the padded, fit-resized copy of workingBitmap. buildMaskBitmap rebuilds
     * it on each call.
     */
    public static BitmapShader patternShader;
    /**
     * Created in setupEditor and starts hidden. updateToolSelection shows it only while the
     * restore tool is selected.
     */
    public ImageView overlayView;
    public ImageView undoButton, redoButton;
    public LinearLayout hideLayout;
    public ImageView zoomIcon;
    public ImageView autoIcon, eraseIcon, restoreIcon, lassoIcon, hideIcon;
    public LinearLayout thresholdSeekLayout;
    public LinearLayout offsetSeekLayout;
    public LinearLayout lassoCutLayout;
    public RelativeLayout offsetSeekContainer;
    public RelativeLayout mainLayout;
    public RelativeLayout autoButtonLayout, eraseButtonLayout, restoreButtonLayout, lassoButtonLayout, zoomButtonLayout;
    public RelativeLayout hideButtonLayout;
    public SeekBar thresholdSeekBar;
    public TextView headerText;
    public ImageView backButton, brushButton;
    public ImageView backgroundImage, suitImage;
    public Button doneButton;
    public RelativeLayout seekContainer;
    public SeekBar offsetSeekBar, autoSeekBar, lassoSeekBar;
    public RelativeLayout insideCutLayout;
    public RelativeLayout outsideCutLayout;
    public ShaderView shaderView;
    public SeekBar radiusSeekBar;
    /**
     * Drawing area for the image: the full screen width, and the screen height minus 120dp
     * reserved for the toolbars. Both are set in onCreate before any image work.
     */
    public int screenWidth;
    public int viewHeight;
    public Typeface typeface;
    public ProgressDialog progressDialog;
    public ProgressDialog importDialog;
    /**
     * Holds the bitmap at each import stage: the original, then the resized, padded and refitted
     * versions. setupEditor hands it to logicView.
     */
    public Bitmap currentBitmap = null;
    /**
     * Written by the worker thread in loadImage and read by the import dialog's dismiss listener
     * to decide between an error and setupEditor.
     */
    public boolean importFailed = false;

    /** Runs LogicView's SetVisibilityRunnables on the main thread for this activity. */
    public static class EraserHandler extends Handler {
        /**
         * The activity this handler was built for.
         */
        public final FormalSuitEraserActivity activity;

        public EraserHandler(FormalSuitEraserActivity activity) {
            // Binding to the main looper means messages run on the UI thread whichever thread
            // builds the handler.
            super(Looper.getMainLooper());
            this.activity = activity;
        }
    }

    /**
     * Static so the worker thread in loadImage can call it. The isShowing check makes the repeated
     * calls from that thread's catch and finally blocks harmless.
     */
    public static void dismissImportDialog(FormalSuitEraserActivity activity) {
        if (activity.importDialog != null) {
            if (activity.importDialog.isShowing()) {
                activity.importDialog.dismiss();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effecteraser);
        // setStatusBarColor needs API 21. The translucent flag is cleared so the solid bgcolor
        // shows.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.bgcolor));
        }
        offsetSeekContainer = (RelativeLayout) findViewById(R.id.offset_seekbar_lay);
        seekContainer = (RelativeLayout) findViewById(R.id.rel_seek_container);
        autoButtonLayout = (RelativeLayout) findViewById(R.id.auto_btn_rel);
        eraseButtonLayout = (RelativeLayout) findViewById(R.id.erase_btn_rel);
        restoreButtonLayout = (RelativeLayout) findViewById(R.id.restore_btn_rel);
        lassoButtonLayout = (RelativeLayout) findViewById(R.id.lasso_btn_rel);
        RelativeLayout brushLayout = (RelativeLayout) findViewById(R.id.brush_btn_lay);
        zoomButtonLayout = (RelativeLayout) findViewById(R.id.zoom_btn_rel);
        headerText = (TextView) findViewById(R.id.headertext);
        mainLayout = (RelativeLayout) findViewById(R.id.main_rel);
        thresholdSeekLayout = (LinearLayout) findViewById(R.id.lay_threshold_seek);
        offsetSeekLayout = (LinearLayout) findViewById(R.id.lay_offset_seek);
        lassoCutLayout = (LinearLayout) findViewById(R.id.lay_lasso_cut);
        insideCutLayout = (RelativeLayout) findViewById(R.id.inside_cut_lay);
        outsideCutLayout = (RelativeLayout) findViewById(R.id.outside_cut_lay);
        hideButtonLayout = (RelativeLayout) findViewById(R.id.hide_btn_lay);
        hideLayout = (LinearLayout) findViewById(R.id.hide_lin);
        undoButton = (ImageView) findViewById(R.id.btn_undo);
        redoButton = (ImageView) findViewById(R.id.btn_redo);
        LinearLayout topLayout = (LinearLayout) findViewById(R.id.rel_up_btns);
        autoIcon = (ImageView) findViewById(R.id.auto_btn);
        eraseIcon = (ImageView) findViewById(R.id.erase_btn);
        restoreIcon = (ImageView) findViewById(R.id.restore_btn);
        lassoIcon = (ImageView) findViewById(R.id.lasso_btn);
        zoomIcon = (ImageView) findViewById(R.id.zoom_btn);
        backButton = (ImageView) findViewById(R.id.btn_back);
        doneButton = (Button) findViewById(R.id.btn_done);
        brushButton = (ImageView) findViewById(R.id.btn_brush);
        hideIcon = (ImageView) findViewById(R.id.hide);
        backgroundImage = (ImageView) findViewById(R.id.tbg_img);
        suitImage = (ImageView) findViewById(R.id.suitimage);
        // A failure while showing EditorState.eraseSuitBitmap is only logged, so the screen still
        // opens without the suit image.
        try {
            suitImage.setImageBitmap(EditorState.eraseSuitBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With open mode 1, the hide-toggle row and the suit image are removed from the layout.
        if (Constants.openMode == 1) {
            hideLayout.setVisibility(View.GONE);
            suitImage.setVisibility(View.GONE);
        }
        // Undo and redo start disabled because no edit exists yet.
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);
        offsetSeekBar = (SeekBar) findViewById(R.id.offset_seekbar);
        autoSeekBar = (SeekBar) findViewById(R.id.offset_seekbar1);
        lassoSeekBar = (SeekBar) findViewById(R.id.offset_seekbar2);
        // One listener instance serves all three offset bars: the erase/restore, auto and lasso
        // panels.
        OffsetSeekBarListener onOffsetChange = new OffsetSeekBarListener(this);
        offsetSeekBar.setOnSeekBarChangeListener(onOffsetChange);
        autoSeekBar.setOnSeekBarChangeListener(onOffsetChange);
        lassoSeekBar.setOnSeekBarChangeListener(onOffsetChange);

        radiusSeekBar = (SeekBar) findViewById(R.id.radius_seekbar);
        radiusSeekBar.setOnSeekBarChangeListener(new RadiusSeekBarListener(this));
        thresholdSeekBar = (SeekBar) findViewById(R.id.threshold_seekbar);
        thresholdSeekBar.setOnSeekBarChangeListener(new ThresholdSeekBarListener(this));

        offsetSeekLayout.setOnTouchListener(new NoOpTouchListener(this));
        backButton.setOnClickListener(new CloseClickListener(this));
        doneButton.setOnClickListener(new SmoothingNextClickListener(this));
        outsideCutLayout.setOnClickListener(new HideEraserOverlayListener(this));
        insideCutLayout.setOnClickListener(new ShowEraserOverlayListener(this));
        undoButton.setOnClickListener(new UndoClickListener(this));
        brushButton.setOnClickListener(new BrushToggleClickListener(this));
        redoButton.setOnClickListener(new RedoClickListener(this));
        autoButtonLayout.setOnClickListener(new AutoModeClickListener(this));
        lassoButtonLayout.setOnClickListener(new LassoModeClickListener(this));
        eraseButtonLayout.setOnClickListener(new EraseModeClickListener(this));
        restoreButtonLayout.setOnClickListener(new RestoreModeClickListener(this));
        zoomButtonLayout.setOnClickListener(new ZoomModeClickListener(this));
        hideButtonLayout.setOnClickListener(new ToggleImageVisibilityListener(this));
        //apply the typeface to the labels
        ((TextView) findViewById(R.id.headertext)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_offset)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_offset1)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_offset2)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_radius)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_threshold)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_inside)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_outside)).setTypeface(typeface);
        getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;
        this.screenWidth = metrics.widthPixels;
        // For example, if 120dp comes to 360px on a 1920px-high screen, viewHeight is 1560.
        this.viewHeight = screenHeight - BitmapUtils.dpToPx(this, 120);
        // After one second, backgroundImage gets a decode of tbg1 sampled for the drawing area,
        // sourceBitmap gets a full decode, and loadImage starts the import.
        mainLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                backgroundImage.setImageBitmap(BitmapUtils.decodeSampledResource(FormalSuitEraserActivity.this,
                        R.drawable.tbg1, screenWidth, viewHeight));
                sourceBitmap = BitmapUtils.decodeResource(FormalSuitEraserActivity.this,
                        R.drawable.tbg1);
                loadImage();
            }
        }, 1000);
        MainTouchListener mainTouchListener = new MainTouchListener();
        mainLayout.setOnTouchListener(mainTouchListener);
        final HorizontalScrollView scrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
        // After 100 ms the scroll row jumps to its right end, then an animator slides scrollX back
        // to the left over three seconds.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(scrollView.getRight(), scrollView.getTop());
                final ObjectAnimator oa = ObjectAnimator.ofInt(scrollView, "scrollX", scrollView.getLeft());
                oa.setDuration(3000);
                oa.start();
            }
        }, 100);
    }

    /**
     * Builds two bitmaps, each the image size plus a 42dp transparent border on every side, with
     * workingBitmap drawn at the border offset. The first gets a translucent green rectangle
     * (alpha 80 of 255) over the image area and is fitted to the drawing area as the return value.
     * The second stays plain and becomes patternShader. originalBitmap supplies only the pixel
     * config; sizes come from imageWidth and imageHeight. For example, a 720x1000 image with 126px
     * padding gives 972x1252 bitmaps. That matches the padded bitmap from loadImage, so
     * resizeToFit receives identical inputs for both.
     */
    public Bitmap buildMaskBitmap(Bitmap originalBitmap) {
        Paint maskPaint = new Paint();
        maskPaint.setColor(Color.GREEN);
        maskPaint.setAlpha(80);
        int padding = BitmapUtils.dpToPx(this, 42);
        Bitmap paddedOverlay = Bitmap.createBitmap((imageWidth + padding) + padding, (imageHeight + padding) + padding, originalBitmap.getConfig());
        Canvas overlayCanvas = new Canvas(paddedOverlay);
        overlayCanvas.drawColor(Color.TRANSPARENT);
        overlayCanvas.drawBitmap(workingBitmap, padding, padding, null);
        overlayCanvas.drawRect(padding, padding, imageWidth + padding, imageHeight + padding, maskPaint);
        Bitmap paddedSourceBmp = Bitmap.createBitmap((imageWidth + padding) + padding, (imageHeight + padding) + padding, originalBitmap.getConfig());
        Canvas sourceCanvas = new Canvas(paddedSourceBmp);
        sourceCanvas.drawColor(Color.TRANSPARENT);
        sourceCanvas.drawBitmap(workingBitmap, padding, padding, null);
        patternShader = new BitmapShader(BitmapUtils.resizeToFit(paddedSourceBmp, screenWidth, viewHeight), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        return BitmapUtils.resizeToFit(paddedOverlay, screenWidth, viewHeight);
    }

    /**
     * Each tool ID shows its own settings panel (erase and restore share the offset panel), sets
     * the header text, and swaps the icons so only the chosen tool looks pressed. An ID matching
     * none of these branches leaves the panels and icons as they were.
     */
    public void updateToolSelection(int buttonId) {
        if (buttonId == R.id.erase_btn_lay) {
            offsetSeekLayout.setVisibility(View.VISIBLE);
            thresholdSeekLayout.setVisibility(View.GONE);
            lassoCutLayout.setVisibility(View.GONE);
            headerText.setText(getResources().getString(R.string.erase));
            eraseIcon.setImageResource(R.drawable.eraser_press);
            autoIcon.setImageResource(R.drawable.magic_unpress);
            lassoIcon.setImageResource(R.drawable.lasso_unpress);
            restoreIcon.setImageResource(R.drawable.repair_unpress);
            zoomIcon.setImageResource(R.drawable.zoom_unpress);
        }
        if (buttonId == R.id.auto_btn_lay) {
            // The bar shows the offset shifted by 150. The initial offset of 75 from setupEditor
            // becomes progress 225, the same value setupEditor gives offsetSeekBar.
            autoSeekBar.setProgress(logicView.getOffset() + 150);
            offsetSeekLayout.setVisibility(View.GONE);
            thresholdSeekLayout.setVisibility(View.VISIBLE);
            lassoCutLayout.setVisibility(View.GONE);
            headerText.setText(getResources().getString(R.string.auto));
            autoIcon.setImageResource(R.drawable.magic_press);
            eraseIcon.setImageResource(R.drawable.eraser_unpress);
            lassoIcon.setImageResource(R.drawable.lasso_unpress);
            restoreIcon.setImageResource(R.drawable.repair_unpress);
            zoomIcon.setImageResource(R.drawable.zoom_unpress);

        }
        if (buttonId == R.id.lasso_btn_lay) {
            lassoSeekBar.setProgress(logicView.getOffset() + 150);
            offsetSeekLayout.setVisibility(View.GONE);
            thresholdSeekLayout.setVisibility(View.GONE);
            lassoCutLayout.setVisibility(View.VISIBLE);
            headerText.setText(getResources().getString(R.string.lasso));
            lassoIcon.setImageResource(R.drawable.lasso_press);
            autoIcon.setImageResource(R.drawable.magic_unpress);
            eraseIcon.setImageResource(R.drawable.eraser_unpress);
            restoreIcon.setImageResource(R.drawable.repair_unpress);
            zoomIcon.setImageResource(R.drawable.zoom_unpress);
        }
        if (buttonId == R.id.restore_btn_lay) {
            offsetSeekLayout.setVisibility(View.VISIBLE);
            thresholdSeekLayout.setVisibility(View.GONE);
            lassoCutLayout.setVisibility(View.GONE);
            headerText.setText(getResources().getString(R.string.restore));
            restoreIcon.setImageResource(R.drawable.repair_press);
            autoIcon.setImageResource(R.drawable.magic_unpress);
            eraseIcon.setImageResource(R.drawable.eraser_unpress);
            lassoIcon.setImageResource(R.drawable.lasso_unpress);
            zoomIcon.setImageResource(R.drawable.zoom_unpress);
        }
        if (buttonId == R.id.zoom_btn_lay) {
            offsetSeekLayout.setVisibility(View.GONE);
            thresholdSeekLayout.setVisibility(View.GONE);
            lassoCutLayout.setVisibility(View.GONE);
            headerText.setText(getResources().getString(R.string.zoom));
            zoomIcon.setImageResource(R.drawable.zoom_press);
            autoIcon.setImageResource(R.drawable.magic_unpress);
            eraseIcon.setImageResource(R.drawable.eraser_unpress);
            lassoIcon.setImageResource(R.drawable.lasso_unpress);
            restoreIcon.setImageResource(R.drawable.repair_unpress);
        }
        // The overlay is shown for the restore tool and hidden for every other ID.
        if (buttonId == R.id.restore_btn_lay) {
            overlayView.setVisibility(View.VISIBLE);
        } else {
            overlayView.setVisibility(View.GONE);
        }
        // For every tool except zoom, logicView receives mainLayout's current X scale.
        if (buttonId != R.id.zoom_btn_lay) {
            logicView.applyScale(mainLayout.getScaleX());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 333 reloads the image from EditorState.editedBitmap after a successful
        // result.
        if (resultCode == RESULT_OK && requestCode == 333) {
            loadImage();
        }
    }

    /**
     * Both branches do the same thing: close the screen with the slide-right transition.
     */
    @Override
    public void onBackPressed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finish();
            overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
            return;
        }
        finish();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    /**
     * Frees the import bitmap if one is still referenced.
     */
    @Override
    public void onDestroy() {
        if (this.currentBitmap != null) {
            this.currentBitmap.recycle();
            this.currentBitmap = null;
        }
        // The check runs only when the activity is not finishing, for example when it is destroyed
        // for a configuration change. Then a progress dialog still showing in logicView is
        // dismissed.
        if (!isFinishing() && logicView != null && logicView.progressDialog != null) {
            if (logicView.progressDialog.isShowing()) {
                logicView.progressDialog.dismiss();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Must run on the UI thread, because it creates the dialog. Heavy scaling runs on a new
     * thread. The only route to setupEditor is the dismiss listener registered at the end of this
     * method.
     */
    public final void loadImage() {

        this.currentBitmap = EditorState.editedBitmap;
        this.importFailed = false;
        // The indeterminate dialog cannot be cancelled, so it is dismissed only by
        // dismissImportDialog once the worker finishes.
        this.importDialog = ProgressDialog.show(this, "", getResources().getString(R.string.importing_image), true);
        this.importDialog.setCancelable(false);
        new Thread(new Runnable() {
            public void run() {
                try {
                    if (currentBitmap != null) {
                        Bitmap resized;
                        try {
                            // The bitmap is scaled against the larger of the two area sides. If
                            // resizing throws, resized becomes null, the next getWidth throws, and
                            // the outer catch marks the import as failed.
                            resized = BitmapUtils.resizeToMax(currentBitmap, screenWidth > viewHeight ? screenWidth : viewHeight);
                        } catch (Exception e) {
                            e.printStackTrace();
                            resized = null;
                        }
                        currentBitmap = resized;
                        new StringBuilder().append(currentBitmap.getWidth()).append(" ").append(screenWidth).append(" Resizing Image ");
                        if (currentBitmap.getWidth() <= screenWidth) {
                            currentBitmap.getHeight();
                            int targetHeight = viewHeight;
                        }
                        // The bitmap is refitted when it is larger than the area in either
                        // direction, or smaller in both. With a 1080x1560 area, a 1200x800 or
                        // 900x1200 image is refitted, while 1080x1200 is kept.
                        if ((currentBitmap.getWidth() > screenWidth || currentBitmap.getHeight() > viewHeight) || (currentBitmap.getWidth() < screenWidth && currentBitmap.getHeight() < viewHeight)) {
                            currentBitmap = BitmapUtils.resizeToFit(currentBitmap, screenWidth, viewHeight);
                        }
                    } else {
                        Toast.makeText(FormalSuitEraserActivity.this, getResources().getString(R.string.import_error), Toast.LENGTH_LONG).show();
                        finish();
                    }
                    if (currentBitmap == null) {
                        importFailed = true;
                    } else {
                        // The copy is taken before padding, so workingBitmap, imageWidth and
                        // imageHeight describe the unpadded image that buildMaskBitmap pads again
                        // with the same 42dp.
                        workingBitmap = currentBitmap.copy(currentBitmap.getConfig(), true);
                        int padding = BitmapUtils.dpToPx(FormalSuitEraserActivity.this, 42);
                        imageWidth = currentBitmap.getWidth();
                        imageHeight = currentBitmap.getHeight();
                        // surround the image with a transparent border of the padding size
                        Bitmap paddedBitmap = Bitmap.createBitmap((currentBitmap.getWidth() + padding) + padding, (currentBitmap.getHeight() + padding) + padding, currentBitmap.getConfig());
                        Canvas canvas = new Canvas(paddedBitmap);
                        canvas.drawColor(Color.TRANSPARENT);
                        canvas.drawBitmap(currentBitmap, (float) padding, (float) padding, null);
                        currentBitmap = paddedBitmap;
                        // Padding makes the bitmap larger than the fitted image by twice the
                        // padding, so it usually goes through resizeToFit again.
                        if ((currentBitmap.getWidth() > screenWidth || currentBitmap.getHeight() > viewHeight) || (currentBitmap.getWidth() < screenWidth && currentBitmap.getHeight() < viewHeight)) {
                            currentBitmap = BitmapUtils.resizeToFit(currentBitmap, screenWidth, viewHeight);

                        }
                    }
                    // After the work, dismissal is held back for one more second.
                    Thread.sleep(1000);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    importFailed = true;
                    if (!isFinishing()) {
                        dismissImportDialog(FormalSuitEraserActivity.this);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    importFailed = true;
                    if (!isFinishing()) {
                        dismissImportDialog(FormalSuitEraserActivity.this);
                    }
                } finally {
                    if (!isFinishing()) {
                        dismissImportDialog(FormalSuitEraserActivity.this);
                    }
                }
            }
        }).start();
        // Success or failure is decided here, on dismissal: failure shows the import error and
        // closes the screen; otherwise setupEditor builds the editor from currentBitmap.
        this.importDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialogInterface) {
                if (FormalSuitEraserActivity.this.importFailed) {
                    Toast.makeText(FormalSuitEraserActivity.this, FormalSuitEraserActivity.this.getResources().getString(R.string.import_error), Toast.LENGTH_LONG).show();
                    FormalSuitEraserActivity.this.finish();
                    return;
                }
                FormalSuitEraserActivity.this.setupEditor();
            }
        });
    }

    /**
     * Builds the editor views from the refitted, padded currentBitmap. Calling it again, as a
     * reload through onActivityResult does, replaces the views inside mainLayout.
     */
    public final void setupEditor() {
        logicView = new LogicView(this);
        overlayView = new ImageView(this);
        logicView.setImageBitmap(currentBitmap);
        overlayView.setImageBitmap(buildMaskBitmap(currentBitmap));
        // The view starts with editing off, mode 0, radius 20 and offset 75. The offset bar is set
        // to 225 to match the +150 shift used in updateToolSelection.
        logicView.setEditEnabled(false);
        logicView.setMODE(0);
        logicView.invalidate();
        offsetSeekBar.setProgress(225);
        radiusSeekBar.setProgress(18);
        thresholdSeekBar.setProgress(20);
        logicView.setRadius(20);
        logicView.setOffset(75);
        logicView.invalidate();
        RelativeLayout mainWrapper = (RelativeLayout) findViewById(R.id.main_rel_parent);
        shaderView = new ShaderView(this);
        // A value of -1 in both directions is MATCH_PARENT, so the shader view fills the parent
        // layout.
        shaderView.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(-1, -1));
        mainWrapper.addView(shaderView);
        logicView.setShaderView(shaderView);
        // Zoom and pan on mainLayout are reset, so a reloaded image starts unscaled and centred.
        mainLayout.setScaleX(1.0f);
        mainLayout.setScaleY(1.0f);
        mainLayout.setTranslationX(0.0f);
        mainLayout.setTranslationY(0.0f);
        // Old editor views are removed first. The overlay is added before logicView, so it is
        // drawn beneath it.
        mainLayout.removeAllViews();
        mainLayout.addView(overlayView);
        mainLayout.addView(logicView);
        logicView.invalidate();
        overlayView.setVisibility(View.GONE);
        currentBitmap.recycle();
        // The callback may arrive off the UI thread, so it is posted with runOnUiThread. Action
        // code 5 hides the offset seek container, and other codes do nothing here.
        logicView.setActionListener(new LogicView.LogicActionListener() {
            public void onAction(final int i) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (i == 5) {
                            offsetSeekContainer.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }
}
