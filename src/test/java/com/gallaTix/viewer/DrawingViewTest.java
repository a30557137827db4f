/*
 * Tests DrawingView by feeding it MotionEvents and reading its package-visible state: point, x and
 * radius lists, the SVG text buffer and both paints. Native graphics mode makes Canvas drawing on
 * a Bitmap write real pixels, so a test can check a drawn colour. pathOf renders the current path
 * through the same endPath step that builds the SVG, so path checks match the exported markup.
 */
package com.gallaTix.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingViewTest {
    private DrawingView view;

    @Before
    public void create() {
        view = new DrawingView(RuntimeEnvironment.getApplication());
    }

    private boolean touch(int action, float x, float y) {
        // Events from obtain are pooled and must be recycled after use; both times are 0 because
        // the view does not look at them here.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        boolean handled = view.onTouchEvent(event);
        event.recycle();
        return handled;
    }

    /** The current path's points as the SVG path writes them. */
    private String pathOf() {
        // The buffer is emptied first, so after endPath it holds only the current path's markup.
        // The substring from "M" to the closing "Z" strips away the style attributes.
        view.mid.setLength(0);
        view.endPath();
        String d = view.mid.toString();
        return d.substring(d.indexOf("M"), d.indexOf("Z") + 1);
    }

    @Test
    public void touchesAddPointsWithTheRadiusOfTheLastMove() {
        assertTrue(touch(MotionEvent.ACTION_DOWN, 10, 10));
        touch(MotionEvent.ACTION_MOVE, 13, 14);
        // A single down gives only the starting move. The move that follows adds no point to the
        // path.
        assertEquals("M 10.0 10.0 Z", pathOf());
        touch(MotionEvent.ACTION_DOWN, 20, 20);
        // The second down stores a radius pair for the first path. Its second value is 5, which
        // matches the 3 by 4 offset of the move from (10,10) to (13,14).
        assertEquals(Arrays.asList(2, 5), view.radiuslist.get(0));
        touch(MotionEvent.ACTION_MOVE, 23, 24);
        assertEquals("M 10.0 10.0 Z", pathOf());
        touch(MotionEvent.ACTION_DOWN, 30, 40);
        // After the move from (20,20) and the down at (30,40), the second value becomes 19 and the
        // first value stays 2.
        assertEquals(Arrays.asList(2, 19), view.radiuslist.get(0));
        assertTrue(touch(MotionEvent.ACTION_UP, 30, 40));
        // The up event adds its point as a line segment, so the path now ends at (30,40).
        assertEquals("M 10.0 10.0 L 30.0 40.0 Z", pathOf());
    }

    @Test
    public void undoRedoAndNextPath() {
        touch(MotionEvent.ACTION_DOWN, 1, 1);
        touch(MotionEvent.ACTION_DOWN, 2, 2);
        touch(MotionEvent.ACTION_DOWN, 3, 3);
        // Two undos leave one of the three points. A down made while points are undone adds
        // nothing, and forwd then brings back only the point at x 2.
        view.rev();
        view.rev();
        assertEquals(1, view.pointsList.get(0).size());
        touch(MotionEvent.ACTION_DOWN, 9, 9);
        assertEquals(1, view.pointsList.get(0).size());
        view.forwd();
        assertEquals(2, view.pointsList.get(0).size());
        assertEquals(2, view.pointsList.get(0).get(1).x);
        // Once resetFlag is called, the path is written from the restored points (1,1) and (2,2).
        view.resetFlag();
        assertEquals("M 1.0 1.0 L 2.0 2.0 Z", pathOf());

        // nextpth starts a new current path, and the first path keeps its two points.
        view.nextpth();
        touch(MotionEvent.ACTION_DOWN, 5, 6);
        assertEquals("M 5.0 6.0 Z", pathOf());
        assertEquals(2, view.pointsList.get(0).size());
    }

    @Test
    public void undoneOrEmptyPathsNeitherBreakMovesNorDrawing() {
        // Holds no pixel asserts. It passes if moves are still handled and draw does not throw
        // when paths have been undone or have just one point.
        Canvas canvas = new Canvas(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
        touch(MotionEvent.ACTION_DOWN, 5, 5);
        touch(MotionEvent.ACTION_UP, 5, 5);
        touch(MotionEvent.ACTION_DOWN, 9, 9);
        touch(MotionEvent.ACTION_UP, 9, 9);
        view.rev();
        touch(MotionEvent.ACTION_DOWN, 12, 12);
        assertTrue(touch(MotionEvent.ACTION_MOVE, 14, 12));
        assertEquals(2, view.xList.get(0).size());
        view.rev();
        view.draw(canvas);

        view.nextpth();
        touch(MotionEvent.ACTION_DOWN, 3, 3);
        assertTrue(touch(MotionEvent.ACTION_MOVE, 4, 4));
        view.draw(canvas);
    }

    @Test
    public void aStrokeOnALaterPathIsDrawn() {
        view.nextpth();
        touch(MotionEvent.ACTION_DOWN, 5, 5);
        touch(MotionEvent.ACTION_MOVE, 8, 9);
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Reading a black pixel shows that a stroke on the second path, not only the first,
        // reaches the canvas.
        assertEquals(Color.BLACK, bitmap.getPixel(10, 5));
    }

    @Test
    public void svgHoldsEachPathWithItsStyleAndTheShiftedGroup() {
        touch(MotionEvent.ACTION_DOWN, 40, 5);
        touch(MotionEvent.ACTION_DOWN, 25, 7);
        view.endPath();
        view.nextpth();
        touch(MotionEvent.ACTION_DOWN, 60, 8);
        view.setStroke("red");
        view.setFill("blue");
        view.setStrokeWidth("3");
        view.endPath();
        // The SVG is checked only after finalisePath.
        view.finalisePath();
        String svg = view.getSvgString();
        assertTrue(svg.startsWith("<svg xmlns=\"http://www.w3.org/2000/svg\""));
        // The group is shifted left by the smallest x of all points: 40, 25 and 60 give -25. A
        // path ended before any setter keeps the default style, "not specified" with width 2.
        assertTrue(svg.endsWith("<g transform=\"translate(-25.0,0)\">"
                + "<path d=\"M 40.0 5.0 L 25.0 7.0 Z\" stroke=\"not specified\" fill=\"not specified\" stroke-width=\"2\"/>"
                + "<path d=\"M 60.0 8.0 Z\" stroke=\"red\" fill=\"blue\" stroke-width=\"3\"/></g></svg>"));
    }

    @Test
    public void brushStrokeSetsBothPaints() {
        view.setBrushStroke(8f);
        assertEquals(8f, view.paint.getStrokeWidth(), 0f);
        // For a brush stroke of 8, the second paint is expected to be 12 wide.
        assertEquals(12f, view.paint2.getStrokeWidth(), 0f);
    }
}
