/*
 * Runs a recursive depth-first search over SearchState objects on a daemon worker thread and
 * reports the outcome to observers. start registers the observer, stops any earlier worker and
 * launches run, which searches from the root. On success observers get null; on failure they get
 * the error. The search checks each state's finished, paused and cancelled flags before expanding
 * and between children, so the states themselves can end it early. The state field records only
 * which control method was called last; suspend, resume and stop act directly on the thread.
 */
package app.search;

import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;

public class DepthFirstSearch extends Observable implements Runnable {

	private static final short IDLE = 0, SUSPENDED = 1, WAITING = 2, RUNNING = 3;
	private Thread th;
	private SearchState root;
	private short state = IDLE;

	/**
	 * Each child is expanded from a SearchNode, searched to the end, then handed back through
	 * visit, so a parent sees its children in enumeration order. Recursion depth equals search
	 * depth.
	 */
	private static void search( SearchState node )
	{
		if( node.isFinished() || node.isPaused() || node.isCancelled() ) {
			return;
		}
		Enumeration children = node.children();
		while( !node.isCancelled() && !node.isPaused() && !node.isFinished() && children.hasMoreElements() ) {
			SearchNode sn = (SearchNode) children.nextElement();
			SearchState child = node.expand( sn );
			search( child );
			node.visit( child );
		}
	}

	public synchronized void start( SearchState initial, Observer obs )
	{
	    addObserver( obs );
        root = initial;
		if( th != null ) {
            th.stop();
        }
        th = new Thread( this );
        th.setName( "DepthFirstSearch" );
        th.setDaemon( true );
        state = RUNNING;
        th.start();
    }

    public synchronized void stop()
    {
        if( th != null ) {
            state = IDLE;
            th.stop();
            th = null;
        }
    }

    /**
     * Object.wait needs the caller to hold this object's monitor, or it throws
     * IllegalMonitorStateException.
     */
    public void await() throws InterruptedException
    {
        state = WAITING;
        super.wait();
    }

    /**
     * Object.notify has the same monitor rule as wait in await.
     */
    public void signal()
    {
        state = RUNNING;
        super.notify();
    }

    public void suspend()
    {
        if( th != null ) {
            state = SUSPENDED;
            th.suspend();
        }
    }

    public void resume()
    {
        if( th != null ) {
            state = RUNNING;
            th.resume();
        }
    }

    /**
     * release runs before observers are told, so an observer that calls start from the callback
     * does not find th still set to this thread and stop it.
     */
    public final void run()
    {
        try {
        	search( root );
        }
        catch( Exception e ) {
            release();
            fail( e );
            return;
        }
        catch( StackOverflowError e ) {
            release();
            fail( new StackOverflowError( "StackOverflow" ) );
            return;
        }
        catch( OutOfMemoryError e ) {
            release();
            fail( new OutOfMemoryError( "OutOfMemory" ) );
            return;
        }
        release();
        finish();
    }

    /**
     * Clears th if it is still this worker's thread, so a start that has already replaced it keeps
     * its new thread.
     */
    private synchronized void release()
    {
        if( th == Thread.currentThread() ) {
            th = null;
        }
    }

    protected void fail( Throwable error )
    {
        state = IDLE;
        notifyObservers( error );
    }

    protected void finish()
    {
        state = IDLE;
        notifyObservers( null );
    }

    /**
     * Observable delivers nothing unless setChanged was called, so it is set on every call.
     */
    public void notifyObservers( Object obj )
    {
        setChanged();
        super.notifyObservers( obj );
    }

    public void finalize()
    {
        if( th != null ) {
            state = IDLE;
            th.stop();
            th = null;
        }
    }

    public boolean isWaiting()
    {
        return state == WAITING;
    }

    public boolean isSuspended()
    {
        return state == SUSPENDED;
    }

    public boolean isRunning()
    {
        return state == RUNNING;
    }

    public boolean isIdle()
    {
        return state == IDLE;
    }
}
