package app.backgrounds;

/**
 * Request errors are ignored, and the grid keeps whatever it showed before.
 */
public class BackgroundErrorListener implements f.b.b.q.a_2 {
    public BackgroundErrorListener(BackgroundFragment fragment) {
    }
    @Override
    public void a(f.b.b.u error) {
    }
}
