package com.melnoto.jniloader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Loads a native library that lies at the root of the class path.
 */
public class NativeLoader {

	private static final JniExtractor extractor = new ClassPathExtractor();

	public static void loadLibrary(String libName) throws IOException {
		// mapLibraryName adds the platform prefix and suffix, for example "foo" to libfoo.so on
		// Linux or foo.dll on Windows.
		System.load(extractor.extractJni(System.mapLibraryName(libName)).getAbsolutePath());
	}

	/**
	 * Copies the library from the class path into a new temporary folder.
	 */
	static class ClassPathExtractor implements JniExtractor {

		public File extractJni(String fileName) throws IOException {
			InputStream in = NativeLoader.class.getResourceAsStream("/" + fileName);
			if (in == null) {
				throw new IOException("Library not on the class path: " + fileName);
			}
			// Each call gets a fresh directory, because Files.copy fails if the target file
			// already exists.
			File dir = Files.createTempDirectory("jni").toFile();
			dir.deleteOnExit();
			File file = new File(dir, fileName);
			// deleteOnExit runs in reverse order of registration, so the file is removed before
			// its directory.
			file.deleteOnExit();
			try (in) {
				Files.copy(in, file.toPath());
			}
			return file;
		}
	}
}
