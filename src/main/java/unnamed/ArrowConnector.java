/*
 * Draws an outlined, filled arrow that fills the gap between two PartnerView components and
 * follows them as they change. The constructor listens to both views, and each move or resize
 * calls refresh, which runs updatePosition. That method measures both views in the arrow's
 * grandparent coordinates with relativeBounds. It then picks a layout method by direction, and
 * each layout method sets a strip 10 pixels thick. paint draws the ArrowShape polygon in the
 * foreground color, outlined with outlineColor.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JPanel;

public class ArrowConnector extends JPanel {
    private ArrowShape direction;
    private PartnerView startSource;
    private PartnerView endSource;
    /**
     * Added to the computed x and y; it shifts the strip without changing its length.
     */
    private Point offset;
    private Color outlineColor;

    public static ArrowConnector createTop(PartnerView src, PartnerView dst, Point offset, Color outlineColor, Color fillColor, String tooltip) {
        ArrowConnector arrow = new ArrowConnector(ArrowShape.UP, src, dst, offset);
        arrow.setForeground(fillColor);
        arrow.setOutlineColor(outlineColor);
        arrow.setToolTipText(tooltip);
        return arrow;
    }

    public static ArrowConnector createBottom(PartnerView src, PartnerView dst, Point offset, Color outlineColor, Color fillColor, String tooltip) {
        ArrowConnector arrow = new ArrowConnector(ArrowShape.DOWN, src, dst, offset);
        arrow.setForeground(fillColor);
        arrow.setOutlineColor(outlineColor);
        arrow.setToolTipText(tooltip);
        return arrow;
    }

    public static ArrowConnector createLeft(PartnerView src, PartnerView dst, Point offset, Color outlineColor, Color fillColor, String tooltip) {
        // Uses the RIGHT shape, so layoutRight runs and the strip goes from src's right edge to
        // dst's left edge.
        ArrowConnector arrow = new ArrowConnector(ArrowShape.RIGHT, src, dst, offset);
        arrow.setForeground(fillColor);
        arrow.setOutlineColor(outlineColor);
        arrow.setToolTipText(tooltip);
        return arrow;
    }

    public static ArrowConnector createRight(PartnerView src, PartnerView dst, Point offset, Color outlineColor, Color fillColor, String tooltip) {
        ArrowConnector arrow = new ArrowConnector(ArrowShape.LEFT, src, dst, offset);
        arrow.setForeground(fillColor);
        arrow.setOutlineColor(outlineColor);
        arrow.setToolTipText(tooltip);
        return arrow;
    }

    public ArrowConnector(ArrowShape direction, PartnerView src, PartnerView dst, Point offset) {
        this.direction = direction;
        this.startSource = src;
        this.endSource = dst;
        this.offset = offset;

        setOpaque(false);

        // Hide and show are ignored. The constructor does not position the arrow, so its bounds
        // stay unset until a view moves or resizes or refresh is called.
        ComponentListener listener = new ComponentListener() {
            public void componentHidden(ComponentEvent e) {
            }

            public void componentMoved(ComponentEvent e) {
                ArrowConnector.refresh(ArrowConnector.this);
            }

            public void componentResized(ComponentEvent e) {
                ArrowConnector.refresh(ArrowConnector.this);
            }

            public void componentShown(ComponentEvent e) {
            }
        };
        startSource.getView().addComponentListener(listener);
        endSource.getView().addComponentListener(listener);
    }

    public void paint(Graphics g) {
        super.paint(g);
        if (isEnabled()) {
            Graphics2D g2 = (Graphics2D) g;
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            Rectangle r = getBounds();
            // The polygon is built 2 pixels smaller than the bounds and shifted by half the size:
            // 10x40 bounds give an 8x38 polygon translated by (5, 20).
            Polygon poly = direction.createPolygon(r.width - 2, r.height - 2);
            poly.translate(r.width / 2, r.height / 2);
            g2.setColor(getForeground());
            g2.fill(poly);
            g2.setColor(outlineColor);
            g2.draw(poly);
        }
    }

    public void setOutlineColor(Color outlineColor) {
        this.outlineColor = outlineColor;
    }

    /**
     * Adds up locations while walking parents from src to dst, keeping src's size. A view at (5,
     * 5) in a panel at (100, 20) inside dst yields (105, 25). dst must be src or one of its
     * ancestors, or the walk reaches null.
     */
    public Rectangle relativeBounds(Component src, Container dst) {
        Dimension size = src.getSize();
        Point point = new Point();
        while (src != dst) {
            Point parent = src.getLocation();
            point.x += parent.x;
            point.y += parent.y;
            src = src.getParent();
        }
        return new Rectangle(point, size);
    }

    private void updatePosition() {
        // The arrow must sit two levels below a container that also holds both views.
        Container commonParent = getParent().getParent();
        Rectangle srcBounds = relativeBounds(startSource.getView(), commonParent);
        Rectangle dstBounds = relativeBounds(endSource.getView(), commonParent);
        if (direction == ArrowShape.UP) {
            layoutAbove(srcBounds, dstBounds);
        } else if (direction == ArrowShape.DOWN) {
            layoutBelow(srcBounds, dstBounds);
        } else if (direction == ArrowShape.RIGHT) {
            layoutRight(srcBounds, dstBounds);
        } else if (direction == ArrowShape.LEFT) {
            layoutLeft(srcBounds, dstBounds);
        }
    }

    /**
     * For dst above src, the strip spans from dst's bottom to src's top and is centered on the
     * views' horizontal overlap. Example: src x 0..100 and dst x 40..200 overlap on 40..100, so x
     * = 40 + (60 - 10) / 2 = 65 plus offset.x; dst bottom 50 and src top 80 give y 50 and height
     * 30.
     */
    private void layoutAbove(Rectangle srcBounds, Rectangle dstBounds) {
        int left = Math.max(srcBounds.x, dstBounds.x);
        int right = Math.min(srcBounds.x + srcBounds.width,
                dstBounds.x + dstBounds.width);
        int bottom = dstBounds.y + dstBounds.height;
        int top = srcBounds.y;
        int height = top - bottom;
        setBounds(new Rectangle(left + offset.x + (right - left - 10) / 2, bottom + offset.y, 10,
                height));
    }

    /**
     * For dst below src, the height runs from src's bottom edge to dst's top edge.
     */
    private void layoutBelow(Rectangle srcBounds, Rectangle dstBounds) {
        int left = Math.max(srcBounds.x, dstBounds.x);
        int right = Math.min(srcBounds.x + srcBounds.width,
                dstBounds.x + dstBounds.width);
        int top = srcBounds.y + srcBounds.height;
        int bottom = dstBounds.y;
        int height = bottom - top;
        setBounds(new Rectangle(left + offset.x + (right - left - 10) / 2, top + offset.y, 10, height));
    }

    /**
     * For dst right of src, the width is the gap between src's right edge and dst's left edge,
     * with a 10-pixel row centered on the vertical overlap.
     */
    private void layoutRight(Rectangle srcBounds, Rectangle dstBounds) {
        int left = srcBounds.x + srcBounds.width;
        int right = dstBounds.x;
        int width = right - left;
        int top = Math.max(srcBounds.y, dstBounds.y);
        int bottom = Math.min(srcBounds.y + srcBounds.height, dstBounds.y + dstBounds.height);
        setBounds(new Rectangle(left + offset.x, top + offset.y + (bottom - top - 10) / 2, width, 10));
    }

    /**
     * For dst left of src, the strip starts at dst's right edge and ends at src's left edge.
     */
    private void layoutLeft(Rectangle srcBounds, Rectangle dstBounds) {
        int right = dstBounds.x + dstBounds.width;
        int left = srcBounds.x;
        int width = left - right;
        int top = Math.max(srcBounds.y, dstBounds.y);
        int bottom = Math.min(srcBounds.y + srcBounds.height, dstBounds.y + dstBounds.height);
        setBounds(new Rectangle(right + offset.x, top + offset.y + (bottom - top - 10) / 2, width, 10));
    }

    public static void refresh(ArrowConnector arrow) {
        arrow.updatePosition();
    }
}
