package f.f.b.b.a.t;

// Stand-in for the Google Mobile Ads OnInitializationCompleteListener (shrunk name).
public interface c_2 {
    void a(b_2 status);
}
