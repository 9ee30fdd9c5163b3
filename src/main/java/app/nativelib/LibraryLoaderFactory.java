/*
 * Supplies Mapbox with a loader that loads native libraries through System.loadLibrary.
 */
package app.nativelib;

import com.mapbox.mapboxsdk.LibraryLoader;
import com.mapbox.mapboxsdk.LibraryLoaderProvider;

public class LibraryLoaderFactory implements LibraryLoaderProvider {
    @Override
    public LibraryLoader getDefaultLibraryLoader() {
        return new LibraryLoaderFactory.SystemLibraryLoader();
    }

    private static class SystemLibraryLoader extends LibraryLoader {
        @Override
        public void load(String libraryName) {
            // The name is given without the lib prefix or .so suffix; loadLibrary throws
            // UnsatisfiedLinkError when no such library is found.
            System.loadLibrary(libraryName);
        }
    }
}
