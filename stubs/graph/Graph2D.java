/* Stand-in for the outside plotting library's Graph2D, written from its callers in monitor. */
package graph;

import java.awt.*;
import java.util.Vector;

public class Graph2D extends Canvas
{
    public Color zerocolor;
    public int borderTop, borderBottom;
    final Vector<DataSet> sets = new Vector<>();
    Axis axis;

    /**
     * The position argument is ignored in this stub, and each call replaces the single axis that
     * paint draws, whereas the plotting library places a new axis on the given side and keeps
     * every axis it creates.
     */
    public Axis createAxis(int position)
    {
        return axis = new Axis();
    }

    public void attachDataSet(DataSet set)
    {
        sets.add(set);
    }

    public void paint(Graphics g)
    {
        int left = 10, right = getWidth() - 50, top = borderTop, bottom = getHeight() - borderBottom;
        double xmin = Double.MAX_VALUE, xmax = -xmin, step = (axis.maximum - axis.minimum) / 4;
        int zero = (int) (bottom + axis.minimum / step * (bottom - top) / 4);
        g.setColor(zerocolor);
        if (axis.minimum <= 0 && axis.maximum > 0)
            g.drawLine(left, zero, right, zero);
        g.setColor(Color.black);
        g.drawLine(right, top, right, bottom);
        g.setFont(axis.labelFont);
        for (int i = 0, y = bottom; i <= 4; i++, y = bottom - i * (bottom - top) / 4) {
            g.drawLine(right, y, right + 4, y);
            g.drawString("" + Math.round(axis.minimum + i * step), right + 6, y + 6);
        }
        for (DataSet set : sets)
            synchronized (set) {
                for (double[] p : set.points) {
                    xmin = Math.min(xmin, p[0]);
                    xmax = Math.max(xmax, p[0]);
                }
            }
        for (DataSet set : sets)
            synchronized (set) {
                double range = set.yaxis.maximum - set.yaxis.minimum;
                int lastX = 0, lastY = 0, size = 2 + set.marker;
                for (double[] p : set.points) {
                    int x = (int) (left + (p[0] - xmin) / Math.max(xmax - xmin, 1) * (right - left));
                    int y = (int) (bottom - (p[1] - set.yaxis.minimum) / range * (bottom - top));
                    g.setColor(set.linecolor);
                    if (p != set.points.get(0))
                        g.drawLine(lastX, lastY, x, y);
                    g.setColor(set.markercolor); // odd markers round, even square, growing with n
                    g.fillRoundRect(x - size / 2, y - size / 2, size, size, set.marker % 2 * size, set.marker % 2 * size);
                    lastX = x;
                    lastY = y;
                }
            }
    }
}
