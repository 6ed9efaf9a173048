// Stand-in for the youth Banner 1.4.x library (not served): the page animations it names.
package com.youth.banner;

public enum Transformer {
    Default, ZoomOutSlide
}
