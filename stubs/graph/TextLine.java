/* Stand-in for the outside plotting library's TextLine, written from its callers in monitor. */
package graph;

import java.awt.*;

public class TextLine
{
    public Font font;
    public Color color;
    public int justification; // 0 centres the text on x
    public volatile String text = "";

    public TextLine(Font font, Color color, int justification)
    {
        this.font = font;
        this.color = color;
        this.justification = justification;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public void draw(Graphics g, int x, int y)
    {
        String s = text;
        g.setFont(font);
        g.setColor(color);
        g.drawString(s, justification == 0 ? x - g.getFontMetrics().stringWidth(s) / 2 : x, y);
    }
}
