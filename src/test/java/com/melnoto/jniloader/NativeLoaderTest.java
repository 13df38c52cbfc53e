/*
 * Checks that loading a library name with no file at the class path root throws IOException.
 */
package com.melnoto.jniloader;

import static org.junit.Assert.assertThrows;

import java.io.IOException;

import org.junit.Test;

public class NativeLoaderTest {

	@Test
	public void missingLibraryThrows() {
		assertThrows(IOException.class, () -> NativeLoader.loadLibrary("noSuchLibrary"));
	}
}
