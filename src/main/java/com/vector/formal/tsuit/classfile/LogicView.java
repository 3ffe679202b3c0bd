package com.vector.formal.tsuit.classfile;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.vector.formal.tsuit.R;
import com.vector.formal.tsuit.activity.FormalSuitEraserActivity;

import java.util.ArrayList;

import app.eraser.listeners.SetVisibilityRunnable;

/**
 * The eraser canvas. Shows the padded, screen-fitted picture of FormalSuitEraserActivity and edits a
 * mutable copy of it with the tool set by setMODE: 0 zoom (no drawing), 1 erase, 2 auto, 3 lasso,
 * 4 restore. View coordinates are bitmap coordinates.
 */
public class LogicView extends AppCompatImageView {

    public interface LogicActionListener {
        void onAction(int action);
    }

    public ProgressDialog progressDialog;
    private final FormalSuitEraserActivity activity;
    private final FormalSuitEraserActivity.EraserHandler handler;
    private final ArrayList<Bitmap> undoList = new ArrayList<>();
    private final ArrayList<Bitmap> redoList = new ArrayList<>();
    private final Path lassoPath = new Path();
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix magnifierMatrix = new Matrix();
    private BitmapShader magnifierShader;
    private Bitmap bitmap, autoBase;
    private PointF autoPoint;
    private ShaderView shaderView;
    private LogicActionListener actionListener;
    private int mode, radius = 20, offset, threshold = 30;
    private float scale = 1f, lastX, lastY;
    private boolean touchEnabled, brushEnabled, insideCut;

    public LogicView(Context context) {
        super(context);
        activity = (FormalSuitEraserActivity) context;
        handler = new FormalSuitEraserActivity.EraserHandler(activity);
        setScaleType(ScaleType.MATRIX);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setColor(Color.RED);
        pathPaint.setStrokeWidth(3f);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.RED);
        borderPaint.setStrokeWidth(2f);
    }

    /** Shows a mutable copy of bm, unscaled, and edits that copy. */
    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm.copy(Bitmap.Config.ARGB_8888, true);
        bitmap.setDensity(Bitmap.DENSITY_NONE);
        magnifierShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shaderPaint.setShader(magnifierShader);
        super.setImageBitmap(bitmap);
    }

    public void setMODE(int mode) { this.mode = mode; }
    public void setRadius(int radius) { this.radius = radius; }
    public void setOffset(int offset) { this.offset = offset; }
    public int getOffset() { return offset; }
    public void setThreshold(int threshold) { this.threshold = threshold; }
    public void setShaderView(ShaderView shaderView) { this.shaderView = shaderView; }
    public void setActionListener(LogicActionListener listener) { this.actionListener = listener; }
    /** The zoom of the layout holding this view; brush size and offset are screen pixels. */
    public void applyScale(float scale) { this.scale = scale; }
    public void setTouchEnabled(boolean enabled) { this.touchEnabled = enabled; }
    public void setEditEnabled(boolean enabled) { this.touchEnabled = enabled; }
    /** True for the square brush, false for the round one. */
    public void setBrushEnabled(boolean enabled) { this.brushEnabled = enabled; }
    public boolean isBrushEnabled() { return brushEnabled; }
    public void setInsideCutMode(boolean inside) { this.insideCut = inside; }

    public Bitmap getFinalBitmap() { return bitmap; }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Zoom mode leaves the touch to the layout's MainTouchListener.
        if (!touchEnabled || mode == 0 || bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY() - offset / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handler.post(new SetVisibilityRunnable(handler, 0));
                if (mode == 1 || mode == 4) {
                    saveUndo();
                    paintStroke(x, y, x, y);
                } else if (mode == 3) {
                    lassoPath.reset();
                    lassoPath.moveTo(x, y);
                }
                showMagnifier(event, x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 1 || mode == 4) {
                    paintStroke(lastX, lastY, x, y);
                } else if (mode == 3) {
                    lassoPath.lineTo(x, y);
                }
                showMagnifier(event, x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.post(new SetVisibilityRunnable(handler, 1));
                if (shaderView != null) {
                    shaderView.configure(null, null, 0, false, false, brushEnabled);
                }
                if (mode == 2) {
                    saveUndo();
                    autoBase = undoList.get(undoList.size() - 1);
                    autoPoint = new PointF(x, y);
                    autoClear();
                } else if (mode == 3) {
                    cutLasso();
                }
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mode == 3 && !lassoPath.isEmpty()) {
            canvas.drawPath(lassoPath, pathPaint);
        }
    }

    /** Erase clears, restore paints the original back through the activity's patternShader. */
    private void paintStroke(float x0, float y0, float x1, float y1) {
        float r = radius / scale;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(r * 2);
        paint.setStrokeCap(brushEnabled ? Paint.Cap.SQUARE : Paint.Cap.ROUND);
        if (mode == 1) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setShader(FormalSuitEraserActivity.patternShader);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        }
        Canvas canvas = new Canvas(bitmap);
        canvas.drawLine(x0, y0, x1, y1, paint);
        if (brushEnabled) {
            canvas.drawRect(x1 - r, y1 - r, x1 + r, y1 + r, paint);
        } else {
            canvas.drawCircle(x1, y1, r, paint);
        }
    }

    /** The magnifier shows the touched spot at the top, on the side away from the finger. */
    private void showMagnifier(MotionEvent event, float x, float y) {
        if (shaderView == null) {
            return;
        }
        boolean left = event.getRawX() > shaderView.viewWidth / 2f;
        float cx = left ? shaderView.radius : shaderView.viewWidth - shaderView.radius;
        magnifierMatrix.setScale(scale, scale);
        magnifierMatrix.postTranslate(cx - x * scale, shaderView.radius - y * scale);
        magnifierShader.setLocalMatrix(magnifierMatrix);
        shaderView.configure(shaderPaint, borderPaint, radius, true, left, brushEnabled);
    }

    private void cutLasso() {
        saveUndo();
        lassoPath.close();
        lassoPath.setFillType(insideCut ? Path.FillType.WINDING : Path.FillType.INVERSE_WINDING);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        new Canvas(bitmap).drawPath(lassoPath, paint);
        lassoPath.reset();
        if (actionListener != null) {
            actionListener.onAction(5);
        }
    }

    /** Redoes the last auto clear, from the picture as it was before it, with the new threshold. */
    public void applyThreshold() {
        if (autoPoint == null) {
            return;
        }
        copyInto(autoBase);
        autoClear();
    }

    private void autoClear() {
        progressDialog = ProgressDialog.show(getContext(), "", getContext().getString(R.string.processing_image), true);
        post(new Runnable() {
            public void run() {
                floodClear((int) autoPoint.x, (int) autoPoint.y);
                progressDialog.dismiss();
                invalidate();
            }
        });
    }

    /** Clears the pixels connected to (sx, sy) whose colour lies within threshold of its colour. */
    private void floodClear(int sx, int sy) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        if (sx < 0 || sy < 0 || sx >= w || sy >= h) {
            return;
        }
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int seed = pixels[sy * w + sx];
        if (Color.alpha(seed) == 0) {
            return;
        }
        int[] queue = new int[w * h];
        int head = 0, tail = 0;
        queue[tail++] = sy * w + sx;
        pixels[sy * w + sx] = 0;
        while (head < tail) {
            int p = queue[head++], px = p % w, py = p / w;
            int[] next = {px > 0 ? p - 1 : -1, px < w - 1 ? p + 1 : -1, py > 0 ? p - w : -1, py < h - 1 ? p + w : -1};
            for (int n : next) {
                if (n >= 0 && Color.alpha(pixels[n]) != 0 && near(pixels[n], seed)) {
                    pixels[n] = 0;
                    queue[tail++] = n;
                }
            }
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    private boolean near(int c, int seed) {
        return Math.abs(Color.red(c) - Color.red(seed)) <= threshold
                && Math.abs(Color.green(c) - Color.green(seed)) <= threshold
                && Math.abs(Color.blue(c) - Color.blue(seed)) <= threshold;
    }

    private void saveUndo() {
        undoList.add(bitmap.copy(Bitmap.Config.ARGB_8888, true));
        redoList.clear();
        autoPoint = null;
        updateButtons();
    }

    public void undo() {
        if (!undoList.isEmpty()) {
            redoList.add(bitmap.copy(Bitmap.Config.ARGB_8888, true));
            autoPoint = null;
            copyInto(undoList.remove(undoList.size() - 1));
        }
    }

    public void redo() {
        if (!redoList.isEmpty()) {
            undoList.add(bitmap.copy(Bitmap.Config.ARGB_8888, true));
            autoPoint = null;
            copyInto(redoList.remove(redoList.size() - 1));
        }
    }

    private void copyInto(Bitmap state) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        state.getPixels(pixels, 0, w, 0, 0, w, h);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        updateButtons();
        invalidate();
    }

    private void updateButtons() {
        activity.undoButton.setEnabled(!undoList.isEmpty());
        activity.redoButton.setEnabled(!redoList.isEmpty());
    }
}
