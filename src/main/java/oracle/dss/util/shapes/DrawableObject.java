/*
 * A shape in the document's coordinates with its fill: a solid color or a gradient, or neither for
 * a paint that has no drawable form.
 */
package oracle.dss.util.shapes;

import java.awt.Color;
import java.awt.Shape;

import oracle.dss.presutil.GradientObj;

public class DrawableObject
{
  private Shape m_shape;
  private Color m_fillColor;
  private GradientObj m_gradient;

  public DrawableObject(Shape shape, Color fillColor, GradientObj gradient)
  {
    m_shape = shape;
    m_fillColor = fillColor;
    m_gradient = gradient;
  }

  public Shape getShape()
  {
    return m_shape;
  }

  public Color getFillColor()
  {
    return m_fillColor;
  }

  public GradientObj getGradient()
  {
    return m_gradient;
  }
}
