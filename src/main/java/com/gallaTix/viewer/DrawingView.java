/*
 * Records touch input as numbered paths of points, draws every shown point as a circle and exports
 * the paths as SVG text. Each path index owns one entry in five parallel lists: xList, yList and
 * radiuslistComplete keep the full recorded history, while pointsList and radiuslist hold the
 * prefix on screen. That split lets rev and forwd hide and restore points, and resetFlag trims the
 * hidden tail. A draw-mode touch down adds a point; moves set the radius from the last point to
 * the finger, and the next down uses it. For export, endPath runs for each path before nextpth,
 * then finalisePath runs once, then getSvgString.
 */
package com.gallaTix.viewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class DrawingView extends View {
    Boolean firstfor;
    Boolean firstrev;
    public String drawstring;
    public String resultstring;
    public Paint paint = new Paint();
    public Paint paint2 = new Paint();
    private Path path = new Path();
    private Path[] pathsarray = new Path[30];
    private Path circular = new Path();
    public float x;
    public float y;
    public float cX;
    public float cY;
    Context cnt;
    private Boolean morepaths;
    /**
     * Radius given to the next point added on a touch down; it starts at 2, and each handled move
     * sets it to the whole-number distance from the last recorded point to the finger.
     */
    private int radius;
    /**
     * True from the first handled move until the next draw-mode touch down; while it is true,
     * onDraw adds a preview circle.
     */
    private Boolean move;
    private int visited;
    private int visitedforward;
    private int tog;
    /**
     * Index of the path that touches, undo, redo and endPath act on; it starts at 0 and only
     * nextpth advances it.
     */
    private int nextPathNum;
    boolean clr;
    /**
     * Least x of any touch so far, kept apart from minx; finalisePath shifts the exported group
     * left by it.
     */
    float smallestx;
    /**
     * Holds the SVG header from the constructor; finalisePath appends the group and the closing
     * tags.
     */
    StringBuilder svg;
    StringBuilder beg;
    /**
     * Collects one path element per endPath call until finalisePath copies it into svg.
     */
    StringBuilder mid;
    private String stroke = "";
    private String fill = "";
    private String strokewidth = "";
    public ArrayList<Float> xfloats = new ArrayList<Float>();
    public ArrayList<Float> yfloats = new ArrayList<Float>();
    /**
     * This list and the four below are indexed by path number and must grow together, which
     * addPathLists does.
     */
    ArrayList<ArrayList<Integer>> radiuslist = new ArrayList<ArrayList<Integer>>(100);
    ArrayList<ArrayList<Point>> pointsList = new ArrayList<ArrayList<Point>>(100);
    /**
     * xList keeps every float x recorded for a path, including points hidden by rev, and endPath
     * exports from it.
     */
    ArrayList<ArrayList<Float>> xList = new ArrayList<ArrayList<Float>>(100);
    ArrayList<ArrayList<Float>> yList = new ArrayList<ArrayList<Float>>(100);
    /**
     * Same length as xList; supplies the radius that forwd restores.
     */
    ArrayList<ArrayList<Integer>> radiuslistComplete = new ArrayList<ArrayList<Integer>>(100);
    private ArrayList<Point> pathPoints;

    private Boolean redraw = false;

    /**
     * Max and min screen x and y coordinate that our drawing view occupies.
     */
    public float maxx; //maximum of all the x coordinate
    public float maxy;
    public float minx; //minimum of all the x coordinates
    public float miny;

    //An integer flag that keeps track of if the user is currently drawing or erasing
    public int flag;

    public DrawingView(Context context) {

        super(context);
        firstrev = true;
        firstfor = true;
        tog = 1;
        smallestx = 200000f;
        this.cnt = context;
        this.morepaths = true;
        radius = 2;
        redraw = false;
        //redraw is true while the last co-ordinate comes from a touch down; the first move then replaces it.
        move = false;
        pathPoints = new ArrayList<Point>();
        svg = new StringBuilder();
        beg = new StringBuilder();
        mid = new StringBuilder();
        svg.append("<svg xmlns=\"http://www.w3.org/2000/svg\" id=\"svg\" " +
                "width=\"" + 10000 + "\" height=\"" + 10000 + "\" viewBox=\"" + "0 0 " + 10000 + " " + 10000 + "\"" + " x=\"0\" y=\"0\" preserveAspectRatio=\"none\">" +
                "<desc>From Kade</desc>" +
                "<defs/>");


        paint.setAntiAlias(true);
        paint.setStrokeWidth(6f);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);

        paint2.setAntiAlias(true);
        paint2.setStrokeWidth(10f);
        paint2.setColor(Color.WHITE);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeJoin(Paint.Join.ROUND);

        setBackgroundColor(Color.WHITE);
        setDrawingCacheEnabled(true);
        maxx = maxy = -1;
        minx = miny = Float.MAX_VALUE;

        clr = false;
        flag = 1; //1 for in-draw mode, 0 after reverse/forward

        /**The number of paths, one list of each kind per path*/
        int n = 100;
        // Preallocating 100 paths lets get(nextPathNum) work without bounds checks; nextpth adds
        // more on demand.
        for (int i = 0; i < n; i++)
            addPathLists();
    }

    /** Adds one empty list of each kind, for one more path. */
    private void addPathLists() {
        pointsList.add(new ArrayList<Point>());
        xList.add(new ArrayList<Float>());
        yList.add(new ArrayList<Float>());
        radiuslist.add(new ArrayList<Integer>());
        radiuslistComplete.add(new ArrayList<Integer>());
    }

    @Override
    protected void onDraw(Canvas canvas) {

        //When the user has tried to do a move on the screen.
        // After a move, unless rev() has since emptied the current path.
        if(move && pointsList.get(nextPathNum).size() > 0) {
            // The last shown point is drawn a second time with the live radius, as a preview of
            // the circle the finger is sizing. Example: with the last point at (0,0) and the
            // finger at (30,40), a radius 50 circle is drawn at (0,0) over its stored one.
            int last = pointsList.get(nextPathNum).size() - 1;
            canvas.drawCircle(pointsList.get(nextPathNum).get(last).x, pointsList.get(nextPathNum).get(last).y, radius, paint);
            for (int i = 0; i < pointsList.size(); i++)
                for (int j = 0; j < pointsList.get(i).size(); j++)
                    canvas.drawCircle(pointsList.get(i).get(j).x, pointsList.get(i).get(j).y, radiuslist.get(i).get(j), paint);

        } else {
            // Every shown point of every path is drawn with its own stored radius, including paths
            // before nextPathNum.
            for(int i=0;i<pointsList.size();i++) {
                for (int j = 0; j < pointsList.get(i).size(); j++)
                    canvas.drawCircle(pointsList.get(i).get(j).x, pointsList.get(i).get(j).y, radiuslist.get(i).get(j), paint);
            }
            }


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY(); //stores current x and y co-ordinate

        //Updating the max and min x and y
        if(x<smallestx)
            smallestx = x;
        if(x>maxx)
            maxx = x;
        if(y>maxy)
            maxy = y;
        if(x<minx)
            minx = x;
        if(y<miny)
            miny = y;

        // Other actions, such as cancel, are not consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if(this.flag==1)
                {
                    move = false;
                    redraw = true; //This ensures that the co-ordinates are not stacked on top of each other
                    // The point gets the rounded coordinate and xList/yList the exact floats; all
                    // five lists grow by one, so their sizes stay equal.
                    pointsList.get(nextPathNum).add(new Point(Math.round(x),Math.round(y)));
                    xList.get(nextPathNum).add(x);
                    yList.get(nextPathNum).add(y);
                    radiuslist.get(nextPathNum).add(radius);

                    radiuslistComplete.get(nextPathNum).add(radius);
                }
                else
                    redraw = false; // in undo mode a down adds no point for a move to replace
                break;
            case MotionEvent.ACTION_MOVE:
                // A move right after a draw-mode down drops that down point when the path already
                // has an earlier one, so the radius is measured from the earlier point; a path's
                // first point is kept.
                if(xList.get(nextPathNum).size()>1) {
                    if(redraw) {
                        int k = xList.get(nextPathNum).size() - 1;
                        pointsList.get(nextPathNum).remove(k);
                        xList.get(nextPathNum).remove(k);
                        yList.get(nextPathNum).remove(k);
                        radiuslist.get(nextPathNum).remove(k);

                        radiuslistComplete.get(nextPathNum).remove(k);
                    }
                }
                // With no point on the current path yet (in undo mode, or after nextpth() with no
                // new down) there is nothing to measure from.
                if(xList.get(nextPathNum).isEmpty())
                    break;
                move = true;
                redraw = false;
                int k = xList.get(nextPathNum).size() - 1;
                float lastX = xList.get(nextPathNum).get(k);
                float lastY = yList.get(nextPathNum).get(k);
                float g = x-lastX;
                float t = y-lastY;
                g = g*g;
                t = t*t;
                g = g+t;
                // Example: last point (10,10), finger at (13,14): g = 9 + 16 = 25, p = 5.0, radius
                // 5.
                Double p = Math.sqrt(g);
                try{
                    String distance = p.toString();
                    //Taking only integer part of the floating variable
                    String integerPart = distance.substring(0,distance.indexOf('.'));
                    this.radius = Integer.parseInt(integerPart);
                }catch(Exception e){

                }
                cX = x;
                cY = y;
                invalidate();
                break;
            // Lifting the finger adds no point; the radius from the last move waits for the next
            // down.
            case MotionEvent.ACTION_UP:
                circular.reset();
                cX = x;
                cY = y;
                invalidate();
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Renders the whole view into a new bitmap of its size and returns the ARGB colour at the last
     * touch (cX, cY); getPixel throws if that point lies outside the view.
     */
    public int getXYPixelColor() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(canvas);
        return bitmap.getPixel(Math.round(cX), Math.round(cY));
    }

    /**
     * Sets the circle outline width, keeping paint2 4 pixels wider.
     */
    public void setBrushStroke(float new_brush_size) {
        paint.setStrokeWidth(new_brush_size);
        paint2.setStrokeWidth(new_brush_size + 4);
        invalidate();
    }

    /**
     * Undo hides the last shown point of the current path by shrinking only pointsList and
     * radiuslist; the history lists keep it for forwd. Undo mode (flag 0) is entered even when
     * nothing is left to hide.
     */
    public void rev() {        //Reverse Operation
        flag = 0;
        int firstsize = pointsList.get(nextPathNum).size();
        if (firstsize < 1)
            return;
        firstsize--;
        pointsList.get(nextPathNum).remove(firstsize);
        radiuslist.get(nextPathNum).remove(firstsize);
        invalidate();
    }

    /**
     * Redo shows the next hidden point, whose index equals the shown count, taking it from the
     * history lists. Example: with 5 recorded and 3 shown, index 3 comes back with its recorded
     * radius; when both counts match there is nothing to restore.
     */
    public void forwd() {         //Forward Operation
        flag = 0;
        int secondsize = pointsList.get(nextPathNum).size();
        if (secondsize == xList.get(nextPathNum).size())
            return;
        float newx = xList.get(nextPathNum).get(secondsize);
        float newy = yList.get(nextPathNum).get(secondsize);
        int radnew = radiuslistComplete.get(nextPathNum).get(secondsize);
        Point fp = new Point(Math.round(newx), Math.round(newy));
        pointsList.get(nextPathNum).add(fp);
        radiuslist.get(nextPathNum).add(radnew);
        invalidate();
    }

    public void morep() {
        morepaths = true;
    }

    public void resetpath() {
        path.reset();
    }

    /**
     * Returns to draw mode and drops the hidden tail from the history lists, walking from the end
     * so the indices stay valid. Example: with 5 recorded and 3 shown, indices 4 and then 3 go,
     * leaving all five lists at 3.
     */
    public void resetFlag() {
        this.flag = 1;
        int secondsize = pointsList.get(nextPathNum).size();
        for (int i = xList.get(nextPathNum).size() - 1; i >= secondsize; i--) {
            xList.get(nextPathNum).remove(i);
            yList.get(nextPathNum).remove(i);
            radiuslistComplete.get(nextPathNum).remove(i);
        }
    }

    public void setFlag(int newflag) {
        this.flag = newflag;
    }

    /**
     * Later touches go to a fresh, empty path; earlier paths stay drawn.
     */
    public void nextpth() {
        nextPathNum = nextPathNum + 1;
        // Past the preallocated paths, each list gets one more
        if (nextPathNum == pointsList.size())
            addPathLists();
    }


    public String getSvgString() {
        return svg.toString();
    }


    /**
     * Wraps every collected path element in a group translated left by smallestx and closes the
     * document. Example: smallestx 120.5 gives translate(-120.5,0). Because the closing tags are
     * appended here, endPath output added afterwards never reaches svg.
     */
    public void finalisePath() {
        float frontX = smallestx;
        beg.append("<g transform=\"translate" + "(");
        beg.append("-" + frontX + ",0)\">");

        svg.append(beg.toString());
        svg.append(mid.toString());
        svg.append("</g>");
        svg.append("</svg>");
    }

    public void setRadius(int rad) {
        this.radius = rad;
    }

    public void setStroke(String s) {
        this.stroke = s;
    }

    public void setFill(String s) {
        this.fill = s;
    }

    public void setStrokeWidth(String s) {
        this.strokewidth = s;
    }




    /**
     * Appends the current path as one closed polygon: M at the first recorded point, L for each
     * later one, then Z. Points come from xList/yList, so points hidden by rev are included until
     * resetFlag trims them, and radii are not exported. An empty path makes get(0) throw. Example:
     * (1,2),(3,4) gives "M 1.0 2.0 L 3.0 4.0 Z".
     */
    public void endPath() {
        mid.append("<path d=\"M ");

        int totalPoints = xList.get(nextPathNum).size();
        float firstX = xList.get(nextPathNum).get(0);
        float firstY = yList.get(nextPathNum).get(0);

        mid.append(firstX + " " + firstY + " ");

        float tempX;
        float tempY;

        for (int i = 1; i < totalPoints; i++) {
            tempX = xList.get(nextPathNum).get(i);
            tempY = yList.get(nextPathNum).get(i);
            mid.append("L " + tempX + " " + tempY + " ");
        }

        mid.append("Z\" stroke=\"");
        // An empty stroke or fill is written as the literal text "not specified"; an empty width
        // becomes "2".
        if(!stroke.equals(""))
            mid.append(stroke);
        else
            mid.append("not specified");
        mid.append("\"");

        mid.append(" fill=\"");
        if(!fill.equals(""))
            mid.append(fill);
        else
            mid.append("not specified");
        mid.append("\"");

        mid.append(" stroke-width=\"");
      if(!strokewidth.equals(""))
          mid.append(strokewidth);
      else
          mid.append("2");
      mid.append("\"");
      mid.append("/>");

    }


}
