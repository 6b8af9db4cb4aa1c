/*
 * A filled outline: the drawable that DVTGraphics2D records for fills, strokes and text.
 */
package oracle.dss.util.shapes;

import java.awt.Color;
import java.awt.Shape;

import oracle.dss.presutil.GradientObj;

public class Path extends DrawableObject
{
  public Path(Shape shape, Color fillColor, GradientObj gradient)
  {
    super(shape, fillColor, gradient);
  }
}
