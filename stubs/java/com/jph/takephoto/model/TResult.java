// Stand-in for the TakePhoto library (com.jph.takephoto): a small working replacement written from the app's calls.
package com.jph.takephoto.model;

/**
 * The outcome of a capture or an album pick.
 */
public class TResult {

    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() {
        return image;
    }
}
