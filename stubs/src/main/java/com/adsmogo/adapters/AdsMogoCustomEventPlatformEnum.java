/*
 * Stand-in for the ad-mediation SDK's list of custom platforms; the app adds none.
 */
package com.adsmogo.adapters;

public enum AdsMogoCustomEventPlatformEnum {
}
