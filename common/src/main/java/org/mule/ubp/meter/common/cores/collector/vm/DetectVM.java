package org.mule.ubp.meter.common.cores.collector.vm;

import java.util.Locale;

import oshi.SystemInfo;
import oshi.hardware.ComputerSystem;
import oshi.hardware.HardwareAbstractionLayer;
import oshi.hardware.NetworkIF;

/**
 * Names the hypervisor that the host's hardware details point to.
 */
public class DetectVM {

    /**
     * Pairs of a lowercased text found in the computer system's manufacturer and model, and the
     * hypervisor it points to; the first match wins.
     */
    private static final String[][] VM_VENDORS = {
            {"vmware", "VMware"},
            {"virtualbox", "VirtualBox"},
            {"innotek", "VirtualBox"},
            {"kvm", "KVM"},
            {"qemu", "QEMU"},
            {"bochs", "Bochs"},
            {"xen", "Xen"},
            {"amazon ec2", "Amazon EC2"},
            {"google compute engine", "Google Compute Engine"},
            {"parallels", "Parallels"},
            {"microsoft corporation virtual machine", "Microsoft Hyper-V"},
    };

    /**
     * Pairs of a MAC address prefix, as oshi reports it in lower case, and the hypervisor whose
     * virtual network cards use it.
     */
    private static final String[][] VM_MAC_PREFIXES = {
            {"00:50:56", "VMware"},
            {"00:0c:29", "VMware"},
            {"00:05:69", "VMware"},
            {"08:00:27", "VirtualBox"},
            {"52:54:00", "QEMU"},
            {"00:16:3e", "Xen"},
            {"00:15:5d", "Microsoft Hyper-V"},
            {"00:1c:42", "Parallels"},
    };

    /**
     * Holds only static members and is never instantiated.
     */
    private DetectVM() {
    }

    /**
     * The computer system's manufacturer and model are checked first, then the MAC addresses of
     * the network interfaces.
     *
     * @return the hypervisor's name, or an empty string when the hardware points to none
     */
    public static String identifyVM() {
        HardwareAbstractionLayer hardware = new SystemInfo().getHardware();
        ComputerSystem computerSystem = hardware.getComputerSystem();
        // Locale.ROOT keeps the lowercasing independent of the default locale, so the lowercase
        // table entries match on every platform.
        String system = (computerSystem.getManufacturer() + " " + computerSystem.getModel()).toLowerCase(Locale.ROOT);
        // Table order matters. The first entry found in the text decides, so an earlier entry wins
        // over a later one that would also match.
        for (String[] vendor : VM_VENDORS) {
            if (system.contains(vendor[0])) {
                return vendor[1];
            }
        }
        // Reached only when the manufacturer and model matched nothing. Interfaces are checked in
        // the order oshi returns them.
        for (NetworkIF networkIF : hardware.getNetworkIFs()) {
            String mac = networkIF.getMacaddr().toLowerCase(Locale.ROOT);
            for (String[] prefix : VM_MAC_PREFIXES) {
                if (mac.startsWith(prefix[0])) {
                    return prefix[1];
                }
            }
        }
        // An empty string, not null, means no hypervisor was detected. It is stored as the
        // attribute value unchanged.
        return "";
    }
}
