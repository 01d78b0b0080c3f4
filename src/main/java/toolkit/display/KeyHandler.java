package toolkit.display;

import java.awt.event.KeyListener;

/**
 * A base class for handling keyboard events.
 */
public abstract class KeyHandler implements KeyListener {


}
