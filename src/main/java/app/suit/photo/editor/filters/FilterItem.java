package app.suit.photo.editor.filters;

/** One look of the filter list: the word on its button. */
public class FilterItem {
    public String name;

    public FilterItem(String name) { this.name = name; }
}
