/*
 * Writes each drawable as one "path" element: a unique id, the path data in "d" and either a
 * "fill" color or a gradient child element spanning the shape's bounds.
 */
package oracle.dss.util.renderers;

import oracle.dss.presutil.XMLWriter;
import oracle.dss.util.renderers.utils.GradientUtils;
import oracle.dss.util.shapes.DrawableObject;
import oracle.dss.util.shapes.DrawableObjectXMLGenerator;

public class MDOXMLRenderer extends XMLRenderer
{
  private int m_iCount;

  public MDOXMLRenderer(XMLWriter writer)
  {
    super(writer);
  }

  public void drawShape(DrawableObject drawObject)
  {
    m_iCount++;
    try
    {
      m_writer.startElement("path");
      m_writer.writeAttribute(ATTRIB_ID, "p" + m_iCount);
      m_writer.writeAttribute("d", DrawableObjectXMLGenerator.generateXML(drawObject));
      if (drawObject.getFillColor() != null)
        m_writer.writeAttribute("fill", XMLWriter.colorToHexWithAlpha(drawObject.getFillColor()));
      GradientUtils.writeGradientElement(drawObject.getGradient(), drawObject.getShape().getBounds(), "gradient", "g" + m_iCount, m_writer);
      m_writer.endElement();
    }
    catch (Exception e)
    {
      // CommonRenderer.drawShape declares no exception, so a failed write is rethrown unchecked.
      throw new RuntimeException(e);
    }
  }
}
