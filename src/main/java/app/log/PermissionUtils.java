package app.log;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Thin wrappers over AndroidX permission checks and requests, for both activities and fragments.
 */
public class PermissionUtils {

    /**
     * 判断是否有权限
     *
     * @param context    上下文
     * @param permission 权限
     * @return true 表示有权限，false 表示没有权限
     */
    public static boolean hasPermission(@NonNull Context context, @NonNull String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 请求权限
     *
     * @param activity    上下文
     * @param permission  权限
     * @param requestCode 权限请求码
     */
    public static void requestPermission(@NonNull Activity activity, @NonNull String permission,
                                         @IntRange(from = 0) int requestCode) {
        // A single permission becomes a one-element array, so both overloads share one request
        // path.
        PermissionUtils.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /**
     * 请求权限
     *
     * @param fragment    上下文
     * @param permission  权限
     * @param requestCode 权限请求码
     */
    public static void requestPermission(@NonNull Fragment fragment, @NonNull String permission,
                                         @IntRange(from = 0) int requestCode) {
        PermissionUtils.requestPermissions(fragment, new String[]{permission}, requestCode);
    }

    /**
     * 请求权限
     *
     * @param activity    上下文
     * @param permissions 权限数组
     * @param requestCode 权限请求码
     */
    public static void requestPermissions(@NonNull Activity activity, @NonNull String[] permissions,
                                          @IntRange(from = 0) int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * 请求权限
     *
     * @param fragment    上下文
     * @param permissions 权限数组
     * @param requestCode 权限请求码
     */
    public static void requestPermissions(@NonNull Fragment fragment, @NonNull String[] permissions,
                                          @IntRange(from = 0) int requestCode) {
        // Requesting through the fragment sends the result to the fragment's
        // onRequestPermissionsResult rather than the activity's.
        fragment.requestPermissions(permissions, requestCode);
    }


    /**
     * 权限是否被允许
     *
     * @param permissionName 权限名称
     * @param permissions 权限列表
     * @param grantResults 授权结果
     */
    public static boolean isPermissionGranted(@NonNull String permissionName, @NonNull String[] permissions,
                                              @NonNull int[] grantResults) {
        // permissions and grantResults are aligned by index. Returns true on the first granted
        // match. A permission missing from the list, or empty arrays, gives false.
        int size = permissions.length;
        for (int index = 0; index < size; index++) {
            if (permissionName.equals(permissions[index]) && grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }



}
