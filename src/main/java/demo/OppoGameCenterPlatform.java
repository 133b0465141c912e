/*
 * Declares an empty public class with no fields or methods.
 */
package demo;

public class OppoGameCenterPlatform {
}
