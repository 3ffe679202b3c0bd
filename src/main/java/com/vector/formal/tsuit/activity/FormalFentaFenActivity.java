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
    public static FormalFentaFenActivity instance;
    public ImageView backButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_formal_suit_list);
        // Status bar colour can only be set from Lollipop on; it needs
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, and translucent status must be cleared or it
        // overrides the colour.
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

        TabLayout.Tab tab1 = tabLayout.d();
        tab1.a("Offline");
        tabLayout.a(tab1);


        TabLayout.Tab tab2 = tabLayout.d();
        tab2.a("Suit");
        tabLayout.a(tab2);

        TabLayout.Tab tabs = tabLayout.d();
        tabs.a("T-Shirt");
        tabLayout.a(tabs);

        TabLayout.Tab tabab = tabLayout.d();
        tabab.a("Blazer");
        tabLayout.a(tabab);

        TabLayout.Tab tab4 = tabLayout.d();
        tab4.a("Indo");
        tabLayout.a(tab4);

        TabLayout.Tab tab5 = tabLayout.d();
        tab5.a("Kurta");
        tabLayout.a(tab5);

        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#ffffff"));
        tabLayout.setTabTextColors(Color.parseColor("#727272"), Color.parseColor("#ffffff"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // The page count is read from the tab count here, so every tab has to be added above this
        // line or it gets no page.
        final SuitPagerAdapter adapter = new SuitPagerAdapter(h(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // The pager updates the tabs here and the tab listener below updates the pager, which
        // keeps both in step.
        viewPager.a(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.d_2() {
            @Override
            public void c(TabLayout.Tab tab) {
                // Only selection moves the pager; the other two callbacks do nothing.
                viewPager.setCurrentItem(tab.d);
            }

            @Override
            public void a(TabLayout.Tab tab) {

            }

            @Override
            public void b(TabLayout.Tab tab) {

            }
        });

        // Set last, so the static field points only at a fully set-up activity.
        instance = this;
    }
}
