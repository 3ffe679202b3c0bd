/*
 * On click, records the tapped item's title in AppUtils.selectedTitle and runs a new
 * BackgroundImageTask of the adapter, passing that title as the address to download.
 */
package app.backgrounds;

import android.view.View;

import app.util.AppUtils;

public class BackgroundClickListener implements View.OnClickListener{
    public final BackgroundAdapter adapter;
    public final int position ;
    public BackgroundClickListener(BackgroundAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;


    }

    @Override
    public void onClick(View v) {
        AppUtils.selectedTitle = adapter.backgrounds.get(position).title;
        adapter.new BackgroundImageTask().execute(AppUtils.selectedTitle);
    }

}
