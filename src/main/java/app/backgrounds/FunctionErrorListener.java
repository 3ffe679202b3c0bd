package app.backgrounds;

/**
 * Request failures change nothing; the list keeps its current entries.
 */
public class FunctionErrorListener implements f.b.b.q.a_2 {

    public FunctionErrorListener(FunctionBackgroundsFragment fragment) {
    }

    @Override
    public void a(f.b.b.u volleyError) {
    }
}
