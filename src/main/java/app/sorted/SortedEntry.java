/*
 * One node of SortedCollection's doubly linked list. It holds a value and its own key, and links
 * to its neighbours by key, not by reference, so each step looks the neighbour up in the
 * collection's table. A null key marks either end.
 */
package app.sorted;

class SortedEntry
{
	private Object value;
	private Object nextKey;
	private Object previousKey;
	private Object key;
	
	public Object getValue()
	{
		return value;
	}
	
	public Object getKey()
	{
		return key;
	}
	
	public Object getNextKey()
	{
		return nextKey;
	}
	
	public Object getPreviousKey()
	{
		return previousKey;
	}
			
	public void setNextKey( Object key )
	{
		nextKey = key;
	}
	
	public void setPreviousKey( Object key )
	{
		previousKey = key;
	}
		
	SortedEntry( Object value, Object key, Object previousKey, Object nextKey )
	{
		this.nextKey = nextKey;
		this.previousKey = previousKey;
		this.value = value;
		this.key = key;
	}

}
