/*
 * One stop of a gradient: a position from 0.0 to 1.0 along the gradient and the color there.
 */
package oracle.dss.presutil;

import java.awt.Color;

public class GradientStopObj
{
  private double m_dPosition;
  private Color m_color;

  public GradientStopObj(double dPosition, Color color)
  {
    m_dPosition = dPosition;
    m_color = color;
  }

  public double getPosition()
  {
    return m_dPosition;
  }

  public Color getColor()
  {
    return m_color;
  }
}
