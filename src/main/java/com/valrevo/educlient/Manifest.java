/*
 * Exposes the app's custom push-receive permission string as a constant for code to reference.
 */
package com.valrevo.educlient;

public final class Manifest {
	public static final class permission {
		public static final java.lang.String MIPUSH_RECEIVE = "com.valrevo.educlient.permission.MIPUSH_RECEIVE";
	}
}
