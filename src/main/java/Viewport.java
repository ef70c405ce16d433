import java.awt.Dimension;

public class Viewport
{
	private Dimension size = new Dimension( 0, 0 );
	private double cameraDistance;
	private double focalLength;
	public Viewport( Dimension bounds, int maxSize )
	{
		this( bounds, 300, 400, maxSize );
	}
	//calculate a focalLength to fit image on given bounds
	public Viewport( Dimension bounds, double eyeDist, double fLength, int maxSize )
	{
		setWidth( bounds.width ); setHeight( bounds.height );
		//focal length is at least 100
		fLength = Math.max( 100, fLength );
		//Max z-coordinate possible, from diagonal of bounding box.
		double maxZ = Math.ceil( Math.sqrt( 3.0 * ( maxSize * maxSize ) ) );
		//grow the focal length until the projected extent fits the viewport
		double zRatio = eyeDist / fLength;
		int margin = 10; //pixel margin
		if( getWidth() / 2 > margin && getHeight() / 2 > margin )
		{
			while( ( Math.abs( zRatio * maxZ ) > getWidth() / 2 - margin ) || 
			  ( Math.abs( zRatio * maxZ ) > getHeight() / 2 - margin ) )
			{
				fLength += 20;
				zRatio = eyeDist / fLength;
			}
		}
		cameraDistance = eyeDist;
		focalLength = fLength;
	}
	public double getCameraDistance(){ return cameraDistance; }
	public double getFocalLength(){ return focalLength; }
	public int getWidth(){ return size.width; }
	public int getHeight(){ return size.height; }
	public void setWidth( int w ){ size.width = w; }
	public void setHeight( int h ){ size.height = h; }
	public String toString()
	{
		return "" + size.width + "" + size.height
		  + "" + cameraDistance + "" + focalLength;
	}
}
