/*
 * Static helpers that read core counts and build a map of descriptive attributes for a core-count
 * meter. Physical and logical counts come from OSHI's processor view. The allocated count is what
 * the JVM reports as available processors, which can differ from the hardware count.
 */
package org.mule.ubp.meter.common.cores.utils;

import java.util.HashMap;
import java.util.Map;

import org.mule.ubp.meter.common.cores.collector.CommonCoreCountStatsCollector;
import org.mule.ubp.meter.common.cores.collector.utils.CommonCoreCountUtils;

import oshi.SystemInfo;
import oshi.hardware.CentralProcessor;

public class CoreCounterUtils {

  /**
   * The processor handle is created once, when the class is initialized, and both hardware-count
   * methods share it.
   */
  private static final CentralProcessor CPU =
      new SystemInfo().getHardware().getProcessor();

  public static Long getPhysicalProcessorCount() {
    return (long) CPU.getPhysicalProcessorCount();
  }

  public static Long getLogicalProcessorCount() {
    return (long) CPU.getLogicalProcessorCount();
  }

  public static Long getAllocatedLogicalCores() {
    return (long) Runtime.getRuntime().availableProcessors();
  }

  public static Map<String, String> getMeterAttributes() {

    // A new map is built on every call, so callers may modify it. Its six entries are filled from
    // the common core-count utilities and from the collector's VM detection.
    final Map<String, String> meterAttributes = new HashMap<>();

    meterAttributes.put(CommonCoreCountUtils.JAVA_VERSION, CommonCoreCountUtils.getJavaVersion());
    meterAttributes.put(CommonCoreCountUtils.OPERATING_SYSTEM, CommonCoreCountUtils.getOs());
    meterAttributes.put(CommonCoreCountUtils.DOCKER_DETECTED, CommonCoreCountUtils.isDockerDetected());
    meterAttributes.put(CommonCoreCountUtils.DETECTED_VM_HYPERVISOR, CommonCoreCountStatsCollector.detectVM());
    meterAttributes.put(CommonCoreCountUtils.CPU_ID, CommonCoreCountUtils.getCpuId());
    meterAttributes.put(CommonCoreCountUtils.HW_FINGER_PRINT, CommonCoreCountUtils.getHwFingerPrint());

    return meterAttributes;

  }
}
