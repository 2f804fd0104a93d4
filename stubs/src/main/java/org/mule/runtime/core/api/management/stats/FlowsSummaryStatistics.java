// Stand-in for the host runtime's statistics (not served here): the flows the host declared.
package org.mule.runtime.core.api.management.stats;

public class FlowsSummaryStatistics {

  private volatile int declaredTriggerFlows;
  private volatile int declaredApikitFlows;

  public void setDeclaredTriggerFlows(int declaredTriggerFlows) {
    this.declaredTriggerFlows = declaredTriggerFlows;
  }

  public void setDeclaredApikitFlows(int declaredApikitFlows) {
    this.declaredApikitFlows = declaredApikitFlows;
  }

  public int getDeclaredTriggerFlows() {
    return declaredTriggerFlows;
  }

  public int getDeclaredApikitFlows() {
    return declaredApikitFlows;
  }
}
