/*
 * Resolves resources next to a class's own location and lists the direct children of a jar or file
 * URL. getResource works from the URL of the class's own .class file, while listFiles either
 * streams the jar's entries or lists a directory on disk, applying the optional path filter in
 * both cases.
 */
package com.pelrozo.net;

import com.pelrozo.util.listenable.Filter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarInputStream;
import java.util.zip.ZipEntry;

public class URLUtils {

    /**
     * The class's resource path, e.g. "com/a/B.class", is stripped from the end of its loader URL,
     * so "file:/app/classes/com/a/B.class" with name "x.txt" becomes "file:/app/classes/x.txt";
     * returns null when neither branch matches.
     */
    public static URL getResource(Class<?> clazz, String name) throws IOException {
    	String resourceName = clazz.getName().replace('.', '/') + ".class";
        String baseUrl = clazz.getClassLoader().getResource(resourceName).toString();
        if (baseUrl.endsWith(resourceName)) {
            return new URL(baseUrl.substring(0, baseUrl.length() - resourceName.length()) + name);
        }
        if (baseUrl.startsWith("jar:")) {
            String[] parts = baseUrl.split("!");
            return new URL(parts[1] + "!/" + name);
        }
        return null;
    }
    
    /**
     * Finds out the files in a URL (directory, jar), non recursively.
     * @param url handled URL types are jar and file
     * @param acceptIfResolvablePath an optional filter on resolvable paths
     */
    public static List<URL> listFiles(URL url, Filter<String> acceptIfResolvablePath) throws IOException {
    	List<URL> ret = new ArrayList<URL>();
    	String s = url.toString();
    	if (s.startsWith("jar:")) { // jar:http://xxx.jar!/getdown.txt
    		s = s.substring(4);
    		String[] parts = s.split("!");
    		String prefix = parts[1];
    		URL jarURL = new URL(parts[0]);
    		
    		InputStream in = jarURL.openStream();
    		try {
    			
    			JarInputStream jarIn = new JarInputStream(in);
    			for (ZipEntry entry = jarIn.getNextJarEntry(); entry != null; entry = jarIn.getNextJarEntry()) {
    				String entryPath = "/" + entry.getName();
    				// Keeps only entries directly under the prefix: with prefix "/conf/",
    				// "/conf/a.txt" is kept but "/conf/sub/b.txt" is skipped because a '/' is
    				// found after the prefix.
    				if (!entryPath.startsWith(prefix) || entryPath.indexOf('/', 1 + prefix.length()) >= 0)
    					continue;

    				if (acceptIfResolvablePath == null || acceptIfResolvablePath.accept(entryPath)) 
    					ret.add(new URL("jar:" + jarURL + "!" + entryPath));
    			}
    		} finally {
    			// Closing the underlying stream in finally runs even when reading an entry throws.
    			in.close();	
    		}
    		
    	} else if (s.startsWith("file:")) {
    		// listFiles yields null when the path is not a readable directory, which leaves the
    		// result empty.
    		File[] files = new File(url.getFile()).listFiles();
    		if (files != null) {
    			for (File f : files) {
    				if (acceptIfResolvablePath == null || acceptIfResolvablePath.accept(f.toString()))
    					ret.add(f.toURI().toURL());
    			}
    		}
    	} else {
    		// Schemes other than jar and file are rejected rather than returning an empty list.
    		throw new IOException("Cannot list contents of " + url);
    	}
    	return ret;
    }
}
