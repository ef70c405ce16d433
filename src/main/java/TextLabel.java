/*
 * Draws text into an inherited offscreen buffer. refresh clears the background, optionally
 * outlines a border, picks a font through fitFont, and then lays the text out in one of two ways
 * chosen by autoSizeMode: aligned horizontal lines, or the first line's characters stacked one per
 * row. Nothing is drawn until the inherited bufferGraphics exists.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;

public class TextLabel extends BufferedCanvas
{
	String lines[]; Font currentFont; Font customFont = null;
	protected int horizontalAlign = 0, verticalAlign = 0;
	protected Color textColor, backgroundColor = Color.white;
	int spacing = 0;
	/**
	 * 20 selects line-by-line layout with automatic font shrinking; any other value stacks
	 * characters vertically without shrinking.
	 */
	protected int autoSizeMode = 20;
	private boolean showBorder = false;
	public TextLabel( String text, int width, int height, int hAlign ) 
	{
		super( width, height );
		// lines has a single slot, so setLine accepts only index 0 unless lines is replaced.
		lines = new String[1]; lines[0] = text;
		horizontalAlign = hAlign; verticalAlign = 0;
		textColor = Color.black; backgroundColor = Color.white;
		autoSizeMode = 20;
	}
	public void setText( String s ) { setLine( 0, s, true ); }
	/**
	 * The font takes effect at the next refresh and turns off automatic shrinking.
	 */
	public void applyFont( Font f ) { customFont = f; }
	/**
	 * Passing false lets several lines be set before a single redraw.
	 */
	public void setLine( int i, String text, boolean shouldRefresh ) 
	{ lines[i] = text; if( shouldRefresh ) refresh(); }
	public void refresh()
	{
		if( bufferGraphics == null ) return;
		if( backgroundColor == null )
		 { backgroundColor = Color.white; }
		bufferGraphics.setColor( backgroundColor );
		bufferGraphics.fillRect( 0, 0, getSize().width, getSize().height );
		if( showBorder ){
			bufferGraphics.setColor( Color.red );
			bufferGraphics.drawRect( 1, 1, getSize().width - 4,
				getSize().height - 4 );
		}
		FontMetrics fm = fitFont();
		bufferGraphics.setColor( textColor );
		if( autoSizeMode == 20 )
		{
			//vertical: 2 centered, 1 bottom, 0 top, otherwise an explicit baseline
			int yPos;
			// With height 40 and font height 14, centring puts the baseline at (40 + 14) / 2 = 27.
			if( verticalAlign == 2 )
			{ yPos = ( getSize().height + fm.getHeight() ) / 2; }
			else if( verticalAlign == 1 )
			{ yPos = getSize().height - 2; }
			else if( verticalAlign == 0 ) 
			{ yPos = fm.getHeight() + 2; }
			else yPos = verticalAlign;
			for( int i = 0; i < lines.length; i++ )
			{
				//horizontal: 0 left, 2 centered, 1 right, otherwise an explicit x
				int xPos;
				if( horizontalAlign == 0 )
				{ xPos = 1; }
				else if( horizontalAlign == 2 )
				{ xPos = ( getSize().width - fm.stringWidth( lines[i] ) ) / 2; }
				else if( horizontalAlign == 1 )
				{ xPos = getSize().width - fm.stringWidth( lines[i] ); }
				else xPos = horizontalAlign;
				bufferGraphics.drawString( lines[i], xPos, yPos );
				// Each following line moves down by the font height plus spacing.
				yPos += fm.getHeight() + spacing;
			}
			repaint();
			return;
		}
		//one character of the first line per row, stacked vertically
		String text = lines[0];
		// Each character gets an equal slice of the height: height 100 and four characters give
		// 25-pixel slots.
		int yPos;int slotHeight = ( int ) Math.floor( ( ( double ) getSize().height )
		  / ( text.length() ) );
		for( int i = 0; i < text.length(); i++ )
		{
			String character = new StringBuffer().append( text.charAt( i ) ).toString();
			int xPos = ( getSize().width - fm.stringWidth( character ) ) / 2;
			// The baseline sits half a font height below each slot's centre; with font height 14,
			// character 1 lands at (25 + 14) / 2 + 25 = 44.
			yPos = ( ( ( slotHeight + fm.getHeight() ) / 2 ) + slotHeight * i );
			bufferGraphics.drawString( character, xPos, yPos );
		}
		repaint();
	}
	protected FontMetrics fitFont()
	{
		// The component font is the default and a font from applyFont overrides it.
		currentFont = getFont();
		if( customFont != null ) currentFont = customFont; 
		bufferGraphics.setFont( currentFont );
		FontMetrics fm = bufferGraphics.getFontMetrics();
		if( customFont == null && autoSizeMode == 20 )
		{
			//shrink the font until every line fits the width
			int i = 0;
			while( i < lines.length )
			{
				// Appending to a StringBuffer turns a null line into the text "null" so its width
				// can still be measured.
				String line = new StringBuffer().append( "" ).append( lines[i] ).toString();
				// The font shrinks one point at a time until the line fits within width - 2.
				// Because the smaller font carries over to later lines, the final font fits the
				// widest line.
				while( fm.stringWidth( line ) > getSize().width - 2 )
				{
					Font oldFont = bufferGraphics.getFont();
					Font newFont = new Font( oldFont.getName(), oldFont.getStyle(), 
					  oldFont.getSize() - 1 );
					bufferGraphics.setFont( newFont );
					fm = bufferGraphics.getFontMetrics();
					currentFont = newFont;
				}
				i++;
			}
		}
		return fm;
	}
}
