/*
 * Shows a screen with six labelled tabs above a ViewPager whose pages come from SuitPagerAdapter,
 * sized by the tab count. Tab taps move the pager, and pager swipes move the tab indicator, so the
 * two stay in step in both directions. The running activity is published in a static field from
 * the end of onCreate until its own onDestroy.
 */
package com.vector.formal.tsuit.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.vector.formal.tsuit.R;

import app.photo.suit.core.common.SuitPagerAdapter;

public class FormalFentaFenActivity extends AppCompatActivity {
    /**
     * Assigned only as the last step of onCreate, after all views and listeners are in place, and
     * cleared in onDestroy.
     */
    public static FormalFentaFenActivity instance;
    public ImageView backButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_formal_suit_list);
        // Status bar colouring needs API 21. System bar backgrounds must be drawn and translucent
        // status turned off, or the colour is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.bgcolor));
        }
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        backButton = (ImageView) findViewById(R.id.backBtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The order of the addTab calls fixes the positions that onTabSelected passes to the
        // pager: Offline is 0 and Kurta is 5.
        TabLayout.Tab tab1 = tabLayout.newTab();
        tab1.setText("Offline");
        tabLayout.addTab(tab1);


        TabLayout.Tab tab2 = tabLayout.newTab();
        tab2.setText("Suit");
        tabLayout.addTab(tab2);

        TabLayout.Tab tabs = tabLayout.newTab();
        tabs.setText("T-Shirt");
        tabLayout.addTab(tabs);

        TabLayout.Tab tabab = tabLayout.newTab();
        tabab.setText("Blazer");
        tabLayout.addTab(tabab);

        TabLayout.Tab tab4 = tabLayout.newTab();
        tab4.setText("Indo");
        tabLayout.addTab(tab4);

        TabLayout.Tab tab5 = tabLayout.newTab();
        tab5.setText("Kurta");
        tabLayout.addTab(tab5);

        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#ffffff"));
        // The first colour is for unselected tabs and the second for the selected one.
        tabLayout.setTabTextColors(Color.parseColor("#727272"), Color.parseColor("#ffffff"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // The tab count is read once here, after all six tabs are added, so the adapter receives
        // 6. A tab added after this line would not be counted.
        final SuitPagerAdapter adapter = new SuitPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // This listener makes swipes update the selected tab. The listener below handles the other
        // direction, turning tab taps into pager moves.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        instance = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check comes before clearing so that an older instance destroyed late does not wipe a
        // newer instance that has already stored itself.
        if (instance == this) instance = null;
    }
}
