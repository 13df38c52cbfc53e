/*
 * Wraps a native library loaded once when the class initializes and offers two native methods that
 * each take an ArrayList; main prints whatever each leaves in its list, with IP and MAC prefixes.
 */
package com.melnoto.utils;

import com.melnoto.jniloader.NativeLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class AdapterInfoWrapper {
	
	static {
		// A load failure becomes an unchecked exception, so class initialization fails and neither
		// native method can run.
		try {
			NativeLoader.loadLibrary("ttAdapterInfo");
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

    public native int GetWindowsIPs(ArrayList ips);

    public native int GetWindowsMacs(ArrayList macs);
    
    
    public static void main(String[] args) {
    	AdapterInfoWrapper aiw = new AdapterInfoWrapper();
    	ArrayList ips = new ArrayList();
    	ArrayList macs = new ArrayList();
    	
    	aiw.GetWindowsIPs(ips);
    	Iterator i = ips.iterator();
    	while (i.hasNext()) {
    		System.out.println("IP: " + i.next());
    	}
    	
    	aiw.GetWindowsMacs(macs);
    	System.out.println();
    	
    	i = macs.iterator();
    	while (i.hasNext()) {
    		System.out.println("MAC: " + i.next());
    	}    	
    }

}
