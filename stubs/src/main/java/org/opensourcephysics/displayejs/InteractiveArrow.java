package org.opensourcephysics.displayejs;

import java.awt.BasicStroke;
import java.awt.Graphics2D;

import org.opensourcephysics.drawing2d.DrawingPanel2D;

/**
 * Stand-in for the OSP display library: an arrow from x, y to x + sizex, y + sizey, with no head
 * in style SEGMENT
 */
public class InteractiveArrow extends InteractiveElement {
  public void draw(DrawingPanel2D panel, Graphics2D g) {
    int x1 = panel.xPix(x), y1 = panel.yPix(y), x2 = panel.xPix(x + sizex), y2 = panel.yPix(y + sizey);
    g.setColor(color);
    g.setStroke(new BasicStroke(stroke));
    g.drawLine(x1, y1, x2, y2);
    if ("SEGMENT".equals(style) || (x1 == x2 && y1 == y2)) return;
    double angle = Math.atan2(y2 - y1, x2 - x1);
    for (double side = -0.4; side < 1; side += 0.8) {
      g.drawLine(x2, y2, x2 - (int) (8 * Math.cos(angle + side)), y2 - (int) (8 * Math.sin(angle + side)));
    }
  }
}
