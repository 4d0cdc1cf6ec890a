/* Stand-in for the outside plotting library's DataSet, written from its callers in monitor. */
package graph;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class DataSet
{
    public Color linecolor, markercolor;
    public int marker;
    public Axis yaxis;
    /** (x, y) pairs, guarded by this set: threads append while AWT paints. */
    public final List<double[]> points = new ArrayList<>();

    public synchronized void append(double[] d, int n)
    {
        for (int i = 0; i < n; i++)
            points.add(new double[] {d[2 * i], d[2 * i + 1]});
    }

    public synchronized void delete(int start, int end)
    {
        points.subList(start, end + 1).clear();
    }
}
