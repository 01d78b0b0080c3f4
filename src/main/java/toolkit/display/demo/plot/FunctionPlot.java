/*
 * Shows curves in a Swing panel that opens its own window when it is built. Callers add Plotable
 * curves from any thread, and each add asks for a repaint. paintComponent takes one x range from
 * all curves and samples each curve. It then takes the y range from the sampled values, draws
 * whichever axes fall inside both ranges, and draws each curve as a polyline in its own color. A
 * function is sampled at about one point per pixel column of its span, while an array keeps its
 * own points.
 */
package toolkit.display.demo.plot;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * A window that plots all added curves on one scale, with the x and y axes where they fall inside.
 */
public class FunctionPlot extends JPanel {

  /**
   * Pixels left blank on every side, so the drawing area is the panel size minus twice this value.
   */
  private static final int MARGIN = 10;

  // Added from the caller's thread while the event thread paints.
  private final List<Plotable> plotables = new CopyOnWriteArrayList<>();

  /**
   * The frame is packed to the 800 by 600 preferred size and shown before the constructor returns.
   * Closing it ends the whole JVM because of EXIT_ON_CLOSE.
   */
  public FunctionPlot() {
    setBackground(Color.white);
    setPreferredSize(new Dimension(800, 600));
    JFrame frame = new JFrame("Function Plot");
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.add(this);
    frame.pack();
    frame.setVisible(true);
  }

  /**
   * repaint only queues a paint request, so a curve added at any time is picked up by the next
   * paint.
   */
  public void addPlotable(Plotable plotable) {
    plotables.add(plotable);
    repaint();
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    // Without this return, the getAsDouble calls below would throw NoSuchElementException on an
    // empty stream.
    if (plotables.isEmpty()) {
      return;
    }
    double minX = plotables.stream().mapToDouble(Plotable::getMinX).min().getAsDouble();
    double maxX = plotables.stream().mapToDouble(Plotable::getMaxX).max().getAsDouble();
    double width = getWidth() - 2 * MARGIN;
    double height = getHeight() - 2 * MARGIN;

    List<double[][]> curves = new ArrayList<>();
    for (Plotable plotable : plotables) {
      // Each curve gets pixel columns in proportion to its share of the overall x span. For
      // example, width 780 and overall span -1..5 give a curve on 0..3 a value of 780*3/6 = 390
      // columns and so 391 samples. The max keeps at least two samples, so the step in points
      // never divides by zero.
      int columns = (int) Math.ceil(width * (plotable.getMaxX() - plotable.getMinX()) / (maxX - minX));
      curves.add(points(plotable, Math.max(columns, 1) + 1));
    }
    // The y range comes from the sampled values, not from any declared bounds, so it is known only
    // after sampling.
    double minY = curves.stream().flatMapToDouble(c -> Arrays.stream(c[1])).min().getAsDouble();
    double maxY = curves.stream().flatMapToDouble(c -> Arrays.stream(c[1])).max().getAsDouble();

    double scaleX = width / (maxX - minX);
    double scaleY = height / (maxY - minY);
    g.setColor(Color.black);
    // The x axis is drawn only when y = 0 lies in range, using the same formula as the curves at y
    // = 0. For example, maxY 4, minY -2 and height 580 give scaleY 96.67 and y0 = 10 + 386.67,
    // which rounds to 397.
    if (minY <= 0 && 0 <= maxY) {
      int y0 = (int) Math.round(MARGIN + maxY * scaleY);
      g.drawLine(MARGIN, y0, getWidth() - MARGIN, y0);
    }
    // The y axis sits at x = 0. For example, minX -1 and scaleX 130 give x0 = 10 + 130 = 140.
    if (minX <= 0 && 0 <= maxX) {
      int x0 = (int) Math.round(MARGIN - minX * scaleX);
      g.drawLine(x0, MARGIN, x0, getHeight() - MARGIN);
    }

    for (int c = 0; c < curves.size(); c++) {
      double[][] xy = curves.get(c);
      int n = xy[0].length;
      int[] xs = new int[n];
      int[] ys = new int[n];
      for (int i = 0; i < n; i++) {
        xs[i] = (int) Math.round(MARGIN + (xy[0][i] - minX) * scaleX);
        // Screen y grows downward, so values are measured down from maxY.
        ys[i] = (int) Math.round(MARGIN + (maxY - xy[1][i]) * scaleY);
      }
      // Adds only append, so index c still names the curve that was sampled at c even if a curve
      // arrived during painting.
      g.setColor(plotables.get(c).getColor());
      g.drawPolyline(xs, ys, n);
    }
  }

  /**
   * Returns the x values and the y values of a curve: an array's own points, or a function sampled
   * at the given number of evenly spaced points across its range.
   */
  private static double[][] points(Plotable plotable, int samples) {
    // Any Plotable that is not a PlotableArray is cast to PlotableFunction further down.
    boolean isArray = plotable instanceof PlotableArray;
    int n = isArray ? ((PlotableArray) plotable).getNumberOfPoints() : samples;
    // Dividing by samples - 1 puts the first point on getMinX and the last on getMaxX. For
    // example, a span of 3 with 391 samples gives a step of 3/390.
    double step = isArray ? ((PlotableArray) plotable).step()
        : (plotable.getMaxX() - plotable.getMinX()) / (samples - 1);
    double[][] xy = new double[2][n];
    for (int i = 0; i < n; i++) {
      xy[0][i] = plotable.getMinX() + i * step;
      // Array values are read by index, while function values are computed from the x just set.
      xy[1][i] = isArray ? ((PlotableArray) plotable).f(i) : ((PlotableFunction) plotable).f(xy[0][i]);
    }
    return xy;
  }
}
