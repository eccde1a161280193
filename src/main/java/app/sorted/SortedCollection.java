package app.sorted;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Hashtable of keys to entries plus a key-linked list kept in the order given by Order; firstKey
 * is null exactly when the list is empty.
 */
public class SortedCollection
{	
	private int count = 0;
	private Hashtable entries;
	private Order order;
	protected Object firstKey;
		
	public synchronized void clear()
	{
		entries.clear();
		firstKey = null;
  	}  	

	public synchronized Object clone()
	{
		SortedCollection clone;
		
		clone = new SortedCollection( order );
		clone.firstKey = firstKey;
		clone.entries = new Hashtable();
		// Each entry is copied, so relinking the clone's entries leaves the original's alone.
		Enumeration keys = entries.keys();
		while( keys.hasMoreElements() ) {
			SortedEntry se = (SortedEntry) entries.get( keys.nextElement() );
			clone.entries.put( se.getKey(), new SortedEntry( se.getValue(), se.getKey(), se.getPreviousKey(), se.getNextKey() ) );
		}
		
		return clone;
	}
				
	public synchronized Object remove( Object key )
	{
		SortedEntry removed, previous, next;
		
		removed = (SortedEntry) entries.get( key );
		// A key that is not in the collection removes nothing.
		if( removed == null ) {
			return null;
		}
		// Equality, so an equal but distinct key object for the head is the head too.
		if( key.equals( firstKey ) ) {
			firstKey = removed.getNextKey();
			if( firstKey != null) {
				next = (SortedEntry) entries.get( firstKey );
				next.setPreviousKey( null );
			}
		}
		else {
			previous = (SortedEntry) entries.get( removed.getPreviousKey() );
			if( removed.getNextKey() != null ) {
				next = (SortedEntry) entries.get( removed.getNextKey() );
				previous.setNextKey( next.getKey() );
				next.setPreviousKey( previous.getKey() );
			}
			else {
				previous.setNextKey( null );
			}
		}
					
		// Returns the removed entry wrapper, not the stored value.
		return entries.remove(key);
	}
		 
	public synchronized Enumeration elements()
	{
		return new SortedEnumeration( this, firstKey, false );
  	}

  	public synchronized Enumeration keys()
	{
		return new SortedEnumeration( this, firstKey, true );
  	} 	 
	
	// Stores the value under its hash code as key
  	public synchronized Object add( Object value )
	{
		return put( Integer.valueOf(value.hashCode()), value );
	}
			
	public synchronized Object put( Object key, Object value )
	{
		SortedEntry se, previousEntry, currentEntry;
		Object keyIndex;
		boolean finished;
		
		// Duplicate keys are rejected instead of replaced.
		if( entries.containsKey( key ) ) {
			throw new IllegalArgumentException( "Key already defined in the collection" );
		}
		if( firstKey == null ) {
			se = new SortedEntry(value, key, null, null);
			firstKey = key;
		}
		else {
			// walk the list until the first entry the new value precedes
			keyIndex = firstKey;
			finished = false;
			previousEntry = null;
			currentEntry = null;
			while( keyIndex != null && !finished ) {
				previousEntry = currentEntry;
				currentEntry = (SortedEntry) entries.get( keyIndex );
				// Insertion goes before the first entry the value strictly precedes, so equal
				// values keep insertion order; e.g. with ascending order, adding "b" to a,b,c
				// lands after the existing b.
				finished = order.precedes( value, currentEntry.getValue() );
				keyIndex = currentEntry.getNextKey();
			}
		
			if( finished ) {
				se = new SortedEntry ( value, key, currentEntry.getPreviousKey(), currentEntry.getKey() );
				currentEntry.setPreviousKey( key );
				if( previousEntry != null ) {
					previousEntry.setNextKey( key );
				}
				else {
					firstKey = key;
				}
			}
			else {
				// No entry was preceded, so currentEntry is the tail and the new entry is appended.
				se = new SortedEntry( value, key, currentEntry.getKey(), null );
				currentEntry.setNextKey( key );
			}
		}
		
		// Always returns null, since the key was checked to be absent.
		return entries.put(key, se);
	}		 
		
	public Object get( Object key )
  	{
		// Returns the internal SortedEntry wrapper, not the stored value.
		return entries.get( key );
 	}
	
	public SortedCollection( Order order )
	{
		// A null order is refused here rather than failing on the second put.
		if( order == null ) {
  			throw new IllegalArgumentException( "order not defined" );
  		}

  		this.order = order;
		firstKey = null;
		entries = new Hashtable();
	}

}
