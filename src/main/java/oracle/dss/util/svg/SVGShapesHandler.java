/*
 * SAX handler for a custom-shapes document: each path element with an id becomes a Shape, parsed
 * from its "d" data by Batik, and is handed to the parser under that id.
 */
package oracle.dss.util.svg;

import java.awt.geom.GeneralPath;
import java.io.IOException;
import java.io.StringReader;

import org.apache.batik.parser.AWTPathProducer;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SVGShapesHandler extends DefaultHandler
{
  private CustomShapesParser m_parser;

  public SVGShapesHandler(CustomShapesParser parser)
  {
    m_parser = parser;
  }

  public void startElement(String sUri, String sLocalName, String sQName, Attributes attributes)
    throws SAXException
  {
    String sId = attributes.getValue("id");
    if (!"path".equals(sQName) || sId == null)
      return;
    try
    {
      // Bad path data throws Batik's unchecked ParseException, which the parser logs.
      m_parser.addShape(sId, AWTPathProducer.createShape(new StringReader(attributes.getValue("d")), GeneralPath.WIND_NON_ZERO));
    }
    catch (IOException e)
    {
      throw new SAXException(e);
    }
  }
}
