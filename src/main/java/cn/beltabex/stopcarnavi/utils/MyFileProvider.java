/*
 * Subclasses FileProvider with no changes, giving the app its own provider class.
 */
package cn.beltabex.stopcarnavi.utils;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
