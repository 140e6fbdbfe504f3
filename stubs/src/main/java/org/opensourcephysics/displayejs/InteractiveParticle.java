package org.opensourcephysics.displayejs;

import java.awt.BasicStroke;
import java.awt.Graphics2D;

import org.opensourcephysics.drawing2d.DrawingPanel2D;

/**
 * Stand-in for the OSP display library: an ellipse of sizex by sizey centred on x, y, filled with
 * color and edged with secondaryColor
 */
public class InteractiveParticle extends InteractiveElement {
  public void draw(DrawingPanel2D panel, Graphics2D g) {
    int w = (int) Math.round(sizex * panel.scaleX()), h = (int) Math.round(sizey * panel.scaleY());
    int px = panel.xPix(x) - w / 2, py = panel.yPix(y) - h / 2;
    g.setStroke(new BasicStroke(stroke));
    if (color != null) {
      g.setColor(color);
      g.fillOval(px, py, w, h);
    }
    if (secondaryColor != null) {
      g.setColor(secondaryColor);
      g.drawOval(px, py, w, h);
    }
  }
}
