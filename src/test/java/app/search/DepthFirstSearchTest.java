/*
 * Drives DepthFirstSearch with stub SearchState objects and an Observer, and checks the outcome it
 * reports. The search runs apart from the test thread, so outcomes pass through a blocking queue
 * that the test polls with a timeout. The stubs record each expand and visit in a shared Vector,
 * which gives the exact order of calls. The expected outcome is null when the search finishes and
 * the Throwable when a state fails. Later tests check suspend, resume, stop, restarting from the
 * failure callback, and await with signal under the search's lock.
 */
package app.search;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class DepthFirstSearchTest {

	/**
	 * A node named by a string whose children are named by a letter more each; it logs each
	 * expand and visit, and "!" expands by throwing.
	 */
	static class Node implements SearchState
	{
		String name;
		String[] children;
		Vector log;

		Node( String name, Vector log, String... children )
		{
			this.name = name;
			this.log = log;
			this.children = children;
		}

		public Enumeration children()
		{
			Vector nodes = new Vector();
			for( int i = 0; i < children.length; i++ ) {
				// Each child becomes a bare SearchNode carrying only its name as value. expand
				// reads that name back.
				SearchNode n = new SearchNode() {};
				n.setValue( children[i] );
				nodes.addElement( n );
			}
			return nodes.elements();
		}

		public SearchState expand( SearchNode node )
		{
			String child = (String) node.getValue();
			if( child.equals( "!" ) ) {
				throw new IllegalStateException( "expand failed" );
			}
			log.addElement( "expand " + child );
			// Only "a" has a child, a1, so the tree is two levels deep on that branch and flat
			// elsewhere.
			return child.equals( "a" ) ? new Node( "a", log, "a1" ) : new Node( child, log );
		}

		public void visit( SearchState node )
		{
			// Logged as "visit parent<-child", so the log shows which parent was visited with
			// which expanded child.
			log.addElement( "visit " + name + "<-" + ( (Node) node ).name );
		}

		/**
		 * All three flags always return false, so the stub never asks the search to finish, cancel
		 * or pause.
		 */
		public boolean isFinished() { return false; }
		public boolean isCancelled() { return false; }
		public boolean isPaused() { return false; }
		public Object getValue() { return name; }
	}

	/**
	 * Hands each outcome told to an observer to the test thread.
	 */
	static class Outcome implements Observer
	{
		/**
		 * Holds at most 10 outcomes, and add throws if the queue is full.
		 */
		ArrayBlockingQueue told = new ArrayBlockingQueue( 10 );

		public void update( Observable o, Object arg )
		{
			// ArrayBlockingQueue refuses null elements, so a null outcome is queued as the string
			// "null".
			told.add( arg == null ? "null" : arg );
		}

		Object next() throws InterruptedException
		{
			// Returns null after 10 seconds, so a missing outcome fails the assertion instead of
			// hanging the test.
			return told.poll( 10, TimeUnit.SECONDS );
		}
	}

	@Test
	public void visitsDepthFirstParentsAfterChildrenThenTellsNull() throws Exception
	{
		Vector log = new Vector();
		Outcome outcome = new Outcome();
		DepthFirstSearch search = new DepthFirstSearch();
		search.start( new Node( "r", log, "a", "b" ), outcome );
		assertEquals( "null", outcome.next() );
		// From root r with children a and b: a is expanded, then its child a1. Each visit is
		// logged only after the child's whole subtree, so "visit r<-a" follows "visit a<-a1", and
		// b comes last.
		assertEquals( "[expand a, expand a1, visit a<-a1, visit r<-a, expand b, visit r<-b]", log.toString() );
		assertTrue( search.isIdle() );
	}

	@Test
	public void tellsTheThrowableOfAFailingState() throws Exception
	{
		Outcome outcome = new Outcome();
		// "b" expands normally, then "!" throws. The same exception, with its message, reaches the
		// observer.
		new DepthFirstSearch().start( new Node( "r", new Vector(), "b", "!" ), outcome );
		assertEquals( "expand failed", ( (Throwable) outcome.next() ).getMessage() );
	}

	@Test
	public void startsAgainFromTheFailureCallback() throws Exception
	{
		final DepthFirstSearch search = new DepthFirstSearch();
		Outcome outcome = new Outcome() {
			public void update( Observable o, Object arg )
			{
				super.update( o, arg );
				if( arg instanceof Throwable ) {
					// Starts a new search from inside the failure notification. The test expects
					// this start to be accepted and to finish with null.
					search.start( new Node( "again", new Vector() ), this );
					told.add( "started again" );
				}
			}
		};
		search.start( new Node( "r", new Vector(), "!" ), outcome );
		assertTrue( outcome.next() instanceof Throwable );
		// "started again" and the new run's null may arrive in either order, so the two are
		// compared as a set.
		assertEquals( new HashSet( Arrays.asList( "started again", "null" ) ),
			new HashSet( Arrays.asList( outcome.next(), outcome.next() ) ) );
	}

	@Test
	public void stopsSuspendsAndResumes() throws Exception
	{
		final int[] expanded = { 0 };
		// The children enumeration never ends, so the search never finishes. Only the counter
		// shows progress. The null log is never used, because these overrides log nothing.
		SearchState endless = new Node( "r", null ) {
			public Enumeration children()
			{
				return new Enumeration() {
					public boolean hasMoreElements() { return true; }
					public Object nextElement() { return new SearchNode() {}; }
				};
			}

			public SearchState expand( SearchNode node )
			{
				expanded[0]++;
				return new Node( "leaf", null );
			}

			public void visit( SearchState node ) {}
		};
		DepthFirstSearch search = new DepthFirstSearch();
		search.start( endless, new Outcome() );
		Thread.sleep( 100 );
		search.suspend();
		assertTrue( search.isSuspended() );
		int count = expanded[0];
		Thread.sleep( 100 );
		// While suspended, no expansion may happen.
		assertEquals( count, expanded[0] );
		search.resume();
		assertTrue( search.isRunning() );
		Thread.sleep( 100 );
		assertTrue( expanded[0] > count );
		search.stop();
		assertTrue( search.isIdle() );
		// This wait lets an expansion still under way when stop returned finish before the count
		// is read.
		Thread.sleep( 50 );
		count = expanded[0];
		Thread.sleep( 100 );
		assertEquals( count, expanded[0] );
	}

	@Test
	public void awaitsUntilSignalled() throws Exception
	{
		final DepthFirstSearch search = new DepthFirstSearch();
		Thread waiter = new Thread() {
			public void run()
			{
				// await is called while holding the search's lock, and the test holds the same
				// lock around signal.
				synchronized( search ) {
					try {
						search.await();
					}
					catch( InterruptedException e ) {
					}
				}
			}
		};
		waiter.start();
		// Polls for up to 2 seconds (100 checks 20 ms apart) until the waiter is waiting.
		for( int i = 0; i < 100 && !search.isWaiting(); i++ ) {
			Thread.sleep( 20 );
		}
		assertTrue( search.isWaiting() );
		synchronized( search ) {
			search.signal();
		}
		waiter.join( 5000 );
		assertFalse( waiter.isAlive() );
		// After the signal, the waiter's await has returned and the search reports running.
		assertTrue( search.isRunning() );
	}
}
