/*
 * Runs the home screen. On creation it colours the status bar, starts analytics and push setup
 * from the app's manifest meta-data, requests a banner and a native ad, and fills four promo
 * images whose taps open their links. Three menu entries first require the storage read and write
 * permissions, asking with request code 100 and stopping if either is missing. The two gallery
 * entries then create the picture folders and open Gallery, while the third opens
 * CreationActivity. The folder paths are kept in static fields, and Back moves to AdActivity and
 * ends this screen.
 */
package com.vector.formal.tsuit.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;
import com.vector.formal.tsuit.R;
import com.vector.formal.tsuit.media_gallery.Gallery;

import app.photo.suit.core.common.Constants;
import app.eraser.listeners.AdFailedListener;
import app.eraser.listeners.NativeAdLoadedListener;
import com.vector.formal.tsuit.utils.BitmapUtils;

import java.io.File;

public  class MainActivity extends AppCompatActivity{
    public LinearLayout editProbLayout, galleryLayout, creationLayout;
    /**
     * These are static, so the values set by prepareFolders outlive this activity instance. They
     * stay null until a gallery entry has run prepareFolders.
     */
    public static File tempDir, cutOutDir, creationDir;
    public ImageView adOneImage, adTwoImage, adThreeImage, adFourImage;
    public AdView adView;
    /**
     * Released in onDestroy when non-null. populateNativeAdView takes its ad as a parameter and
     * does not read this field.
     */
    public UnifiedNativeAd nativeAd;
    public FrameLayout adPlaceholder;
    /**
     * Index 0 is read access and index 1 is write access. Each tap checks both, and the whole
     * array is passed to requestPermissions.
     */
    public static String[] permissions = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // Same status bar setup as the tab screen, but coloured black. It needs API 21 with
        // translucent status cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.black));
        }
        // The returned instance is not kept; only the call itself is made here.
        FirebaseAnalytics.getInstance(this);

        // Configure the push builder, then initialise it from the manifest meta-data
        OneSignal.Builder pushBuilder = OneSignal.e(this);
        OneSignal.OSInFocusDisplayOption displayOption = OneSignal.OSInFocusDisplayOption.Notification;
        pushBuilder.i = false;
        pushBuilder.j = displayOption;
        pushBuilder.g = true;
        // If the builder already stored in OneSignal.C has its i flag set, that builder's j value
        // replaces the one just chosen. Only then is the new builder stored.
        OneSignal.Builder previousBuilder = OneSignal.C;
        if (previousBuilder.i) {
            pushBuilder.j = previousBuilder.j;
        }
        OneSignal.C = pushBuilder;
        OneSignal.Builder initBuilder = OneSignal.C;
        // The context is taken from the stored builder, and the builder's reference is nulled
        // before the meta-data lookup uses the context.
        Context initContext = initBuilder.a;
        initBuilder.a = null;
        try {
            // Any failure in this block, such as the app having no meta-data bundle, is caught and
            // only printed. A missing bundle makes getString throw. In every case onCreate carries
            // on to the ad setup.
            Bundle metaData = initContext.getPackageManager().getApplicationInfo(initContext.getPackageName(), 128).metaData;
            String projectNumber = metaData.getString("onesignal_google_project_number");
            // Drops the first four characters when the value is longer than four. For example, a
            // 10-character value becomes its last 6 characters. Null, or a value of four
            // characters or fewer, passes through unchanged.
            String senderId = projectNumber != null && projectNumber.length() > 4 ? projectNumber.substring(4) : projectNumber;
            String appId = metaData.getString("onesignal_app_id");
            OneSignal.l_2 openedHandler = OneSignal.C.b;
            OneSignal.m_2 receivedHandler = OneSignal.C.c;
            // Only the context, the trimmed sender value and the app id are passed on.
            OneSignal.a(initContext, senderId, appId);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        final ConnectivityManager connectivityManager =  (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        BitmapUtils.dpToPx(this, 50);
        int width = displaymetrics.widthPixels;

        adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
        galleryLayout = (LinearLayout) findViewById(R.id.gallary);
        editProbLayout = (LinearLayout) findViewById(R.id.editprobtn);
        creationLayout = (LinearLayout) findViewById(R.id.creation);
        adOneImage = (ImageView) findViewById(R.id.adsone);
        adTwoImage = (ImageView) findViewById(R.id.adstwo);
        adThreeImage = (ImageView) findViewById(R.id.adsthree);
        adFourImage = (ImageView) findViewById(R.id.adsfour);
        adView = findViewById(R.id.adView);
        // The banner is requested with a default AdRequest as soon as its view is found.
        adView.loadAd(new AdRequest.Builder().build());

        // Native ad loader, built step by step
        String nativeId = getResources().getString(R.string.native_id);
        // The ad unit id comes from string resources, and both listeners receive this activity.
        // They are attached before build(), and loading starts only once the loader exists.
        AdLoader.Builder loaderBuilder = new AdLoader.Builder(this, nativeId);
        NativeAdLoadedListener adLoadedListener = new NativeAdLoadedListener(this);
        loaderBuilder.forUnifiedNativeAd(adLoadedListener);
        AdFailedListener adFailedListener = new AdFailedListener(this);
        loaderBuilder.withAdListener(adFailedListener);
        AdLoader adLoader = loaderBuilder.build();

        // One native ad is requested. What happens when it loads or fails is left to the two
        // listeners attached above.
        adLoader.loadAd(new AdRequest.Builder().build());

        // Runs on every onCreate and reads the current Constants image and link values each time.
        loadAdImages();

        editProbLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The shared open mode is set before the permission check, so it changes even when
                // the tap ends in a permission request.
                Constants.openMode = 1;
                if (Build.VERSION.SDK_INT >= 23) {
                    // On API 23 and above, both storage permissions must already be granted.
                    // Otherwise the dialog is shown with code 100 and the tap ends, so the user
                    // taps again after granting.
                    if (!checkPermission(permissions[0]) || !checkPermission(permissions[1])) {
                        ActivityCompat.requestPermissions(MainActivity.this, permissions, 100);
                        return;
                    }
                }
                // Folders are created only once permission is held, because they live in shared
                // external storage.
                prepareFolders();

                Intent intent = new Intent(MainActivity.this, Gallery.class);
                // This entry differs from the gallery entry only in this "Class" value and in
                // openMode 1 instead of 0.
                intent.putExtra("Class", "C");
                intent.putExtra(Constants.EXTRA_KEY, "1");
                startActivity(intent);
            }
        });

        galleryLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Constants.openMode = 0;
                if (Build.VERSION.SDK_INT >= 23) {
                    if (!checkPermission(permissions[0]) || !checkPermission(permissions[1])) {
                        ActivityCompat.requestPermissions(MainActivity.this, permissions, 100);
                        return;
                    }
                }
                prepareFolders();

                Intent intent = new Intent(MainActivity.this, Gallery.class);
                intent.putExtra("Class", "A");
                intent.putExtra(Constants.EXTRA_KEY, "1");
                startActivity(intent);
            }
        });

        creationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same check as the two entries above. This entry sets no openMode and calls no
                // prepareFolders, and opens CreationActivity directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!checkPermission(permissions[0]) || !checkPermission(permissions[1])) {
                        ActivityCompat.requestPermissions(MainActivity.this, permissions, 100);
                        return;
                    }
                }
                Intent creation_intent = new Intent(MainActivity.this, CreationActivity.class);
                startActivity(creation_intent);
            }
        });
    }


    /**
     * Binds each of the four image views to its Constants image source through Glide, using the
     * application context. A tap on a view opens the matching Constants link with ACTION_VIEW. The
     * four blocks are identical apart from which image, view and link they use.
     */
    public void loadAdImages(){
        Log.d("zfhzhf","Button1: "+Constants.adImageOne);
        RequestBuilder loadAdOne = Glide.with(getApplicationContext()).load(Constants.adImageOne);
        RequestListener requestListenerOne = new RequestListener() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                // Returning false from both callbacks lets Glide carry on with its default
                // handling, so the image is still set or the failure handled as usual.
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                Drawable appicon = (Drawable) resource;
                return false;
            }
        };
        loadAdOne.listener(requestListenerOne);
        // into() starts the load, so the listener has to be attached first, as on the line above.
        loadAdOne.into(adOneImage);
        adOneImage.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                try {
                    // Any failure is swallowed, such as a null link making parse throw or no app
                    // handling the URI. A tap on an ad without a working link then does nothing.
                    Uri marketUri = Uri.parse(Constants.adLinkOne);
                    Intent myIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                    // NEW_TASK opens the target in its own task.
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(myIntent);
                } catch (Exception e) {
                }
            }
        });

        // Second slot, same pattern: adImageTwo into adTwoImage, with adLinkTwo on tap.
        RequestBuilder loadAdTwo = Glide.with(getApplicationContext()).load(Constants.adImageTwo);
        RequestListener requestListenerTwo = new RequestListener() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                Drawable appicon = (Drawable) resource;
                return false;
            }
        };
        loadAdTwo.listener(requestListenerTwo);
        loadAdTwo.into(adTwoImage);
        adTwoImage.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                try {
                    Uri marketUri = Uri.parse(Constants.adLinkTwo);
                    Intent myIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(myIntent);
                } catch (Exception e) {
                }

            }
        });

        // Third slot: adImageThree into adThreeImage, with adLinkThree on tap.
        RequestBuilder loadAdThree = Glide.with(getApplicationContext()).load(Constants.adImageThree);
        RequestListener requestListenerThree = new RequestListener() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                Drawable appicon = (Drawable) resource;
                return false;
            }
        };
        loadAdThree.listener(requestListenerThree);
        loadAdThree.into(adThreeImage);
        adThreeImage.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                try {
                    Uri marketUri = Uri.parse(Constants.adLinkThree);
                    Intent myIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(myIntent);
                } catch (Exception e) {
                }
            }
        });

        // Fourth slot: adImageFour into adFourImage, with adLinkFour on tap.
        RequestBuilder loadAdFour = Glide.with(getApplicationContext()).load(Constants.adImageFour);
        RequestListener requestListenerFour = new RequestListener() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                Drawable appicon = (Drawable) resource;
                return false;
            }
        };
        loadAdFour.listener(requestListenerFour);
        loadAdFour.into(adFourImage);
        adFourImage.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                try {
                    Uri marketUri = Uri.parse(Constants.adLinkFour);
                    Intent myIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(myIntent);
                } catch (Exception e) {
                }
            }
        });

    }
    /**
     * Registers each asset view with the native ad view, fills the views from the ad, and calls
     * setNativeAd last so the ad is tied to views that are already set up. The view ids must exist
     * in the layout that holds adView.
     */
    public final void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Optional assets are hidden when missing.
        if (nativeAd.getBody() == null) {
            // INVISIBLE keeps the body's space in the layout. A missing icon further down uses
            // GONE instead and frees its space.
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

        // The icon's drawable is set before the view is made visible, so it never appears empty.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Attach the ad to the populated view.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Below API 23 permissions are granted at install time, so true is returned without a check.
     * From 23 onward, the result is compared with 0, which is PackageManager.PERMISSION_GRANTED.
     */
    public final boolean checkPermission(String str) {
        if (Build.VERSION.SDK_INT > 22) {
            if (ContextCompat.checkSelfPermission(this, str) == 0) {
                return true;
            }
            return false;
        }
        return true;
    }

    public void prepareFolders() {
        // Each child path starts with a slash. java.io.File still joins it under the public
        // Pictures directory, giving Pictures/Formal Photo Suit/.temp, and likewise for .cut_out
        // and creation.
        tempDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "/"+"Formal Photo Suit"+"/.temp");
        cutOutDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "/"+"Formal Photo Suit"+"/.cut_out");
        creationDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "/"+"Formal Photo Suit"+"/creation");
        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Formal Photo Suit");
        // An existing temp directory is deleted before mkdirs makes it again.
        if(tempDir.exists()) {
            tempDir.delete();
        }
        // mkdirs also creates the Formal Photo Suit parent when it is missing. It does nothing for
        // a folder that already exists.
        tempDir.mkdirs();
        cutOutDir.mkdirs();
        creationDir.mkdirs();
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Only request code 100 is handled, and all three menu entries use it. Both outcomes
        // return without opening anything, so the user must tap the entry again.
        if (i == 100) {
            if (iArr.length <= 0 || iArr[0] != 0 || iArr[1] != 0) {
                return;
            } else {
                return;
            }
        }

    }

    @Override
    public void onBackPressed(){
        Intent intent = new Intent(getApplicationContext(), AdActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        // The held native ad, if any, is released before the superclass teardown.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
