/*
 * Holds report settings: a timestamp, two push thresholds, a sample rate and two intervals. The
 * maximum threshold and the rate are floats; the rest are integers.
 */
package com.solbevio.msparis.bean;

import java.io.Serializable;

public class DcsConfigBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public String time;/* 类型"时间 " 示例:2013/06/20 15:10:02,表示年月日和时间24小时制 */
	public float pushMaxThreshold;/* 推送消息中的最大可用阀值，超过后客户端将不再保存这个消息 */
	public int pushThreshold;/* 推送消息中的可用阀值，超过后保存并等待推送在合适情况下推送出去 */
	public float sampleRate;/* 采样频率：控制这次缓存的内容在多大的几率下被丢弃取样上报 */
	public int  pushInterval;/* 计算阀值的时间间隔 */
	public int  watchInterval;/* 监听用户操作的时间间隔 */
}
