/*
 * Shows a grid of promoted apps fetched as JSON, hiding any whose package is already installed on
 * the device. onCreate sets up the views and calls checkInternetAndLoadAds, which calls loadAds
 * only when a network is connected. The Volley callback saves the raw response in AdDataStore,
 * turns each qualifying JSON entry into a BackgroundItem in adItems, and then attaches a
 * BackgroundAdapter over that list to the RecyclerView. Both the system back key and the on-screen
 * back arrow open an exit dialog rather than closing the screen.
 */
package com.vector.formal.tsuit.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vector.formal.tsuit.R;
import com.vector.formal.tsuit.adapter.BackgroundAdapter;
import com.vector.formal.tsuit.common.EditorState;
import app.backgrounds.BackgroundItem;

import app.data.AdDataStore;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdActivity extends AppCompatActivity {


    /**
     * Parsed entries are appended to this list and it is never cleared, so a second successful
     * load adds to what is already there.
     */
    public ArrayList<BackgroundItem> adItems = new ArrayList<>();

    public BackgroundAdapter adapter;
    /**
     * Number of columns given to the GridLayoutManager.
     */
    public int spanCount = 3;

    public RecyclerView recyclerView;
    public ImageView backView;

    /**
     * Static accessor that the response callback uses to reach the activity's RecyclerView.
     */
    public static RecyclerView getRecyclerView(AdActivity activity) {
        return activity.recyclerView;
    }

    public boolean isNetworkAvailable(Context context) {

        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();

        // Returns false when no network is active, and also when one exists but is not connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();

    }

    public boolean isPackageInstalled(String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that exception is what produces false.
            getApplicationContext().getPackageManager().getPackageInfo(packageName, 1);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_coustom_ad);

        // On API 21 and above, the status bar is drawn by the window and colored with bgcolor.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.bgcolor));
        }

        this.recyclerView = (RecyclerView) findViewById(R.id.recyclergrid_tredi);
        this.backView = (ImageView) findViewById(R.id.ivBackview);
        this.backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow goes through onBackPressed, so it opens the same exit dialog as
                // the system back key.
                AdActivity.this.onBackPressed();
            }
        }); 
        checkInternetAndLoadAds();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void checkInternetAndLoadAds() {
        if (isNetworkAvailable(getApplicationContext())) {
            loadAds();
            return;
        }
        // When offline, only a toast is shown; the grid gets no adapter and nothing retries the
        // load later.
        Toast.makeText(getApplicationContext(), "Please check the internet connectivity", Toast.LENGTH_SHORT).show();
    }

    public void showExitDialog() {

        View inflate = getLayoutInflater().inflate(R.layout.exit_dilog, null);
        Button button = (Button) inflate.findViewById(R.id.notnow);
        Button button2 = (Button) inflate.findViewById(R.id.exit);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(inflate);
        // The dialog can be cancelled, and cancelling only closes it without leaving this screen.
        builder.setCancelable(true);
        final AlertDialog create = builder.create();
        create.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        create.show();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                create.dismiss();
                // Not now opens MainActivity and finishes this activity, so back from there does
                // not return here.
                AdActivity.this.startActivity(new Intent(AdActivity.this, MainActivity.class));
                AdActivity.this.finish();
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                create.dismiss();
                // Exit sends the whole task to the background and then finishes this activity.
                AdActivity.this.moveTaskToBack(true);

                AdActivity.this.finish();
            }
        });

    }


    public void loadAds() {


        // Method 0 is GET. Each call creates a new request queue and fetches the URL held in
        // EditorState.adsUrl.
        Volley.newRequestQueue(getApplicationContext()).add(new StringRequest(0, EditorState.adsUrl, new Response.Listener() {
            @Override
            public void onResponse(Object str) {
                String response = (String) str;
                // The raw response is stored before any parsing, even when it is null.
                AdDataStore.adResponse = response;
                if (response != null) {
                    try {
                        // If the response has no data array, optJSONArray returns null, length()
                        // then throws, and the catch below ends parsing with no items added.
                        JSONArray dataArray = new JSONObject(response).optJSONArray("data");
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject adObject = dataArray.getJSONObject(i);
                            // optString returns an empty string for a missing key, and such an
                            // entry is checked as a package name.
                            if (!isPackageInstalled(adObject.optString("package_name").toString())) {
                                String imageUrl = adObject.optString("single_image").toString();
                                // Entries whose single_image is empty or the text "null" are
                                // skipped and never shown.
                                if (!(imageUrl == null || imageUrl.isEmpty() || imageUrl.equals("null"))) {
                                    BackgroundItem backgroundItem = new BackgroundItem();
                                    // The fields are mapped as written: title takes the
                                    // single_image value, thumbnailUrl takes id, and imageUrl
                                    // takes url.
                                    backgroundItem.title = imageUrl;
                                    backgroundItem.thumbnailUrl = adObject.optString("id");
                                    // getString throws when url is missing; that stops the loop,
                                    // but items already added stay in the list.
                                    backgroundItem.imageUrl = adObject.getString("url");
                                    adObject.optString("package_name").toString();
                                    AdActivity.this.adItems.add(backgroundItem);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The adapter is attached even when parsing failed or added nothing, so the grid
                // then shows only the items collected so far.
                try {
                    AdActivity.this.adapter = new BackgroundAdapter(AdActivity.this.getApplicationContext(), AdActivity.this.adItems);
                    AdActivity.getRecyclerView(AdActivity.this).setLayoutManager(new GridLayoutManager(AdActivity.this.getApplicationContext(), AdActivity.this.spanCount));
                    AdActivity.getRecyclerView(AdActivity.this).setAdapter(AdActivity.this.adapter);
                    AdActivity.this.adapter.notifyItemRangeChanged(0, AdActivity.this.adItems.size());
                } catch (Exception e) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
    }


}
