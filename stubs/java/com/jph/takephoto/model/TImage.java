// Stand-in for the TakePhoto library (com.jph.takephoto): a small working replacement written from the app's calls.
package com.jph.takephoto.model;

/**
 * One taken or picked image.
 */
public class TImage {

    private final String originalPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    /**
     * The image's file path, or its uri as text when the album gave no file path.
     */
    public String getOriginalPath() {
        return originalPath;
    }
}
