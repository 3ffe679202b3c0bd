package c.a.a;

// Stand-in for a library callback interface SaveActivity implements (shrunk name, no methods).
public interface a_2 { }
