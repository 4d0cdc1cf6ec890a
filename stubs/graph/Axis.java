/* Stand-in for the outside plotting library's Axis, written from its callers in monitor. */
package graph;

import java.awt.Font;

public class Axis
{
    public static final int RIGHT = 3;
    public double minimum, maximum;
    public Font labelFont;

    public void attachDataSet(DataSet set)
    {
        set.yaxis = this;
    }

    public void setLabelFont(Font font)
    {
        labelFont = font;
    }
}
