package com.ibm.atlas.adminobjects;

import com.ibm.atlas.logging.AtlasLevel;
import com.ibm.atlas.logging.AtlasLogger;
import com.ibm.atlas.message.MessageCode;
import com.ibm.atlas.message.ResourceBundleResolver;
import com.ibm.atlas.message.ResourceBundleResolverFactory;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A zone outline kept both as its coordinate string and as a closed GeneralPath. boundingArea is
 * the area of the path's bounding rectangle, not of the polygon itself.
 */
public class SurfaceArea extends CommonObject
{
	static final String cpr = "Licensed Materials - Property of Example\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

    private static final long serialVersionUID = 6867119084310549107L;

    protected GeneralPath shape;     // GeneralPath representing the zone
    protected String coordinates;    // coordinates string that is parsed to create
                                     // the GeneralPath
    protected double boundingArea;   // rectangular bounding area of the zone;

    // class members
	private static ResourceBundleResolver resolver =
		ResourceBundleResolverFactory.createBundleResolver("nls.MessageCodes");
    private static final AtlasLogger logger = AtlasLogger.getLogger(SurfaceArea.class);
    

    /**
     * Constructs an empty SurfaceArea.
     */
    public SurfaceArea()
    {
        super();
        shape = null;
        coordinates = null;
        // An empty surface has no shape, so contains and intersects answer false, and boundingArea
        // stays 0 until a shape is set.
        boundingArea = 0;
    }
//  sets the shape of this zone from a coordinate string.
    // Returns false if there is an error parsing the string
    protected boolean setShape(String coords)
    {
        // shape list to be converted to shape array at end
        boolean ok = true;
        String xs = null;
        String ys = null;
        double x = 0;
        double y = 0;
        Vector points = new Vector(4);
        if( coords == null )
        {
            throw new NullPointerException(MessageCode.ATL02014E.getMessageText(resolver, new Object[] {"Zone.setShape"}));
        }
        // Commas and spaces both separate tokens, and tokens pair up as x then y. For example,
        // "0,0 4,0 0,3" gives six tokens and three points.
        StringTokenizer st = new StringTokenizer(coords, ", ");
        int n = st.countTokens();
        // Fewer than six tokens means fewer than three points. The warning only clears ok; the
        // array overload then throws IllegalArgumentException.
        if( n < 6 )
        {
        	if( logger.isEnabledFor(AtlasLevel.WARN) )
				logger.warn(MessageCode.ATL02015W.getMessageText(resolver, new Object[] {coords}));
            ok = false;
        }
        for( int i = 0; i < n;  i+=2 )
        {
            try
            {
                xs = (String)st.nextToken();
                ys = (String)st.nextToken();
            }
            catch( NoSuchElementException e )
            {
            	if( logger.isEnabledFor(AtlasLevel.WARN) )
					logger.warn(MessageCode.ATL02016W.getMessageText(resolver, new Object[] {coords}));
                ok = false;
            }
            try
            {
                x = Double.parseDouble(xs);
            }
            catch( NumberFormatException e )
            {
            	if( logger.isEnabledFor(AtlasLevel.WARN) )
					logger.warn(MessageCode.ATL02017W.getMessageText(resolver, new Object[] {xs}));
                ok = false;
            }
            try
            {
                y = Double.parseDouble(ys);
            }
            catch( NumberFormatException e )
            {
            	if( logger.isEnabledFor(AtlasLevel.WARN) )
					logger.warn(MessageCode.ATL02017W.getMessageText(resolver, new Object[] {ys}));
                ok = false;
            }
            // A point is added even when parsing failed, so a false return still leaves the shape
            // rebuilt from these points.
            Point2D.Float point = new Point2D.Float((float)x, (float)y);
            points.add(point);
        }
        // convert shape list to shape
        Point2D.Float[] vertices = new Point2D.Float[points.size()];
        points.toArray(vertices);
        setShape(vertices);
        
        return ok;
    }

    // sets this zone's shape to a GeneralPath that is created from an array
	// of vertices.  
	protected void setShape(Point2D.Float[] coords)
    {
		int i;
        if( coords == null )
        {
            throw new NullPointerException(MessageCode.ATL02014E.getMessageText(resolver, new Object[] {"Zone.setShape"}));
        }
        int n = coords.length;
        if( n < 3 )
        {
            throw new IllegalArgumentException(MessageCode.ATL02018E.getMessageText(resolver, new Object[] {Integer.valueOf(n)}));
        }
        // Even-odd winding decides which regions of a self-intersecting outline count as interior.
        shape = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
        shape.moveTo((float)coords[0].getX(), (float)coords[0].getY());
        for( i = 1; i < n; i++ )
        {
            shape.lineTo((float)coords[i].getX(), (float)coords[i].getY());
        }
        // zone start and end point need to be the same in order to close the zone
        shape.lineTo( (float)coords[0].getX(), (float)coords[0].getY() );
        // boundingArea is derived from shape, so it must be refreshed after every shape change.
        setBoundingArea();
    }
    
    // sets the shape of this zone from a GeneralPath.
    public void setShape( GeneralPath path )
    {
        // path must not be null, because setBoundingArea reads its bounds.
        shape = path;
        setBoundingArea();
    }
    
    /*
     * Tests if the specified coordinates are inside the boundary of this surface.
     */
    public boolean contains(double x, double y)
    {
        if( shape != null && shape.contains(x, y) )
            return true;
        else
            return false;
    }
    
    /**
     * Tests if the interior of this surface entirely contains the specified
     * rectangular area.
     * @return true if the interior of this surface entirely contains the specified
     * rectangular area; false otherwise or if the interior of this surface is
     * empty.
     */
    public boolean contains(double x, double y, double w, double h) 
	{
    	if (shape == null)
    		return false;
        return shape.contains(x, y, w, h);
    }

    /**
     * Tests if the interior of this surface intersects the interior of a specified
     * rectangular area.
     * @return true if the interior of this surface intersects the interior of a specified
     * rectangular area; false otherwise.
     */
    public boolean intersects(double x, double y, double w, double h) 
	{
    	if (shape == null)
    		return false;
        return shape.intersects(x, y, w, h);
    }

    public String getCoordinates()
    {
        return coordinates;
    }

    public void setCoordinates(String coordinates)
    {
        // The string is stored before parsing, so it is kept even when parsing reports errors or
        // throws.
        this.coordinates = coordinates;
        this.setShape(coordinates);
    }

    public GeneralPath getShape()
    {
        return shape;
    }

    private void setBoundingArea()
    {
        // For the triangle 0,0 4,0 0,3 the box is 4 by 3, giving 12, which is twice the triangle's
        // own area.
        Rectangle2D rect = shape.getBounds2D();
        boundingArea = rect.getHeight() * rect.getWidth();
    }
    
    public double getBoundingArea()
    {
        return boundingArea;
    }

	// converts a coordinate string in the form "XX0,YY0 XX1,YY1 ... "
    // into an array of Point2D Double vertices
    private Point2D.Double[] string2Vertices(String coords)
    {
        String xs = null;
        String ys = null;
        double x = 0;
        double y = 0;
        Vector points = new Vector(4);
        boolean ok = true;
        // coordinates must not be null, since StringTokenizer throws NullPointerException on a
        // null string.
        StringTokenizer st = new StringTokenizer(coords, ", ");
        int n = st.countTokens();
        if( n < 6 )
        {
        	if( logger.isEnabledFor(AtlasLevel.WARN) )
				logger.warn(MessageCode.ATL02015W.getMessageText(resolver, new Object[] {coords}));
            ok = false;
        }
        for( int i = 0; i < n;  i+=2 )
        {
            try
            {
                xs = (String)st.nextToken();
                ys = (String)st.nextToken();
            }
            catch( NoSuchElementException e )
            {
            	if( logger.isEnabledFor(AtlasLevel.WARN) )
					logger.warn(MessageCode.ATL02016W.getMessageText(resolver, new Object[] {coords}));
                ok = false;
            }
            try
            {
                x = Double.parseDouble(xs);
            }
            catch( NumberFormatException e )
            {
            	if( logger.isEnabledFor(AtlasLevel.WARN) )
					logger.warn(MessageCode.ATL02017W.getMessageText(resolver, new Object[] {xs}));
                ok = false;
            }
            try
            {
                y = Double.parseDouble(ys);
            }
            catch( NumberFormatException e )
            {
            	if( logger.isEnabledFor(AtlasLevel.WARN) )
					logger.warn(MessageCode.ATL02017W.getMessageText(resolver, new Object[] {ys}));
                ok = false;
            }
            // The float cast narrows each value to float precision, matching the points built by
            // setShape.
            Point2D.Double point = new Point2D.Double((float)x, (float)y);
            points.add(point);
        }
        // convert shape vector to shape
        Point2D.Double[] vertices;
        // Any token or parse problem returns null rather than a partial array.
        if( ok )
        {
            vertices = new Point2D.Double[points.size()];
            points.toArray(vertices);
        }
        else
            vertices = null;
        
        return vertices;
    }
    
	// converts an array of Point2Ds Double to a coordinate string
    private String vertices2String(Point2D.Double[] coords)
    {
    	if (null == coords)
    		return null;
    	
    	// Writes "x,y" pairs separated by spaces, the form string2Vertices reads back. For
    	// example, {(1,2),(3,4)} gives "1.0,2.0 3.0,4.0".
    	StringBuffer buf = new StringBuffer();
    	for(int i = 0; i < coords.length; i++){
    		if ( i > 0 )
    			buf.append(" ");
    		buf.append(coords[i].x);
    		buf.append(",");
    		buf.append(coords[i].y);
    	}
    	return buf.toString();
    } // vertices2String
    
    public Point2D.Double[] getVertices()
    {
        return string2Vertices(coordinates);
    }

    public void setVertices(Point2D.Double[] vertices)
    {
        // Only the string changes here; shape and boundingArea keep their old values.
        coordinates = vertices2String(vertices);
    }

}
