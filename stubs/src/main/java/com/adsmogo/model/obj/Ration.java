/*
 * Stand-in for the ad-mediation SDK's ration: which platform slot (key) serves, under what name.
 */
package com.adsmogo.model.obj;

public class Ration {
	public String key;
	public String name;

	public Ration(String key, String name) {
		this.key = key;
		this.name = name;
	}
}
