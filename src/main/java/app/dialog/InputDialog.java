/*
 * A modal, fixed-size dialog centred on the screen, with a text field above Ok and Cancel buttons.
 * One action listener sends Ok, and Enter in the field, to accept, which stores the text and sets
 * RESULT_OK. Cancel goes to cancel, and both paths then hide and dispose the dialog. result starts
 * as RESULT_CANCEL, so a dialog closed any other way reports cancel and getText stays null. The
 * caller reads getResult and getText after show returns.
 */
package app.dialog;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class InputDialog extends BaseDialog  implements ActionListener
{
	public static final int RESULT_OK     = 1;
	public static final int RESULT_CANCEL = 2;
	
	private static final int WIDTH	= 200;
	private static final int HEIGHT	= 100;

	/**
	 * Set to RESULT_CANCEL in the constructor and changed to RESULT_OK only by accept.
	 */
	private int result;

	private TextField textField;
	private Button okButton;
	private Button cancelButton;
	
	/**
	 * Copied from the field only in accept, so it is null after a cancel.
	 */
	private String text;
	
	/**
	 * Components are matched by identity against the three this dialog registered itself on; any
	 * other source is ignored.
	 */
	public void actionPerformed( ActionEvent event )
  	{
  		if( event.getSource() == okButton ) {
  			accept();
  		}
  		else if( event.getSource() == cancelButton ) {
  			cancel();
  		}
  		else if( event.getSource() == textField ) {
  			acceptOnEnter();
  		}
  	}
  	
  	private void accept()
  	{
  		text = textField.getText();
  		result = RESULT_OK;
  		closeDialog( null );
  	}
  	
  	private void cancel()
  	{
 		result = RESULT_CANCEL;
		closeDialog( null );
  	}
  	
  	/**
  	 * Enter in a TextField fires an action event on it, which is treated the same as pressing Ok.
  	 */
  	private void acceptOnEnter()
  	{
  		accept();
  	}
  	
  	public int getResult()
  	{
  		return result;
  	}
  	
  	public String getText()
  	{
  		return text;
  	}

    /**
     * The old AWT event model's WINDOW_DESTROY never comes, since the text field's input method
     * listens to the window; closing the window is handled by BaseDialog, without changing result,
     * so closing counts as cancel.
     */
    public boolean handleEvent(Event e)
    {
        switch( e.id ) {
            case Event.WINDOW_DESTROY:
                return closeDialog( e );
            case Event.WINDOW_EXPOSE:
                return handleExpose( e );
            case Event.WINDOW_ICONIFY:
                return handleIconify( e );
            case Event.WINDOW_DEICONIFY:
                return handleDeiconify( e );
            case Event.WINDOW_MOVED:
                return handleMove( e );
            default:
				return super.handleEvent( e );
        }
    }

    /**
     * The event argument is ignored; returning true tells the old event model the event was
     * handled.
     */
    private boolean closeDialog( Event e )
    {
		setVisible(false);
		dispose();
        return true;
    }

    private boolean handleExpose( Event e )
    {
        return super.handleEvent( e );
    }

    private boolean handleIconify( Event e )
    {
        return super.handleEvent( e );
    }

    private boolean handleDeiconify( Event e )
    {
        return super.handleEvent( e );
    }

    private boolean handleMove( Event e )
    {
        return super.handleEvent( e );
    }

  	
    public InputDialog( Frame parent, String title )
    {
        super( parent, title, true );

		Dimension screenSize;
		int screenWidth;
		int screenHeight;
		int x;
		int y;
		
		screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		screenWidth = screenSize.width;
		screenHeight = screenSize.height;
		// Centres the dialog, e.g. on a 1920x1080 screen x = (1920 - 200) / 2 = 860 and y = (1080
		// - 100) / 2 = 490.
		x = ( screenWidth - WIDTH ) / 2;
		y = ( screenHeight - HEIGHT ) / 2;
		setBounds( x, y, WIDTH, HEIGHT );
		
  		setResizable( false );
  		result = RESULT_CANCEL;
		
		GridBagLayout gridBagLayout;
		GridBagConstraints gbc;
		
		gridBagLayout = new GridBagLayout();
		gbc = new GridBagConstraints();
		setLayout( gridBagLayout );
		
		textField = new TextField( 20 );
		okButton = new Button( "  Ok  " );
		cancelButton = new Button( "Cancel" );
								
		textField.addActionListener( this );
		okButton.addActionListener( this );
		cancelButton.addActionListener( this );
		
		// REMAINDER puts the text field alone on the first row, stretched across the width.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 2;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets( 5, 5, 5, 5 );
		gridBagLayout.setConstraints( textField, gbc );
		add( textField );
				
		// RELATIVE makes Ok next to last on the second row and the REMAINDER below ends that row
		// with Cancel; the 5-pixel insets set above still apply to both buttons.
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.weightx = 1;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill = GridBagConstraints.BOTH;		
		gridBagLayout.setConstraints( okButton, gbc );
		add( okButton );
		
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gridBagLayout.setConstraints( cancelButton, gbc );
		add( cancelButton );
	}

}
