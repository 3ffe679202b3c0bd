package com.ceylonlabs.imageviewpopup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

// Stand-in for ImagePopup: initiatePopup(drawable) keeps the image, viewPopup() shows it
// in a full-screen dialog that closes on tap.
public class ImagePopup extends ImageView {
    private Drawable drawable;
    public Dialog dialog;

    public ImagePopup(Context context) { super(context); }

    /**
     * These settings are ignored here, while the library's ImagePopup applies them to the popup it
     * shows.
     */
    public void setWindowHeight(int height) { }
    public void setWindowWidth(int width) { }
    public void setFullScreen(boolean fullScreen) { }
    public void setHideCloseIcon(boolean hide) { }
    public void setImageOnClickClose(boolean close) { }

    public void initiatePopup(Drawable drawable) { this.drawable = drawable; }

    public void viewPopup() {
        dialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(getContext());
        image.setImageDrawable(drawable);
        image.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(image);
        dialog.show();
    }
}
