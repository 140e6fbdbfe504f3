package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.text.DecimalFormat;

/**
 * Stand-in for the OSP drawing library: a drawing panel in a frame with a title, x and y titles
 * and x tick labels
 */
public class PlottingPanel2D extends DrawingPanel2D {
  public String title = "", titleX = "", titleY = "";
  public DecimalFormat xFormat = new DecimalFormat("0.##");

  public PlottingPanel2D() {
    left = 30;
    right = 20;
    top = 20;
    bottom = 35;
  }

  protected void paintComponent(Graphics graphics) {
    super.paintComponent(graphics);
    Graphics2D g = (Graphics2D) graphics.create();
    int x1 = left, x2 = getWidth() - right, y1 = top, y2 = getHeight() - bottom;
    FontMetrics metrics = g.getFontMetrics();
    g.setColor(Color.black);
    g.drawRect(x1, y1, x2 - x1, y2 - y1);
    // From 2 to 8 ticks at a round step
    double range = xmax - xmin, step = Math.pow(10, Math.floor(Math.log10(range / 2)));
    if (range / step > 8) step *= 2.5;
    for (double x = Math.ceil(xmin / step) * step; x <= xmax + range * 1e-9; x += step) {
      String label = xFormat.format(x);
      g.drawLine(xPix(x), y2, xPix(x), y2 - 4);
      g.drawString(label, xPix(x) - metrics.stringWidth(label) / 2, y2 + metrics.getAscent());
    }
    g.drawString(title, (getWidth() - metrics.stringWidth(title)) / 2, y1 - 5);
    g.drawString(titleX, (x1 + x2 - metrics.stringWidth(titleX)) / 2, getHeight() - 4);
    g.rotate(-Math.PI / 2);
    g.drawString(titleY, -(y1 + y2 + metrics.stringWidth(titleY)) / 2, x1 - 5);
    g.dispose();
  }
}
