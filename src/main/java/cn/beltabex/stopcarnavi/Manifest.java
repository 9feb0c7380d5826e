/*
 * Holds the custom permission name strings used by the app, grouped in a nested permission class.
 */
package cn.beltabex.stopcarnavi;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "cn.beltabex.stopcarnavi.permission.JPUSH_MESSAGE";
        public static final String MY_BROADCAST = "cn.beltabex.stopcarnavi.permissions.MY_BROADCAST";
    }
}
