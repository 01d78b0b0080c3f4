package toolkit.display.demo.plot;

public interface PlotableArray extends Plotable {

  int getNumberOfPoints();

  double f(int x);

  /**
   * Example: ArrayExample spans -1 to 5 with 7 points, giving step 1, so the
   * last point lands on getMaxX.
   */
  default double step() {
    return (getMaxX() - getMinX()) / (getNumberOfPoints() - 1);
  }
}
