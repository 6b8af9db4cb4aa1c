/*
 * Reads custom-shapes documents through SVGParser, from a stream and from a class resource.
 */
package oracle.dss.util.svg;

import static org.junit.Assert.assertEquals;

import java.awt.geom.Rectangle2D;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Feeds custom-shapes documents to SVGParser and checks the shapes stored by id, with each call to
 * the error handler recorded in a list.
 */
public class SVGParserTest
{
  private List<String> m_logged = new ArrayList<>();
  /**
   * Each logged problem is kept as class.method only, so a test can count the calls and see their
   * source without matching message text.
   */
  private SVGParser m_parser = new SVGParser((sMessage, sClassName, sMethodName) -> m_logged.add(sClassName + "." + sMethodName));

  private void assertShapesRead()
  {
    // The key order follows the document because CustomShapesParser keeps a LinkedHashMap, and the
    // path without an id is skipped.
    assertEquals("[tri, box]", m_parser.getShapes().keySet().toString());
    assertEquals(new Rectangle2D.Double(0, 0, 10, 10), m_parser.getShapes().get("tri").getBounds2D());
    assertEquals(new Rectangle2D.Double(0, 0, 20, 5), m_parser.getShapes().get("box").getBounds2D());
    assertEquals(0, m_logged.size());
  }

  @Test
  public void readsPathsByIdFromStream()
  {
    m_parser.parseFile(new ByteArrayInputStream(("<svg><path id=\"tri\" d=\"M0,0 L10,0 L0,10 Z\"/><path d=\"M0,0 H5\"/>"
                                                 + "<path id=\"box\" d=\"M0,0 H20 V5 H0 Z\"/></svg>").getBytes()));
    assertShapesRead();
  }

  @Test
  public void readsPathsFromResourceAndIgnoresMissingOne()
  {
    m_parser.parseFile("shapes.svg");
    // A resource that does not exist is expected to add no shape and log nothing, so the check
    // below still sees exactly tri and box.
    m_parser.parseFile("/no/such/shapes.svg");
    assertShapesRead();
  }

  @Test
  public void logsBadDocumentsOnceEach()
  {
    m_parser.parseFile(new ByteArrayInputStream("<svg><path id=\"tri\" d=\"M0,0 L10".getBytes()));
    // Each test document fails once: the first is cut off mid-tag, and the second has path data
    // with X, which Batik rejects. Each failure is expected to be logged once, from parseFile.
    m_parser.parseFile(new ByteArrayInputStream("<svg><path id=\"bad\" d=\"M0,0 X\"/></svg>".getBytes()));
    assertEquals("[oracle.dss.util.svg.SVGParser.parseFile, oracle.dss.util.svg.SVGParser.parseFile]", m_logged.toString());
  }
}
