package f.f.b.b.g.a;

// Stand-in for the Google Mobile Ads ad listener wrapper (shrunk name).
public class rd2 {
    public final f.f.b.b.a.b_2 a;

    public rd2(f.f.b.b.a.b_2 listener) { this.a = listener; }
}
