/*
 * Shows the images listed in CreationActivity.savedImages in a swipeable pager, opening on
 * EditorState.currentPosition. onCreate decodes each file into its own ImageView and hands the
 * list to ImagePagerAdapter. It then wires the back, delete and share buttons. The delete and
 * share handlers are bound again on every onPageScrolled callback, so they act on the page index
 * from the latest callback. Back and a successful delete both start CreationActivity and close
 * this screen.
 */
package com.vector.formal.tsuit.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.vector.formal.tsuit.R;

import com.vector.formal.tsuit.common.EditorState;
import app.suit.photo.editor.common.GalleryAdapter;
import app.suit.photo.editor.common.ImagePagerAdapter;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class DisplayImageActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public List<ImageView> imageViews;
    public ImageView pageImage;

    public Context context;
    public ImageView deleteButton,shareButton,backButton;

    /**
     * Set in onPageScrolled to the file of the reported page; the delete handler reads it at tap
     * time, not when it was bound.
     */
    public File currentFile;



    /**
     * Starts CreationActivity explicitly instead of returning through the back stack, then
     * finishes and reports the close to ExitHelper; the back button's handler routes here too.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(DisplayImageActivity.this, CreationActivity.class);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
        finish();
        ExitHelper.onScreenClosed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traditional_wear_pager);

        // setStatusBarColor needs API 21, and it only takes effect once translucent status is
        // cleared and system bar backgrounds are drawn by the window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window w = getWindow(); // in Activity's onCreate() for instance
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.setStatusBarColor(getResources().getColor(R.color.bgcolor));
        }

        // allows file:// uris to be handed to other apps
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                // Reached by reflection because the method is not public API; any failure is only
                // logged and the screen carries on.
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        deleteButton=(ImageView)findViewById(R.id.DeleteIn);
        shareButton=(ImageView)findViewById(R.id.ShareIn);
        backButton=(ImageView)findViewById(R.id.BackIn);


        viewPager = findViewById(R.id.viewpager);
        context=this;
        // The adapter supplies only the page count; the loop indexes CreationActivity.savedImages
        // over the same range, so that array must hold at least getCount() entries.
        GalleryAdapter adapter = new GalleryAdapter(context);
        imageViews = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {


            pageImage = new ImageView(this);
            // CENTER shows the bitmap at its own size, cropped when larger than the page.
            pageImage.setScaleType(ImageView.ScaleType.CENTER);
            imageViews.add(pageImage);

            // Decoded at full resolution; a file that cannot be decoded yields null, which leaves
            // that page blank.
            Bitmap bitmap1 = BitmapFactory.decodeFile(CreationActivity.savedImages[i].toString(), new BitmapFactory.Options());
            String an  = this.getResources().getString(R.string.app_name);


            pageImage.setImageBitmap(bitmap1);

            // Assigned on each loop pass, so with a count of zero the back button gets no handler.
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_click));

                    onBackPressed();

                }
            });



        }



        viewPager.setAdapter(new ImagePagerAdapter(imageViews));

        // ViewPager clamps an out-of-range index to the first or last page.
        viewPager.setCurrentItem(EditorState.currentPosition);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

                // i is the first visible page; during a drag between pages 2 and 3 it stays 2
                // until page 3 settles.
                currentFile = new File(CreationActivity.savedImages[i].toString());


                deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes the file, then removes the MediaStore row whose DATA column
                        // equals its path; a file already gone only shows a toast.
                        if (currentFile.exists()) {
                            currentFile.delete();
                            context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    MediaStore.MediaColumns.DATA + "=?", new String[]{currentFile.getPath()});

                            startActivity(new Intent(DisplayImageActivity.this, CreationActivity.class));
                            finish();

                        }
                        else {


                            Toast.makeText(getApplicationContext(),"file not Deleted ",Toast.LENGTH_LONG).show();

                        }

                    }
                });

                shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String shareBody  = getResources().getString(R.string.app_name);
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);


                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);

                        Uri pictureUri = Uri.fromFile(new File(CreationActivity.savedImages[i].toString()));

                        shareIntent.setType("image/jpg");

                        shareIntent.putExtra(Intent.EXTRA_STREAM, pictureUri);

                        startActivity(Intent.createChooser(shareIntent, "Share Image"));

                    }
                });




            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
