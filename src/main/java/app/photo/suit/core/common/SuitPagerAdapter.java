package app.photo.suit.core.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.fentafen.BlezerFragment;
import app.fentafen.IndoFragment;
import app.fentafen.KurtaFragment;
import app.fentafen.PoliceSuitFragment;
import app.fentafen.SuitFragment;
import app.fentafen.TshirtsFragment;

/**
 * The suit list's pages in tab order: Offline, Suit, T-Shirt, Blazer, Indo, Kurta.
 */
public class SuitPagerAdapter extends FragmentStatePagerAdapter {
    public int pageCount;

    public SuitPagerAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        pageCount = tabCount;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new PoliceSuitFragment();
            case 1:
                return new SuitFragment();
            case 2:
                return new TshirtsFragment();
            case 3:
                return new BlezerFragment();
            case 4:
                return new IndoFragment();
            default:
                return new KurtaFragment();
        }
    }
}
