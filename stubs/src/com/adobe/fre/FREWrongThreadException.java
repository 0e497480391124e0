/*
 * Stand-in of the Adobe AIR runtime's Java API, which no registry serves: only what the
 * extension and the example call.
 */
package com.adobe.fre;

public class FREWrongThreadException extends Exception {
}
