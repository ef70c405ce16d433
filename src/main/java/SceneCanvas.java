/*
 * Renders a 3D scene into an offscreen image that paint only copies to the screen. Two kinds of
 * content are drawn, both under one accumulated transform: Drawable objects, sorted back to front
 * by depth, and then an optional WeightedList of faces drawn with back-face culling. Each mutator
 * ends in redraw, which rebuilds the buffer and requests a repaint. The buffer is created in
 * setBounds, so drawing does nothing until the canvas has a nonzero size and createImage succeeds.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Polygon;
import java.util.Vector;

public class SceneCanvas extends Canvas
{
	private Viewport viewport;
	private Vector objects;
	private Transform transform;
	private WeightedList scene;
	private Vector polygons, faces;
	private Color frontColor, backColor, edgeColor;
	private Image buffer;
	private Graphics bufferGraphics;
	public SceneCanvas(){
		// Defaults: blue front faces, white inactive faces, black edges, a maxSize of 112 for
		// fitting the Viewport's focal length, and a 250x250 canvas.
		this( Color.blue, Color.white, Color.black, 112, 250, 250 );
	}
	public SceneCanvas( Color front, Color back, Color edge, 
	  int maxSize, int width, int height )
	{
		frontColor = front; backColor = back; edgeColor = edge;
		viewport = new Viewport( new Dimension( width, height ), maxSize );
		objects = new Vector();
		transform = new Transform();
		setSize( width, height );
	}
	public void setFrontColor( Color c ){ frontColor = c; }
	public void setEdgeColor( Color c ){ edgeColor = c; }
	public void setScene( WeightedList s ){ scene = s; redraw(); }
	public void setBounds( int x, int y, int w, int h )
	{
		// The buffer must match the canvas size, so a resize disposes it and its Graphics; the
		// block below then creates a new one and redraws into it.
		if( buffer != null && 
		  ( buffer.getWidth( this ) != w || buffer.getHeight( this ) != h ) )
		{ bufferGraphics.dispose(); buffer = null; bufferGraphics = null; }
		// createImage returns null while the canvas is not displayable, so bufferGraphics stays
		// null and drawScene returns early until a later setBounds call succeeds.
		if( w != 0 && h != 0 && buffer == null )
		{
			buffer = createImage( w, h );
			if( buffer != null ){ bufferGraphics = buffer.getGraphics(); drawScene(); }
		}
		super.setBounds( x, y, w, h );
	}
	/**
	 * Calling paint directly skips the default background clear, because the buffer already covers
	 * the whole area.
	 */
	public void update( Graphics g ) { paint( g ); }
	public void paint( Graphics g )
	{
		if( buffer != null ){ g.drawImage( buffer, 0, 0, this ); }
	}
	public void clear()
	{ objects.removeAllElements(); transform.reset(); redraw(); }
	public void addObject( Drawable nextObject )
	{ objects.addElement( nextObject ); redraw(); }
	/**
	 * The new transform is combined with the accumulated one instead of replacing it; reset and
	 * clear are the only ways back.
	 */
	public void applyTransform( Transform newTransform )
	{ transform = transform.combine( newTransform ); redraw(); }
	public void reset( ){ transform.reset(); redraw(); }
	public void redraw(){ drawScene(); repaint(); }
	private void drawScene()
	{
		if( bufferGraphics == null ) return;
		// The background is always white; backColor is used only for inactive faces.
		bufferGraphics.setColor( Color.white );
		bufferGraphics.fillRect( 0, 0, buffer.getWidth( this ), buffer.getHeight( this ) );
		bufferGraphics.setColor( frontColor );
		Drawable[] displayList = sortedObjects();
		for( int i = 0; i < displayList.length; i++ )
		{
			if( displayList[i] instanceof Face )
			{ ( ( Face ) displayList[i] ).setColor( edgeColor ); }
			else if( displayList[i] instanceof OutlinedDrawable ){ 
				( ( OutlinedDrawable ) displayList[i] ).setColor( edgeColor );
			}
			displayList[i].draw( bufferGraphics, viewport );
		}
		// Faces are drawn after every object, so they cover objects whatever their depth.
		drawFaces();
	}
	private Drawable[] sortedObjects()
	{
		// Sorting works on transformed copies, so the stored objects keep their original
		// coordinates.
		Drawable[] theObjects = new Drawable[objects.size()];
		for( int i = 0; i < theObjects.length; i++ )
		{ theObjects[i] = ( (Drawable) objects.elementAt( i ) ).transform( transform ); }
		// A bubble sort into descending depth puts the farthest objects first so nearer ones paint
		// over them. Depths 1, 5, 3 become 5, 1, 3 and then 5, 3, 1 in the first pass. Equal
		// depths are never swapped, so they keep insertion order.
		for( int i = 0; i < theObjects.length - 1 ; i++ )
		{
			for( int j = 0; j < theObjects.length - 1 - i; j++ )
			{
				if( theObjects[j + 1].getDepth() > theObjects[j].getDepth() )
				{
					//object[j + 1] has higher z than (i.e. is behind) object[j].
					Drawable temp = theObjects[j];
					theObjects[j] = theObjects[j + 1];
					theObjects[j + 1] = temp;
				}
			}
		}
		return theObjects;
	}
	public void drawFaces( )
	{
		if( scene == null ) return;
		// The first element of sortedWithIndices is used as an int[] of positions into
		// transformedScene, and faces are drawn in that order.
		WeightedList transformedScene = scene.copyWith( transform );
		// The two Vectors are rebuilt on every draw and kept in parallel: entry k of polygons is
		// the screen outline of entry k of faces, and back-facing faces are included.
		polygons = new Vector();
		faces = new Vector();
		int[] indices = ( (int[]) transformedScene.sortedWithIndices()[0] );
		for( int i = 0; i < transformedScene.size(); i++ )
		{
			Point3D[] vertices = transformedScene.get( indices[i] ).getShape().getPoints();
			int[] x = new int[vertices.length + 1], y = new int[vertices.length + 1];
			for( int j = 0; j < vertices.length; j++ )
			{
				Point p = vertices[j].project( viewport );
				x[j] = p.x; y[j] = p.y;
			}
			// The extra slot repeats the first vertex so the outline closes.
			x[vertices.length] = x[0]; y[vertices.length] = y[0];
			Polygon f = new Polygon( x, y, x.length );
			polygons.addElement( f );
			faces.addElement( transformedScene.get( indices[i] ) );
			//cross product of (point2-point1) and (point3-point2) is in +z direction
			if( isFrontFacing( x, y ) )
			{
				// Only front-facing faces are painted: active faces are filled with frontColor and
				// inactive ones with backColor, then the outline and the face's own edges are
				// drawn in edgeColor.
				if( transformedScene.get( indices[i] ).active )
				{
					bufferGraphics.setColor( frontColor ); 
				}
				else
				{ bufferGraphics.setColor( backColor ); }
				bufferGraphics.fillPolygon( f );
				bufferGraphics.setColor( edgeColor );
				bufferGraphics.drawPolygon( f );
				drawEdges( bufferGraphics, transformedScene.get( indices[i] ).getEdges() );
			}
		}
	}
	private void drawEdges( Graphics g, Edge[] e )
	{
		// A face with no edge array draws only its outline.
		if( g == null || e == null ) return;
		for( int i = 0; i < e.length; i++ )
		{
			Point start = e[i].start.project( viewport );
			Point end = e[i].end.project( viewport );
			g.drawLine( start.x, start.y, end.x, end.y );
		}
		return;
	}
	protected boolean isFrontFacing( int x[], int y[] )
	{
		// This is the z part of the cross product of the first two screen edges. For (0,0),
		// (10,0), (10,10) it gives 10*10 - 0*0 = 100 > 0, so the face counts as front-facing;
		// collinear points give 0 and are culled.
		return ( x[1] - x[0] ) * 
		( y[2] - y[1] ) - ( y[1] - y[0] ) * ( x[2] - x[1] ) > 0;
	}
}
