/*
 * Compares values as Strings, descending, so a positive compareTo precedes; ties never precede.
 */
package app.sorted;

public class DescendingOrder implements Order
{
	public boolean precedes( Object value1, Object value2 )
	{
		return( ( (String) value1 ).compareTo( (String) value2 ) > 0 );
	}
  			
}
