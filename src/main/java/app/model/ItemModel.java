package app.model;

/**
 * One suit of the catalog grids; title holds the suit's image url.
 */
public class ItemModel {
    public String title;
}
