/*
 * One-method callback handed to each BackgroundAdapter; the fragments pass
 * FormalSuitActivity.instance as it.
 */
package app.backgrounds;

public interface BackgroundSource {
	public void refresh();
}
