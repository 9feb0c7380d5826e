/*
 * Empty type with no fields or methods; it carries no data of its own.
 */
package cn.beltabex.stopcarnavi.bean;

public class BerthGroupBean {
}
