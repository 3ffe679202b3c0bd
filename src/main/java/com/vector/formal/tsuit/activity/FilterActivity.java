/*
 * Editing screen that previews EditorState.editedBitmap in a GPUImageView and applies one preset
 * filter or one adjustment at a time. Six toolbar icons each reveal one of six panels through
 * setPanelVisibility and switch their own icon to the pressed drawable. All seekbars in those
 * panels feed onProgressChanged, which maps progress onto a per-filter range and replaces the
 * view's filter. onCreate may instead take the image from a SEND, VIEW or EDIT intent, overwriting
 * EditorState.editedBitmap. SaveImageTask writes EditorState.editedBitmap as a JPEG under external
 * storage and registers it with MediaStore.
 */
package com.vector.formal.tsuit.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vector.formal.tsuit.R;

import app.eraser.listeners.ApplyFilterClickListener;
import app.eraser.listeners.BackPressClickListener;
import app.eraser.listeners.SaveResultRunnable;

import com.vector.formal.tsuit.common.EditorState;
import app.suit.photo.editor.filters.FilterAdapter;
import app.suit.photo.editor.filters.FilterItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import k.a.a.a.a.f_2;

public class FilterActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, FilterAdapter.OnFilterSelectedListener {
    public FilterAdapter filterAdapter;
    /**
     * Set only when the launching intent carries an image; otherwise it stays null.
     */
    public Uri imageUri;

    /**
     * Replaced in onCreate by EditorState.getFilterList(); the position FilterAdapter reports back
     * indexes the same list through EditorState.createFilter.
     */
    public ArrayList<FilterItem> filters = new ArrayList<>();
    public GPUImageView gpuImageView;
    public Bitmap bitmap;
    public Button saveButton;
    public ImageView backEditor;

    public SeekBar brightnessSeekbar,contrastSeekbar,vignetteSeekbar,saturationSeekbar,sharpSeekbar;
    public LinearLayout brightnessLayout,contrastLayout,vignetteLayout,saturationLayout,sharpLayout;
    public LinearLayout filterLayout;

    public ProgressDialog progressDialog;
    public TextView brightnessText,contrastText,vignetteText,saturationText,sharpText;
    public ImageView filterButton,brightnessButton,contrastButton,blurButton,saturationButton,hueButton;
    /**
     * Scratch values for onProgressChanged, overwritten on every call with the moved seekbar's
     * range and mapped value.
     */
    public float currentValue;
    public float minValue;
    public float maxValue;

    /**
     * The same object as this, kept so anonymous listeners and the adapter can reach the activity.
     */
    public Activity activity = this;
    public RecyclerView filterRecycler;
    public LinearLayoutManager layoutManager;

    /**
     * Only finishes, so the user returns to whatever screen is below in the back stack, and
     * reports the close to ExitHelper.
     */
    @Override
    public void onBackPressed() {
        finish();
        ExitHelper.onScreenClosed();
    }
    /**
     * Takes one View visibility value per panel in fixed order: filter list, brightness, contrast,
     * vignette, saturation, sharp. Every caller passes EditorState.panelShown for exactly one and
     * panelHidden for the rest, so one panel shows at a time.
     */
    public void setPanelVisibility(int filterVisibility, int brightnessVisibility, int contrastVisibility,
                                   int vignetteVisibility, int saturationVisibility, int sharpVisibility) {
        filterLayout.setVisibility(filterVisibility);
        brightnessLayout.setVisibility(brightnessVisibility);
        contrastLayout.setVisibility(contrastVisibility);
        vignetteLayout.setVisibility(vignetteVisibility);
        saturationLayout.setVisibility(saturationVisibility);
        sharpLayout.setVisibility(sharpVisibility);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_editor);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window w = getWindow(); // in Activity's onCreate() for instance
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.setStatusBarColor(getResources().getColor(R.color.bgcolor));
        }

        filterButton=(ImageView)findViewById(R.id.filterbutton);
        brightnessButton=(ImageView)findViewById(R.id.brightnessbutton);
        contrastButton=(ImageView)findViewById(R.id.contastbutton);
        blurButton=(ImageView)findViewById(R.id.blurbutton);
        saturationButton=(ImageView)findViewById(R.id.saturationbutton);
        hueButton=(ImageView)findViewById(R.id.huebutton);
        filterRecycler=(RecyclerView)findViewById(R.id.recyclerViewFilter);
        // 0 is LinearLayoutManager.HORIZONTAL and false means not reversed, so the filter list
        // scrolls sideways from the left.
        layoutManager = new LinearLayoutManager(this, 0, false);
        filterRecycler.setLayoutManager(layoutManager);
        gpuImageView = findViewById(R.id.imageView);
        filterLayout=(LinearLayout)findViewById(R.id.filterLayout);
        brightnessLayout=(LinearLayout)findViewById(R.id.brightnessLayout);
        contrastLayout=(LinearLayout)findViewById(R.id.contrastLayout);
        vignetteLayout=(LinearLayout)findViewById(R.id.vignetteLayout);
        saturationLayout=(LinearLayout)findViewById(R.id.saturationLayout);
        sharpLayout=(LinearLayout)findViewById(R.id.sharpLayout);
        brightnessText=(TextView)findViewById(R.id.txtBrightness);
        contrastText=(TextView)findViewById(R.id.txtContrast);
        vignetteText=(TextView)findViewById(R.id.txtVignette);
        saturationText=(TextView)findViewById(R.id.txtSaturation);
        sharpText=(TextView)findViewById(R.id.txtSharp);
        brightnessSeekbar=(SeekBar)findViewById(R.id.BSeekbar);
        contrastSeekbar=(SeekBar)findViewById(R.id.CSeekbar);
        vignetteSeekbar=(SeekBar)findViewById(R.id.VSeekbar);
        saturationSeekbar=(SeekBar)findViewById(R.id.SSeekbar);
        sharpSeekbar=(SeekBar)findViewById(R.id.sharpSeekbar);
        saveButton=(Button)findViewById(R.id.btn_save);
        backEditor=(ImageView)findViewById(R.id.back_editor);


        // All five seekbars share this activity as listener; onProgressChanged tells them apart by
        // view id.
        brightnessSeekbar.setOnSeekBarChangeListener(this);
        contrastSeekbar.setOnSeekBarChangeListener(this);
        vignetteSeekbar.setOnSeekBarChangeListener(this);
        saturationSeekbar.setOnSeekBarChangeListener(this);
        sharpSeekbar.setOnSeekBarChangeListener(this);
        saveButton.setOnClickListener(new ApplyFilterClickListener(this));
        backEditor.setOnClickListener(new BackPressClickListener(this));



        // Shows the shared bitmap first; an image from the intent below replaces it.
        gpuImageView.setImage(EditorState.editedBitmap);
        // The screen opens on the filter list panel with the others hidden.
        setPanelVisibility(EditorState.panelShown,                EditorState.panelHidden,
                EditorState.panelHidden,  EditorState.panelHidden,
                EditorState.panelHidden,     EditorState.panelHidden);

        filters.clear();
        filters = EditorState.getFilterList();
        // Selections from this adapter come back through onFilterSelected.
        filterAdapter = new FilterAdapter(activity, filters);
        filterRecycler.setAdapter(filterAdapter);




        try {
            intent = getIntent();
        }
        catch (Exception e){}
        // Every branch sits in a try that swallows exceptions, so an intent with no action (null
        // getAction) or a failed load leaves the default image showing.
        try {


            if (intent.getAction().equals(Intent.ACTION_SEND)) {


                // When EXTRA_KEY_SHARE_SELF is true the path comes from EXTRA_KEY_IMAGE_FILE_PATH;
                // in this SEND branch it only becomes imageUri and the preview is not reloaded.
                if (intent.getBooleanExtra("EXTRA_KEY_SHARE_SELF", false)) {
                    imagePath = intent.getStringExtra("EXTRA_KEY_IMAGE_FILE_PATH");
                    imageUri = parseUri(imagePath);
                } else {
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        if (extras.containsKey(Intent.EXTRA_STREAM)) {
                            // Other senders put a Uri in EXTRA_STREAM; it is decoded through the
                            // ContentResolver into EditorState.editedBitmap so a later save writes
                            // it. A null value closes the screen, while an absent key leaves the
                            // default image.
                            imageUri = extras.getParcelable(Intent.EXTRA_STREAM);
                            if (imageUri != null) {
                                imagePath = imageUri.toString();
                                try {
                                    EditorState.editedBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                                    gpuImageView.setImage(EditorState.editedBitmap);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else
                                finish();

                        }
                    }
                }
            } else if (intent.getAction().equals(Intent.ACTION_VIEW) || intent.getAction().equals(Intent.ACTION_EDIT)) {

                // The filePath can be an asset file or a storage file
                if (intent.getBooleanExtra("EXTRA_KEY_SHARE_SELF", false)) {
                    // A null path skips loading here, and the check below then closes the screen
                    // because imageUri stays null.
                    imagePath = intent.getStringExtra("EXTRA_KEY_IMAGE_FILE_PATH");
                    if (imagePath != null) {
                        imageUri = parseUri(imagePath);
                        try {
                            EditorState.editedBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                            gpuImageView.setImage(EditorState.editedBitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    // The intent's data Uri is used; an IOException from getBitmap here is not
                    // caught locally and falls through to the outer catch.
                    imageUri = intent.getData();
                    // Shown here only: the share-self branch above already showed its image.
                    if (imageUri != null) {
                        EditorState.editedBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                        gpuImageView.setImage(EditorState.editedBitmap);
                    }
                }
                if (imageUri == null)
                    finish();
                else
                    imagePath = imageUri.toString();
            } else {
                // Any other action keeps the default image and clears imagePath.
                imagePath = null;
            }
        } catch (Exception ignored) {
        }



        // Each toolbar handler follows one pattern: show its own panel, set its own icon to the
        // pressed drawable and every other icon to unpressed. Adding a panel means extending
        // setPanelVisibility and all six handlers.
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPanelVisibility(EditorState.panelShown,                EditorState.panelHidden,
                        EditorState.panelHidden,  EditorState.panelHidden,
                        EditorState.panelHidden,     EditorState.panelHidden);

                filterButton.setImageResource(R.drawable.filter_press);
                brightnessButton.setImageResource(R.drawable.opacity_unpress);
                contrastButton.setImageResource(R.drawable.contrast_unpress);
                blurButton.setImageResource(R.drawable.blur_unpress);
                saturationButton.setImageResource(R.drawable.saturation_unpress);
                hueButton.setImageResource(R.drawable.hue_unpress);
            }
        });

        // The brightness icon uses the opacity drawables.
        brightnessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPanelVisibility(EditorState.panelHidden,                EditorState.panelShown,
                        EditorState.panelHidden,  EditorState.panelHidden,
                        EditorState.panelHidden,     EditorState.panelHidden);

                filterButton.setImageResource(R.drawable.filter_unpress);
                brightnessButton.setImageResource(R.drawable.opacity_press);
                contrastButton.setImageResource(R.drawable.contrast_unpress);
                blurButton.setImageResource(R.drawable.blur_unpress);
                saturationButton.setImageResource(R.drawable.saturation_unpress);
                hueButton.setImageResource(R.drawable.hue_unpress);
            }
        });

        contrastButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPanelVisibility(EditorState.panelHidden,                EditorState.panelHidden,
                        EditorState.panelShown,  EditorState.panelHidden,
                        EditorState.panelHidden,     EditorState.panelHidden);

                filterButton.setImageResource(R.drawable.filter_unpress);
                brightnessButton.setImageResource(R.drawable.opacity_unpress);
                contrastButton.setImageResource(R.drawable.contrast_press);
                blurButton.setImageResource(R.drawable.blur_unpress);
                saturationButton.setImageResource(R.drawable.saturation_unpress);
                hueButton.setImageResource(R.drawable.hue_unpress);
            }
        });




        // This icon shows the fourth panel, vignetteLayout, whose seekbar drives f_2.
        blurButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPanelVisibility(EditorState.panelHidden,                EditorState.panelHidden,
                        EditorState.panelHidden,  EditorState.panelShown,
                        EditorState.panelHidden,     EditorState.panelHidden);

                filterButton.setImageResource(R.drawable.filter_unpress);
                brightnessButton.setImageResource(R.drawable.opacity_unpress);
                contrastButton.setImageResource(R.drawable.contrast_unpress);
                blurButton.setImageResource(R.drawable.blur_press);
                saturationButton.setImageResource(R.drawable.saturation_unpress);
                hueButton.setImageResource(R.drawable.hue_unpress);
            }
        });

        saturationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPanelVisibility(EditorState.panelHidden,                EditorState.panelHidden,
                        EditorState.panelHidden,  EditorState.panelHidden,
                        EditorState.panelShown,     EditorState.panelHidden);

                filterButton.setImageResource(R.drawable.filter_unpress);
                brightnessButton.setImageResource(R.drawable.opacity_unpress);
                contrastButton.setImageResource(R.drawable.contrast_unpress);
                blurButton.setImageResource(R.drawable.blur_unpress);
                saturationButton.setImageResource(R.drawable.saturation_press);
                hueButton.setImageResource(R.drawable.hue_unpress);
            }
        });

        // This icon shows sharpLayout, whose seekbar drives the hue filter in onProgressChanged.
        hueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPanelVisibility(EditorState.panelHidden,                EditorState.panelHidden,
                        EditorState.panelHidden,  EditorState.panelHidden,
                        EditorState.panelHidden,     EditorState.panelShown);

                filterButton.setImageResource(R.drawable.filter_unpress);
                brightnessButton.setImageResource(R.drawable.opacity_unpress);
                contrastButton.setImageResource(R.drawable.contrast_unpress);
                blurButton.setImageResource(R.drawable.blur_unpress);
                saturationButton.setImageResource(R.drawable.saturation_unpress);
                hueButton.setImageResource(R.drawable.hue_press);
            }
        });




    }


    /**
     * Static entry used by SaveImageTask to reach the instance method.
     */
    public static void insertImageIntoMediaStore(FilterActivity myController, File f) {
        myController.insertIntoMediaStore(f);
    }

    /**
     * Registers the absolute path under DATA with MIME image/jpeg in external images; any
     * exception is swallowed, so the save task goes on to the scan broadcast.
     */
    public final void insertIntoMediaStore(File f) {
        try {
            ContentValues v = new ContentValues();
            v.put(MediaStore.Images.ImageColumns.DATA, f.getAbsolutePath());
            v.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        } catch (Exception err) {
        }
    }
    /**
     * onPreExecute shows a non-cancelable dialog on the UI thread, doInBackground writes the file
     * off it, and onPostExecute posts SaveResultRunnable, which receives this task.
     */
    public class SaveImageTask extends AsyncTask {
        public FilterActivity activity = FilterActivity.this;
        @Override
        @SuppressLint({"WrongThread"})
        public Object doInBackground(Object[] objArr) {
            Void[] voidArr = (Void[]) objArr;
            String GALLERY_PATH = Environment.getExternalStorageDirectory().toString();
            // Target folder is the external storage root plus the app name; mkdirs returning false
            // because the folder already exists is ignored.
            File fileDir = new File(GALLERY_PATH + "/" + getResources().getString(R.string.app_name));
            fileDir.mkdirs();
            // Names run from Image-0.jpg to Image-9999.jpg; if Image-42.jpg exists, another number
            // is drawn until a free name turns up.
            String uniqueFileName = "Image-" + new Random().nextInt(10000) + ".jpg";
            File imageFile = new File(fileDir, uniqueFileName);
            while (imageFile.exists()) {
                imageFile = new File(fileDir, "Image-" + new Random().nextInt(10000) + ".jpg");
            }
            try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
                // Quality 100 is the highest JPEG setting; the MediaStore insert runs only after
                // writing and flushing succeed, and is skipped if they throw.
                EditorState.editedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
                FilterActivity.insertImageIntoMediaStore(FilterActivity.this, imageFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Sent even if writing failed, since imageFile still names the chosen path; errors
                // are ignored.
                FilterActivity.this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(imageFile)));
            } catch (Exception ignored) {
            }
            return null;
        }

        @Override
        public void onPostExecute(Object obj) {
            // doInBackground always returns null, so the cast only passes null along.
            super.onPostExecute((String) obj);
            // onPostExecute already runs on the UI thread, so runOnUiThread executes the runnable
            // at once.
            FilterActivity.this.runOnUiThread(new SaveResultRunnable(this));
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The dialog is stored on the activity, not the task, so code holding the activity can
            // reach it.
            FilterActivity activity = FilterActivity.this;
            activity.savingDialog = new ProgressDialog(activity);
            savingDialog.setMessage("Saving...");
            savingDialog.setCancelable(false);
            savingDialog.show();
        }
    }

    /**
     * Created in SaveImageTask.onPreExecute; null until the first save.
     */
    public ProgressDialog savingDialog;


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Maps progress i linearly onto [minValue, maxValue] as (max − min)·i/100 + min, so the bar is
     * expected to run 0 to 100. Each call builds a new filter that replaces whatever the view had,
     * so moving one slider drops a preset or another slider's effect. The label shows raw
     * progress, not the mapped value.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

        switch (seekBar.getId()){

            case R.id.BSeekbar:
                minValue = -0.5f;
                maxValue = 0.5f;
                // i = 0 gives −0.5, i = 50 gives 0.0 and i = 100 gives 0.5.
                currentValue = ((maxValue-minValue)*i)/100+minValue;
                gpuImageView.setFilter(new GPUImageBrightnessFilter(currentValue));
                brightnessText.setText(String.valueOf(i));
                break;

            case R.id.CSeekbar:
                minValue = 0.4f;
                maxValue = 2.0f;
                // i = 0 gives 0.4, i = 50 gives 1.6·0.5 + 0.4 = 1.2 and i = 100 gives 2.0.
                currentValue = ((maxValue-minValue)*i)/100+minValue;
                gpuImageView.setFilter(new GPUImageContrastFilter(currentValue));
                contrastText.setText(String.valueOf(i));
                break;

            case R.id.VSeekbar:
                minValue = 0.0f;
                maxValue = 1.0f;
                // i = 25 gives 0.25, passed straight to f_2.
                currentValue = ((maxValue-minValue)*i)/100+minValue;
                gpuImageView.setFilter(new f_2(currentValue));
                vignetteText.setText(String.valueOf(i));
                break;

            case R.id.SSeekbar:
                minValue = 0.0f;
                maxValue = 2.0f;
                // i = 50 gives 1.0 and i = 100 gives 2.0.
                currentValue = ((maxValue-minValue)*i)/100+minValue;
                gpuImageView.setFilter(new GPUImageSaturationFilter(currentValue));
                saturationText.setText(String.valueOf(i));
                break;

            case R.id.sharpSeekbar:
                minValue = 0.0f;
                maxValue = 360.0f;
                // The sharp bar sets hue in degrees: i = 25 gives 90.0 and i = 100 gives 360.0.
                currentValue = ((maxValue-minValue)*i)/100+minValue;
                gpuImageView.setFilter(new GPUImageHueFilter(currentValue));
                sharpText.setText(String.valueOf(i));
                break;

        }
    }


    public static Uri parseUri(String imagePath) {
        Uri imageUri;
        if (imagePath.startsWith("android.resource")) {
            imageUri = Uri.parse(imagePath);
        } else {
            imageUri = Uri.fromFile(new File(imagePath));
        }
        return imageUri;
    }

    /**
     * Filled in onCreate; depending on the branch taken, imagePath ends as a Uri string, a raw
     * path or null.
     */
    public Intent intent;
    public String imagePath ;
    /**
     * Called by FilterAdapter with the tapped position; the filter EditorState.createFilter builds
     * replaces any slider adjustment on the preview.
     */
    @Override
    public void onFilterSelected(int pos) {
        gpuImageView.setFilter(EditorState.createFilter(pos, activity));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }










    /**
     * These lifecycle overrides only defer to the superclass and do no work of their own.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
