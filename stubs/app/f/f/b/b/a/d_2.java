package f.f.b.b.a;

// Stand-in for the Google Mobile Ads AdRequest (shrunk name); a holds the request itself.
public class d_2 {
    public final d_2 a = this;

    // AdRequest.Builder: a() builds.
    public static class a_2 {
        public d_2 a() { return new d_2(); }
    }
}
