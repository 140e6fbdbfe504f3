package org.colos.ejs.library.control.displayejs;

/**
 * Stand-in for the EJS runtime: a set of arrows
 */
public class ControlArrowSet extends ControlParticleSet {
  protected ControlParticle newElement() { return new ControlArrow(); }
}
