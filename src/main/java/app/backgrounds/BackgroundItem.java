/*
 * Plain holder of three public strings; the shown response listeners set only title.
 */
package app.backgrounds;

public class BackgroundItem {

	public String title;
	public String thumbnailUrl;
	public String imageUrl;

}
