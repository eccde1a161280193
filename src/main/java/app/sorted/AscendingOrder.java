/*
 * Compares values as Strings, ascending; equal strings never precede each other.
 */
package app.sorted;

public class AscendingOrder implements Order
{
	public boolean precedes( Object value1, Object value2 )
	{
		return( ( (String) value1 ).compareTo( (String) value2 ) < 0 );
	}
  			
}
