package f.f.b.b.g.a;

import android.graphics.drawable.Drawable;

// Stand-in for the Google Mobile Ads native ad implementation (shrunk name): an ad with no
// content, so headline, body, call to action and icon (c) are all null.
public class h4 extends f.f.b.b.a.q.g_2 {
    public Icon c;

    // The ad's icon image, b its drawable.
    public static class Icon {
        public Drawable b;
    }
}
