package app.backgrounds;

/**
 * Request errors are dropped without any user feedback.
 */
public class CategoryErrorListener implements f.b.b.q.a_2 {
    public CategoryErrorListener(StreetFragment streetFragment) {
    }
    @Override
    public void a(f.b.b.u error) {
    }
}
