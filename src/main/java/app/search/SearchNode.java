/*
 * Abstract holder for one untyped value passed to SearchState.expand.
 */
package app.search;

public abstract class SearchNode {

    private Object value;
			
	public Object getValue()
    { 
    	return value; 
    }
    
	public void setValue( Object o )
    { 
    	value = o; 
    }
}
