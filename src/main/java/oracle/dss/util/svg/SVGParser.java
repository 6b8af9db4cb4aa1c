/*
 * Parses an SVG custom-shapes document with a SAX parser and hands its events to an
 * SVGShapesHandler that holds this parser; parse failures are logged, never thrown.
 */
package oracle.dss.util.svg;

import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import oracle.dss.util.ErrorHandler;

public class SVGParser extends CustomShapesParser 
{
	public SVGParser(ErrorHandler eh) 
	{
		super(eh);
	}

	public void parseFile(String filename) 
	{
		// The name is resolved as a class resource; if none is found the stream is null and the
		// overload below returns without doing anything.
		InputStream stm = getClass().getResourceAsStream(filename);
		parseFile(stm);
	}
	
	public void parseFile(InputStream stm)
	{
		if(stm == null)
			return;
		
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// Do not resolve external entities or DTDs
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			SAXParser saxParser = factory.newSAXParser();
			
			SVGShapesHandler myHandler = new SVGShapesHandler(this);
			saxParser.parse(stm, myHandler);
		}
		catch( Exception e)
		{
			// With an error handler the stack trace is logged as text; without one it is printed
			// to standard error.
			if(m_eh != null)
			{
				m_eh.log("Problem parsing SVG Custom Shapes File: " + java.util.Arrays.toString(e.getStackTrace()), getClass().getName(), "parseFile" );
			}
			else
				e.printStackTrace();
		}
	}
}
