/*
 * Checks the monitor window as a whole. One TopMonitor is built once for all tests and given two
 * seconds to collect samples, and the tests then read its five data sets, text lines, colours and
 * painted output directly. Each set's points are read only while holding that set's lock, because
 * sampling keeps appending to them. Other tests run Data and Process on their own, and start a
 * second JVM running main to see that closing the window ends the program.
 */
package monitor;

import static org.junit.Assert.*;

import graph.Axis;
import graph.DataSet;
import java.awt.Graphics;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.TimeUnit;
import org.junit.BeforeClass;
import org.junit.Test;

public class TopMonitorTest
{
    static TopMonitor monitor;

    @BeforeClass
    public static void start() throws Exception
    {
        monitor = new TopMonitor();
        // Without this pause the sets could still be empty when startsFiveSamplingLines runs.
        Thread.sleep(2000);
    }

    @Test
    public void startsFiveSamplingLines()
    {
        for (int k = 0; k < 5; k++) {
            synchronized (monitor.data_set[k]) {
                assertFalse(monitor.data_set[k].points.isEmpty());
                for (double[] p : monitor.data_set[k].points)
                    assertTrue(p[1] >= 0 && p[1] <= 100);
            }
            // matches needs the whole text to fit, for example "1234 java": digits, one space,
            // then at least one more character.
            assertTrue(monitor.tls[k].text.matches("\\d+ .+"));
        }
    }

    @Test
    public void ranksThisBusyJvmAndNothingPastTheLast() throws Exception
    {
        Thread spin = new Thread(() -> { while (!Thread.interrupted()); });
        spin.start();
        double cpu = -1;
        for (int round = 0; round < 2; round++) {
            Thread.sleep(300);
            for (int k = 0; k < 5; k++) {
                String[] info = new Data(k).proc_info();
                // Only the second round's readings count. A row whose text starts with this JVM's
                // pid and a space is this process, and its first field is parsed as the CPU value.
                if (round > 0 && info[1].startsWith(ProcessHandle.current().pid() + " "))
                    cpu = Double.valueOf(info[0]);
            }
        }
        spin.interrupt();
        // cpu stays -1 if this JVM never appeared in the top five, so the check fails.
        assertTrue(cpu > 0 && cpu <= 100);
        // A rank far past the number of processes must give "0" and an empty text.
        assertArrayEquals(new String[] {"0", ""}, new Data(100000).proc_info());
    }

    @Test
    public void plotsEachPeriodAndDropsTheOldest() throws Exception
    {
        DataSet set = new DataSet();
        new Axis().attachDataSet(set);
        new Process(set, monitor.graph, 150, 3, 0, monitor).start();
        Thread.sleep(1000);
        synchronized (set) {
            // After about a second the set must hold exactly two points whose x values differ by
            // one, the newer between 4 and 8, so older points are deleted as new ones arrive.
            assertEquals(2, set.points.size());
            double tick = set.points.get(1)[0];
            assertTrue(tick == set.points.get(0)[0] + 1 && tick >= 4 && tick <= 8);
        }
        assertTrue(set.yaxis.minimum == 0 && set.yaxis.maximum == 100);
    }

    @Test
    public void namesEachLineInItsColour()
    {
        BufferedImage image = new BufferedImage(500, 700, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.fillRect(0, 0, 500, 700);
        monitor.paint(g);
        for (int k = 0; k < 5; k++) {
            boolean seen = false;
            // i % 500 is x and i / 500 is a row offset from 0 to 19, so k = 2 scans rows 620 to
            // 639. The test passes if any pixel there has line k's colour.
            for (int i = 0; i < 500 * 20; i++)
                seen |= image.getRGB(i % 500, 570 + 25 * k + i / 500) == monitor.colors[k].getRGB();
            assertTrue(seen);
        }
    }

    @Test
    public void closingTheWindowEndsTheProgram() throws Exception
    {
        java.lang.Process program = new ProcessBuilder(ProcessHandle.current().info().command().get(),
            "-Djava.library.path=target", "-cp", System.getProperty("java.class.path"), getClass().getName()).start();
        // If waitFor times out it returns false, so exitValue is never called on a process that is
        // still running.
        assertTrue(program.waitFor(20, TimeUnit.SECONDS) && program.exitValue() == 0);
    }

    public static void main(String[] args)
    {
        TopMonitor window = new TopMonitor();
        // This posts the same event as the user's close button. The test above expects the process
        // to end with status 0 after it.
        window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
    }
}
