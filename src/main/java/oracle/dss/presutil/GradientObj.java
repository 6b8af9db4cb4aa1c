/*
 * A gradient fill: a direction constant and its stops in order. The constants are 1 left to
 * right, 2 right to left, 3 top to bottom, 4 bottom to top, 5 top-left to bottom-right, 6 its
 * reverse, 7 top-right to bottom-left, 8 its reverse, 9 radial from the center, and 10 to 13
 * radial from the top-left, top-right, bottom-left and bottom-right corner.
 */
package oracle.dss.presutil;

import java.util.List;

public class GradientObj
{
  private int m_iDirection;
  private List<GradientStopObj> m_stops;

  public GradientObj(int iDirection, List<GradientStopObj> stops)
  {
    m_iDirection = iDirection;
    m_stops = stops;
  }

  public int getDirectionConstant()
  {
    return m_iDirection;
  }

  public List<GradientStopObj> getStopList()
  {
    return m_stops;
  }
}
