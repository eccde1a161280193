/*
 * A modal input dialog with a centred label above the text field, centred on the screen and,
 * unlike InputDialog, left resizable. Ok and Enter store the text and set RESULT_OK, Cancel sets
 * RESULT_CANCEL, and both close through the inherited close. result starts as RESULT_CANCEL, so a
 * close by the window's close box, which BaseDialog routes to close without touching result, reads
 * as cancel.
 */
package app.dialog;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class LabeledInputDialog extends BaseDialog implements ActionListener
{
	public static final int RESULT_OK     = 1;
	public static final int RESULT_CANCEL = 2;
	
	private static final int WIDTH	= 250;
	private static final int HEIGHT	= 120;

	private int result;

	private TextField textField;
	private Label label;
	private Button okButton;
	private Button cancelButton;
	
	private String text;
	
	/**
	 * Sources are matched by identity against the field and the two buttons this dialog registered
	 * on.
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
  		// text is set only here, so after a cancel getText returns null.
  		text = textField.getText();
  		result = RESULT_OK;
  		close();
  	}
  	
  	private void cancel()
  	{
 		result = RESULT_CANCEL;
		close();
  	}
  	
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

  	public LabeledInputDialog( Frame parent, String title, String labelText )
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
		// E.g. on a 1920x1080 screen x = (1920 - 250) / 2 = 835 and y = (1080 - 120) / 2 = 480.
		x = ( screenWidth - WIDTH ) / 2;
		y = ( screenHeight - HEIGHT ) / 2;
		setBounds( x, y, WIDTH, HEIGHT );
  		result = RESULT_CANCEL;
		
		GridBagLayout gridBagLayout;
		GridBagConstraints gbc;
		
		gridBagLayout = new GridBagLayout();
		gbc = new GridBagConstraints();
		setLayout( gridBagLayout );
		
		textField = new TextField( 20 );
		okButton = new Button( "  Ok  " );
		cancelButton = new Button( "Cancel" );
		label = new Label( labelText, Label.CENTER );
		
		textField.addActionListener( this );
		okButton.addActionListener( this );
		cancelButton.addActionListener( this );
		
		// Row one holds the label alone, with no vertical inset so it sits close above the field.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 2;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets( 0, 5, 0, 5 );
		gridBagLayout.setConstraints( label, gbc );
		add( label );
		
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 2;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		// Row two holds the field, with a 3-pixel gap below the label.
		gbc.insets = new Insets( 3, 5, 5, 5 );
		gridBagLayout.setConstraints( textField, gbc );
		add( textField );
				
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.weightx = 1;
		// Wider side insets keep the two buttons on row three away from the edges and from each
		// other.
		gbc.insets = new Insets( 5, 20, 5, 20 );
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill = GridBagConstraints.BOTH;		
		gridBagLayout.setConstraints( okButton, gbc );
		add( okButton );
		
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gridBagLayout.setConstraints( cancelButton, gbc );
		add( cancelButton );
	}

}
