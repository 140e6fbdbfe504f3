package org.opensourcephysics.displayejs;

import java.awt.Color;
import java.awt.Graphics2D;

import org.opensourcephysics.drawing2d.DrawingPanel2D;

/**
 * Stand-in for the OSP display library: an element drawn in world units
 */
public abstract class InteractiveElement {
  public double x, y, sizex, sizey;
  public Color color = Color.blue, secondaryColor;
  public boolean enabled, visible = true;
  public String style;
  public float stroke = 1;
  // Run after the user drags the element
  public Runnable action;

  public abstract void draw(DrawingPanel2D panel, Graphics2D g);

  // Whether the pixel (px, py) of the panel is on the element
  public boolean contains(DrawingPanel2D panel, int px, int py) {
    return Math.abs(panel.xWorld(px) - x) <= Math.abs(sizex) / 2 && Math.abs(panel.yWorld(py) - y) <= Math.abs(sizey) / 2;
  }

  // Widens the range {min, max} to the x values that the element covers
  public void extent(double[] range) {
    range[0] = Math.min(range[0], Math.min(x, x + sizex));
    range[1] = Math.max(range[1], Math.max(x, x + sizex));
  }
}
