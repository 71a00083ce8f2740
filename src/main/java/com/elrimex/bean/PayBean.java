package com.elrimex.bean;

import java.io.Serializable;

/** A payment way offered by a checked order; the screens read none of its fields. */
public class PayBean implements Serializable {
}
