/*
 * Shows a full-screen interstitial ad picked from the JSON response cached in
 * AdDataStore.adResponse. onCreate builds the screen and starts AdFetchTask. The task's
 * onPreExecute shows a blocking progress dialog. Its doInBackground randomly picks an ad for an
 * app not installed on the device, and its onPostExecute either loads that ad's image with Glide
 * or finishes the activity when nothing was picked. The task stores the chosen ad_id and ad_url in
 * the activity's fields, and the image click handler reads them later. sendAdEvent reports "2"
 * once loading ends and "1" when the ad image is tapped.
 */
package com.vector.formal.tsuit.classfile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.vector.formal.tsuit.R;

import app.data.AdDataStore;
import com.vector.formal.tsuit.common.EditorState;
import app.editor.core.base.helper.AdEventErrorListener;
import app.editor.core.base.helper.AdEventRequest;
import app.editor.core.base.helper.AdEventResponseListener;
import app.editor.core.base.helper.AdImageRequestListener;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class InterstitialAd extends Activity {

    public ImageView close,imageView,privacy;
    public int ad_id;
    public String ad_url =null;

    /**
     * Creates a fresh Volley request queue on each call and posts an AdEventRequest (method 1,
     * which is POST in Volley) to EditorState.adEventUrl with the ad id and event value;
     * AdEventResponseListener and AdEventErrorListener receive the outcome.
     */
    public static void sendAdEvent(InterstitialAd interstitialAd, final int ad_id, final String val) {
        Volley.newRequestQueue(interstitialAd.getApplicationContext()).add(new AdEventRequest(interstitialAd, 1, EditorState.adEventUrl, new AdEventResponseListener(interstitialAd), new AdEventErrorListener(interstitialAd),ad_id,val));
    }

    /**
     * Relies on getPackageInfo throwing NameNotFoundException for an unknown package, so any
     * package that resolves counts as installed.
     */
    public boolean isPackageInstalled(String packagename) {
        try {
            this.getApplicationContext().getPackageManager().getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, or Android throws an
        // AndroidRuntimeException.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_interstitial);

        close = (ImageView) findViewById(R.id.close);
        imageView = (ImageView)findViewById(R.id.image);
        privacy = (ImageView)findViewById(R.id.privacy);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        try {

            // execute runs onPreExecute right here, so the dialog is showing before the listeners
            // below are attached; onPostExecute runs on the main thread only after onCreate has
            // returned.
            AdFetchTask adFetchTask = new AdFetchTask();
            adFetchTask.execute();

        }catch (Exception e){
            e.printStackTrace();
        }

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "1" event is sent before the link opens; any failure to parse or start the
                // view intent is only printed, and the activity stays open.
                sendAdEvent(InterstitialAd.this,ad_id,"1");
                try{
                    Intent mIntent = new Intent(Intent.ACTION_VIEW);
                    mIntent.setData(Uri.parse(ad_url));
                    startActivity(mIntent);
                    finish();

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        // Opens a fixed privacy-policy page without finishing, so going back from the browser
        // returns to the ad.
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://appmaker.example/application/privacy_policy.html");
                Intent browseImage = new Intent(Intent.ACTION_VIEW,uri);
                startActivity(browseImage);

            }
        });
    }

    /**
     * The String parameters and Void results are unused; results travel through the fields below
     * and the activity's ad_id and ad_url.
     */
    public class AdFetchTask extends AsyncTask<String,Void,Void>{
        public ProgressDialog progressDialog = new ProgressDialog(InterstitialAd.this);
        public String  responseJson = null;
        /**
         * Stays null when no ad qualifies, which is how onPostExecute decides to finish instead of
         * loading an image.
         */
        public String adimgnme  =null;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The cached response is read once on the main thread, so later changes to
            // AdDataStore.adResponse do not affect this run.
            responseJson =AdDataStore.adResponse;
            progressDialog.setMessage(getResources().getString(R.string.loadingads));
            // With setCancelable(false), neither the back key nor an outside touch cancels the
            // dialog, so the cancel listener below runs only if the dialog is cancelled from code.
            progressDialog.setCancelable(false);
            progressDialog.show();
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface arg0) {
                    AdFetchTask.this.cancel(true);
                }
            });

        }

        @Override
        public Void doInBackground(String... params) {
            // A null response cancels the task, dismisses the dialog and finishes the activity.
            // Because the task is cancelled, onPostExecute does not run and no "2" event is sent.
            if(responseJson!=null) {
                try {
                    JSONObject jsonObject = new JSONObject(responseJson);
                    // optJSONArray returns null when "data" is missing or not an array; the loop
                    // then throws, the catch swallows the exception, adimgnme stays null, and
                    // onPostExecute finishes the activity.
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    ArrayList<Integer> adids = new ArrayList<>();
                    ArrayList<String> arrayList = new ArrayList<>();
                    ArrayList<String> adurls = new ArrayList<>();

                    // Collect ads for apps that are not installed yet and have an image
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        if (!isPackageInstalled(jsonObject1.optString("package_name").toString())) {
                            String imgNme = jsonObject1.optString("ad_image").toString();
                            // Missing image fields come back empty from optString, so they are
                            // skipped, as are values reading "null".
                            if ((imgNme != null) && (!imgNme.isEmpty()) && (!imgNme.equals("null"))) {
                                // The three lists grow together, so one index selects a matching
                                // id, image and url.
                                adids.add(jsonObject1.optInt("id"));
                                arrayList.add(imgNme);
                                adurls.add(jsonObject1.optString("url").toString());
                            }
                        }
                    }

                    if (arrayList.size() > 0) {

                        // nextInt(n) yields 0 to n-1; with three qualifying ads idx is 0, 1 or 2.
                        // These writes happen on the background thread and are read later on the
                        // main thread.
                        Random random = new Random();
                        int idx = random.nextInt(arrayList.size());

                        ad_id= adids.get(idx);
                        adimgnme = arrayList.get(idx).toString();
                        ad_url =adurls.get(idx).toString();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                this.cancel(true);
                progressDialog.dismiss();
                finish();
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();

            // Sent whether or not an ad was picked; with no pick, ad_id keeps its default of 0.
            sendAdEvent(InterstitialAd.this,ad_id,"2");

            if(adimgnme != null){
                try {

                    // A looping three-frame animation at 60 ms per frame is the placeholder while
                    // Glide fetches the image; the first frame's drawable doubles as the error
                    // image.
                    AnimationDrawable progressDrawable = new AnimationDrawable();
                    progressDrawable.addFrame(InterstitialAd.this.getResources().getDrawable(R.drawable.annione),60);
                    progressDrawable.addFrame(InterstitialAd.this.getResources().getDrawable(R.drawable.annitwo),60);
                    progressDrawable.addFrame(InterstitialAd.this.getResources().getDrawable(R.drawable.annithree),60);
                    progressDrawable.start();
                    progressDrawable.setOneShot(false);

                    RequestBuilder requestBuilder = Glide.with(InterstitialAd.this.getApplicationContext())
                            .load(adimgnme)
                            .placeholder(progressDrawable)
                            .centerCrop()
                            .error(R.drawable.annione);
                    AdImageRequestListener requestListener = new AdImageRequestListener(InterstitialAd.this);
                    // Drop earlier listeners so only this one is attached
                    requestBuilder.listener(requestListener);
                    requestBuilder.into(imageView);

                } catch (Resources.NotFoundException ne) {
                    // Failures are only logged, and the activity stays open showing whatever
                    // imageView holds.
                    Log.d("exception", "" + ne);
                    ne.printStackTrace();
                } catch (IndexOutOfBoundsException ie) {
                    Log.d("exception", "" + ie);
                }catch (NullPointerException pe) {
                    Log.d("exception", "" + pe);
                    pe.printStackTrace();
                }catch (Exception e) {
                    Log.d("exception", "" + e);
                    e.printStackTrace();
                }
            }else {
               // Reached when no ad qualified or parsing failed, so the interstitial closes
               // without showing anything.
               finish();
            }
        }
    }

}
