package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.GeneralPath;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.ToolTipManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Panel that draws a ReportTableModel as a header strip headerHeight pixels tall, then one band
 * per model row whose height depends on the row key. Model column c starts at x = c * columnWidth,
 * where columnWidth is the panel width divided by the column count. A left drag selects a column
 * range in the selection model. A right or middle drag in full mode fires range events that move
 * the detail window.
 */
public class HistoryView extends JPanel
{
    private final int headerGap = 2;
    private final double rowHeight = 20.0d;
    private final int barGap = 2;
    private final int headerHeight = 10;
    private final int barHeight = 20;
    private final int markerWidth = 3;
    private final int fullMode = 1;
    private final int dragThreshold = 4;


    // Various flags and settings
    private double zoomThreshold = 4.0d;
    /**
     * Mode 1 (fullMode) draws the detail window overlay and the disabled mask. paintHeader also
     * handles mode 2 by drawing only the selection tab. Any other value draws neither.
     */
    private int viewMode = fullMode;

    // Component and event/action handlers
    private ReportTableModel model = null;
    private TableModelListener tableListener = null;
    private HistoryChangeListener repaintListener = null;
    private ListSelectionListener selectionListener = null;
    private RowKeyProvider rowProvider;
    private ListSelectionModel selectionModel;
    private ComponentListener resizeListener;

    // Colors
    private Color barColor;
    private Color zoomBorderColor;
    private Color rangeFillColor;
    private Color rangeEdgeColor;
    private Color errorColor;
    private Color detailColor;
    private Color gridColor;
    private Color backgroundColor;
    private Color highlightColor;
    private Color panelColor;
    private Color disabledColor;
    private Color selectionEdgeColor;
    private Color selectionOutlineColor;

    // Stateful drawing variables that need to be retained
    private double columnWidth;
    private BoundsRect highlightBounds = new BoundsRect();
    private BoundsRect barRect = new BoundsRect();
    private GeneralPath headerPath = new GeneralPath();
    private BoundsRect rangeRect = new BoundsRect(); // for the range marker
    private BoundsRect detailRect = new BoundsRect(); // for the detail marker
    private int selectionStart;
    private int selectionEnd;
    private int contentHeight;

    // Statistics are collected per pixel column and drawn as one combined bar
    private int drawnStart = 0;
    /**
     * SampleStatistics collected for the pixel column starting at drawnStart. paintBarGroup draws
     * and clears them once x moves to another pixel, and paintComponent clears them at the start
     * of every paint.
     */
    private ArrayList pendingStats = new ArrayList();

    // Common properties
    private boolean sizeInitialized = false;

    // Mouse state
    private boolean dragging = false;
    private int pressedButton;

    // Show the detail (time limited) display
    private boolean showDetail = true;




    /**
     * Creates a new history view.
     */
    public HistoryView()
    {
        // All the initializers to wire things up here
        initListeners();

        // A failure here is only printed, so the view is still constructed; colors assigned after
        // the failing call stay null.
        try
        {
            // Graphics initializers
            initialize();
        }
        catch(Exception ex)
        {
            ex.printStackTrace(System.out);
        }
    }




    /**
     * Connects this view with this report model and tells the model to call
     * back when relevant events happen.  Also tells it that we want access
     * to the report's current selection model.  After calling this, you
     * can use the update events to get proper rendering.
     */
    public void attachModel(ReportTableModel model, ListSelectionModel selectionModel, RowKeyProvider rowKeys)
    {
        // The model must be non-null. selectionModel and rowKeys are not checked, and
        // selectionModel is used a few lines below. The resize listener is added again on every
        // call.
        Preconditions.checkNotNull(model);
        this.model = model;
        this.rowProvider = rowKeys;

        this.selectionModel = selectionModel;

        this.model.addHistoryListener(repaintListener);
        this.model.addTableModelListener(tableListener);
        this.selectionModel.addListSelectionListener(selectionListener);

        addComponentListener(resizeListener);

        // If the panel has no size yet, getWidth() is 0 and columnWidth stays 0 until the first
        // resize or paint. Example: 600 px over 150 columns gives 4.0 px per column.
        updateLayout();
    }




    /**
     * Sets the view mode, which selects one of the available drawing options.
     */
    public void setViewMode(int mode)
    {
        // Any int is accepted; only 1 and 2 change what is drawn.
        viewMode = mode;

        // The tooltip depends on the mode
        updateTooltip();

        // Invalidate the region so we can actually get graphics
        this.repaint();
    }




    /**
     * Turns on or off our graphics for the detail window.
     */
    public void setShowDetail(boolean showDetail)
    {
        this.showDetail = showDetail;

        updateTooltip();

        repaint();
    }




    /**
     * Adds a listener that is told when the detail window is moved.
     */
    public void addRangeListener(RangeSelectionListener listener)
    {
        // Stored in the EventListenerList inherited from JComponent, which fireRangeSelected
        // walks.
        listenerList.add(RangeSelectionListener.class, listener);
    }




    private void initListeners()
    {
        repaintListener = new HistoryChangeListener()
        {
            public void onChanged(ModelEvent event)
            {
                repaint();
            }
        };


        tableListener = new TableModelListener()
        {
            public void tableChanged(TableModelEvent event)
            {
                updateLayout();
                repaint();
            }
        };


        selectionListener = new ListSelectionListener()
        {
            // Intermediate events of a selection still being changed are skipped; only the final
            // one repaints.
            public void valueChanged(ListSelectionEvent event)
            {
                /* If we are not yet stable, just return */
                if (!event.getValueIsAdjusting())
                {
                    repaint();
                }
            }
        };


        resizeListener = new ComponentAdapter()
        {
            public void componentResized(ComponentEvent evt)
            {
                updateLayout();
            }
        };
    }




    /**
     * The point is a model column index. On press it is taken from the pixel without clamping;
     * during a drag it is limited to getLastColumnIndex.
     */
    private void fireRangeSelected(int point)
    {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();

        RangeEvent event = new RangeEvent(this, new Integer(point));

        // Process the listeners last to first, notifying those
        // that are interested in the event
        for (int i = listeners.length - 2; i >= 0; i -= 2)
        {
            if (listeners[i] == RangeSelectionListener.class)
            {
                ((RangeSelectionListener) listeners[i + 1]).onRangeChanged(event);
            }
        }
    }




    /**
     * Dragging left gives start > end. ListSelectionModel accepts either order and selects the
     * interval between them.
     */
    private void setSelectionRange(int start, int end)
    {
        selectionModel.setSelectionInterval(start, end);
    }




    /**
     * Implements the tooltip for different operating modes.
     */
    private void updateTooltip()
    {
        // Left drag always selects. Moving the detail window is offered only in full mode with the
        // detail shown, which matches the condition in onMousePressed.
        if (viewMode == fullMode && showDetail)
        {
            setToolTipText("<html><b>Complete history view.</b><br>" +
                           "Press left mouse and drag to select a report range or<br>" +
                           "Press right mouse and drag to move the detail window.</html>");
        }
        else if (viewMode == fullMode && !showDetail)
        {
            setToolTipText("<html><b>Complete history view.</b><br>" +
                           "Press left mouse and drag to select a report range.<br>" +
                           "(The detail window cannot be moved in daily (24 hour) mode).</html>");
        }
        else
        {
            setToolTipText("<html><b>Complete history view (report mode).</b><br>" +
                           "Press left mouse and drag to select a report range.</html>");
        }
    }




    /**
     * Colors are looked up by name, except the error color, which is always Color.RED.
     */
    private void initialize() throws Exception
    {
        // Graphics initializers
        barColor = ThemeColors.getColor("PrimaryOne");
        zoomBorderColor = ThemeColors.getColor("Black");
        gridColor = ThemeColors.getColor("PrimaryThree");

        backgroundColor = ThemeColors.getColor("Unavailable");
        rangeFillColor = ThemeColors.getColor("White");

        rangeEdgeColor = ThemeColors.getColor("PrimaryOne");
        highlightColor = ThemeColors.getColor("GrayHighlight");
        detailColor = ThemeColors.getColor("PrimaryTwo");
        errorColor = Color.RED;

        disabledColor = ThemeColors.getColor("Unavailable");
        selectionEdgeColor = ThemeColors.getColor("PrimaryOne");
        panelColor = ThemeColors.getColor("White");
        selectionOutlineColor = ThemeColors.getColor("White");

        // Register for tooltips
        ToolTipManager.sharedInstance().registerComponent(this);
        // Same text as the full mode with detail shown, which is the initial state of viewMode and
        // showDetail.
        setToolTipText("<html><b>Complete history view.</b><br>" +
                       "Press left mouse and drag to select a report range or<br>" +
                       "Press right mouse and drag to move the detail window.</html>");


        addMouseListener(new MouseAdapter()
        {
            public void mousePressed(MouseEvent evt)
            {
                onMousePressed(evt);
            }

            public void mouseReleased(MouseEvent evt)
            {
                onMouseReleased(evt);
            }
        });


        addMouseMotionListener(new MouseMotionAdapter()
        {
            public void mouseDragged(MouseEvent evt)
            {
                onMouseDragged(evt);
            }

            public void mouseMoved(MouseEvent evt)
            {
                onMouseMoved(evt);
            }
        });
    }






    /**
     * Gets the pixel value for units.
     * <p>
     * @param units units to scale
     * @param scale precalculated scale factor
     */
    private int toPixels(int units, double scale)
    {
        // The result is truncated toward zero. Example: 7 units at 4.5 px gives 31 px.
        return (int)((double)units * scale);
    }




    /**
     * Gets the units that correspond to a pixel value at a given scale.  This
     * value might contain an invalid model index -- don't trust it unless you
     * know what you're doing.
     * <p>
     * @param pixels pixels to scale
     * @param scale precalculated scale factor
     */
    private int toUnits(int pixels, double scale)
    {
        // The inverse of toPixels, truncated, so a pixel maps to the column whose span contains
        // it. Example: 31 px at 4.5 px gives 6, not 7. Negative pixels above -scale also give 0. A
        // scale of 0 gives Integer.MAX_VALUE for positive pixels and 0 for 0.
        return (int)((double)pixels / scale);
    }




    /**
     * Throws IllegalArgumentException when nothing is selected (min index -1) or the model has no
     * columns. The paint methods catch it to skip drawing the selection.
     */
    private int getFirstSelectedIndex()
    {
        int modelIndex = selectionModel.getMinSelectionIndex();

        if ((model.getColumnCount() > 0) && (modelIndex >= 0))
        {
            return modelIndex;
        }
        else
        {
            throw new IllegalArgumentException();
        }
    }




    /**
     * Unlike getFirstSelectedIndex, an invalid index falls back to 0 instead of throwing.
     */
    private int getFirstVisibleIndex()
    {
        int modelIndex = model.getFirstVisibleRow();

        if ((model.getColumnCount() > 0) && (modelIndex >= 0))
        {
            return modelIndex;
        }
        else
        {
            return 0;
        }
    }




    /**
     * Always 0, so basePixel is always 0 and the history starts at x = 0.
     */
    private int getBaseOffset()
    {
        return 0;
    }




    /**
     * Only the upper bound is checked, so an empty selection returns -1. Every caller also calls
     * getFirstSelectedIndex, which throws in that case. An index at or past the column count
     * becomes 0.
     */
    private int getLastSelectedIndex()
    {
        int modelIndex = selectionModel.getMaxSelectionIndex();

        if ((model.getColumnCount() > 0) && (modelIndex < model.getColumnCount()))
        {
            return modelIndex;
        }
        else
        {
            return 0;
        }
    }




    /**
     * Example: first visible row 10 with 5 visible gives 14. An end at or past the column count
     * becomes 0.
     */
    private int getEndIndex()
    {
        int modelIndex = getFirstVisibleIndex() + (model.getVisibleCount() - 1);

        if ((model.getColumnCount() > 0) && (modelIndex < model.getColumnCount()))
        {
            return modelIndex;
        }
        else
        {
            return 0;
        }
    }




    /**
     * Gets the index of the last history record.
     *
     * @return 0 if that index is out of range.
     */
    private int getLastColumnIndex()
    {
        // A total of 0 gives -1, which passes the upper-bound check and is returned. A total above
        // the column count gives 0.
        int modelIndex = rowProvider.getTotal() - 1;

        if ((model.getColumnCount() > 0) && (modelIndex < model.getColumnCount()))
        {
            return modelIndex;
        }
        else
        {
            return 0;
        }
    }




    /**
     * Gets the left edge of the selection band in pixels.
     */
    private int selectionStartPixel(double cellSize)
    {
        return toPixels(getFirstSelectedIndex(), cellSize);
    }




    /**
     * Gets the left edge of the visible range in pixels.
     */
    private int startPixel(double cellSize)
    {
        return toPixels(getFirstVisibleIndex(), cellSize);
    }




    /**
     * Gets the offset into rows of the first column in the display.
     */
    private int basePixel(double cellSize)
    {
        return toPixels(getBaseOffset(), cellSize);
    }




    private int ceilPixels(double cellSize)
    {
        return (int)Math.ceil(cellSize);
    }




    /**
     * Gets the width of the selection band in pixels.
     */
    private int selectionWidthPixels(double cellSize)
    {
        // Spans from the first selected column to the end of the last one, never less than 2 px.
        // Example: columns 3..5 at 4.5 px: 22 - 13 + 5 = 14 px.
        return Math.max(2, toPixels(getLastSelectedIndex(), cellSize) - selectionStartPixel(cellSize) + ceilPixels(cellSize));
    }




    /**
     * Gets the width of the visible range in pixels.
     */
    private int rangeWidthPixels(double cellSize)
    {
        // No minimum is applied here. paintRangeOverlay and paintHeader limit the result to the
        // panel's right edge.
        return toPixels(getEndIndex(), cellSize) - startPixel(cellSize) + ceilPixels(cellSize);
    }




    /**
     * Gets the width of the whole history in pixels.
     */
    private int lastWidthPixels(double cellSize)
    {
        // Since basePixel is 0, this is the x where the last history column ends, plus one
        // rounded-up cell.
        return toPixels(getLastColumnIndex(), cellSize) - basePixel(cellSize) + ceilPixels(cellSize);
    }




    /**
     * Runs on attach, on resize, on table model changes and on the first paint. Row count changes
     * seen by the table model listener recompute contentHeight before the repaint.
     */
    private void updateLayout()
    {
        contentHeight = computeContentHeight();
        setMinimumSize(new Dimension(0, contentHeight));
        // A column count of 0 makes this infinite, or NaN when the width is also 0.
        columnWidth = (double)getWidth() / model.getColumnCount();
    }




    /**
     * Band height per row key, including a one-pixel gap. Marker rows take 4 px and "rsl" rows 21
     * px. Any other key throws IllegalArgumentException, which neither computeContentHeight nor
     * paintComponent catches.
     */
    private int getRowHeight(String key)
    {
        if (key.equals("us"))
        {
            return markerWidth + 1;
        }
        else if (key.equals("es"))
        {
            return markerWidth + 1;
        }
        else if (key.equals("ses"))
        {
            return markerWidth + 1;
        }
        else if (key.equals("fls"))
        {
            return markerWidth + 1;
        }
        else if (key.equals("event"))
        {
            return markerWidth + 1;
        }
        else if (key.equals("config"))
        {
            return markerWidth + 1;
        }
        else if (key.equals("rsl"))
        {
            return barHeight + 1;
        }
        else
        {
            throw new IllegalArgumentException();
        }
    }




    private int computeContentHeight()
    {
        // Example: 10 header + two marker rows (4 each) + one "rsl" row (21) - 1 trailing gap = 38
        // px.
        int count = headerHeight;

        for (int i = 0; i < model.getRowCount(); i++)
        {
            count = count + getRowHeight(rowProvider.getRowText(i));
        }

        // Remove the last edge!
        count = count - 1;

        return count;
    }




    private void onMousePressed(MouseEvent event)
    {
        int x = event.getX();

        // Presses outside the history area drawn by the last paint (x from 0 to lastPosition) are
        // ignored.
        if ((x >= (int)highlightBounds.getX()) && (x <= (int)highlightBounds.getEndX()))
        {
            // Remember which button started the drag
            pressedButton = event.getButton();

            if (pressedButton == MouseEvent.BUTTON1)
            {
                // We start dragging the selection band
                setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
                selectionStart = toUnits(x, columnWidth);
                selectionEnd = selectionStart;

                setSelectionRange(selectionStart, selectionEnd);

                // Capture
                dragging = true;
            }
            else if (((pressedButton == MouseEvent.BUTTON2) || (pressedButton == MouseEvent.BUTTON3)) && showDetail && (viewMode == fullMode))
            {
                // No pixel based threshold here, just start moving the point
                setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
                // The start column is not clamped here, so a press in the last partial pixels can
                // name a column past getLastColumnIndex.
                selectionStart = toUnits(x, columnWidth);
                selectionEnd = selectionStart;

                // Move the detail window
                this.fireRangeSelected(selectionStart);

                // Capture
                dragging = true;
            }
        }
    }




    private void onMouseReleased(MouseEvent event)
    {
        // The selection was already updated during the drag; this sets the final interval once
        // more. Other buttons only end the drag.
        if (dragging && (pressedButton == MouseEvent.BUTTON1))
        {
            // Notify the model set.
            setSelectionRange(selectionStart, selectionEnd);
        }

        // Reset it all
        dragging = false;

        // Adjust the cursor to where the mouse is now
        updateCursor(event.getX());
    }




    private void onMouseDragged(MouseEvent event)
    {
        if (dragging)
        {
            // Clamp to the last history record
            int position = Math.min(toUnits(event.getX(), columnWidth), getLastColumnIndex());

            setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));

            // The drag position is clamped to the last column. A pixel just left of 0 truncates to
            // column 0, so -1 occurs only at or beyond one column width left of the panel, or when
            // getLastColumnIndex is -1. Such positions leave the selection unchanged.
            if (position > -1)
            {
                selectionEnd = position;

                // Now that we're valid, we'll set the model to the correct range.
                if (pressedButton == MouseEvent.BUTTON1)
                {
                    setSelectionRange(selectionStart, selectionEnd);
                }
                else if ((pressedButton == MouseEvent.BUTTON2) ||
                         (pressedButton == MouseEvent.BUTTON3))
                {
                    this.fireRangeSelected(selectionEnd);
                }
            }
        }
    }




    private void onMouseMoved(MouseEvent event)
    {
        updateCursor(event.getX());
    }




    /**
     * Hand cursor over the clickable history area. Press and drag switch it to the resize cursor,
     * and release restores it from here.
     */
    private void updateCursor(int x)
    {
        // Make our status up-to-date
        if ((x >= (int)highlightBounds.getX()) && (x <= (int)highlightBounds.getEndX()))
        {
            setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        }
        else
        {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }




    /**
     * Until a model is attached, only the default background is painted.
     */
    public void paintComponent(Graphics graphics)
    {
        int width;
        int cellWidth;
        int yPosition;
        boolean outline;
        int lastPosition;
        Graphics2D g2;

        super.paintComponent(graphics);

        if (model != null)
        {
            // Put a hard reference to our canvas graphics
            g2 = (Graphics2D)graphics.create();

            // Covers a panel that had width 0 when attachModel ran.
            if (!sizeInitialized)
            {
                // The layout is computed on the first paint
                updateLayout();
                sizeInitialized = true;
            }

            // Initialize
            yPosition = headerHeight;
            outline = false;
            // The cell width below is the column width rounded up, at least 2 px, so narrow
            // columns overlap their neighbours. Example: 4.5 px gives 5, and 0.3 px gives 2.
            width = getWidth();

            // Compute the cell width (0 won't work, and Math.floor lots of times equals 0)
            cellWidth = Math.max(2, ceilPixels(columnWidth));

            // Clear it
            pendingStats.clear();

            // paintHeader uses its second argument as the strip height and its third as the strip
            // width.
            paintHeader(g2, 0, headerHeight, width);

            // Start painting the canvas with a rectangle field
            g2.setBackground(backgroundColor);
            g2.clearRect(0, yPosition, width, contentHeight);


            // Highlight the whole history range behind the rows
            lastPosition = 0;

            try
            {
                int width2 = basePixel(columnWidth);

                // At least 2 px wide. The same width also becomes the clickable area through
                // highlightBounds.
                lastPosition = Math.max(2, lastWidthPixels(columnWidth));

                g2.setColor(highlightColor);
                g2.fillRect(width2, yPosition, lastPosition, contentHeight - headerHeight);
            }
            catch(IllegalArgumentException pass)
            {
                // Nothing to highlight
            }

            // Hit area for presses and the hand cursor, updated only when painting.
            highlightBounds.setRect(0, 0, lastPosition, contentHeight);

            // Rows advance by getRowHeight, the same heights computeContentHeight sums, so the
            // bands fill exactly contentHeight.
            for (int row = 0; row < model.getRowCount(); row++)
            {
                String key = rowProvider.getRowText(row);

                for (int col = 0; col < model.getColumnCount(); col++)
                {
                    // Paint the cell!
                    Object value = model.getValueAt(row, col);

                    // Cell based drawing
                    if (key.equals("us") ||
                        key.equals("es") ||
                        key.equals("ses") ||
                        key.equals("fls"))
                    {
                        // Each flag marker is markerWidth (3 px) tall and one cell wide.
                        paintFlagMarker(g2, toPixels(col, columnWidth), yPosition, cellWidth, markerWidth, value, key);
                    }
                    else if (key.equals("event"))
                    {
                        paintAlertMarker(g2, toPixels(col, columnWidth), yPosition, cellWidth, markerWidth, value, key);
                    }
                    else if (key.equals("config"))
                    {
                        // Nothing is drawn for configuration rows.
                    }
                    else if (key.equals("rsl"))
                    {
                        // Draw the grid once, from the first cell
                        if (!outline)
                        {
                            // outline is not reset between rows, so only the first "rsl" row in a
                            // paint gets a grid. The grid uses the bounds of that row's first
                            // cell, and a null first cell means no grid.
                            outline = true;
                            paintStatsBars(g2, yPosition, barHeight, lastPosition, value, key);
                        }

                        // Paint the group
                        paintBarGroup(g2, toPixels(col, columnWidth), yPosition, cellWidth, barHeight, value, key);


                        // Flush the last group after the final column
                        if (col == (model.getColumnCount() - 1))
                        {
                            // An x one column past the end moves paintBarGroup to a new pixel, so
                            // the statistics collected for the last column are drawn.
                            paintBarGroup(g2, toPixels(col + 1, columnWidth), yPosition, cellWidth, barHeight, value, key);
                        }
                    }
                }

                // Advance to the next row
                yPosition = yPosition + getRowHeight(key);
            }


            // Draw the selection state for the first button drag
            paintDetailBand(g2, headerHeight, contentHeight - headerHeight);


            // And the detail window in full mode
            if (viewMode == fullMode)
            {
                // Drawn last, so the overlay sits on top of the rows and the selection band.
                paintRangeOverlay(g2, headerHeight, contentHeight - headerHeight);
            }

            // Release the graphics
            g2.dispose();
        }
    }




    /**
     * Half-transparent band over the selected columns, across the full content height below the
     * header.
     */
    private void paintDetailBand(Graphics2D g2, int offset, int height)
    {
        try
        {
            int position = selectionStartPixel(columnWidth);
            int width = selectionWidthPixels(columnWidth);

            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f));
            g2.setColor(detailColor);
            g2.fillRect(position, offset, width, height);
        }
        catch(IllegalArgumentException pass)
        {
            // No selection, nothing to draw.
        }
    }




    private void paintRangeOverlay(Graphics2D g2, int offset, int height)
    {
        // If we're in daily mode, we can't move the range around
        // and it is taking up the entire page anyway.
        if (showDetail)
        {
            try
            {
                int position = startPixel(columnWidth);
                // Clamped so the right edge line stays inside the panel. Example: panel 600 px,
                // start 550, range 80 gives 49, with edges at 550 and 599.
                int width = Math.min(rangeWidthPixels(columnWidth), getWidth() - 1 - position);

                g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f));
                g2.setColor(rangeFillColor);
                g2.fillRect(position, offset, width, height);

                // Draw the endpoints only
                g2.setColor(rangeEdgeColor);
                g2.drawLine(position, offset, position, offset + height);
                g2.drawLine(position + width, offset, position + width, offset + height);
            }
            catch(IllegalArgumentException pass)
            {
                // Nothing to draw.
            }
        }
    }




    /**
     * Statistics are collected per pixel x rather than per column. Below 1 px per column several
     * columns share an x; at 0.5 px, columns 4 and 5 both map to x = 2 and become one bar. The bar
     * for a finished pixel is drawn at drawnStart using the width passed with the current call.
     */
    private void paintBarGroup(Graphics2D g2, int x, int y, int width, int height, Object value, String field)
    {
        SampleStatistics stats;
        SampleStatistics myStats;
        int end;
        int start;

        if (x != drawnStart)
        {
            // A new pixel column: draw what was collected for the last one.
            if (pendingStats.size() > 0)
            {
                // Paint this thing all at once...
                myStats = (SampleStatistics)(new SampleStatistics().combine((Aggregatable[])pendingStats.toArray(new Aggregatable[pendingStats.size()])));

                // combine returns the single element itself when only one was collected.
                pendingStats.clear();


                // The y axis is inverted: ratio 1 is the top of the row. Example: height 20,
                // minRatio 0.25, maxRatio 0.75 gives end 15 and start 5, a bar 10 px tall starting
                // 5 px below the row top.
                end = height - (int)(myStats.getMinRatio() * height);
                start = height - (int)(myStats.getMaxRatio() * height);

                barRect.setRect(drawnStart, y + start, width, end - start);

                // Fill it
                g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.6f));
                g2.setColor(barColor);
                g2.fill(barRect);

                // If this is a zoomed display, show the bar edges
                if (columnWidth > zoomThreshold)
                {
                    // Below zoomThreshold (4 px per column) the outline stays in barColor, so only
                    // wider columns show a distinct border.
                    g2.setColor(zoomBorderColor);
                }

                g2.draw(barRect);
            }

            drawnStart = x;
        }

        // Null cells add nothing, so a pixel column holding only nulls draws no bar. Every
        // non-null cell must be a ChannelSlot whose field holds a SampleStatistics.
        if (value != null)
        {
            // Collect it for the current pixel column.
            stats = (SampleStatistics)((ChannelSlot)value).get(field);
            pendingStats.add(stats);
        }
    }




    private void paintFlagMarker(Graphics2D g2, int x, int y, int width, int height, Object value, String field)
    {
        TrafficCounts counts;

        if (value != null)
        {
            counts = (TrafficCounts)((ChannelSlot)value).get(field);

            // The cell is filled in errorColor only when this check returns true; otherwise
            // nothing is drawn for it.
            if (counts.isValidName(field))
            {
                g2.setColor(errorColor);
                g2.fillRect(x, y, width, height);
            }
        }
    }




    private void paintAlertMarker(Graphics2D g2, int x, int y, int width, int height, Object value, String field)
    {
        ValueValidator list;

        if (value != null)
        {
            list = (ValueValidator)((ChannelSlot)value).get(field);

            if (list.isValidName(field))
            {
                g2.setColor(errorColor);
                g2.fillRect(x, y, width, height);
            }
        }
    }




    private void paintStatsBars(Graphics2D g2, int y, int height, int width, Object value, String field)
    {
        SampleStatistics stats;
        double scale;

        if (value != null)
        {
            stats = (SampleStatistics)((ChannelSlot)value).get(field);

            // Grid step as a fraction of the row
            scale = Math.abs(rowHeight / (stats.getHighBound() - stats.getLowBound()));

            assert scale != 0.0;

            // Grid lines fall at multiples of scale, taken as fractions of the row height.
            // Example: bounds 0..100 give scale 0.2, so a 20 px row gets lines at 0, 4, 8, 12 and
            // 16 plus the closing line at 19. Bounds 0..10 give scale 2, so only the line at 0 is
            // drawn.
            g2.setColor(gridColor);


            // Horizontal grid lines
            for (double scan = 0.0d; scan < 1.0; scan = scan + scale)
            {
                g2.drawLine(0, (int)(scan * height) + y, width, (int)(scan * height) + y);
            }

            // Closing line at the bottom of the row
            g2.drawLine(0, y + height - 1, width, y + height - 1);
        }
    }




    /**
     * x is used as the top of the strip, width as its height and height as its horizontal extent.
     */
    public void paintHeader(Graphics2D g2, int x, int width, int height)
    {
        boolean paintRange;

        // The range is painted only when the detail window is shown
        paintRange = showDetail;

        boolean draw;
        int position;
        int width2;

        draw = false;
        position = 0;
        // This local shadows the field and holds the left pixel of the visible range.
        double columnWidth = startPixel(this.columnWidth);
        double rangeWidth = Math.min(rangeWidthPixels(this.columnWidth),getWidth() - 1 - columnWidth);
        // With x = 0 and a 10 px strip, the range box spans y 3..7 and the detail mask y 4..6
        // across the whole strip width.
        rangeRect.setRect(columnWidth, x + 3, rangeWidth, x + (width - 6));
        detailRect.setRect(0, x + 4, height, x + (width - 8));

        // We need a flat top
        g2.setColor(panelColor);
        g2.fillRect(0, x, height, width);

        try
        {
            position = selectionStartPixel(this.columnWidth);
            // The right end of the tab is kept at least one pixel inside the panel.
            width2 = Math.min(position + selectionWidthPixels(this.columnWidth), getWidth() - 1);

            // The closed path forms a triangle 4 px wide at the top at each end of the selection,
            // joined along the top edge. Example: selection 40..80 in a 10 px strip gives points
            // (44,0), (40,9), (40,0), (80,0), (80,9), (76,0).
            headerPath.reset();
            headerPath.moveTo(position + 4, x);
            headerPath.lineTo(position, x + (width - 1));
            headerPath.lineTo(position, x);
            headerPath.lineTo(width2, x);
            headerPath.lineTo(width2, x + (width - 1));
            headerPath.lineTo(width2 - 4, x);
            headerPath.closePath();

            draw = true;
        }
        catch(IllegalArgumentException pass)
        {
            // No selection, so there is no tab to draw.
        }


        // We can paint the detail only if we're in the detail mode (e.g. not a daily summary)
        if (viewMode == fullMode)
        {
            // First we put the mask, then we put the range, if necessary.
            paintDetailOutline(paintRange, g2, disabledColor);

            // Now I paint & outline & fill the tab shape of the selection
            paintHeaderOutline(draw, g2, detailColor);

            // And then the box of the detail window
            paintRangeBox(paintRange, g2, selectionEdgeColor, selectionOutlineColor);
        }
        else if (viewMode == 2)
        {
            // Now I paint & outline & fill the tab shape of the selection
            paintHeaderOutline(draw, g2, detailColor);
        }
    }




    private void paintDetailOutline(boolean draw, Graphics2D g2, Color disabledColor)
    {
        if (draw)
        {
            // Now I have to gray out the detail region
            g2.setColor(disabledColor);
            g2.draw(detailRect);
            g2.fill(detailRect);
        }
    }




    private void paintRangeBox(boolean draw, Graphics2D g2, Color edgeColor, Color outlineColor)
    {
        if (draw)
        {
            g2.setColor(outlineColor);
            g2.fill(rangeRect);

            // Now I have to put my edges on the range I have selected
            g2.setColor(edgeColor);
            g2.draw(rangeRect);
        }
    }




    private void paintHeaderOutline(boolean draw, Graphics2D g2, Color headerColor)
    {
        if (draw)
        {
            g2.setColor(headerColor);

            // We go for a trapezoid highlighted area we'll build
            // from the selection state.
            g2.draw(headerPath);

            // And fill
            g2.fill(headerPath);
        }
    }

}
