// Stand-in for the Baidu location SDK (not served): a place near a fix (the stand-in's fixes list none).
package com.baidu.location;

public class Poi {
}
