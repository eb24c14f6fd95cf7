/*
 * Empty placeholder type with no fields or methods, so instances carry no data.
 */
package com.solbevio.msparis.app.commom.bean;

public class AppraisalBean {
}
