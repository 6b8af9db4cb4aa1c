/*
 * The Batik bridge context that DVTTranscoder uses to build its graphics tree.
 */
package oracle.dss.util.svg.batik.ext.bridge;

import org.apache.batik.bridge.BridgeContext;
import org.apache.batik.bridge.UserAgent;

public class DVTBridgeContext extends BridgeContext
{
  public DVTBridgeContext(UserAgent userAgent)
  {
    super(userAgent);
  }
}
