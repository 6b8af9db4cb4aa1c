/*
 * Base of the renderers that write drawables as XML elements through an XMLWriter.
 */
package oracle.dss.util.renderers;

import oracle.dss.presutil.XMLWriter;
import oracle.dss.util.shapes.CommonRenderer;

public abstract class XMLRenderer implements CommonRenderer
{
  public static final String ATTRIB_ID = "id";

  protected XMLWriter m_writer;

  public XMLRenderer(XMLWriter writer)
  {
    m_writer = writer;
  }
}
