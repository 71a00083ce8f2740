/*
 * An empty class with no fields or methods beyond those inherited from Object.
 */
package com.elrimex.bean;

public class GoodsDetailInfo {
}
