package app.backgrounds;

/**
 * Request failures change nothing; the list keeps its current entries.
 */
public class LuxuriesErrorListener implements f.b.b.q.a_2 {

    public LuxuriesErrorListener(LuxuriesBackgroundsFragment fragment) {
    }

    @Override
    public void a(f.b.b.u volleyError) {
    }
}
