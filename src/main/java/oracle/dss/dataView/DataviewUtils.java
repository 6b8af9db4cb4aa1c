/*
 * Hands out two reusable StringBuilders, emptied on each call, so that string building in loops
 * does not allocate; each thread has its own pair.
 */
package oracle.dss.dataView;

public class DataviewUtils
{
  private static final ThreadLocal<StringBuilder> SHARED_BUILDER = ThreadLocal.withInitial(StringBuilder::new);
  private static final ThreadLocal<StringBuilder> SHARED_BUILDER2 = ThreadLocal.withInitial(StringBuilder::new);

  public static StringBuilder getSharedStringBuilder()
  {
    StringBuilder sb = SHARED_BUILDER.get();
    sb.setLength(0);
    return sb;
  }

  public static StringBuilder getSharedStringBuilder2()
  {
    StringBuilder sb = SHARED_BUILDER2.get();
    sb.setLength(0);
    return sb;
  }
}
