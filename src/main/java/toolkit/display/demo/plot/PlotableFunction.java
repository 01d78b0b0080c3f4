/*
 * Adds a real-valued function of a real x to Plotable.
 */
package toolkit.display.demo.plot;

public interface PlotableFunction extends Plotable {

  double f(double x);
}
