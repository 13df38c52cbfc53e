/*
 * Declares the Java side of a native library that the static block loads before any instance
 * exists. The native methods take an adapter index, name or int handle, plus a port index, and
 * each returns an int or nothing. Public fields group general state, adapter attributes (aa), port
 * attributes (pa) and port statistics (ps), and no Java code in this class assigns them.
 * Subclasses must supply four callbacks that add or reset binding and mapping entries, and nothing
 * in this class's Java code calls them.
 */
package mod.sys.perf.hba;

import com.melnoto.jniloader.NativeLoader;

import java.io.IOException;

public abstract class JHBAAPIWrapper {

    static {
        // The IOException is wrapped with its text in the message, and class initialization then
        // fails, so no subclass can be created.
        try {
            NativeLoader.loadLibrary("JHBAAPI");
        } catch (IOException e) {
            throw new RuntimeException("Error loading hba libraries: " + e.toString(), e);
        }
    }

    /**
     * The constructor does nothing because library loading is already done per class, not per
     * instance.
     */
    public JHBAAPIWrapper() {
    }

    // native methods required for functions called
    public native int HBA_LoadLibrary();

    public native int HBA_GetNumberOfAdapters();

    public native int HBA_GetAdapterName(int adapterIndex);

    /**
     * Returns an int, the same type that the adapterHandle parameters of the later methods take.
     */
    public native int HBA_OpenAdapter(String adapterName);

    public native int HBA_GetAdapterAttributes(int adapterHandle);

    public native void HBA_CloseAdapter(int adapterHandle);

    public native int HBA_FreeLibrary();

    public native int HBA_GetVersion();

    /**
     * The port index is a long while the adapter handle stays an int, so callers pass the two as
     * different types.
     */
    public native int HBA_GetAdapterPortAttributes(int adapterHandle, long portIndex);

    public native int HBA_GetPortStatistics(int adapterHandle, long portIndex);

    public native int HBA_GetFcpTargetMapping(int adapterHandle);

    public native int HBA_GetFcpPersistentBinding(int adapterHandle);

    /**
     * These four fields have no initializers in Java, so they start at 0 or null.
     */
    public int status;

    public int numberOfAdapters;

    public int adapterHandle;

    public String adapterName;

    /**
     * The status codes run without gaps from 0 (OK) through 12 and are static but not final.
     */
    public static int HBA_STATUS_OK = 0;

    public static int HBA_STATUS_ERROR = 1;

    public static int HBA_STATUS_ERROR_NOT_SUPPORTED = 2;

    public static int HBA_STATUS_ERROR_INVALID_HANDLE = 3;

    public static int HBA_STATUS_ERROR_ARG = 4;

    public static int HBA_STATUS_ERROR_ILLEGAL_WWN = 5;

    public static int HBA_STATUS_ERROR_ILLEGAL_INDEX = 6;

    public static int HBA_STATUS_ERROR_MORE_DATA = 7;

    public static int HBA_STATUS_ERROR_STALE_DATA = 8;

    public static int HBA_STATUS_SCSI_CHECK_CONDITION = 9;

    public static int HBA_STATUS_ERROR_BUSY = 10;

    public static int HBA_STATUS_ERROR_TRY_AGAIN = 11;

    public static int HBA_STATUS_ERROR_ADAPTER_REMOVED = 12;

    // adapter attributes
    public String aaManufacturer;

    public String aaSerialNumber;

    public String aaModel;

    public String aaModelDescription;

    /**
     * Worldwide names are held as Strings here, unlike the callbacks below, which take them as
     * long values.
     */
    public String aaNodeWWN;

    public String aaNodeSymbolicName;

    public String aaHardwareVersion;

    public String aaDriverVersion;

    public String aaOptionROMVersion;

    public String aaFirmwareVersion;

    public long aaVendorSpecificID;

    public int aaNumberOfPorts;

    public String aaDriverName;

    // starting port attributes
    public static int HBA_PORTTYPE_UNKNOWN = 1;

    /**
     * Port type values skip 4 and jump from 10 to 20, so they cannot serve as dense array indexes.
     */
    public static int HBA_PORTTYPE_OTHER = 2;

    public static int HBA_PORTTYPE_NOTPRESENT = 3;

    public static int HBA_PORTTYPE_NPORT = 5;

    public static int HBA_PORTTYPE_NLPORT = 6;

    public static int HBA_PORTTYPE_FLPORT = 7;

    public static int HBA_PORTTYPE_FPORT = 8;

    public static int HBA_PORTTYPE_EPORT = 9;

    public static int HBA_PORTTYPE_GPORT = 10;

    public static int HBA_PORTTYPE_LPORT = 20;

    public static int HBA_PORTTYPE_PTP = 21;

    /**
     * Port state values run without gaps from 1 through 8.
     */
    public static int HBA_PORTSTATE_UNKNOWN = 1;

    public static int HBA_PORTSTATE_ONLINE = 2;

    public static int HBA_PORTSTATE_OFFLINE = 3;

    public static int HBA_PORTSTATE_BYPASSED = 4;

    public static int HBA_PORTSTATE_DIAGNOSTICS = 5;

    public static int HBA_PORTSTATE_LINKDOWN = 6;

    public static int HBA_PORTSTATE_ERROR = 7;

    public static int HBA_PORTSTATE_LOOPBACK = 8;

    public String paNodeWWN;

    public String paPortWWN;

    /**
     * The Fibre Channel id is kept as a long, like the speeds, frame size and discovered-port
     * count below.
     */
    public long paPortFcId;

    public int paPortType;

    public int paPortState;

    public int paPortSupportedClassofService;

    public String paPortSupportedFc4Types;

    public String paPortActiveFc4Types;

    public String paPortSymbolicName;

    public String paOSDeviceName;

    public long paPortSupportedSpeed;

    public long paPortSpeed;

    public long paPortMaxFrameSize;

    public String paFabricName;

    public long paNumberofDiscoveredPorts;

    // started port statistics
    public long psSecondsSinceLastReset;

    /**
     * Each port statistic is a long counter, with one field per statistic.
     */
    public long psTxFrames;

    public long psTxWords;

    public long psRxFrames;

    public long psRxWords;

    public long psLIPCount;

    public long psNOSCount;

    public long psErrorFrames;

    public long psDumpedFrames;

    public long psLinkFailureCount;

    public long psLossOfSyncCount;

    public long psLossOfSignalCount;

    public long psPrimitiveSeqProtocolErrCount;

    public long psInvalidTxWordCount;

    public long psInvalidCRCCount;

    // end property definitions and start method overrides

    // abstract methods that are used to override
    protected abstract void callbackAddBinding(int type, String osDeviceName, long FcpId, long nodeWwnHi,
            long nodeWwnLo, long portWwn, String fcpLunId, String lunVendorId, long ScsiBus, long ScsiTarget);

    /**
     * Compared with callbackAddBinding, this omits the type, ScsiBus and ScsiTarget and adds
     * ScsiLun; the node WWN is split into high and low longs, while portWwn is one long.
     */
    protected abstract void callbackAddMapping(String osDeviceName, long FcpId, long nodeWwnHi, long nodeWwnLo,
            long portWwn, String fcpLunId, String lunVendorId, long ScsiLun);

    /**
     * Both reset callbacks take no arguments, so each subclass decides what clearing its bindings
     * or mappings means.
     */
    protected abstract void callbackResetBindings();

    protected abstract void callbackResetMappings();

}
