package app.backgrounds;

import com.google.android.material.tabs.TabLayout;

/**
 * Moves the host pager to the index tab.getPosition() when a tab is selected. The other two callbacks do
 * nothing.
 */
public class TabSelectionListener implements TabLayout.OnTabSelectedListener {

	public final CategoriesFragment host;

	public TabSelectionListener(CategoriesFragment host) {
		this.host = host;
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		host.viewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {}

	@Override
	public void onTabReselected(TabLayout.Tab tab) { }
}
