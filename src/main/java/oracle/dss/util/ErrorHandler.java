/*
 * Receives the problems that the library logs; the library's caller supplies it.
 */
package oracle.dss.util;

public interface ErrorHandler
{
  public void log(String sMessage, String sClassName, String sMethodName);
}
