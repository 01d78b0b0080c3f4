/*
 * Builds a FunctionPlot and adds three samples to it: a line scaled by c, a sine wave, and a
 * seven-point array.
 */
package toolkit.display.demo.plot;

import java.awt.Color;

public class TestPlot {

  public static void main(String[] args) {
    new TestPlot();
  }

  public TestPlot() {
    FunctionPlot fp = new FunctionPlot();
    // With c = 1 the line spans -10 to 10 with slope 1.
    fp.addPlotable(new ExampleFunction(1));
    fp.addPlotable(new SinExampleFunction());
    fp.addPlotable(new ArrayExample());
  }

  class ExampleFunction implements PlotableFunction {

    public ExampleFunction(int c) {
      this.c = c;
    }

    /**
     * The initializer runs before the constructor body, so the constructor's argument always
     * replaces this 1.
     */
    int c = 1;

    @Override
    public double getMinX() {
      return -10 * c;
    }

    @Override
    public double getMaxX() {
      return 10 * c;
    }

    @Override
    public double f(double x) {
      return x * c;
    }

    @Override
    public Color getColor() {
      // Each channel wraps modulo 255; c = 1 gives (30, 60, 90) and c = 5 gives (150, 45, 195).
      return new Color((30 * c) % 255, (60 * c) % 255, (90 * c) % 255);
    }
  }

  class SinExampleFunction implements PlotableFunction {

    @Override
    public double getMinX() {
      return -20;
    }

    @Override
    public double getMaxX() {
      return 60;
    }

    @Override
    public double f(double x) {
      return 5.0 * Math.sin(x);
    }

    @Override
    public Color getColor() {
      return Color.red;
    }

  }

  class ArrayExample implements PlotableArray {

    /**
     * Seven entries over -1 to 5 give a step of 1 via PlotableArray.step.
     */
    private int[] array = new int[] {-1, 3, 2, 3, 1, 3, 0};

    @Override
    public double getMinX() {
      return -1.0;
    }

    @Override
    public double getMaxX() {
      return 5.0;
    }

    @Override
    public Color getColor() {
      return Color.red;
    }

    @Override
    public int getNumberOfPoints() {
      return array.length;
    }

    @Override
    public double f(int x) {
      // Indices outside 0 to 6 throw ArrayIndexOutOfBoundsException.
      return array[x];
    }
  }

}
