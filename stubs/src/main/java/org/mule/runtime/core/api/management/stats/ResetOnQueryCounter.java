// Stand-in for the host runtime's statistics (not served here): a counter that starts again from zero when read.
package org.mule.runtime.core.api.management.stats;

import java.util.concurrent.atomic.AtomicLong;

public class ResetOnQueryCounter {

  private final AtomicLong count = new AtomicLong();

  public void add(long delta) {
    count.addAndGet(delta);
  }

  /**
   * @return the count since the last call
   */
  public long get() {
    return count.getAndSet(0);
  }
}
