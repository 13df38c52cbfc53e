/*
 * Drives the HBA wrapper through one adapter and port and records each callback in calls, so the
 * final assertion checks both which callbacks fire and in what order. It expects two adapters, two
 * ports on the second adapter, and one mapping and one binding each for /dev/sdc and /dev/sdd.
 */
package mod.sys.perf.hba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static mod.sys.perf.hba.JHBAAPIWrapper.HBA_STATUS_OK;

import org.junit.Test;

public class JHBAAPIWrapperTest {

    private final StringBuilder calls = new StringBuilder();

    private final JHBAAPIWrapper hba = new JHBAAPIWrapper() {

        protected void callbackAddBinding(int type, String osDeviceName, long FcpId, long nodeWwnHi,
                long nodeWwnLo, long portWwn, String fcpLunId, String lunVendorId, long ScsiBus, long ScsiTarget) {
            calls.append(" binding " + osDeviceName);
        }

        protected void callbackAddMapping(String osDeviceName, long FcpId, long nodeWwnHi, long nodeWwnLo,
                long portWwn, String fcpLunId, String lunVendorId, long ScsiLun) {
            calls.append(" mapping " + osDeviceName);
        }

        protected void callbackResetBindings() {
            calls.append(" reset");
        }

        protected void callbackResetMappings() {
            // There is no leading space because the mapping reset is expected first, and the log
            // must not start with a space.
            calls.append("reset");
        }
    };

    @Test
    public void adapterWalk() {
        hba.HBA_GetNumberOfAdapters();
        assertEquals(2, hba.numberOfAdapters);
        hba.HBA_GetAdapterName(1);
        int handle = hba.HBA_OpenAdapter(hba.adapterName);
        assertEquals(HBA_STATUS_OK, hba.HBA_GetAdapterAttributes(handle));
        assertEquals(2, hba.aaNumberOfPorts);
        // Port index 1 is the second of the two ports reported just above.
        assertEquals(HBA_STATUS_OK, hba.HBA_GetAdapterPortAttributes(handle, 1));
        assertNotNull(hba.paPortWWN);
        assertEquals(HBA_STATUS_OK, hba.HBA_GetPortStatistics(handle, 1));
        assertNotEquals(0, hba.psTxFrames);
        hba.HBA_GetFcpTargetMapping(handle);
        hba.HBA_GetFcpPersistentBinding(handle);
        assertEquals("reset mapping /dev/sdc mapping /dev/sdd reset binding /dev/sdc binding /dev/sdd", calls.toString());
    }
}
