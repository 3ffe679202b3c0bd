package i.a.a;

// Stand-in for the tab library's tab listener (shrunk name): a unselected, b selected, c reselected.
public interface b_2 {
    void a(a_2 tab);
    void b(a_2 tab);
    void c(a_2 tab);
}
