/*
 * Declares an empty bean class with no fields or methods.
 */
package com.solbevio.msparis.app.homepage.bean;

public class DayNewBean {
}
