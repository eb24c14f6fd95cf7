/*
 * Empty class with no fields or methods in the code shown.
 */
package com.solbevio.msparis.app.fulldress.bean;

public class FulldressBean {

}
