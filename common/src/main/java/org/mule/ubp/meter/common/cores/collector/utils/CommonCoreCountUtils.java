/*
 * Holds the metric names, descriptions, unit and attribute keys used for core counting. It also
 * offers static probes of the host: CPU identifier, container detection, OS name, Java version and
 * a hardware fingerprint. The CPU and fingerprint probes query hardware through OSHI's SystemInfo,
 * and the container probe reads two filesystem paths. Each probe is a standalone call with no
 * shared state.
 */
package org.mule.ubp.meter.common.cores.collector.utils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.stream.Stream;

import org.jacoco.agent.rt.internal_b6258fc.core.internal.data.CRC64;

import oshi.SystemInfo;
import oshi.hardware.CentralProcessor;
import oshi.hardware.ComputerSystem;
import oshi.hardware.HardwareAbstractionLayer;
import oshi.hardware.NetworkIF;

public class CommonCoreCountUtils {

    /**
     * Every gauge name is this prefix plus a suffix, so LOGICAL_CORES ends in
     * "core_count.logical_cores". Changing the prefix renames all three gauges.
     */
    public static final String NAMESPACE = "mulesoft.runtime.core_count.";
    public static final String ALLOCATED_LOGICAL_CORES = NAMESPACE + "allocated_logical_cores";
    public static final String LOGICAL_CORES = NAMESPACE + "logical_cores";
    public static final String PHYSICAL_CORES = NAMESPACE + "physical_cores";
    public static final String ALLOCATED_LOGICAL_CORES_DESCRIPTION = "Allocated Logical Cores";
    public static final String UNIT = "cores";
    public static final String LOGICAL_CORES_DESCRIPTION = "Logical Cores";
    public static final String PHYSICAL_CORES_DESCRIPTION = "Physical Cores";

    /**
     * getCpuId returns NOT_RETRIEVABLE when the processor lookup throws any Exception.
     */
    public static final String NOT_RETRIEVABLE = "not_retrievable";
    public static final String JAVA_VERSION = "java_version";
    public static final String OPERATING_SYSTEM = "operating_system";
    public static final String DOCKER_DETECTED = "docker_detected";
    public static final String CPU_ID = "cpu_id";
    public static final String HW_FINGER_PRINT = "hw_finger_print";
    public static final String DETECTED_VM_HYPERVISOR = "detected_vm_hypervisor";

    private CommonCoreCountUtils() {
    }

    public static String getCpuId() {
        try {
            SystemInfo systemInfo = new SystemInfo();
            CentralProcessor.ProcessorIdentifier cpuId =
                    systemInfo.getHardware().getProcessor().getProcessorIdentifier();
            // The result is the processor ID, then " - ", then the identifier's toString.
            return cpuId.getProcessorID() + " - " + cpuId.toString();
        } catch (Exception e) {
            return NOT_RETRIEVABLE;
        }
    }

    /**
     * Returns the string "true" or "false", not a boolean. The marker file /.dockerenv alone is
     * enough for "true". Otherwise the cgroup file of PID 1 is scanned for any line containing
     * "/docker". If that file cannot be read, for example on a host without /proc, the IOException
     * yields "false".
     */
    public static String isDockerDetected() {
        if (Files.exists(Paths.get("/.dockerenv"))) {
            return "true";
        }
        try (Stream<String> stream = Files.lines(Paths.get("/proc/1/cgroup"))) {
            return stream.anyMatch(line -> line.contains("/docker")) + "";
        } catch (IOException e) {
            return "false";
        }
    }

    /**
     * The name is lower-cased, so "Linux" becomes "linux".
     */
    public static String getOs() {
        return System.getProperty("os.name").toLowerCase();
    }

    public static String getJavaVersion() {
        return System.getProperty("java.version");
    }

    /**
     * Concatenates the MAC address list with the lower-cased manufacturer, serial, UUID, firmware,
     * model and baseboard strings. It hashes the bytes (platform default charset) to a CRC64 value
     * and returns lower-case hex without leading zeros; for example, Long.toHexString(255L) gives
     * "ff". Changing any field, the concatenation order or the case changes the fingerprint.
     */
    public static String getHwFingerPrint() {
        HardwareAbstractionLayer oshi = new SystemInfo().getHardware();
        ComputerSystem computerSystem = oshi.getComputerSystem();

        String hwManufacturer = computerSystem.getManufacturer().toLowerCase();
        String hwSerial = computerSystem.getSerialNumber().toLowerCase();
        String hwUUID = computerSystem.getHardwareUUID().toLowerCase();
        String hwFirmware = computerSystem.getFirmware().toString().toLowerCase();
        String hwModel = computerSystem.getModel().toLowerCase();
        String hwBaseBoard = computerSystem.getBaseboard().toString().toLowerCase();

        String data =
                Arrays.toString(oshi.getNetworkIFs().stream().map(NetworkIF::getMacaddr).toArray()) + hwManufacturer
                        + hwSerial
                        + hwUUID
                        + hwFirmware + hwModel + hwBaseBoard;
        return Long.toHexString(CRC64.classId(data.getBytes()));
    }

}
