/*
 * Hosts the background categories as nine swipeable pages under a tab strip. onCreateView loads
 * the tab typeface and adds nine tabs. It then builds a CategoryPagerAdapter that maps each
 * position to a category fragment and styles its title with that typeface. A pager listener moves
 * the tab indicator on swipes, a TabSelectionListener moves the pager on taps, and the done button
 * removes this fragment.
 */
package app.backgrounds;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.vector.formal.tsuit.R;

import java.io.File;
import java.util.ArrayList;

public class CategoriesFragment extends Fragment implements i.a.a.b_2 {

	/**
	 * Kept because inside the click listener's anonymous class, this would be the listener, not
	 * the fragment.
	 */
	public CategoriesFragment self = this;
	public View rootView;
	public TabLayout tabLayout;
	public ViewPager viewPager;
	public CategoryPagerAdapter pagerAdapter;
	/**
	 * Read by getPageTitle, so it is loaded before the pager adapter is created.
	 */
	public Typeface typeface;
	public ImageView doneButton;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.bg_categories_mainlay, container, false);
		tabLayout = (TabLayout)rootView.findViewById(R.id.tabHost);
		typeface = Typeface.createFromAsset(getActivity().getAssets(), "akifont10.ttf");
		Typeface.createFromAsset(getActivity().getAssets(), "akifont10.ttf");

		tabLayout = (TabLayout) rootView.findViewById(R.id.tabHost);
		viewPager = (ViewPager) rootView.findViewById(R.id.pager);
		PreferenceManager.getDefaultSharedPreferences(requireContext());
		doneButton = (ImageView) rootView.findViewById(R.id.btn_s_done);

		tabLayout.setupWithViewPager(viewPager);
		// Tab order must match the adapter's positions 0 to 8; for example, the third tab, index
		// 2, shows CarFragment.
		TabLayout.Tab tradingTab = tabLayout.newTab();
		tradingTab.setText(R.string.txt_Trading);
		tabLayout.addTab(tradingTab);
		TabLayout.Tab beachTab = tabLayout.newTab();
		beachTab.setText(R.string.txt_beach);
		tabLayout.addTab(beachTab);
		TabLayout.Tab carTab = tabLayout.newTab();
		carTab.setText(R.string.txt_car);
		tabLayout.addTab(carTab);
		TabLayout.Tab farmHouseTab = tabLayout.newTab();
		farmHouseTab.setText(R.string.txt_FarmHouse);
		tabLayout.addTab(farmHouseTab);
		TabLayout.Tab luxuriesTab = tabLayout.newTab();
		luxuriesTab.setText(R.string.txt_laxuries);
		tabLayout.addTab(luxuriesTab);
		TabLayout.Tab architectureTab = tabLayout.newTab();
		architectureTab.setText(R.string.txt_architecher);
		tabLayout.addTab(architectureTab);
		TabLayout.Tab cityTab = tabLayout.newTab();
		cityTab.setText(R.string.txt_city);
		tabLayout.addTab(cityTab);
		TabLayout.Tab functionTab = tabLayout.newTab();
		functionTab.setText(R.string.txt_function);
		tabLayout.addTab(functionTab);
		TabLayout.Tab streetTab = tabLayout.newTab();
		streetTab.setText(R.string.txt_street);
		tabLayout.addTab(streetTab);

		// The indicator and both text states are white, so only the indicator marks the selected
		// tab.
		tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#ffffff"));
		tabLayout.setTabTextColors(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
		tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);


		doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				androidx.fragment.app.FragmentTransaction trans = getActivity().getSupportFragmentManager().beginTransaction();
				trans.remove(self);
				trans.commit();
			}
		});

		final File outputFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");

		// Nine tabs exist at this point, so pageCount is 9, matching getItem's cases 0 to 8.
		pagerAdapter = new CategoryPagerAdapter(getActivity().getSupportFragmentManager(), tabLayout.getTabCount());
		pagerAdapter.notifyDataSetChanged();
		viewPager.setAdapter(pagerAdapter);
		// Keeps the tab indicator in step with swipes; TabSelectionListener covers the other
		// direction, with taps moving the pager.
		viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
		tabLayout.setOnTabSelectedListener(new TabSelectionListener(this));

		return rootView;
	}

	/**
	 * Moves the pager, with animation, to the index in e.n; before onCreateView the pager is null
	 * and the call does nothing.
	 */
	@Override
	public void b(i.a.a.a_2 e) {
		if (viewPager != null) viewPager.setCurrentItem(e.n, true);
	}

	@Override
	public void a(i.a.a.a_2 e) {

	}

	@Override
	public void c(i.a.a.a_2 e) {

	}

	public void onCategoryCallback(CategoriesFragment.CategoryCallback c) {

	}

	/**
	 * Creates pages on demand from their position, using the activity's fragment manager and the
	 * tab count it is given.
	 */
	public class CategoryPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

		public int pageCount;

		public CategoryPagerAdapter(androidx.fragment.app.FragmentManager fm, int tabCount) {
			super(fm);
			new ArrayList<Fragment>();
			pageCount = tabCount;
		}

		@Override
		public int getCount() {
			return pageCount;
		}

		@Override
		public Fragment getItem(int position) {
			// The cases are listed out of order but map positions 0 to 8 one to one to distinct
			// fragments; any other position returns null.
			switch(position) {
				case 1:
					return new BeachFragment();
				case 0:
					return new AssetBackgroundsFragment();
				case 2:
					return new CarFragment();
				case 3:
					return new FamousBackgroundsFragment();
				case 4:
					return new LuxuriesBackgroundsFragment();
				case 5:
					return new BackgroundFragment();
				case 6:
					return new CityFragment();
				case 7:
					return new FunctionBackgroundsFragment();
				case 8:
					return new StreetFragment();
				
			}
			return null;
		}

		@Override
		public CharSequence getPageTitle(int index) {
			// Follows the same order as the tabs and getItem; an index outside 0 to 8 yields an
			// empty title.
			if (index == 0) return createStyledTitle(requireContext(), typeface, R.string.txt_Trading);
			else if (index == 1) return createStyledTitle(requireContext(), typeface, R.string.txt_beach);
			else if (index == 2) return createStyledTitle(requireContext(), typeface, R.string.txt_car);
			else if (index == 3) return createStyledTitle(requireContext(), typeface, R.string.txt_FarmHouse);
			else if (index == 4) return createStyledTitle(requireContext(), typeface, R.string.txt_laxuries);
			else if (index == 5) return createStyledTitle(requireContext(), typeface, R.string.txt_architecher);
			else if (index == 6) return createStyledTitle(requireContext(), typeface, R.string.txt_city);
			else if (index == 7) return createStyledTitle(requireContext(), typeface, R.string.txt_function);
			else if (index == 8) return createStyledTitle(requireContext(), typeface, R.string.txt_street);
			else return "";
		}
	}

	/**
	 * Spans BoldTypefaceSpan over the whole string resource; a three-letter title, for example,
	 * gets the span over 0 to 3.
	 */
	static public CharSequence createStyledTitle(Context context, Typeface typeface, int stringResId) {
		SpannableString spannableString = new SpannableString(context.getResources().getString(stringResId));
		spannableString.setSpan(new BoldTypefaceSpan(typeface), 0, context.getResources().getString(stringResId).length(), 0);
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append(spannableString);

		// subSequence over the whole builder returns a new spanned copy that keeps the span.
		return builder.subSequence(0, builder.length());
	}

	public interface CategoryCallback {
	}
}
