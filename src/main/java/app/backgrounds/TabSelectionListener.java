package app.backgrounds;

import com.google.android.material.tabs.TabLayout;

/**
 * Moves the host pager to the index tab.d when a tab is selected. The other two callbacks do
 * nothing.
 */
public class TabSelectionListener implements TabLayout.d_2 {

	public final CategoriesFragment host;

	public TabSelectionListener(CategoriesFragment host) {
		this.host = host;
	}

	@Override
	public void c(TabLayout.Tab tab) {
		host.viewPager.setCurrentItem(tab.d);
	}

	@Override
	public void a(TabLayout.Tab tab) {}

	@Override
	public void b(TabLayout.Tab tab) { }
}
