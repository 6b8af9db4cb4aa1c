/*
 * Paints drawables onto a Graphics2D: each shape is filled with its color, or with an AWT
 * gradient paint laid across the shape's bounds as its GradientObj's direction and stops say.
 */
package oracle.dss.util.shapes;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.Paint;
import java.awt.RadialGradientPaint;
import java.awt.geom.Rectangle2D;
import java.util.List;
import java.util.Map;

import oracle.dss.presutil.GradientObj;
import oracle.dss.presutil.GradientStopObj;

public class Graphics2DRenderer implements CommonRenderer
{
  // Start and end of the linear directions 1 to 8, then the centers of the radials 9 to 13, as
  // fractions of the shape's bounds.
  private static final double[][] GRADIENT_POINTS = {
    {0, 0, 1, 0}, {1, 0, 0, 0}, {0, 0, 0, 1}, {0, 1, 0, 0},
    {0, 0, 1, 1}, {1, 1, 0, 0}, {1, 0, 0, 1}, {0, 1, 1, 0},
    {0.5, 0.5}, {0, 0}, {1, 0}, {0, 1}, {1, 1}};

  private Graphics2D m_graphics;

  // The hints are added to the graphics' own; null adds none.
  public Graphics2DRenderer(Graphics2D graphics, Map<?, ?> hints)
  {
    m_graphics = graphics;
    if (hints != null)
      m_graphics.addRenderingHints(hints);
  }

  public void drawShape(DrawableObject drawObject)
  {
    Paint paint = drawObject.getFillColor();
    if (drawObject.getGradient() != null)
      paint = createGradientPaint(drawObject.getGradient(), drawObject.getShape().getBounds2D());
    if (paint == null)
      return;
    m_graphics.setPaint(paint);
    m_graphics.fill(drawObject.getShape());
  }

  private static Paint createGradientPaint(GradientObj gradient, Rectangle2D bounds)
  {
    List<GradientStopObj> stops = gradient.getStopList();
    float[] fractions = new float[stops.size()];
    Color[] colors = new Color[stops.size()];
    for (int iStop = 0; iStop < fractions.length; iStop++)
    {
      fractions[iStop] = (float)stops.get(iStop).getPosition();
      colors[iStop] = stops.get(iStop).getColor();
    }
    int iDirection = gradient.getDirectionConstant();
    if (iDirection < 1 || iDirection > 13)
      iDirection = 1;
    double[] points = GRADIENT_POINTS[iDirection - 1];
    float fX = (float)(bounds.getX() + points[0] * bounds.getWidth());
    float fY = (float)(bounds.getY() + points[1] * bounds.getHeight());
    double dSide = Math.max(bounds.getWidth(), bounds.getHeight());
    if (iDirection == 9)
      return new RadialGradientPaint(fX, fY, (float)(dSide / 2), fractions, colors);
    if (iDirection > 9)
      return new RadialGradientPaint(fX, fY, (float)(1.41 * dSide), fractions, colors);
    return new LinearGradientPaint(fX, fY, (float)(bounds.getX() + points[2] * bounds.getWidth()),
                                   (float)(bounds.getY() + points[3] * bounds.getHeight()), fractions, colors);
  }
}
