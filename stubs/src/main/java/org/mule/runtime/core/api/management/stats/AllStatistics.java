// Stand-in for the host runtime's statistics (not served here): the application's and the flows' statistics.
package org.mule.runtime.core.api.management.stats;

public class AllStatistics {

  private final FlowConstructStatistics applicationStatistics = new FlowConstructStatistics();
  private final FlowsSummaryStatistics flowSummaryStatistics = new FlowsSummaryStatistics();

  public FlowConstructStatistics getApplicationStatistics() {
    return applicationStatistics;
  }

  public FlowsSummaryStatistics getFlowSummaryStatistics() {
    return flowSummaryStatistics;
  }
}
