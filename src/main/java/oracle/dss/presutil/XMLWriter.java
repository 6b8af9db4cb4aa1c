/*
 * Streams XML elements and attributes to an OutputStream. A start tag stays open for attributes
 * until a child element starts or the element ends; an element with no children ends as "/>".
 */
package oracle.dss.presutil;

import java.awt.Color;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.Deque;

public class XMLWriter
{
  private Writer m_out;
  private Deque<String> m_openElements = new ArrayDeque<>();
  private boolean m_bStartTagOpen;

  public XMLWriter(OutputStream out, String sEncoding)
  {
    m_out = new OutputStreamWriter(out, Charset.forName(sEncoding == null ? "UTF-8" : sEncoding));
  }

  public void startElement(String sName) throws IOException
  {
    if (m_bStartTagOpen)
      m_out.write(">");
    m_out.write("<" + sName);
    m_openElements.push(sName);
    m_bStartTagOpen = true;
  }

  // A null value writes no attribute at all.
  public void writeAttribute(String sName, String sValue) throws IOException
  {
    if (sValue == null)
      return;
    sValue = sValue.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    m_out.write(" " + sName + "=\"" + sValue + "\"");
  }

  public void writeAttribute(String sName, long lValue) throws IOException
  {
    writeAttribute(sName, String.valueOf(lValue));
  }

  public void endElement() throws IOException
  {
    String sName = m_openElements.pop();
    m_out.write(m_bStartTagOpen ? "/>" : "</" + sName + ">");
    m_bStartTagOpen = false;
  }

  public void flush() throws IOException
  {
    m_out.flush();
  }

  // "#rrggbbaa"; a null color is written as transparent black.
  public static String colorToHexWithAlpha(Color color)
  {
    if (color == null)
      return "#00000000";
    return String.format("#%02x%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
  }
}
