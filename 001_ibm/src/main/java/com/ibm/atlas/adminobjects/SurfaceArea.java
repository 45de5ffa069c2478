package com.ibm.atlas.adminobjects;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * this CommonObject is used to store the coordinates of a SurfaceArea.
 */
public class SurfaceArea extends CommonObject {

    /**
     * Bounding area is recomputed on every shape change, so it is never serialized out of step
     * with the path only if all writes go through the setters.
     */
    private static final long serialVersionUID = 6867119084310549107L;

    static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n"
            + "(C) Copyright Example Vendor Inc. 2005, 2007 All Rights Reserved.\r\n\r\n"
            + "US Government Users Restricted Rights - Use, duplication or\r\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
            + "Example Vendor Inc.\r\n";

    protected GeneralPath shape = null;

    protected String     coordinates  = null;

    protected double     boundingArea = 0.0;

    /*
     * Method Name: setShape Parameters: String coords Description: Sets the shape of the
     * polygon represented by the coordinates passed in Returns: boolean - Whether or not the shape was
     * set correctly
     */
    protected boolean setShape(String coords) {

        // Parsing keeps going after a bad token so every pair is still turned into a vertex; the
        // flag only reports whether the whole string was well formed.
        boolean ok = true;

        // String representation of the x and y coordinates of the next coord pair
        String xs = null;
        String ys = null;

        // Double representation of the x and y coordinates of the next coord pair
        double x = 0.0;
        double y = 0.0;

        // Vector to store each Point2D
        Vector        points = new Vector(4);

        StringTokenizer st = new StringTokenizer(coords, ", ");

        int n = st.countTokens();
        // Fewer than six tokens means fewer than three vertices, which cannot enclose an area; the
        // shape is still built from what was given.
        if (n < 6) ok = false;

        // An odd token count makes the last pass fail on the second nextToken, leaving ys from the
        // previous pair, so the last vertex reuses the prior y.
        for (int i = 0; i < n; i += 2) {
            try {
                xs = st.nextToken();
                ys = st.nextToken();
            } catch (NoSuchElementException e) {
                ok = false;
            }

            try {
                // A token that fails to parse leaves x at its previous value, so the vertex
                // repeats the last good coordinate rather than zero, except on the first pair.
                x = Double.parseDouble(xs);
            } catch (NumberFormatException e) {
                ok = false;
            }

            try {
                y = Double.parseDouble(ys);
            } catch (NumberFormatException e1) {
                ok = false;
            }

            // Float (lat, lon) pair
            Point2D.Float point = new Point2D.Float((float) x, (float) y);

            points.add(point);

        }

        // create array of Point2D.Float and insert into shape general path.
        Point2D.Float[] vertices = new Point2D.Float[points.size()];

        points.toArray(vertices);

        // An empty string gives an empty array, which leaves no shape and is rejected.
        if (vertices.length == 0) {
            shape = null;
            boundingArea = 0.0;
            return false;
        }
        setShape(vertices);

        return ok;
    }

    /*
     * Method Name: setShape Parameters: Point2D.Float[] coords Description: Sets the shape
     * of the polygon from the Point2D.Float coordinates passed in Returns: Nothing
     */
    protected void setShape(Point2D.Float coords[]) {

        @SuppressWarnings("unused")
        String methodName = "setShape";

        // Needs at least one vertex; coords[0] is read without a length check.
        int n = coords.length;

        // Even-odd winding means a self-crossing outline leaves its overlapping parts outside the
        // shape for contains and intersects.
        shape = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
        shape.moveTo((float) coords[0].getX(), (float) coords[0].getY());

        for (int i = 1; i < n; i++)
            shape.lineTo((float) coords[i].getX(), (float) coords[i].getY());

        // Completes the polygon between the first and last vertices
        shape.lineTo((float) coords[0].getX(), (float) coords[0].getY());

        // Sets the bounding area
        setBoundingArea();
    }

    /*
     * Method Name: setShape Parameters: GeneralPath shape Description: Sets the shape of
     * this SurfaceArea to the GeneralPath passed in Returns: Nothing
     */
    public void setShape(GeneralPath shape) {

        // The given path is stored as is, not copied; later edits by the caller change this shape
        // but not boundingArea until a setter runs again.
        this.shape = shape;

        // Sets the bounding area
        setBoundingArea();
    }

    /*
     * Method Name: contains Parameters: double x - the x coordinate to check double y - the
     * y coordinate to check Description: Determines whether or not the point (x,y) is contained in the
     * shape Returns: boolean - whether or not the point is in the shape
     */
    public boolean contains(double x, double y) {
        // A SurfaceArea with no shape contains no point.
        return (shape != null && shape.contains(x, y));
    }

    /**
     * Method Name: contains Parameters: double x - the x coordinate double y - the y
     * coordinate double w - the width double h - the height Description: Determines whether or not the
     * specified rectangle is completely contained in the shape Returns: boolean - whether or not the
     * rectangle is completely in the shape
     */
    public boolean contains(double x, double y, double w, double h) {

        if (shape == null)
            return false;

        return shape.contains(x, y, w, h);
    }

    /*
     * Method Name: intersects Parameters: double x - the x coordinate double y - the y
     * coordinate double w - the width double h - the height Description: Determines whether or not the
     * specified rectangle intersects any part of the shape Returns: boolean - whether or not the rectangle
     * intersects any part of the shape
     */
    public boolean intersects(double x, double y, double w, double h) {

        if (shape == null)
            return false;

        return shape.intersects(x, y, w, h);
    }

    /*
     * Method Name: getCoordinates Parameters: none Description: Gets the coordinates string
     * Returns: String
     */
    public String getCoordinates() {
        // The string is kept exactly as set, even when setShape reported it invalid.
        return coordinates;
    }

    /*
     * Method Name: setCoordinates Parameters: String coordinates Description: Sets the
     * coordinates string Returns: Nothing
     */
    public void setCoordinates(String coordinates) {
        // The string is stored before parsing, so a rejected string is still kept; setShape's
        // success flag is discarded here.
        this.coordinates = coordinates;

        // Sets the shape
        setShape(coordinates);
    }

    /*
     * Method Name: getShape Parameters: none Description: Gets the GeneralPath shape of
     * this SurfaceArea Returns: GeneralPath
     */
    public GeneralPath getShape() {
        return shape;
    }

    /*
     * Method Name: setBoundingArea Parameters: none Description: Calculates the height,
     * width, and the overall area of the object bounding rectangle Returns: none
     */
    private void setBoundingArea() {

        // Throws if shape is null; every caller sets shape first.
        Rectangle2D rect = this.shape.getBounds2D();

        // Area of the axis-aligned bounding box, not of the polygon: a square from 0,0 to 10,10
        // rotated 45 degrees gives its box area, about 200 rather than 100.
        this.boundingArea = rect.getHeight() * rect.getWidth();

    }

    /*
     * Method Name: getBoundingArea Parameters: none Description: Gets the overall area of
     * the object bounding rectangle Returns: double
     */
    public double getBoundingArea() {
        return this.boundingArea;
    }

    /*
     * Method Name: string2Vertices Parameters: String coords Description: converts
     * comma/space delimited coordinate pairs into an array of Point2D.Double Returns: the array, or null
     * if the coordinates are invalid
     */
    private Point2D.Double[] string2Vertices(String coords) {
        @SuppressWarnings("unused")
        String methodName = "string2Vertices";

        // String representation of the coordinates
        String xs = null;
        String ys = null;

        // Double representation of the x and y coordinates of the next coord pair
        double x = 0.0;
        double y = 0.0;

        Vector  points = new Vector(4);
        boolean ok     = true;

        // Comma and space both split tokens, so "1,2 3,4" and "1 2 3 4" parse the same.
        StringTokenizer st = new StringTokenizer(coords, ", ");

        int n = st.countTokens();
        if (n < 6) ok = false;

        for (int i = 0; i < n; i += 2) {

            try {
                xs = st.nextToken();
                ys = st.nextToken();
            } catch (NoSuchElementException e) {
                ok = false;
            }

            try {
                x = Double.parseDouble(xs);
            } catch (NumberFormatException e) {
                ok = false;
            }

            try {
                y = Double.parseDouble(ys);
            } catch (NumberFormatException e) {
                ok = false;
            }

            // (lat, lon) pair, reduced to float precision
            Point2D.Double point = new Point2D.Double((float) x, (float) y);
            points.add(point);
        }

        // Unlike setShape, any parse problem or fewer than three vertices yields null instead of a
        // partial array.
        if (ok) {
            // create array of Point2D.Double from the collected points
            Point2D.Double[] vertices = new Point2D.Double[points.size()];
            points.toArray(vertices);
            return vertices;
        }
        return null;
    }

    /*
     * Method Name: vertices2String Parameters: Point2D.Double[] coords Description: converts
     * a Point2D.Double array of coordinate pairs into a comma/space delimited string Returns: String, the
     * coordinate pairs of each vertex in a comma/space delimited string
     */
    private String vertices2String(Point2D.Double coords[]) {

        if (coords != null) {

            StringBuffer buf = new StringBuffer();

            for (int i = 0; i < coords.length; i++) {
                if (i > 0) {
                    buf.append(" ");
                }
                // Writes each vertex as x,y with pairs separated by one space, the format
                // string2Vertices reads back.
                buf.append(coords[i].x);
                buf.append(",");
                buf.append(coords[i].y);
            }
            return buf.toString();
        }
        return null;
    }

    /*
     * Method Name: getVertices Parameters: nothing Description: creates a Point2D.Double[]
     * of this SurfaceArea's coordinates Returns: Point2D.Double[] of vertices
     */
    public Point2D.Double[] getVertices() {
        // Re-parses the stored string on each call, so the result is a new array each time, or
        // null if the string is invalid.
        return this.string2Vertices(this.coordinates);
    }

    /*
     * Method Name: setVertices Parameters: Point2D.Double[] vertices Description: converts
     * an array of Point2D.Double vertices into a comma/space delimited string to be stored in the
     * "coordinates" field Returns: Nothing
     */
    public void setVertices(Point2D.Double[] vertices) {
        // The string is stored and, when present, shape and boundingArea are rebuilt from it.
        this.coordinates = this.vertices2String(vertices);
        if (this.coordinates != null)
            setShape(this.coordinates);
    }
}
