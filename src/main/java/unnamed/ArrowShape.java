/*
 * Builds arrow outlines as AWT polygons centred on the origin. UP draws a seven-point arrow, and
 * the other three derive from it: DOWN negates its y values, and LEFT and RIGHT swap the x and y
 * arrays of UP or DOWN.
 */
package unnamed;

import java.awt.Polygon;

public interface ArrowShape
{
    Polygon createPolygon(int width, int size);
    
    ArrowShape UP = new ArrowShape()
    {
        public Polygon createPolygon(int width, int size)
        {
            // The tip is at (0,0), the head corners are at x ±4 on y 9, and the shaft is 2 wide
            // down to y size-1; width is not used.
            Polygon polygon = new Polygon(new int[]{
                    0, 4, 1, 1, -1, -1, -4
            }, new int[]{
                0, 9, 9, size - 1, size - 1, 9, 9
            }, 7);
            // Shifting up by half the size centres the arrow, so for size 20 the y values run from
            // -10 to 9.
            polygon.translate(0, -size / 2);
            return polygon;
        }
    };

    ArrowShape DOWN = new ArrowShape()
    {
        public Polygon createPolygon(int width, int size)
        {
            Polygon polygon = UP.createPolygon(width, size);
            int[] ypoints = polygon.ypoints;

            for (int i = 0; i < ypoints.length; ++i)
            {
                ypoints[i] = -ypoints[i];
            }

            return polygon;
        }
    };

    ArrowShape LEFT = new ArrowShape()
    {
        public Polygon createPolygon(int width, int size)
        {
            // Swapping the arguments makes width the shaft length once x and y trade places, which
            // puts the tip on the left.
            Polygon ar = UP.createPolygon(size, width);
            return new Polygon(ar.ypoints, ar.xpoints, ar.npoints);
        }
    };

    ArrowShape RIGHT = new ArrowShape()
    {
        public Polygon createPolygon(int width, int size)
        {
            Polygon ar = DOWN.createPolygon(size, width);
            return new Polygon(ar.ypoints, ar.xpoints, ar.npoints);
        }
    };
}
