/*
 * What DepthFirstSearch needs from a state: children to enumerate, stop flags checked between
 * steps, expansion and visiting.
 */
package app.search;

import java.util.Enumeration;

public interface SearchState
{
	public Enumeration children();
	
	public boolean isFinished();
	
	public boolean isCancelled();
	
	public boolean isPaused();
	
	public SearchState expand( SearchNode node );

    public void visit( SearchState node );
    
    public Object getValue();
}
