/*
 * Holds the push service permission name, which is scoped to this app's package.
 */
package com.valrania.driver;

/**
 * 个推权限
 */
public final class PushPermissions {

    public static final class ServicePermission {
        /**
         * GetuiService 权限
         */
        public static final String permissionName = "getui.permission.GetuiService.com.valrania.driver";

    }
}
