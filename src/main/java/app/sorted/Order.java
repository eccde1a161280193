/*
 * Strict test that decides whether the first value goes before the second in a SortedCollection.
 */
package app.sorted;

public interface Order
{	
	public boolean precedes( Object value1, Object value2 );
}
