// Stand-in for the host runtime's statistics (not served here): the host counts on these counters.
package org.mule.runtime.core.api.management.stats;

public class FlowConstructStatistics {

  private final ResetOnQueryCounter eventsReceivedCounter = new ResetOnQueryCounter();
  private final ResetOnQueryCounter dispatchedMessagesCounter = new ResetOnQueryCounter();

  public ResetOnQueryCounter getEventsReceivedCounter() {
    return eventsReceivedCounter;
  }

  public ResetOnQueryCounter getDispatchedMessagesCounter() {
    return dispatchedMessagesCounter;
  }
}
