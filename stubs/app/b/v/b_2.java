package b.v;

// Stand-in for the null check helper the ad code calls (shrunk name; only this member).
public class b_2 {
    public static void a(Object value, Object message) {
        if (value == null) throw new NullPointerException(String.valueOf(message));
    }
}
