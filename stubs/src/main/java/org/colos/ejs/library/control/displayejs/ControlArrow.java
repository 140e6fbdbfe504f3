package org.colos.ejs.library.control.displayejs;

import org.opensourcephysics.displayejs.InteractiveArrow;

/**
 * Stand-in for the EJS runtime: an arrow from x, y to x + sizex, y + sizey
 */
public class ControlArrow extends ControlParticle {
  public ControlArrow() { super(new InteractiveArrow()); }
}
