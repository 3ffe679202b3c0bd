package i.a.a;

// Stand-in for the tab library's tab (shrunk name); n is its position.
public class a_2 {
    public int n;
}
