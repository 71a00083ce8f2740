package com.elrimex.bean;

import java.io.Serializable;

/** The consignee of a checked order; the screens read none of its fields. */
public class Consignee implements Serializable {
}
