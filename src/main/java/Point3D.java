/*
 * Represents a point that a 4x4 transform matrix can move and that a Viewport can project to
 * screen pixels. transform returns a new point and leaves this one unchanged, getDepth exposes z
 * for back-to-front sorting, and draw plots the projected position as a single pixel.
 */
import java.awt.Graphics;
import java.awt.Point;

public class Point3D extends Vector3 implements Drawable
{
	public Point3D( double x, double y, double z )
	{
		super( x, y, z );
	}
	public Point3D( Vector3 c )
	{
		this( c.xValue, c.yValue, c.zValue );
	}
	public Point3D( Point3D that )
	{
		this( ( Vector3 ) that );
	}
	public Drawable transform( Transform t )
	{
		double[][] tMatrix = t.getMatrix();
		// The point is treated as the row vector (x, y, z, 1) times the matrix, so row 3 supplies
		// the translation; the fourth column is never read.
		double newX = xValue * tMatrix[0][0] + yValue * tMatrix[1][0] + zValue * tMatrix[2][0] + tMatrix[3][0];
		double newY = xValue * tMatrix[0][1] + yValue * tMatrix[1][1] + zValue * tMatrix[2][1] + tMatrix[3][1];
		double newZ = xValue * tMatrix[0][2] + yValue * tMatrix[1][2] + zValue * tMatrix[2][2] + tMatrix[3][2];
		return new Point3D( newX, newY, newZ );
	}
	/**
	 * A larger z means farther from the viewer, since project divides by focalLength + z.
	 */
	public double getDepth(){ return zValue; }
	public void draw( Graphics g, Viewport viewport ) 
	{
		Point p2D = project( viewport );
		g.fillRect( p2D.x, p2D.y, 1, 1 );
	}
	public Point project( Viewport viewport )
	{
		// Perspective scale: with cameraDistance 300, focalLength 400 and z 100, zRatio = 300 /
		// 500 = 0.6, so farther points shrink toward the centre.
		double zRatio = viewport.getCameraDistance() / ( viewport.getFocalLength() + zValue );
		if( Math.abs( zRatio * xValue ) > viewport.getWidth() / 2 )
		{
			System.out.println( "" + 
			  ( viewport.getWidth() / 2 + ( int ) Math.round( zRatio * xValue ) ) );
			System.out.println( viewport.toString() );
			System.out.println( "" + xValue );
			System.out.println( "" + yValue );
			System.out.println( "" + zValue );
		}
		if( Math.abs( zRatio * yValue ) > viewport.getHeight() / 2 )
		{
			System.out.println( "" + 
			  ( viewport.getHeight() / 2 - ( int ) Math.round( zRatio * yValue ) ) );
			System.out.println( viewport.toString() );
			System.out.println( "" + xValue );
			System.out.println( "" + yValue );
			System.out.println( "" + zValue );
		}
		// The viewport centre is the origin and y is subtracted because screen y grows downward;
		// in a 250x250 viewport with zRatio 0.6, the point (50, 50) lands at (125 + 30, 125 - 30)
		// = (155, 95).
		return new Point( viewport.getWidth() / 2 + ( int ) Math.round( zRatio * xValue ),
			viewport.getHeight() / 2 - ( int ) Math.round( zRatio * yValue ) );
	}
	public String toString()
	{
		return "" + xValue + "" + yValue + "" + zValue + "";
	}
}
