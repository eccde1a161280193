package app.dialog;

/**
 * The dialogs' example: an ExitDialog as the window, then each of the modal dialogs in turn;
 * closing the window ends the program.
 */
public class DialogsExample
{
	public static void main( String[] args )
	{
		ExitDialog window = new ExitDialog( "Dialogs example" );
		window.setSize( 300, 200 );
		// Shown first, so it can be the parent of the dialogs that follow.
		window.setVisible( true );

		// Each dialog is modal, so the next line runs only after it is closed.
		String name = Dialogs.showLabeledInput( window, "Name", "What is your name?" );
		Dialogs.showMessage( window, "Hello", "Hello, " + name );
		String text = Dialogs.showInput( window, "Input" );
		Dialogs.showTextArea( window, "You typed", "Name: " + name + "\nInput: " + text );
	}
}
