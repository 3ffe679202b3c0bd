/*
 * An empty interface: implementing it adds no methods or behavior.
 */
package gallery.callbacks;

public interface ItemMarker
{

}
