/*
 * Shows the final edited image from EditorState.editedBitmap and offers ways to leave or share it.
 * onCreate styles the status bar, relaxes the StrictMode file-URI check and wires the home button.
 * It then calls initViews, which loads the image and wires back plus four share buttons, and
 * finally builds a full-screen popup from the image view's drawable. Every share button writes the
 * bitmap into a new MediaStore image row and sends that content URI in an ACTION_SEND intent,
 * either through a chooser or to one fixed package.
 */
package com.vector.formal.tsuit.activity;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap.CompressFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ceylonlabs.imageviewpopup.ImagePopup;
import com.vector.formal.tsuit.R;

import com.vector.formal.tsuit.common.EditorState;

import c.a.a.a_2;
import c.a.a.b_2;

import java.io.OutputStream;
import java.lang.reflect.Method;

public class SaveActivity extends AppCompatActivity implements a_2, b_2 {
    public LinearLayout backButton;
    public LinearLayout shareButton, whatsappButton,homeButton;



    public ImageView imageView;
    public LinearLayout instagramButton;
    public LinearLayout facebookButton;
    public Context activityContext;

    /**
     * Both the system back key and backButton's handler come here, so both notify ExitHelper
     * before finishing.
     */
    @Override
    public void onBackPressed() {
        ExitHelper.onScreenClosed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        // On API 21+ the window draws its own status-bar background (Integer.MIN_VALUE is
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS), drops translucent status (67108864 is
        // FLAG_TRANSLUCENT_STATUS) and paints the bar with R.color.bgcolor.
        if (Build.VERSION.SDK_INT >= 21) {
            Window w = getWindow();
            w.addFlags(Integer.MIN_VALUE);
            w.clearFlags(67108864);
            w.setStatusBarColor(getResources().getColor(R.color.bgcolor));
        }
        if (Build.VERSION.SDK_INT >= 24) {
            // Allow file URIs to be passed to other apps on newer Android versions
            try {
                // The method is looked up by reflection and invoked statically with a null
                // receiver; any failure, such as NoSuchMethodException, is printed and onCreate
                // carries on.
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure", new Class[0]);
                m.invoke(null, new Object[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.homeButton = (LinearLayout) findViewById(R.id.home);
        this.homeButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(SaveActivity.this.activityContext, R.anim.anim_click));
                Intent i = new Intent(SaveActivity.this, MainActivity.class);
                // 67108864, 32768 and 268435456 are FLAG_ACTIVITY_CLEAR_TOP,
                // FLAG_ACTIVITY_CLEAR_TASK and FLAG_ACTIVITY_NEW_TASK, so the task is cleared and
                // MainActivity becomes its only screen.
                i.addFlags(67108864);
                i.addFlags(32768);
                i.addFlags(268435456);
                SaveActivity.this.startActivity(i);
                SaveActivity.this.finish();
            }
        });
        // Must run before the popup setup: it assigns imageView and its bitmap, which
        // initiatePopup and the tap listener read; otherwise imageView would still be null.
        initViews();
        // Assigned after initViews, but it is read only inside click handlers, which cannot run
        // before onCreate returns.
        this.activityContext = this;
        final ImagePopup imagePopup = new ImagePopup(this);
        imagePopup.setWindowHeight(800);
        imagePopup.setWindowWidth(800);
        // Colour 0 is fully transparent ARGB; the popup is built from the drawable initViews just
        // set.
        imagePopup.setBackgroundColor(0);
        imagePopup.setFullScreen(true);
        imagePopup.setHideCloseIcon(true);
        imagePopup.setImageOnClickClose(true);
        imagePopup.initiatePopup(this.imageView.getDrawable());
        this.imageView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                imagePopup.viewPopup();
            }
        });
    }

    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Binds the image and five buttons from R.layout.activity_save; a missing id leaves a null
     * view and throws at its setOnClickListener.
     */
    public void initViews() {
        this.imageView = (ImageView) findViewById(R.id.img);
        // If editedBitmap is null the view stays empty, and each share handler's compress call
        // throws inside its try, so the error is only printed.
        imageView.setImageBitmap(EditorState.editedBitmap);
        this.shareButton = (LinearLayout) findViewById(R.id.Share);
        this.backButton = (LinearLayout) findViewById(R.id.ViewBackImg);
        this.whatsappButton = (LinearLayout) findViewById(R.id.whatsapp);
        this.instagramButton = (LinearLayout) findViewById(R.id.instagram);
        this.facebookButton = (LinearLayout) findViewById(R.id.facebook);
        this.backButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(SaveActivity.this.activityContext, R.anim.anim_click));
                SaveActivity.this.onBackPressed();
            }
        });
        this.shareButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(SaveActivity.this.activityContext, R.anim.anim_click));
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("image/*");
                Uri bmpUri = null;
                // Each tap inserts a new MediaStore row, so repeated shares add one more stored
                // image per tap. "title" and "mime_type" are the MediaColumns TITLE and MIME_TYPE
                // keys.
                ContentValues values = new ContentValues();
                values.put("title", "title");
                values.put("mime_type", "image/png");
                Uri uri = SaveActivity.this.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
                // The resource is opened inside the try, so a null uri from a failed insert makes
                // openOutputStream throw into the catch. PNG ignores the quality value 100 because
                // it is lossless.
                try (OutputStream outstream = SaveActivity.this.getContentResolver().openOutputStream(uri)) {
                    // Failures opening, writing or closing are only printed, and the chooser still
                    // opens with the URI.
                    EditorState.editedBitmap.compress(CompressFormat.PNG, 100, outstream);
                    outstream.close();
                } catch (Exception e) {
                    System.err.println(e.toString());
                }
                bmpUri = uri;
                intent.putExtra("android.intent.extra.STREAM", bmpUri);
                SaveActivity.this.startActivity(Intent.createChooser(intent, "Share Image"));
            }
        });
        this.whatsappButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(SaveActivity.this.activityContext, R.anim.anim_click));
                // Same store-then-send steps as shareButton, but encoded as JPEG at quality 100
                // and sent to one package through setPackage instead of a chooser.
                Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                shareIntent.setType("image/*");
                Uri bmpUri = null;
                ContentValues values = new ContentValues();
                values.put("title", "title");
                values.put("mime_type", "image/jpeg");
                Uri uri = SaveActivity.this.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
                try (OutputStream outstream = SaveActivity.this.getContentResolver().openOutputStream(uri)) {
                    EditorState.editedBitmap.compress(CompressFormat.JPEG, 100, outstream);
                    outstream.close();
                } catch (Exception e) {
                    System.err.println(e.toString());
                }
                bmpUri = uri;
                shareIntent.setType("image/jpeg");
                // With a package set, startActivity throws ActivityNotFoundException when no
                // matching activity exists there; the catch shows a toast, where duration 1 is
                // LENGTH_LONG.
                shareIntent.setPackage("com.whatsapp");
                shareIntent.putExtra("android.intent.extra.TEXT", "The text you wanted to share");
                shareIntent.putExtra("android.intent.extra.STREAM", bmpUri);
                try {
                    SaveActivity.this.startActivity(shareIntent);
                } catch (ActivityNotFoundException e2) {
                    Toast.makeText(SaveActivity.this, "Whatsapp have not been installed.", 1).show();
                }
            }
        });
        // Same JPEG flow as the previous handler apart from the package and toast text; a change
        // to the save step must be repeated in all four handlers.
        this.instagramButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(SaveActivity.this.activityContext, R.anim.anim_click));
                Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                shareIntent.setType("image/*");
                Uri bmpUri = null;
                ContentValues values = new ContentValues();
                values.put("title", "title");
                values.put("mime_type", "image/jpeg");
                Uri uri = SaveActivity.this.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
                try (OutputStream outstream = SaveActivity.this.getContentResolver().openOutputStream(uri)) {
                    EditorState.editedBitmap.compress(CompressFormat.JPEG, 100, outstream);
                    outstream.close();
                } catch (Exception e) {
                    System.err.println(e.toString());
                }
                bmpUri = uri;
                shareIntent.setType("image/jpeg");
                shareIntent.setPackage("com.instagram.android");
                shareIntent.putExtra("android.intent.extra.TEXT", "The text you wanted to share");
                shareIntent.putExtra("android.intent.extra.STREAM", bmpUri);
                try {
                    SaveActivity.this.startActivity(shareIntent);
                } catch (ActivityNotFoundException e2) {
                    Toast.makeText(SaveActivity.this, "Instagram have not been installed.", 1).show();
                }
            }
        });
        // Same flow again, differing only in target package and toast message.
        this.facebookButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(SaveActivity.this.activityContext, R.anim.anim_click));
                Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                shareIntent.setType("image/*");
                Uri bmpUri = null;
                ContentValues values = new ContentValues();
                values.put("title", "title");
                values.put("mime_type", "image/jpeg");
                Uri uri = SaveActivity.this.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
                try (OutputStream outstream = SaveActivity.this.getContentResolver().openOutputStream(uri)) {
                    EditorState.editedBitmap.compress(CompressFormat.JPEG, 100, outstream);
                    outstream.close();
                } catch (Exception e) {
                    System.err.println(e.toString());
                }
                bmpUri = uri;
                shareIntent.setType("image/jpeg");
                shareIntent.setPackage("com.facebook.orca");
                shareIntent.putExtra("android.intent.extra.TEXT", "The text you wanted to share");
                shareIntent.putExtra("android.intent.extra.STREAM", bmpUri);
                try {
                    SaveActivity.this.startActivity(shareIntent);
                } catch (ActivityNotFoundException e2) {
                    Toast.makeText(SaveActivity.this, "Facebook have not been installed.", 1).show();
                }
            }
        });
    }
}
