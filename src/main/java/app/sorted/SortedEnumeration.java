/*
 * Walks a SortedCollection from a start key, following each entry's next key through the
 * collection's get and returning either keys or values. It reads the live collection at each step
 * rather than a snapshot.
 */
package app.sorted;

import java.util.Enumeration;
import java.util.NoSuchElementException;

class SortedEnumeration implements Enumeration
{
	protected SortedCollection collection;
	protected Object startKey;
	protected Object nextKey;
	protected boolean returnKeys;
			
	public boolean hasMoreElements()
	{
		return nextKey != null;
	}

	public synchronized Object nextElement()
	{
		SortedEntry se;
		
		if( nextKey == null ) {
			throw new NoSuchElementException( "No more elements in SortedEnumeration" );
		}
		// A null start key, as from an empty collection, ends the walk at once through
		// hasMoreElements.
		se = (SortedEntry) collection.get( nextKey );
		nextKey = se.getNextKey();

  		return returnKeys ? se.getKey() : se.getValue();
  	}
	
	SortedEnumeration( SortedCollection collection, Object startKey, boolean showKeys )
	{
		this.collection = collection;
		this.startKey = startKey;
		nextKey = startKey;
		returnKeys = showKeys;
	}
}
