package mod.adm.mu.os.win.shares;

import com.melnoto.jniloader.NativeLoader;

import java.io.IOException;
import java.util.ArrayList;

public abstract class CIFSSharesWrapper {

    /**
     * Constructor for the CIFSSharesWrapper class
     */
    public CIFSSharesWrapper () {
    }

    static {
        try {
            NativeLoader.loadLibrary("CIFSShares");
        } catch (IOException e) {
            // Failing here aborts class initialization, so no subclass can be created without the
            // CIFSShares library.
            throw new RuntimeException("Error loading cifs libraries: " + e.toString(), e);
        }
    }

    /**
     * JNI method for gathering the hostname of the system
     */
    public native int GetHostName(String hostNameIn, ArrayList hostNameOut);

    /**
     * JNI method for gather the available shares to the system and some additional information about them
     */
    public native int GetCIFSShares(String hostName, ArrayList shareList, ArrayList commentList);


}
