// Stands in for TakePhoto's TResult (com.jph.takephoto, not served): the pictures one pick gave.
package com.jph.takephoto.model;

import java.util.ArrayList;
import java.util.List;

public class TResult {
    private final ArrayList<TImage> images = new ArrayList<>();

    public TResult(TImage image) {
        images.add(image);
    }

    public TImage getImage() {
        return images.get(0);
    }

    public List<TImage> getImages() {
        return images;
    }
}
