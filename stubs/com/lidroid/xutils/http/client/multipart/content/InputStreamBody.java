// replacement: xUtils 2 stream part of a multipart body; a bare stream has the file name "no_name".
package com.lidroid.xutils.http.client.multipart.content;

import java.io.InputStream;

public class InputStreamBody {
    private final String filename = "no_name";

    /**
     * The stream and length are dropped in this stub, while xUtils keeps them to write the part.
     */
    public InputStreamBody(InputStream in, long length) {
        if (in == null) {
            throw new IllegalArgumentException("Input stream may not be null");
        }
    }

    public String getFilename() {
        return filename;
    }
}
