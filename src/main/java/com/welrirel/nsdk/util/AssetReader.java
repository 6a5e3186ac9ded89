package com.welrirel.nsdk.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Reads a file of the application's assets as text.<br>
 */
public final class AssetReader {
    private static AssetReader instance = null;

    private AssetReader() {
    }

    public static AssetReader getInstance() {
        if (instance == null) {
            instance = new AssetReader();
        }
        return instance;
    }

    /**
     * @param path the asset's path, e.g. "hfnsdk/config/sdkconf.xml"
     * @return the asset's UTF-8 text
     */
    public String readText(Context context, String path) throws IOException {
        InputStream in = context.getAssets().open(path);
        try {
            // "\\A" makes the whole stream one token. An empty asset has no token, so "" is
            // returned.
            Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
            return scanner.hasNext() ? scanner.next() : "";
        } finally {
            // Closed even when reading fails; open itself throws IOException for a missing path.
            in.close();
        }
    }
}
