/*
 * Polls one Data source forever on a minimum-priority thread. Each tick reads the label and value
 * pair and appends (tick, value) to its DataSet. It then fixes the y range to 0–100, hands the
 * label to TopMonitor and asks the graph to repaint before sleeping delay ms.
 */
package monitor;

import graph.DataSet;
import graph.Graph2D;

import java.util.Random;

class Process extends Thread
{
    int delay = 1000; //default value
    int maxPoints = 25; //default
    int index = 0;

    Data proc_data;
    DataSet dataSet;
    TopMonitor monitor;
    Random random = new Random();
    Graph2D graph;

    public Process(DataSet dataSet, Graph2D graph, int delay, int maxPoints, int index, TopMonitor monitor)
    {
        this.dataSet = dataSet;
        this.graph = graph;

        // Delays of 100 ms or less keep the 1000 ms default; non-positive maxPoints keep 25.
        if (delay > 100)
            this.delay = delay;

        if (maxPoints > 0)
            this.maxPoints = maxPoints;

        this.index = index;

        this.proc_data = new Data(this.index);

        this.monitor = monitor;
    }

    public void run()
    {
        int t = 0;
        String info[];
        double point[] = new double[2];

        if (dataSet == null)
            return;

        this.setPriority(MIN_PRIORITY);

        while(true)
        {
          t++;
          // From tick maxPoints onward, delete(0,0) runs before every append, trimming the start
          // of the set.
          if (t >= maxPoints)
            dataSet.delete(0,0);

          info = proc_data.proc_info();

          point[1] = Double.parseDouble(info[0]);
          point[0] = t;

          try
          {
            dataSet.append(point, 1);
          }
          catch (Exception e)
          {
              e.printStackTrace();
          }

          dataSet.yaxis.maximum = 100;
          dataSet.yaxis.minimum = 0;

          monitor.setTextLine(info[1], index);

          // Asks for a repaint within delay/2 ms, e.g. 250 ms for the 500 ms period TopMonitor
          // passes.
          graph.repaint(delay/2);

          try
          {
              Thread.sleep(delay);
          }
          catch(Exception e)
          {
          }
        }
  }
}
