/*
 * Prints the local host name and its CIFS shares, then walks every HBA adapter and port, printing
 * attributes, port frame counts, and the FCP target mappings and persistent bindings. The HBA
 * wrapper hands results back through instance fields, which main reads right after each call, and
 * through protected callbacks that this class overrides to print. The order matters: load the
 * library, open each adapter by the name just fetched, query it, close its handle, and free the
 * library at the end.
 */
import java.util.ArrayList;

import mod.adm.mu.os.win.shares.CIFSSharesWrapper;
import mod.sys.perf.hba.JHBAAPIWrapper;

public class WrappersExample extends JHBAAPIWrapper {

    protected void callbackResetMappings() {
        System.out.println("  mappings:");
    }

    /**
     * Runs once per mapping entry; only the device name, FCP ID and SCSI LUN are printed, and the
     * WWN parts and LUN ids are ignored.
     */
    protected void callbackAddMapping(String osDeviceName, long FcpId, long nodeWwnHi, long nodeWwnLo,
            long portWwn, String fcpLunId, String lunVendorId, long ScsiLun) {
        System.out.println("    " + osDeviceName + " FCP ID " + FcpId + " LUN " + ScsiLun);
    }

    protected void callbackResetBindings() {
        System.out.println("  bindings:");
    }

    protected void callbackAddBinding(int type, String osDeviceName, long FcpId, long nodeWwnHi,
            long nodeWwnLo, long portWwn, String fcpLunId, String lunVendorId, long ScsiBus, long ScsiTarget) {
        System.out.println("    " + osDeviceName + " FCP ID " + FcpId + " SCSI target " + ScsiTarget);
    }

    public static void main(String[] args) {
        CIFSSharesWrapper shares = new CIFSSharesWrapper() {
        };
        ArrayList host = new ArrayList();
        ArrayList names = new ArrayList();
        ArrayList comments = new ArrayList();
        shares.GetHostName(null, host);
        // Needs GetHostName to have put at least one element into host, since get(0) on an empty
        // list throws.
        System.out.println("Host: " + host.get(0));
        shares.GetCIFSShares(null, names, comments);
        for (int i = 0; i < names.size(); i++) {
            // Comments are read by the share's index, so both lists must have the same length.
            System.out.println("Share: " + names.get(i) + " (" + comments.get(i) + ")");
        }

        WrappersExample hba = new WrappersExample();
        hba.HBA_LoadLibrary();
        for (int a = 0; a < hba.HBA_GetNumberOfAdapters(); a++) {
            hba.HBA_GetAdapterName(a);
            int handle = hba.HBA_OpenAdapter(hba.adapterName);
            hba.HBA_GetAdapterAttributes(handle);
            System.out.println(hba.adapterName + ": " + hba.aaManufacturer + " " + hba.aaModel + " " + hba.aaNodeWWN);
            for (int p = 0; p < hba.aaNumberOfPorts; p++) {
                hba.HBA_GetAdapterPortAttributes(handle, p);
                hba.HBA_GetPortStatistics(handle, p);
                System.out.println("  port " + hba.paPortWWN + " type " + hba.paPortType + " state " + hba.paPortState
                        + " frames sent " + hba.psTxFrames + " received " + hba.psRxFrames);
            }
            hba.HBA_GetFcpTargetMapping(handle);
            hba.HBA_GetFcpPersistentBinding(handle);
            hba.HBA_CloseAdapter(handle);
        }
        hba.HBA_FreeLibrary();
    }
}
