package f.f.b.b.a.t;

// Stand-in for the Google Mobile Ads InitializationStatus (shrunk name).
public interface b_2 { }
