/*
 * Builds the TestPlot demo and finds its FunctionPlot among the open frames. It then paints the
 * plot into an offscreen image on the event thread. The test checks that both curve colors and the
 * black axis color show up in the pixels, closes the window, and checks the step of the array
 * example.
 */
package toolkit.display.demo.plot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class TestPlotTest {

  @Test
  void plotsTheThreeExamplesInTheirColours() throws Exception {
    TestPlot testPlot = new TestPlot();
    FunctionPlot plot = null;
    // Only the first child of each JFrame content pane is checked, and the last FunctionPlot found
    // is the one kept.
    for (Frame frame : Frame.getFrames()) {
      if (frame instanceof JFrame && ((JFrame) frame).getContentPane().getComponent(0) instanceof FunctionPlot) {
        plot = (FunctionPlot) ((JFrame) frame).getContentPane().getComponent(0);
      }
    }
    BufferedImage image = new BufferedImage(plot.getWidth(), plot.getHeight(), BufferedImage.TYPE_INT_RGB);
    FunctionPlot painted = plot;
    // invokeAndWait makes painting finish on the event thread before any pixel is read.
    SwingUtilities.invokeAndWait(() -> painted.paint(image.getGraphics()));
    Set<Integer> colours = new HashSet<>();
    for (int x = 0; x < image.getWidth(); x++) {
      for (int y = 0; y < image.getHeight(); y++) {
        colours.add(image.getRGB(x, y));
      }
    }
    assertTrue(colours.contains(new Color(30, 60, 90).getRGB()));
    assertTrue(colours.contains(Color.red.getRGB()));
    assertTrue(colours.contains(Color.black.getRGB()));
    SwingUtilities.getWindowAncestor(plot).dispose();

    // The array's seven points span -1 to 5, the last one on getMaxX.
    assertEquals(1.0, testPlot.new ArrayExample().step());
  }
}
