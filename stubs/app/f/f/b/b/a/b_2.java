package f.f.b.b.a;

// Stand-in for the Google Mobile Ads AdListener (shrunk name): every event is a no-op.
public class b_2 {
    public void a() { }
    public void a(int errorCode) { }
    public void c() { }
    public void d() { }
    public void e() { }
}
