/*
 * Tests modal dialogs while the test thread is blocked inside a Dialogs call, so every answer
 * comes from a helper thread. That thread finds the showing Dialog and posts AWT events to it:
 * button presses, Enter in the text field, or a window close. The input test expects the typed
 * text on Ok or Enter, and null on Cancel or close. A last test starts a child JVM running this
 * class's main, to check that closing an ExitDialog ends the program with status 0.
 */
package app.dialog;

import static org.junit.Assert.*;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import org.junit.Test;

/**
 * Presses the dialogs' buttons from another thread, through the components' events.
 */
public class DialogsTest {

	/**
	 * A parent Frame shared by every dialog. It is never shown, and because a Frame is not a
	 * Dialog, answer never picks it.
	 */
	static Frame parent = new Frame();

	static void post( AWTEvent event )
	{
		// Posting to the system event queue makes the event-dispatch thread deliver the event, as
		// it would for real input, instead of calling the listeners on the helper thread.
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent( event );
	}

	static Component find( Dialog dialog, Class type, String label )
	{
		for( Component c : dialog.getComponents() ) {
			// The label is compared through a Button cast, so pass a label only when searching for
			// buttons. Other types are searched with null and the first match is returned.
			if( type.isInstance( c ) && ( label == null || label.equals( ( (Button) c ).getLabel() ) ) ) {
				return c;
			}
		}
		// A missing component fails the test with an AssertionError that names the type.
		throw new AssertionError( "no " + type.getSimpleName() );
	}

	static void press( Dialog dialog, String label )
	{
		Component button = find( dialog, Button.class, label );
		post( new ActionEvent( button, ActionEvent.ACTION_PERFORMED, label ) );
	}

	/**
	 * Only sets the text. No event is fired, so the dialog keeps running until a button press or
	 * close.
	 */
	static void type( Dialog dialog, String text )
	{
		( (TextField) find( dialog, TextField.class, null ) ).setText( text );
	}

	static void enter( Dialog dialog, String text )
	{
		type( dialog, text );
		// The ActionEvent on the text field stands for pressing Enter after typing.
		post( new ActionEvent( find( dialog, TextField.class, null ), ActionEvent.ACTION_PERFORMED, text ) );
	}

	static void close( Dialog dialog )
	{
		// WINDOW_CLOSING is what the window frame's close box sends.
		post( new WindowEvent( dialog, WindowEvent.WINDOW_CLOSING ) );
	}

	static void pause( int milliseconds )
	{
		try {
			Thread.sleep( milliseconds );
		}
		catch( InterruptedException e ) {
		}
	}

	/**
	 * Starts a thread that waits, ten seconds at most, for a dialog to show, then acts on it.
	 */
	static void answer( Consumer<Dialog> action )
	{
		new Thread( () -> {
			for( int i = 0; i < 200; i++ ) {
				// Acts on the first showing Dialog found, then the thread ends. If none shows, it
				// gives up after its polls and the test's timeout ends the wait.
				for( Window w : Window.getWindows() ) {
					if( w instanceof Dialog && w.isShowing() ) {
						// A close posted before show enters its modal loop would be lost.
						pause( 300 );
						action.accept( (Dialog) w );
						return;
					}
				}
				pause( 50 );
			}
		} ).start();
	}

	static String input( boolean labeled, Consumer<Dialog> action )
	{
		// The answering thread must start before the Dialogs call, because that call does not
		// return until the dialog closes.
		answer( action );
		return labeled ? Dialogs.showLabeledInput( parent, "Name", "Your name" ) : Dialogs.showInput( parent, "Name" );
	}

	@Test( timeout = 60000 )
	public void inputGivesTheTextOnOkOrEnterAndNullOnCancelOrClose()
	{
		for( boolean labeled : new boolean[] { false, true } ) {
			// The Ok button's label includes its padding spaces, and find compares labels exactly.
			assertEquals( "Ann", input( labeled, d -> { type( d, "Ann" ); press( d, "  Ok  " ); } ) );
			assertEquals( "Bob", input( labeled, d -> enter( d, "Bob" ) ) );
			assertNull( input( labeled, d -> { type( d, "Cy" ); press( d, "Cancel" ); } ) );
			assertNull( input( labeled, d -> { type( d, "Di" ); close( d ); } ) );
		}
	}

	@Test( timeout = 30000 )
	public void messageAndTextAreaReturnOnOk()
	{
		answer( d -> press( d, "  Ok  " ) );
		Dialogs.showMessage( parent, "Message", "Hello" );
		answer( d -> press( d, "  Ok  " ) );
		Dialogs.showTextArea( parent, "Text", "line 1\nline 2" );
	}

	@Test
	public void setMessageBeforeShowFitsTheDialogToTheMessage()
	{
		MessageDialog dialog = new MessageDialog( parent, "Message", "x" );
		// The message is changed on a dialog that is never shown. The size checks show it was
		// refitted to the longer label.
		dialog.setMessage( "A longer message set later" );
		Label label = (Label) find( dialog, Label.class, null );
		assertTrue( dialog.getSize().width >= label.getPreferredSize().width );
		assertTrue( dialog.getSize().width > label.getSize().height );
		dialog.dispose();
	}

	@Test
	public void closingAnExitDialogEndsItsProgram() throws Exception
	{
		// Starts this class's main in a new JVM with the same classpath. inheritIO passes the
		// child's output through to this test's output.
		Process child = new ProcessBuilder( System.getProperty( "java.home" ) + "/bin/java", "-cp",
			System.getProperty( "java.class.path" ), DialogsTest.class.getName() ).inheritIO().start();
		assertTrue( child.waitFor( 30, TimeUnit.SECONDS ) );
		// Status 0 can only come from the dialog's close handling: main's own fallback exits with
		// 1, and only after 60 seconds, longer than the 30 seconds waited here.
		assertEquals( 0, child.exitValue() );
	}

	/**
	 * The child program: shows an ExitDialog, closes it through its window frame, then waits.
	 */
	public static void main( String[] args ) throws Exception
	{
		ExitDialog window = new ExitDialog( "Exit" );
		window.setSize( 200, 100 );
		window.setVisible( true );
		// The close is posted right after the dialog is shown, with no modal wait in between.
		post( new WindowEvent( window, WindowEvent.WINDOW_CLOSING ) );
		Thread.sleep( 60000 );
		System.exit( 1 );
	}
}
