/*
 * Checks that SortedCollection keeps key-value pairs ordered by their values under an Order, and
 * gives back values or keys in that order. It also checks that equal values keep insertion order,
 * a duplicate key is refused with the collection unchanged, removal works at any position, add
 * files a value under its hashCode, and a clone is independent of its original.
 */
package app.sorted;

import static org.junit.Assert.*;

import java.util.Enumeration;
import org.junit.Test;

public class SortedCollectionTest {

	static String list( Enumeration e )
	{
		String result = "";
		while( e.hasMoreElements() ) {
			result += e.nextElement() + " ";
		}
		// Each element is followed by a space, and trim drops the last one.
		return result.trim();
	}

	static SortedCollection words( Order order )
	{
		SortedCollection c = new SortedCollection( order );
		c.put( "k1", "pear" );
		c.put( "k2", "apple" );
		c.put( "k3", "plum" );
		return c;
	}

	@Test
	public void keepsBothOrders()
	{
		assertEquals( "apple pear plum", list( words( new AscendingOrder() ).elements() ) );
		// Descending by value gives plum, pear, apple, which are keys k3, k1, k2.
		assertEquals( "k3 k1 k2", list( words( new DescendingOrder() ).keys() ) );
	}

	@Test
	public void keepsEqualValuesInInsertionOrderAndRefusesADuplicateKey()
	{
		SortedCollection c = words( new AscendingOrder() );
		c.put( "k4", "pear" );
		// The second "pear", under k4, goes after the first one, under k1.
		assertEquals( "k2 k1 k4 k3", list( c.keys() ) );
		try {
			c.put( "k1", "fig" );
			fail();
		}
		catch( IllegalArgumentException e ) {
			// The refused put leaves the collection as it was: "fig" is absent.
			assertEquals( "apple pear pear plum", list( c.elements() ) );
		}
	}

	@Test
	public void removesHeadMiddleAndTail()
	{
		SortedCollection c = words( new AscendingOrder() );
		c.put( "k4", "fig" );
		// A new String instance is used, so keys match by equality, not identity. Removing k2
		// takes away the head, apple.
		c.remove( new String( "k2" ) );
		assertEquals( "fig pear plum", list( c.elements() ) );
		c.remove( "k1" );
		c.remove( "k3" );
		// Removing a key that is not present returns null.
		assertNull( c.remove( "k9" ) );
		assertEquals( "fig", list( c.elements() ) );
		SortedCollection d = new SortedCollection( new DescendingOrder() );
		d.add( "x" );
		d.add( "y" );
		// add files each value under Integer.valueOf(value.hashCode()), so that Integer is the key
		// for removing it.
		d.remove( Integer.valueOf( "y".hashCode() ) );
		assertEquals( "x", list( d.elements() ) );
	}

	@Test
	public void addsUnderTheHashCodeAndClears()
	{
		SortedCollection c = words( new AscendingOrder() );
		c.add( "fig" );
		assertEquals( "apple fig pear plum", list( c.elements() ) );
		assertNotNull( c.get( Integer.valueOf( "fig".hashCode() ) ) );
		c.clear();
		assertFalse( c.elements().hasMoreElements() );
		assertNull( c.get( "k1" ) );
	}

	@Test
	public void cloneStaysApartFromItsOriginal()
	{
		SortedCollection c = words( new AscendingOrder() );
		SortedCollection copy = (SortedCollection) c.clone();
		copy.put( "k4", "banana" );
		copy.remove( "k3" );
		assertEquals( "apple pear plum", list( c.elements() ) );
		assertEquals( "apple banana pear", list( copy.elements() ) );
	}
}
