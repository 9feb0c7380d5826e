/*
 * Declares an empty class that has no fields, methods or behavior.
 */
package cn.beltabex.stopcarnavi.activity.map;

public class GaodeNaviActivity {
}
