package h.a.a;

import android.content.Context;
import android.widget.Toast;

// Stand-in for the Toasty toast helper (shrunk name): a plain Toast of the text.
public class e_2 {
    public static Toast a(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
