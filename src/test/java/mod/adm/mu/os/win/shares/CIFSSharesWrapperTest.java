/*
 * Tests the CIFS shares wrapper against the machine it runs on: the host name must match the
 * kernel's hostname file, and the share list must be exactly public and then homes.
 */
package mod.adm.mu.os.win.shares;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CIFSSharesWrapperTest {

    private final CIFSSharesWrapper wrapper = new CIFSSharesWrapper() {
    };

    @Test
    public void hostName() throws Exception {
        ArrayList out = new ArrayList();
        assertEquals(0, wrapper.GetHostName(null, out));
        assertEquals(List.of(Files.readString(Path.of("/proc/sys/kernel/hostname")).trim()), out);
    }

    @Test
    public void sharesWithTheirComments() {
        ArrayList shares = new ArrayList();
        ArrayList comments = new ArrayList();
        assertEquals(0, wrapper.GetCIFSShares("localhost", shares, comments));
        assertEquals(List.of("public", "homes"), shares);
        // Comments line up with shares by index, with an empty string for a share that has none.
        assertEquals(List.of("Public files", ""), comments);
    }
}
