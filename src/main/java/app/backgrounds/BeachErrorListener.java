package app.backgrounds;

/**
 * Failures are dropped. The grid keeps its current contents, which are empty on first load.
 */
public class BeachErrorListener implements f.b.b.q.a_2 {
	public BeachErrorListener(BeachFragment beachFragment) {
	}

	@Override
	public void a(f.b.b.u error) {

	}

}
