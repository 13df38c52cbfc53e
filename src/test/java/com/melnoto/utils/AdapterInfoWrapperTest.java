/*
 * Runs AdapterInfoWrapper.main with standard output captured and checks the text against the
 * machine's live network interfaces: each non-loopback IPv4 address must appear as its own "IP: "
 * line, and at least one "MAC: " line must be present.
 */
package com.melnoto.utils;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import org.junit.Test;

public class AdapterInfoWrapperTest {

	@Test
	public void mainPrintsEachIPv4AddressAndTheMacs() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setOut(new PrintStream(out));
		try {
			AdapterInfoWrapper.main(new String[0]);
		} finally {
			// Restored in finally so that a throwing main does not leave later output going into
			// the buffer.
			System.setOut(old);
		}
		String printed = out.toString();
		for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			for (InetAddress a : Collections.list(ni.getInetAddresses())) {
				if (a instanceof Inet4Address && !ni.isLoopback()) {
					assertTrue(printed, printed.contains("IP: " + a.getHostAddress() + "\n"));
				}
			}
		}
		assertTrue(printed, printed.contains("MAC: "));
	}
}
