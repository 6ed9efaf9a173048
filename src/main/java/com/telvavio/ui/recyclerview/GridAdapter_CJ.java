package com.telvavio.ui.recyclerview;

/**
 * Named by QWGECJActivity as the type of a field it never sets.
 */
public class GridAdapter_CJ {
}
