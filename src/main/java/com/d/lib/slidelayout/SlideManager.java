/*
 * Keeps a list of SlideLayout instances that are added or removed through onChange. closeAll
 * closes and drops every non-null listed layout other than the one passed in, and reports whether
 * any was closed.
 */
package com.d.lib.slidelayout;

import java.util.ArrayList;
import java.util.List;

public class SlideManager {
    private List<SlideLayout> slides = new ArrayList<>();

    public SlideManager() {
    }

    public boolean closeAll(SlideLayout slide) {
        if (slides.size() <= 0) {
            return false;
        }
        boolean hasClosed = false;
        for (int i = 0; i < slides.size(); i++) {
            SlideLayout userSlide = slides.get(i);
            if (null != userSlide && userSlide != slide) {
                userSlide.close();
                slides.remove(userSlide);
                // Removal shifts later entries left, so stepping back keeps the next entry from
                // being skipped.
                i--;
                hasClosed = true;
            }
        }
        return hasClosed;
    }

    public void onChange(SlideLayout slide, boolean add) {
        if (add) {
            slides.add(slide);
        } else {
            slides.remove(slide);
        }
    }
}
