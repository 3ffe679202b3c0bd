package app.backgrounds;

/**
 * Failures are dropped. The grid keeps its current contents, which are empty on first load.
 */
public class CityErrorListener implements f.b.b.q.a_2 {
	public CityErrorListener(CityFragment cityFragment) {
	}

	@Override
	public void a(f.b.b.u error) {

	}

}
