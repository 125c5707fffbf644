/*
 * Integer status codes sent to the script in the code field of result JSON.
 */
package com.game.sdk;

public class ResultCode {
	/**
	 * 成功
	 */
	public static final int CODE_SUCCESS = 0;

	/**
	 * 失败
	 */
	public static final int CODE_FAIL = 1;

	/**
	 * 取消
	 */
	public static final int CODE_CANCEL = 2;

	/**
	 * 等待
	 */
	public static final int CODE_WAIT = 4;
}
