/*
 * Lists the requested runtime permissions the app lacks, and tells whether the device runs an
 * Android release above API 23.
 */
package com.telvavio.utils.quanxian;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {



    /**
     * Checks each name with ContextCompat.checkSelfPermission and keeps those reporting
     * PERMISSION_DENIED, in argument order with repeats included; passing no names gives an empty
     * list.
     */
    public static List<String> getDeniedList(Context activity, String... permissions) {
        //拒绝权限列表
        List<String> deniedPermissions = new ArrayList<>();

        if (permissions.length == 0) {
            return deniedPermissions;
        }

        for (String permission : permissions) {
            int checkResult = ContextCompat.checkSelfPermission(activity, permission);
            if (checkResult == PackageManager.PERMISSION_DENIED){
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }



    /**
     * 判断是否系统是否大于6.0
     * 
     * @return 是否大于6.0
     */
    public static boolean isVersionCodeM() {
        // Strictly greater: API 23 itself gives false.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.M;
    }

}
