/*
 * Builds the main suit-photo editing screen: the user's working image sits over a background, with
 * a separate suit image layered on top that can be resized, swapped, erased or hidden. The
 * editable image is passed between screens through static EditorState fields. The suit chooser
 * (code 555) and the eraser (code 222) are started for a result, and onActivityResult reloads the
 * matching view from EditorState when they return. The gallery picker, background panel and done
 * button update the same shared state. Lifecycle callbacks keep isPaused current so the done
 * button only shows an interstitial ad while the screen is in the foreground.
 */
package com.vector.formal.tsuit.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vector.formal.tsuit.R;
import com.vector.formal.tsuit.classfile.InterstitialAd;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import app.util.AppUtils;
import app.photo.suit.core.common.Constants;
import com.vector.formal.tsuit.common.EditorState;
import app.eraser.util.MainTouchListener;
import com.vector.formal.tsuit.utils.BitmapUtils;
import app.backgrounds.CategoriesFragment;
import app.backgrounds.BackgroundSource;
import com.photo.suit.editor.picker.ImagePickerFragment;

public class FormalSuitActivity extends AppCompatActivity implements BackgroundSource, ImagePickerFragment.OnImageSelectedListener {
    /**
     * Full-resolution decode of the default background, filled in by the delayed task in onCreate
     * rather than at class load, so it is null for the first second after creation.
     */
    public static Bitmap backgroundBitmap;

    public LinearLayout hideLayout;
    public com.google.android.gms.ads.InterstitialAd interstitialAd;
    /**
     * Set to false in onResume and onCreate, and to true in onPause, onStop and onDestroy; the
     * done button reads it before showing any ad.
     */
    public boolean isPaused;
    public RelativeLayout mainLayout;
    /**
     * Display height minus 120 dp, used as the target height when decoding the background so it is
     * sampled for the editing area rather than the full screen.
     */
    public int canvasHeight;
    public RelativeLayout mainParentLayout;
    public ImageView proSuitImage;
    public LinearLayout sizeSeekLayout;
    public int screenWidth;
    public SeekBar sizeSeekBar;
    public ImageView suitImage;
    public LinearLayout suitLayout;
    public RelativeLayout suitButtonLayout;
    public RelativeLayout bgButtonLayout;
    public RelativeLayout extraButtonLayout;
    public RelativeLayout galleryButtonLayout;
    public RelativeLayout hideButtonLayout;
    public RelativeLayout flipButtonLayout;
    public ImageView bgImage;
    public ImageView imageView;
    public ImageView eraserButton;
    public ImageView galleryButton;
    public ImageView flipButton;
    public ImageView hideImage;
    public ImageView backButton;
    /**
     * Static handle to the most recently created instance, assigned in onCreate.
     */
    public static FormalSuitActivity instance;
    public Button doneButton;
    public ImageView backgroundImage;
    /**
     * Holds the background category fragment once showStickerPanel has created or found it;
     * onBackPressed removes it only when it is non-null.
     */
    public CategoriesFragment stickerFragment;
    /**
     * Built lazily by getStickerListener so a single callback object is reused across panel
     * openings.
     */
    public CategoriesFragment.CategoryCallback stickerListener;

    @Override
    public void onBackPressed() {
        // Removing the panel fragment before finishing keeps it from staying attached under the
        // tag used by showStickerPanel.
        if (this.stickerFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(this.stickerFragment);
            transaction.commit();
        }
        ExitHelper.onScreenClosed();

        // The exit animation is set before finish so it applies to this screen's closing
        // transition.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_formal_suit_eraser);
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(-2147483648);
            window.clearFlags(67108864);
            window.setStatusBarColor(getResources().getColor(R.color.bgcolor));
        }
        loadInterstitialAd();

        this.isPaused = false;
        instance = this;
        this.mainLayout = findViewById(R.id.main_rel);
        this.sizeSeekLayout = findViewById(R.id.lay_size_seek);
        this.suitLayout = findViewById(R.id.suit_lin);
        this.backButton = findViewById(R.id.btn_back);
        this.doneButton = findViewById(R.id.btn_done);
        this.backgroundImage = findViewById(R.id.tbg_img);
        this.suitImage = findViewById(R.id.suitimage);
        this.suitImage.setImageResource(R.drawable.a);
        this.proSuitImage = findViewById(R.id.prosuit);
        this.mainParentLayout = findViewById(R.id.main_rel_parent);
        this.bgButtonLayout = findViewById(R.id.bg_btn_lay);
        this.extraButtonLayout = findViewById(R.id.extra_btn_rel);
        this.galleryButtonLayout = findViewById(R.id.gallery_btn_rel);
        this.flipButtonLayout = findViewById(R.id.flip_btn_rel);
        this.hideButtonLayout = findViewById(R.id.hide_btn_lay);
        this.hideLayout = findViewById(R.id.hide_lin);
        this.suitButtonLayout = findViewById(R.id.suit_btn_rel);
        this.bgImage = findViewById(R.id.bg);
        this.eraserButton = findViewById(R.id.btnextra);
        this.flipButton = findViewById(R.id.btnflip);
        this.galleryButton = findViewById(R.id.btngallery);
        this.hideImage = findViewById(R.id.hide);
        this.imageView = findViewById(R.id.img);
        // In open mode 1 the suit controls and the suit overlay are hidden, leaving only the
        // background and working image.
        if (Constants.openMode == 1) {
            this.suitLayout.setVisibility(View.GONE);
            this.hideLayout.setVisibility(View.GONE);
            this.suitImage.setVisibility(View.GONE);
        }
        // The working image is shared through EditorState.editedBitmap. The eraser, the gallery
        // picker and the done button all rewrite it.
        this.imageView.setImageBitmap(EditorState.editedBitmap);
        this.mainLayout.setScaleX(1.0f);
        this.mainLayout.setScaleY(1.0f);
        this.mainLayout.setTranslationX(0.0f);
        this.mainLayout.setTranslationY(0.0f);
        // All children of mainLayout are cleared here, so the working image is not visible until
        // the delayed task re-adds imageView one second later.
        this.mainLayout.removeAllViews();
        MainTouchListener touchListener = new MainTouchListener();
        this.mainLayout.setOnTouchListener(touchListener);
        touchListener.enabled = true;
        this.mainLayout.setOnTouchListener(touchListener);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenWidth = displayMetrics.widthPixels;
        // For example, on a 1920 px tall display the canvas height is 1920 minus whatever
        // BitmapUtils.dpToPx returns for 120 dp.
        this.canvasHeight = displayMetrics.heightPixels - BitmapUtils.dpToPx(this, 120);

        // Runs after 1000 ms. It sets a background decoded to fit screenWidth by canvasHeight,
        // stores a separate full decode in backgroundBitmap, and then puts imageView back into
        // mainLayout.
        this.mainLayout.postDelayed(new Runnable() {
            public void run() {
                FormalSuitActivity.this.backgroundImage.setImageBitmap(BitmapUtils.decodeSampledResource(FormalSuitActivity.this, R.drawable.tbg1, FormalSuitActivity.this.screenWidth, FormalSuitActivity.this.canvasHeight));
                FormalSuitActivity.backgroundBitmap = BitmapUtils.decodeResource(FormalSuitActivity.this, R.drawable.tbg1);

                FormalSuitActivity.this.mainLayout.addView(FormalSuitActivity.this.imageView);
            }
        }, 1000);
        // Marks the suit tab as pressed, opens the suit chooser with request code 555, and shows
        // the size bar; onActivityResult later loads EditorState.selectedSuitBitmap into
        // suitImage.
        this.suitButtonLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                FormalSuitActivity.this.proSuitImage.setImageResource(R.drawable.suit_press);
                FormalSuitActivity.this.bgImage.setImageResource(R.drawable.bg_unpress);
                FormalSuitActivity.this.eraserButton.setImageResource(R.drawable.eraser_unpress);
                FormalSuitActivity.this.flipButton.setImageResource(R.drawable.flip_unpress);
                FormalSuitActivity.this.galleryButton.setImageResource(R.drawable.gallery_unpress);
                Intent intent = new Intent(FormalSuitActivity.this, FormalFentaFenActivity.class);
                FormalSuitActivity.this.startActivityForResult(intent, 555);
                EditorState.suitSelected = true;
                FormalSuitActivity.this.sizeSeekLayout.setVisibility(View.VISIBLE);
            }
        });
        // Switches to background mode: clears suitSelected, hides the size bar and opens the
        // background category panel.
        this.bgButtonLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EditorState.suitSelected = false;

                FormalSuitActivity.this.sizeSeekLayout.setVisibility(View.GONE);
                FormalSuitActivity.this.proSuitImage.setImageResource(R.drawable.suit_unpress);
                FormalSuitActivity.this.bgImage.setImageResource(R.drawable.bg_press);
                FormalSuitActivity.this.eraserButton.setImageResource(R.drawable.eraser_unpress);
                FormalSuitActivity.this.flipButton.setImageResource(R.drawable.flip_unpress);
                FormalSuitActivity.this.galleryButton.setImageResource(R.drawable.gallery_unpress);
                FormalSuitActivity.this.showStickerPanel();
            }
        });
        // The suit's current bitmap is handed to the eraser through EditorState.eraseSuitBitmap
        // before the eraser starts. The getDrawable cast assumes suitImage holds a BitmapDrawable.
        this.extraButtonLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EditorState.eraseSuitBitmap = ((BitmapDrawable) FormalSuitActivity.this.suitImage.getDrawable()).getBitmap();
                FormalSuitActivity.this.startActivityForResult(new Intent(FormalSuitActivity.this, FormalSuitEraserActivity.class), 222);
                FormalSuitActivity.this.eraserButton.setImageResource(R.drawable.eraser_press);
                FormalSuitActivity.this.bgImage.setImageResource(R.drawable.bg_unpress);
                FormalSuitActivity.this.proSuitImage.setImageResource(R.drawable.suit_unpress);
                FormalSuitActivity.this.flipButton.setImageResource(R.drawable.flip_unpress);
                FormalSuitActivity.this.galleryButton.setImageResource(R.drawable.gallery_unpress);
            }
        });
        this.galleryButtonLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The picker opens in single-select mode with a 3-column grid, a 360 dp peek
                // height and 2 dp spacing; the chosen image comes back through onImageSelected.
                int peekHeight = AppUtils.dpToPx(360);
                int gridSpacing = AppUtils.dpToPx(2);
                Bundle bundle = new Bundle();
                bundle.putString("providerAuthority", "com.policesuit.photoeditor.fileprovider");
                bundle.putBoolean("isMultiSelect", false);
                bundle.putInt("maximumDisplayingImages", Integer.MAX_VALUE);
                bundle.putInt("minimumMultiSelectCount", 1);
                bundle.putInt("maximumMultiSelectCount", Integer.MAX_VALUE);
                bundle.putBoolean("showCameraTile", true);
                bundle.putBoolean("showGalleryTile", true);
                bundle.putInt("peekHeight", peekHeight);
                bundle.putInt("spanCount", 3);
                bundle.putInt("gridSpacing", gridSpacing);
                bundle.putInt("multiSelectBarBgColor", android.R.color.white);
                bundle.putInt("multiSelectTextColor", R.color.primary_text);
                bundle.putInt("multiSelectDoneTextColor", R.color.multiselect_done);
                bundle.putBoolean("showOverSelectMessage", true);

                bundle.putInt("overSelectTextColor", R.color.error_text);
                ImagePickerFragment picker = new ImagePickerFragment();
                picker.setArguments(bundle);
                // show the picker as a dialog fragment
                FragmentManager fragmentManager = FormalSuitActivity.this.getSupportFragmentManager();
                picker.show(fragmentManager, "picker");

                FormalSuitActivity.this.eraserButton.setImageResource(R.drawable.eraser_unpress);
                FormalSuitActivity.this.bgImage.setImageResource(R.drawable.bg_unpress);
                FormalSuitActivity.this.proSuitImage.setImageResource(R.drawable.suit_unpress);
                FormalSuitActivity.this.flipButton.setImageResource(R.drawable.flip_unpress);
                FormalSuitActivity.this.galleryButton.setImageResource(R.drawable.gallery_press);
            }
        });
        this.flipButtonLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                FormalSuitActivity imageEditorActivity = FormalSuitActivity.this;
                // Each tap mirrors the currently shown bitmap again, so two taps restore the
                // original orientation. EditorState.editedBitmap is not updated here.
                imageEditorActivity.imageView.setImageBitmap(imageEditorActivity.flipBitmap(((BitmapDrawable) FormalSuitActivity.this.imageView.getDrawable()).getBitmap()));
                FormalSuitActivity.this.eraserButton.setImageResource(R.drawable.eraser_unpress);
                FormalSuitActivity.this.bgImage.setImageResource(R.drawable.bg_unpress);
                FormalSuitActivity.this.proSuitImage.setImageResource(R.drawable.suit_unpress);
                FormalSuitActivity.this.flipButton.setImageResource(R.drawable.flip_press);
                FormalSuitActivity.this.galleryButton.setImageResource(R.drawable.gallery_unpress);
            }
        });
        // Toggles the shared EditorState.suitHidden flag. Hiding removes both the suit overlay and
        // the size bar, while showing again restores only the suit overlay.
        this.hideButtonLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (EditorState.suitHidden) {
                    EditorState.suitHidden = false;
                    FormalSuitActivity.this.suitImage.setVisibility(View.VISIBLE);
                    FormalSuitActivity.this.hideImage.setImageResource(R.drawable.hide_unpress);

                    return;
                }
                EditorState.suitHidden = true;
                FormalSuitActivity.this.suitImage.setVisibility(View.GONE);
                FormalSuitActivity.this.sizeSeekLayout.setVisibility(View.GONE);
                FormalSuitActivity.this.hideImage.setImageResource(R.drawable.show_press);
            }
        });
        this.doneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The composite of everything under mainParentLayout is read from its drawing
                // cache. The bitmap is created while the cache is enabled, before it is turned off
                // again, and becomes the new EditorState.editedBitmap for FilterActivity.
                FormalSuitActivity.this.mainParentLayout.setDrawingCacheEnabled(true);
                EditorState.editedBitmap = Bitmap.createBitmap(FormalSuitActivity.this.mainParentLayout.getDrawingCache());
                FormalSuitActivity.this.mainParentLayout.setDrawingCacheEnabled(false);
                Intent intent = new Intent(FormalSuitActivity.this, FilterActivity.class);
                FormalSuitActivity.this.startActivity(intent);

                try {
                    // The ad is shown only if it has finished loading and the screen is not
                    // paused; otherwise, while not paused, the in-app InterstitialAd activity is
                    // started instead. Any exception here is swallowed so the move to
                    // FilterActivity is unaffected.
                    if (FormalSuitActivity.this.interstitialAd != null && FormalSuitActivity.this.interstitialAd.isLoaded() && !FormalSuitActivity.this.isPaused) {
                        FormalSuitActivity.this.interstitialAd.show();
                    } else if (!FormalSuitActivity.this.isPaused) {
                        FormalSuitActivity.this.startActivity(new Intent(FormalSuitActivity.this, InterstitialAd.class));
                    }
                } catch (Exception e) {
                }
            }
        });
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                FormalSuitActivity.this.onBackPressed();
            }
        });
        this.sizeSeekBar = findViewById(R.id.size_seekbar);
        // With a maximum of 40, progress maps to a suit scale from 1.0 to 1.4.
        this.sizeSeekBar.setMax(40);
        this.sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                // For example, progress 20 gives 20 / 100 + 1 = 1.2, applied equally on both axes
                // so the suit keeps its proportions.
                float f = (((float) i) / 100.0f) + 1.0f;
                FormalSuitActivity.this.suitImage.setScaleX(f);
                FormalSuitActivity.this.suitImage.setScaleY(f);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Creates and requests one interstitial ad per onCreate; the done button checks isLoaded
     * before showing it. Every listener callback is empty, so a closed or failed ad triggers
     * nothing here.
     */
    public void loadInterstitialAd() {
        this.interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getResources().getString(R.string.interestial_add));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        this.interstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
            }

            public void onAdFailedToLoad(int i) {
            }

            public void onAdLeftApplication() {
            }

            public void onAdOpened() {
            }

            public void onAdLoaded() {
            }
        });
    }

    /**
     * Reuses a panel already registered under "myStickerFragmentTag" and simply shows it.
     * Otherwise it creates one with tab position "0", adds it to the sticker container and
     * registers the shared callback.
     */
    public void showStickerPanel() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        this.stickerFragment = (CategoriesFragment) supportFragmentManager.findFragmentByTag("myStickerFragmentTag");
        if (this.stickerFragment == null) {
            this.stickerFragment = new CategoriesFragment();
            Bundle bundle = new Bundle();
            bundle.putString("tabposition", "0");
            bundle.putString("hex", "no");
            this.stickerFragment.setArguments(bundle);
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(R.id.sticker_grid_fragment_container, this.stickerFragment, "myStickerFragmentTag");
            transaction.commit();
            this.stickerFragment.onCategoryCallback(getStickerListener());
            return;
        }
        // The return value is unused here; the call only makes sure stickerListener exists.
        getStickerListener();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.show(this.stickerFragment);
        transaction.commit();
    }

    /**
     * Mirrors the bitmap horizontally with a -1 x-scale, keeping its width and height; filtering
     * is on for smoother output.
     */
    public final Bitmap flipBitmap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1.0f, 1.0f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Fits the bitmap into an i-by-i box and keeps its aspect ratio; i2 is the output height and
     * i3 the output width.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int i) {
        int i2;
        int i3;
        // Width-to-height ratio. For a 2000x1000 image with i = 1000 the ratio is 2, giving
        // 1000x500; a 1000x2000 image gives 0.5 and 500x1000. A square image takes the else branch
        // and becomes 1000x1000.
        float width = ((float) bitmap.getWidth()) / ((float) bitmap.getHeight());
        if (width > 1.0f) {
            i2 = (int) (((float) i) / width);
            i3 = i;
        } else {
            i2 = i;
            i3 = (int) (((float) i) * width);
        }
        return Bitmap.createScaledBitmap(bitmap, i3, i2, true);
    }

    @Override
    public void refresh() {
        // Callback from the background source: shows whatever AppUtils.downloadedBitmap currently
        // holds.
        this.backgroundImage.setImageBitmap(AppUtils.downloadedBitmap);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only a result code of -1 for request 555 (suit chooser) replaces the suit overlay.
        if (i2 == -1 && i == 555) {
            this.suitImage.setImageBitmap(EditorState.selectedSuitBitmap);
        }
        // When the eraser (request 222) returns, the working image is reloaded from
        // EditorState.editedBitmap rather than from the suit bitmap that was sent in.
        if (i2 == -1 && i == 222) {
            this.imageView.setImageBitmap(EditorState.editedBitmap);
        }
    }

    @Override
    public void onDestroy() {
        // isPaused is set before the superclass call so the done button sees the screen as
        // inactive during teardown.
        this.isPaused = true;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        this.isPaused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isPaused = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        this.isPaused = true;
    }

    @Override
    public void onImageSelected(Uri uri) {
        try {
            // BitmapFactory.decodeFile returns null if the path cannot be decoded. scaleBitmap
            // then throws, the catch swallows it, and the current image and
            // EditorState.editedBitmap stay as they were.
            Bitmap scaledBitmap = scaleBitmap(BitmapFactory.decodeFile(uri.getPath()), 1000);
            // The scaled picture replaces both the view and the shared working image, so later
            // done captures and eraser passes start from it.
            this.imageView.setImageBitmap(scaledBitmap);
            EditorState.editedBitmap = scaledBitmap;
        } catch (Exception e) {
        }
    }

    /**
     * Returns the same callback on every call after the first, creating it on demand.
     */
    public CategoriesFragment.CategoryCallback getStickerListener() {
        if (this.stickerListener == null) {
            this.stickerListener = new CategoriesFragment.CategoryCallback() {
            };
        }
        return this.stickerListener;
    }
}
