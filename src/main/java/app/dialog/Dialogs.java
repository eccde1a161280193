/*
 * Static helpers that build a modal dialog, show it and read its result. Each dialog here is
 * constructed modal, so show() blocks until it closes; the input helpers then return the typed
 * text after Ok and null otherwise.
 */
package app.dialog;

import java.awt.Button;
import java.awt.Frame;
import java.awt.Label;

public class Dialogs {
	
	private Button okButton;
	private Label label;
	
	public static void showMessage( Frame parent, String title, String message )
    {
		MessageDialog dialog = new MessageDialog( parent, title, message );
		dialog.show();
	}

	public static String showLabeledInput( Frame parent, String title, String labelText )
    {
		LabeledInputDialog dialog = new LabeledInputDialog( parent, title, labelText );
		dialog.show();
		// A close by the window's close box leaves result at RESULT_CANCEL, set in the
		// constructor, so it also returns null.
		if( dialog.getResult() == LabeledInputDialog.RESULT_OK ) {
			return dialog.getText();
		}
		else {
			return null;
		}
	}

	public static String showInput( Frame parent, String title )
    {
		InputDialog dialog = new InputDialog( parent, title );
		dialog.show();
		if( dialog.getResult() == InputDialog.RESULT_OK ) {
			return dialog.getText();
		}
		else {
			return null;
		}
	}

	public static void showTextArea( Frame parent, String title, String text )
    {
		TextAreaDialog dialog = new TextAreaDialog( parent, title, text );
		dialog.show();
	}


}
