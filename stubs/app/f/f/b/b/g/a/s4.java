package f.f.b.b.g.a;

// Stand-in for the Google Mobile Ads native ad loaded listener wrapper (shrunk name).
public class s4 {
    public final f.f.b.b.a.q.g_2.a_2 a;

    public s4(f.f.b.b.a.q.g_2.a_2 listener) { this.a = listener; }
}
