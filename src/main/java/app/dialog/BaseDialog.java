/*
 * An AWT dialog that registers itself as its own window listener, so the window's close box calls
 * close(), which hides and disposes it. Subclasses reuse close for their own buttons; every other
 * window event is ignored.
 */
package app.dialog;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class BaseDialog extends Dialog implements WindowListener
{
	public void windowClosing( WindowEvent e )
	{
		close();
	}

	public void windowActivated( WindowEvent e )
	{
	}

	public void windowClosed( WindowEvent e )
	{
	}

	public void windowDeactivated( WindowEvent e )
	{
	}

	public void windowDeiconified( WindowEvent e )
	{
	}

	public void windowIconified( WindowEvent e )
	{
	}

	public void windowOpened( WindowEvent e )
	{
	}

	protected void close()
	{
		setVisible( false );
		dispose();
	}

	public BaseDialog( Frame parent )
	{
		this( parent, "", false );
	}

	public BaseDialog( Frame parent, String title )
	{
		this( parent, title, false );
	}

	public BaseDialog( Frame parent, boolean modal )
	{
		this( parent, "", modal );
	}

	public BaseDialog( Frame parent, String title, boolean modal )
	{
		super( parent, title, modal );

		// Without this registration the close box would not reach windowClosing, and so would
		// never call close.
		addWindowListener( this );

	}
}
