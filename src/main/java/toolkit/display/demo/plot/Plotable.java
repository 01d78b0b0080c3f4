/*
 * Shared contract giving an x range and a colour, extended by array and function variants.
 */
package toolkit.display.demo.plot;

import java.awt.Color;

public interface Plotable {

  double getMinX();

  double getMaxX();

  Color getColor();
}
