package f.f.b.b.g.a;

// Stand-in for the Google Mobile Ads mediation adapter creator (shrunk name).
public class ja { }
