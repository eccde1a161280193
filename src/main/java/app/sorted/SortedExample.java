/*
 * Fills a SortedCollection under each of two Orders in turn, three words by key and one without,
 * and prints its elements and then its keys.
 */
package app.sorted;

import java.util.Enumeration;

/**
 * The sorted collection's example: sorts a few words in ascending and in descending order.
 */
public class SortedExample
{
	public static void main( String[] args )
	{
		Order[] orders = { new AscendingOrder(), new DescendingOrder() };
		for( int i = 0; i < orders.length; i++ ) {
			// A new collection for each Order, so the two runs share no words.
			SortedCollection words = new SortedCollection( orders[i] );
			words.put( "k1", "pear" );
			words.put( "k2", "apple" );
			words.put( "k3", "plum" );
			words.add( "fig" );
			System.out.println( orders[i].getClass().getSimpleName() );
			print( "elements:", words.elements() );
			print( "keys:", words.keys() );
		}
	}

	private static void print( String title, Enumeration e )
	{
		System.out.print( title );
		while( e.hasMoreElements() ) {
			System.out.print( " " + e.nextElement() );
		}
		System.out.println();
	}
}
