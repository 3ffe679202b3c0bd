/*
 * Shows a splash screen that starts ad work and then hands over to MainActivity. onCreate
 * initialises the Mobile Ads SDK, requests a remote JSON promo list whose fields parseAdConfig
 * copies into static Constants, starts loading an interstitial and schedules a 4.5 s timer. The
 * timer opens MainActivity, shows the interstitial only when it has loaded and the screen is not
 * marked as backgrounded, then finishes; the skip button opens MainActivity at once.
 * isInBackground is the state the lifecycle methods share with the timer.
 */
package com.vector.formal.tsuit.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.vector.formal.tsuit.R;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import app.photo.suit.core.common.Constants;
import app.network.VolleyQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    public InterstitialAd interstitialAd;
    public String adConfigUrl = "https://config.example/promo/list.json";
    public Button skip;
    /**
     * Set true by onPause, onStop and onDestroy and false by onResume; the timer reads it so no
     * interstitial appears while this screen is not in front.
     */
    public boolean isInBackground;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(Integer.MIN_VALUE);
            window.clearFlags(67108864);
            window.setStatusBarColor(getResources().getColor(R.color.bgcolor));
        }
        this.isInBackground = false;
        skip = (Button) findViewById(R.id.skip);
        // The completion callback is empty; the ad load below does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            public void onInitializationComplete(InitializationStatus status) {
            }
        });
        requestAdConfig();
        loadInterstitialAd();
        // The no-argument Handler uses the main looper because onCreate runs there, so the
        // runnable runs on the UI thread after 4500 ms.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Skip (or back) has already left the splash and opened the main screen.
                if (SplashActivity.this.isFinishing()) return;
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                SplashActivity.this.startActivity(intent);
                try {
                    // Shown only when the object exists, the ad has loaded, and the
                    // screen is in front. Exceptions are swallowed so navigation and finish always
                    // happen.
                    if (SplashActivity.this.interstitialAd != null && SplashActivity.this.interstitialAd.isLoaded() && !SplashActivity.this.isInBackground) {
                        SplashActivity.this.interstitialAd.show();
                    }
                } catch (Exception e) {
                }
                // 0 is View.VISIBLE.
                SplashActivity.this.skip.setVisibility(0);
                SplashActivity.this.finish();
            }
        }, 4500);
        // Starts MainActivity and finishes at once; the pending timer then sees isFinishing() and
        // returns, so MainActivity is not started twice.
        skip.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                SplashActivity.this.startActivity(intent);
                SplashActivity.this.finish();
            }
        });
    }

    /**
     * Creates a fresh InterstitialAd with the unit id from R.string.interestial_add and starts
     * loading. All listener callbacks are empty, so a failed load is silent and the timer just
     * finds isLoaded() false.
     */
    public void loadInterstitialAd() {
        this.interstitialAd = new InterstitialAd(this);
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
     * Every element overwrites the same eight Constants fields, so the last object wins. A
     * missing key throws, the error is printed and the loop stops, keeping values set by earlier
     * elements and by keys already read from the failing one. An empty array changes nothing.
     */
    public void parseAdConfig(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject jsonObject = array.getJSONObject(i);
                Constants.adImageOne = jsonObject.getString("adsoneicon");
                Constants.adLinkOne = jsonObject.getString("adsoneurl");
                Constants.adImageTwo = jsonObject.getString("adstwoicon");
                Constants.adLinkTwo = jsonObject.getString("adstwourl");
                Constants.adImageThree = jsonObject.getString("adsthreeicon");
                Constants.adLinkThree = jsonObject.getString("adsthreeurl");
                Constants.adImageFour = jsonObject.getString("adsfouricon");
                Constants.adLinkFour = jsonObject.getString("adsfoururl");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * "connectivity" is Context.CONNECTIVITY_SERVICE; it returns false when there is no active
     * network, or one exists but is not connected.
     */
    public boolean isNetworkAvailable(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * System.exit ends the whole process, so the pending timer never opens MainActivity.
     */
    public void onBackPressed() {
        finish();
        System.exit(0);
    }

    public void onDestroy() {
        this.isInBackground = true;
        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
        this.isInBackground = true;
    }

    public void onResume() {
        super.onResume();
        this.isInBackground = false;
    }

    public void onStop() {
        super.onStop();
        this.isInBackground = true;
    }

    /**
     * Offline, no request is made and only a toast is shown. Request errors are ignored, so the
     * Constants ad fields keep whatever values they had. The response may arrive after this
     * activity finishes, but parseAdConfig writes only static state, so it still applies.
     */
    public void requestAdConfig() {
        if (isNetworkAvailable(getApplicationContext())) {
            VolleyQueue.getInstance(getApplicationContext()).addToRequestQueue(new JsonArrayRequest(this.adConfigUrl, new Response.Listener<JSONArray>() {
                public void onResponse(JSONArray array) {
                    SplashActivity.this.parseAdConfig(array);
                }
            }, new Response.ErrorListener() {
                public void onErrorResponse(VolleyError error) {
                }
            }), this.adConfigUrl);
            return;
        }
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(getApplicationContext(), "Please check the internet connectivity", 0).show();
    }

}
