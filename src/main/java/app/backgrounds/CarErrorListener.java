package app.backgrounds;

/**
 * Failures are dropped. The grid keeps its current contents, which are empty on first load.
 */
public class CarErrorListener implements f.b.b.q.a_2 {
	public CarErrorListener(CarFragment carFragment) {
	}

	@Override
	public void a(f.b.b.u error) {

	}

}
