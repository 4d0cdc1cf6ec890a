/*
 * Wraps one native process-info source chosen by index and splits its text on '|' into a label and
 * a numeric CPU string.
 */
package monitor;

import java.util.StringTokenizer;

class Data
{
    static {
        System.loadLibrary("topmonitor");
    }

    private native String getprocessinfo(int index);

    private int index = 0;

    public Data(int index)
    {
        // Negative indexes keep the default 0.
        if (index >= 0)
            this.index = index;
    }

    public String[] proc_info()
    {
        String result[] = new String[2];

        String buff = getprocessinfo(index).trim();

        StringTokenizer tokens = new StringTokenizer(buff, "|", false);

        try
        {
            result[1] = tokens.nextToken().trim(); //props
            result[0] = tokens.nextToken().trim(); //cpu processinfo
        }
        catch(Exception e)
        {
            // Fewer than two tokens lands here, giving an empty label and "0" that Process can
            // still parse as a number.
            result[1] = "";
            result[0] = "0";
        }
        return result;
    }
}
