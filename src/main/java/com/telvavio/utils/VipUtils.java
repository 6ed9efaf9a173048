package com.telvavio.utils;

/**
 * Membership levels as the server's "vip" value gives them: "0" and "1" are no membership,
 * "4" is the permanent top level. A screen opens from its level up to, not including, VipSY.
 */
public class VipUtils {
    /**
     * A screen at VipA opens for vip 2, 3 and 4, since VipSY is excluded.
     */
    public static final int VipA = 2;
    public static final int VipB = 3;
    public static final int VipC = 4;
    public static final int VipSY = 5;
}
