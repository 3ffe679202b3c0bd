/*
 * Lets the user pick an image from the device's MediaStore and hands it to an editing screen.
 * onCreate fills bucketNames and imagePaths through loadAllImages and shows them in a two-column
 * folder grid. A tap caught by RecyclerTouchListener calls loadBucketImages for that folder, swaps
 * to a three-column grid and builds its adapter with setupDetailGrid. The select button reads the
 * first entry of the static selectedPaths list and opens FilterActivity or CroppActivity. A native
 * ad is loaded into a container, and the one loaded ad is kept in a static field until it is
 * replaced or the activity is destroyed.
 */
package com.vector.formal.tsuit.media_gallery;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.vector.formal.tsuit.R;
import com.vector.formal.tsuit.activity.CroppActivity;
import com.vector.formal.tsuit.activity.FilterActivity;

import com.vector.formal.tsuit.common.EditorState;
import com.vector.formal.tsuit.utils.BitmapUtils;
import gallery.picker.FolderAdapter;
import gallery.picker.GalleryAdapter;
import gallery.callbacks.ItemMarker;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class Gallery extends AppCompatActivity {
    public TextView titleView, selectButton;
    public RecyclerView imageRecyclerView;
    public RecyclerView detailRecyclerView;
    public List<String> imagePaths = new ArrayList<>();
    public List<String> bucketNames = new ArrayList<>();
    public FolderAdapter imageAdapter;
    public GalleryAdapter detailAdapter;
    public String[] bucketProjection;
    public String[] imageProjection;
    public int maxImageHeight;
    public int screenWidth;
    public List<String> displayedPaths = new ArrayList<>();
    public RecyclerView listRecyclerView;
    public AppCompatActivity activity;
    public SharedPreferences prefs;
    public Bitmap selectedBitmap;
    public FrameLayout nativeAdContainer;

    public static UnifiedNativeAd nativeAd;
    public FrameLayout adContainer;

    /**
     * Requests one native ad for the unit id in R.string.native_id. When it arrives, the listener
     * inflates small_native, fills its views and makes it the only child of frameLayout. Because
     * the ad lives in the static nativeAd field, each load replaces whatever ad an earlier call
     * left there.
     */
    public static void loadNativeAd(final Context context, final FrameLayout frameLayout) {

        String adunit = context.getResources().getString(R.string.native_id);
        AdLoader.Builder builder = new AdLoader.Builder(context, adunit);

        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                // Only one ad is kept. The previous one is destroyed before it is replaced, and
                // onDestroy does the same.
                if (Gallery.nativeAd != null) {
                    Gallery.nativeAd.destroy();
                }

                Gallery.nativeAd = nativeAd;
                UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(context)
                        .inflate(R.layout.small_native, null);

                // The asset views are registered on the ad view before setNativeAd at the end
                // hands the ad to it.
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                adView.setIconView(adView.findViewById(R.id.ad_app_icon));


                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

                // A missing body or call-to-action is made INVISIBLE and keeps its space in the
                // layout. A missing icon below is made GONE, so its space collapses.
                if (nativeAd.getBody() == null) {
                    adView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                }
                if (nativeAd.getCallToAction() == null) {
                    adView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                }
                if (nativeAd.getIcon() == null) {

                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }

                adView.setNativeAd(nativeAd);
                // Clearing the container first keeps it to a single ad view, even though onCreate
                // loads into the same container twice.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        };
        builder.forUnifiedNativeAd(loadedListener);
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
            }
        };
        builder.withAdListener(adListener);
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        // The status bar color can only be set from API 21. System bar backgrounds are enabled and
        // translucent status is cleared so that setStatusBarColor takes effect.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources()
                    .getColor(R.color.bgcolor));
        }

        prefs = getSharedPreferences("myprefadmob", Context.MODE_PRIVATE);
        activity = this;
        imageRecyclerView = findViewById(R.id.rv_images);
        detailRecyclerView = findViewById(R.id.rv_detail);
        ((ImageView) findViewById(R.id.tb_close)).setOnClickListener(view -> onBackPressed());
        titleView = findViewById(R.id.tb_title);
        // Column 0 is the folder name and column 1 is the file path, and loadAllImages reads them
        // by these indexes.
        bucketProjection = new String[]{
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATA
        };
        // loadBucketImages reads only column 1, the file path.
        imageProjection = new String[]{
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA
        };

        // The folder lists are filled before FolderAdapter is built on bucketNames and imagePaths.
        // selectedPaths is static and can still hold picks from an earlier instance, so it is
        // cleared as well.
        imagePaths.clear();
        imagePathCache.clear();
        bucketNames.clear();
        loadAllImages();
        selectedPaths.clear();
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int width = displaymetrics.widthPixels;
        // This is the screen height less 50dp. Together with screenWidth, it bounds the bitmap
        // size loaded when FilterActivity is opened.
        maxImageHeight = displaymetrics.heightPixels - BitmapUtils.dpToPx(this, 50);
        screenWidth = displaymetrics.widthPixels;
        imageAdapter = new FolderAdapter(this, bucketNames, imagePaths);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        imageRecyclerView.setLayoutManager(layoutManager);
        imageRecyclerView.setItemAnimator(new DefaultItemAnimator());
        imageRecyclerView.setAdapter(imageAdapter);
        // RecyclerTouchListener casts its listener to BucketClickListener to reach this activity,
        // so that is the type passed here.
        imageRecyclerView.addOnItemTouchListener(new com.vector.formal.tsuit.media_gallery.Gallery.RecyclerTouchListener(this, imageRecyclerView, new BucketClickListener(this)));
        imageAdapter.notifyDataSetChanged();
        int whichAd = prefs.getInt("displayad", 3);
        int adLocation = prefs.getInt("whichAdFirst", 2);
        LinearLayout layout = findViewById(R.id.adView);

        nativeAdContainer = findViewById(R.id.native_container);
        adContainer = findViewById(R.id.native_container);
        loadNativeAd(this, adContainer);

        selectButton = findViewById(R.id.select);

        selectButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // With nothing picked, a toast is shown and the screen stays open.
                if (selectedPaths.size() == 0) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.atleastoneimg), Toast.LENGTH_SHORT).show();
                } else {
                    String state_gallery = getIntent().getStringExtra("Gallry");
                    if (selectedPaths.size() > 0) {
                        try {
                            // Only the first selected path is used. The decoded bitmap is scaled
                            // so its longer side is 1000 pixels. A file that cannot be decoded
                            // leaves selectedBitmap null, and the scaling is skipped.
                            selectedBitmap = BitmapFactory.decodeFile(selectedPaths.get(0));
                            if (selectedBitmap != null) {
                                selectedBitmap = scaleBitmap(selectedBitmap, 1000);
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        } catch (Exception ignored) {
                        }
                    }
                    try {
                        Uri contentUri = Uri.parse(selectedPaths.get(0));
                        String main = getIntent().getStringExtra("Class");
                        // The "Class" extra picks the next screen. "C" opens FilterActivity with
                        // EditorState.editedBitmap preloaded, and "A" opens CroppActivity with only the
                        // Uri.
                        if (main.equals("C")) {
                            Intent intent = new Intent(Gallery.this, FilterActivity.class);
                            intent.setData(contentUri);
                            if (contentUri != null) {
                                try {
                                    // The size limit is the larger of screen width and usable
                                    // height. For example, a 1080x2340 screen where 50dp is 150px
                                    // gives a maxImageHeight of 2190, so maxSize is 2190.
                                    int maxSize = screenWidth > maxImageHeight ? screenWidth : maxImageHeight;
                                    EditorState.editedBitmap = BitmapUtils.loadBitmap(contentUri, Gallery.this, maxSize);
                                } catch (IOException ex) {
                                    ex.printStackTrace();
                                }
                            }
                            // The bitmap is stored in EditorState before startActivity so it is
                            // already set when FilterActivity starts. A failed load only prints
                            // the exception, and the screen still opens.
                            startActivity(intent);
                        }
                        if (main.equals("A")) {
                            Intent intent = new Intent(Gallery.this, CroppActivity.class);
                            intent.setData(contentUri);
                            startActivity(intent);
                        }
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        whichAd = prefs.getInt(
                "displayad", 3);

        adLocation = prefs.getInt("whichAdFirst",
                2);

        selectButton = findViewById(R.id.select);
        layout = findViewById(R.id.adView);
        // setupDetailGrid only passes listRecyclerView on to GalleryAdapter.
        listRecyclerView = findViewById(R.id.recyclerView);

        nativeAdContainer = findViewById(R.id.native_container);
        RelativeLayout adLAyout = findViewById(R.id.adLAyout);
        // This is a second ad request into the same native_container view as above, so whichever
        // ad arrives last is the one shown.
        loadNativeAd(Gallery.this, nativeAdContainer);
    }

    /**
     * Being static, this list lives outside any one instance. The select button uses only index 0,
     * and onCreate clears the list whenever the screen is created.
     */
    public static ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Holds the current folder's paths. loadBucketImages refills it and then copies it into
     * displayedPaths.
     */
    public static List<String> imagePathCache = new ArrayList<>();

    /**
     * Runs parallel to displayedPaths: loadBucketImages adds one false per kept image, so index i
     * is the flag for path i.
     */
    public static List<Boolean> selectedFlags = new ArrayList<>();

    /**
     * Must run after loadBucketImages, because the new GalleryAdapter is built on displayedPaths
     * and selectedFlags. If the constructor fails, the exception is printed and detailAdapter
     * keeps its previous value, which is then set on the grid.
     */
    public final void setupDetailGrid() {
        try {
            detailAdapter = new GalleryAdapter(this, displayedPaths, selectedFlags, listRecyclerView);

        } catch (Exception e) {
            e.printStackTrace();

        }
        detailRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // A zero change duration makes item change updates apply at once, without the change
        // animation.
        detailRecyclerView.getItemAnimator().setChangeDuration(0L);
        detailRecyclerView.setAdapter(detailAdapter);
    }

    /**
     * Static accessor that RecyclerTouchListener uses to turn a tapped position into its folder
     * name.
     */
    public static List getBucketNames(com.vector.formal.tsuit.media_gallery.Gallery gallery) {
        return gallery.bucketNames;
    }

    /**
     * Scales the bitmap so its longer side equals wantedWidth while keeping its aspect ratio, with
     * float_height holding width over height. For example, 4000x3000 gives 1.333, so the result is
     * 1000x750. 3000x4000 gives 0.75, so height becomes 1000 and width 750. A square falls into
     * the second branch and becomes 1000x1000.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth) {
        float float_height = bitmap.getWidth() / (float) bitmap.getHeight();
        int height;
        if (float_height > 1) {
            height = (int) (wantedWidth / float_height);
        } else {
            height = wantedWidth;
            wantedWidth = (int) (wantedWidth * float_height);

        }
        return Bitmap.createScaledBitmap(bitmap, wantedWidth, height, true);
    }

    /**
     * Fills displayedPaths with one folder's existing image files, newest first. The query sorts
     * by DATE_ADDED ascending and the loop walks back from the last row, skipping repeated paths
     * and paths whose file is gone. If the thread is interrupted, it returns before imagePathCache
     * and displayedPaths are replaced.
     */
    public void loadBucketImages(String bucketcat) {
        selectedFlags.clear();
        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageProjection,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " =?",
                new String[]{bucketcat},
                MediaStore.Images.Media.DATE_ADDED
        );

        List<String> newImagePaths = new ArrayList<>(cursor.getCount());
        HashSet<String> albumSet = new HashSet<>();
        String path;
        if (cursor.moveToLast()) {
            do {
                if (Thread.interrupted()) {
                    return;
                }
                path = cursor.getString(cursor.getColumnIndex(imageProjection[1]));
                File file = new File(path);
                if (file.exists() && !albumSet.contains(path)) {
                    newImagePaths.add(path);
                    albumSet.add(path);
                    selectedFlags.add(false);

                }
            } while (cursor.moveToPrevious());
        }
        cursor.close();
        imagePathCache.clear();
        imagePathCache.addAll(newImagePaths);
        displayedPaths.clear();
        displayedPaths.addAll(imagePathCache);
    }


    @Override
    public void onBackPressed() {
        // Back from the folder grid closes the activity. Back from a folder's images instead
        // returns to the folder grid and resets the title.
        if (imageRecyclerView.getVisibility() == View.VISIBLE) {
            finish();
        } else if (detailRecyclerView.getVisibility() == View.VISIBLE) {
            titleView.setText("Select Image");
            imageRecyclerView.setVisibility(View.VISIBLE);
            detailRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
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
     * Builds one entry per folder. The cursor, sorted by DATE_ADDED ascending, is read from the
     * last row back, so the first existing file met for a bucket, its newest image, becomes its
     * cover in imagePaths at the same index as its name in bucketNames. Rows whose file is gone
     * are skipped, so a folder still appears if any older file of it exists. An interrupted thread
     * returns before the two lists are replaced.
     */
    public void loadAllImages() {
        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, bucketProjection,
                null,
                null,
                MediaStore.Images.Media.DATE_ADDED
        );

        List<String> newBucketNames = new ArrayList<>(cursor.getCount());
        List<String> newImagePaths = new ArrayList<>(cursor.getCount());
        HashSet<String> albumSet = new HashSet<>();
        String bucket, path;
        if (cursor.moveToLast()) {
            do {
                if (Thread.interrupted()) {
                    return;
                }
                bucket = cursor.getString(cursor.getColumnIndex(bucketProjection[0]));
                path = cursor.getString(cursor.getColumnIndex(bucketProjection[1]));
                File file = new File(path);
                if (file.exists() && !albumSet.contains(bucket)) {
                    newBucketNames.add(bucket);
                    newImagePaths.add(path);
                    albumSet.add(bucket);
                }
            } while (cursor.moveToPrevious());
        }
        cursor.close();

        // The lists are refilled in place rather than reassigned, so existing references to these
        // list objects stay valid.
        bucketNames.clear();
        imagePaths.clear();
        bucketNames.addAll(newBucketNames);
        imagePaths.addAll(newImagePaths);
    }

    /**
     * Turns a single tap on a folder cell into opening that folder's images.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        public GestureDetector gestureDetector;
        public ItemMarker listener;

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        @Override
        public void onTouchEvent(RecyclerView view, MotionEvent motionevent) {
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerview, MotionEvent e) {
            View childView = recyclerview.findChildViewUnder(e.getX(), e.getY());
            // The gesture detector reports true here only when onSingleTapUp fires, so scrolls and
            // presses do not open a folder. The listener must be a BucketClickListener because it
            // is cast below.
            if (childView != null && this.listener != null && this.gestureDetector.onTouchEvent(e)) {
                int position = recyclerview.getChildPosition(childView);
                BucketClickListener clickListener = (BucketClickListener) this.listener;
                Gallery outer = clickListener.outer;
                // The tapped position indexes bucketNames. The folder's images are loaded first,
                // then the title is set and the grids are swapped. The detail adapter is built
                // last, once its data is ready.
                outer.loadBucketImages((String) Gallery.getBucketNames(outer).get(position));
                Gallery outer2 = clickListener.outer;
                outer2.titleView.setText((CharSequence) Gallery.getBucketNames(outer2).get(position));


                clickListener.outer.imageRecyclerView.setVisibility(View.GONE);
                clickListener.outer.detailRecyclerView.setVisibility(View.VISIBLE);
                clickListener.outer.setupDetailGrid();
            }
            // Returning false never claims the gesture, so the grid's children and its scrolling
            // still receive every event.
            return false;
        }

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ItemMarker listener) {
            this.listener = listener;
            this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && listener != null) {
                        recyclerView.getChildPosition(child);
                        BucketClickListener clicked = (BucketClickListener) listener;
                    }
                }
            });
        }
    }

    /** Folder click callback; the touch listener reads the activity from it. */
    public static class BucketClickListener implements ItemMarker {
        public final Gallery outer;

        public BucketClickListener(Gallery outer) {
            this.outer = outer;
        }
    }
}
