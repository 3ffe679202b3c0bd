package c.a.a;

// Stand-in for a library callback interface SaveActivity implements (shrunk name, no methods).
public interface b_2 { }
