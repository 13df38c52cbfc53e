package com.melnoto.jniloader;

import java.io.File;
import java.io.IOException;

/**
 * Strategy for turning a bundled library name into a file on disk that can then be loaded.
 */
public interface JniExtractor {
	
	/**
	 * Called when a library needs to be extracted
	 * 
	 * @param fileName name of the library file to extract
	 * @return the extracted file
	 * @throws IOException
	 */
	File extractJni(String fileName) throws IOException;

}
