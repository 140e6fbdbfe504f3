package org.opensourcephysics.displayejs;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import org.opensourcephysics.drawing2d.DrawingPanel2D;

/**
 * Stand-in for the OSP display library: a set of elements, each drawn where visible
 */
public class ElementSet extends InteractiveElement {
  public final List<InteractiveElement> elements = new ArrayList<>();

  public void draw(DrawingPanel2D panel, Graphics2D g) {
    for (InteractiveElement element : elements) if (element.visible) element.draw(panel, g);
  }

  public void extent(double[] range) {
    for (InteractiveElement element : elements) if (element.visible) element.extent(range);
  }
}
