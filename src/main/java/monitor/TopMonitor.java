/*
 * Opens an AWT frame holding a Graph2D with five DataSets, each colored and marked separately and
 * attached to both the graph and a right-hand y axis. It then starts one Process thread per set.
 * Each thread reports through setTextLine using its index, which updates the matching TextLine and
 * repaints; paint stacks those lines below the graph. Closing the window exits the VM.
 */
package monitor;

import graph.Axis;
import graph.DataSet;
import graph.Graph2D;
import graph.TextLine;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

public class TopMonitor extends Frame
{
  Graph2D   graph;
  Label     title;
  Label     legend;
  Axis      yaxis_right;
  Process[] procs;
  DataSet[] data_set;
  Color[]   colors;
  TextLine[] tls;

  /**
   * Shared counter for every construction loop; each loop resets it to 0 so the next one starts
   * from the first set.
   */
  int k = 0;
  /**
   * Field initializers run before the constructor body, so this value sizes every array; colors
   * are assigned for indices 0 to 4 only.
   */
  public int NUM_OF_PROCESSES = 5; //default
  int period      = 500;
  int maxPoints   = 25;

  URL     markersURL;

  public TopMonitor()
  {
    procs = new Process[NUM_OF_PROCESSES];
    data_set = new DataSet[NUM_OF_PROCESSES];
    colors = new Color[NUM_OF_PROCESSES];
    tls = new TextLine[NUM_OF_PROCESSES];

    GridBagLayout       layout   = new GridBagLayout();
    GridBagConstraints  gbConst  = new GridBagConstraints();

    colors[0] = Color.black;
    colors[1] = Color.green;
    colors[2] = Color.red;
    colors[3] = Color.blue;
    colors[4] = Color.yellow;

    while (k < NUM_OF_PROCESSES)
    {
        tls[k] = new TextLine(new Font("TimesRoman", Font.PLAIN, 25), colors[k], 0);
        k++;
    }
    k = 0;

    graph         = new Graph2D();
    graph.zerocolor = Color.black;
    graph.borderTop = 50;
    graph.borderBottom = 50;
    graph.setSize(400,400);

    legend = new Label("", Label.CENTER);
    legend.setFont(new Font("TimesRoman", Font.PLAIN, 25));

    setTitle("Cpu Monitor");

    setSize(500,700);
    setResizable(true);

    setLayout(layout);

    gbConst.fill = GridBagConstraints.BOTH;
    add(graph);

    add(legend);

    while (k < NUM_OF_PROCESSES)
    {
        data_set[k] = new DataSet();
        k++;
    }
    k = 0;

    while (k < NUM_OF_PROCESSES)
    {
        data_set[k].linecolor = colors[k];
        // Marker numbers run 1 to 5 for sets 0 to 4.
        data_set[k].marker    = (k+1);
        data_set[k].markercolor       = colors[k].brighter();
        k++;
    }
    k = 0;

    yaxis_right     = graph.createAxis(Axis.RIGHT);
    while (k < NUM_OF_PROCESSES)
    {
        yaxis_right.attachDataSet(data_set[k]);
        k++;
    }
    k = 0;

    yaxis_right.setLabelFont(new Font("Helvetica", Font.PLAIN, 20));
    while(k < NUM_OF_PROCESSES)
    {
        graph.attachDataSet(data_set[k]);
        k++;
    }
    k = 0;

    while (k < NUM_OF_PROCESSES)
    {
        // Period 500 passes the over-100 check in Process, so each thread sleeps 500 ms per tick.
        procs[k] = new Process(data_set[k], graph, period, maxPoints, k, this);
        k++;
    }
    k = 0;

    while (k < NUM_OF_PROCESSES)
    {
        procs[k].start();
        k++;
    }
    k = 0;

    addWindowListener( new WindowAdapter()
    {
        public void windowClosing( WindowEvent e )
        { System.exit( 0 ); }
    });

    show();
  }

  public void paint(Graphics g)
  {
      for (int i=0; i<NUM_OF_PROCESSES; i++)
      {
        // Rows sit at x 250 and y 590 + 25i, so five lines land at 590, 615, 640, 665 and 690 in
        // the 700-pixel-tall frame.
        tls[i].draw(g, 250, (590+i*25));
      }
  }

  public void setTextLine(String str, int i)
  {
    // Runs on the calling Process thread; i must be a valid index into tls.
    tls[i].setText(str);
    repaint();
  }

  public static void main(String[] args)
  {
    new TopMonitor();
  }
}
