/*
 * Base of the custom-shapes parsers: keeps the caller's ErrorHandler and the shapes read so far,
 * by id, in document order.
 */
package oracle.dss.util.svg;

import java.awt.Shape;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.dss.util.ErrorHandler;

public abstract class CustomShapesParser
{
  protected ErrorHandler m_eh;
  private Map<String, Shape> m_shapes = new LinkedHashMap<>();

  public CustomShapesParser(ErrorHandler eh)
  {
    m_eh = eh;
  }

  public void addShape(String sId, Shape shape)
  {
    m_shapes.put(sId, shape);
  }

  public Map<String, Shape> getShapes()
  {
    return m_shapes;
  }
}
